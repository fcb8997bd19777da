package com.jalvavik.youcan.data;

import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.greendao.QuestionInfoDao;
import com.jalvavik.youcan.greendao.TextBookDao;
import com.jalvavik.youcan.greendao.WordInWordDao;
import com.lantevio.refactor.app.App;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.bean.WordInWord;

import java.util.List;

public class DBDataManager {

    private static QuestionInfoDao questionInfoDao;
    private static TextBookDao textBookDao;
    private static WordInWordDao wordInWordDao;

    static {
        questionInfoDao = App.instance.getDaoSession().getQuestionInfoDao();
        textBookDao = App.instance.getDaoSession().getTextBookDao();
        wordInWordDao = App.instance.getDaoSession().getWordInWordDao();
    }

    /********************************** WordInWord  单词本 *******************************/

    public static Long insertWordInWord(WordInWord wordInWord) {
        // insertOrReplace overwrites any row with the same key and returns that row's id.
        return wordInWordDao.insertOrReplace(wordInWord);
    }

    public static void insertWordInWords(List<WordInWord> list) {
        // All rows are written in one transaction, so a failure leaves none of the list stored.
        wordInWordDao.insertOrReplaceInTx(list);
    }

    public static void updateWordInWord(WordInWord wordInWord) {
        // update() only changes an existing row. The entity must already have its key set.
        wordInWordDao.update(wordInWord);
    }

    public static WordInWord getWordInWordById(Long id) {
        return wordInWordDao.load(id);
    }

    public static void delAllWordInWords(){
        wordInWordDao.deleteAll();
    }

    public static List<WordInWord> selectWordInWordByPassId(Long passId) {
        // passId is matched against CourseLevelId, not a pass column.
        return wordInWordDao.queryBuilder().where(WordInWordDao.Properties.CourseLevelId.eq(passId)).list();
    }

    public static List<WordInWord> selectWordInWordByLevelGroupIdId(Long levelId, String groupId) {
        // levelId is matched against TextbookId and groupId against GroupCode.
        return wordInWordDao.queryBuilder().where(WordInWordDao.Properties.TextbookId.eq(levelId), WordInWordDao.Properties.GroupCode.eq(groupId)).list();
    }

    public static List<WordInWord> selectWordInWordByLevelCode(Long levelId, String levelCode) {
        return wordInWordDao.queryBuilder().where(WordInWordDao.Properties.TextbookId.eq(levelId), WordInWordDao.Properties.LevelCode.eq(levelCode)).list();
    }

    /********************************** Textbook  单词本分组 *******************************/

    public static Long insertTextbook(TextBook textBook) {
        return textBookDao.insertOrReplace(textBook);
    }

    public static void insertTextbooks(List<TextBook> list) {
        textBookDao.insertOrReplaceInTx(list);
    }

    public static void updateTextbook(TextBook textBook) {
        textBookDao.update(textBook);
    }

    public static TextBook getTextBookById(Long id) {
        return textBookDao.load(id);
    }

    public static void delAllTextBooks(){
        textBookDao.deleteAll();
    }

    /********************************** QuestionInfo 练习题本*******************************/


    public static Long insertQuestionInfo(QuestionInfo questionInfo) {
        return questionInfoDao.insertOrReplace(questionInfo);
    }

    public static void insertQuestionInfoList(List<QuestionInfo> list) {
        questionInfoDao.insertOrReplaceInTx(list);
    }

    public static List<QuestionInfo> selectQuestionInfo() {
        return questionInfoDao.queryBuilder().list();
    }

    public static List<QuestionInfo> selectQuestionInfoByPassId(Long passId) {
        return questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.PassId.eq(passId)).list();
    }

    public static QuestionInfo selectSpellQuestionByWordId(Long wordId) {
        // Throws if no question with this word id and type 1 exists, because get(0) runs on an
        // empty list. Other matches after the first are ignored.
        return questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.WordId.eq(wordId), QuestionInfoDao.Properties.Type.eq(1)).list().get(0);
    }

    public static boolean hasQuestionWithWordId(Long wordId) {
        List<QuestionInfo> list = questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.WordId.eq(wordId)).list();
        // A null or empty result both mean there is no question for the word.
        return list != null && list.size() != 0;
    }

    public static QuestionInfo selectQuestionByType(Long  wordId,int type){
        // unique() gives null when nothing matches and throws when more than one row has this word
        // id and type.
        return questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.WordId.eq(wordId),QuestionInfoDao.Properties.Type.eq(type)).unique();
    }

    public static List<QuestionInfo> selectQuestionInfoByWordId(Long wordId){
        return questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.WordId.eq(wordId)).list();
    }
}
