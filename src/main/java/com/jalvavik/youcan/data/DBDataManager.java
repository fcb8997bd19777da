/*
 * Static facade over greenDAO tables, where each method wraps one DAO call for users, books,
 * passes, review words, local records awaiting upload, the word book or practice questions. The
 * DAOs are fetched once from the application's DaoSession in the static initializer, so the
 * application instance must exist before any method here is first used. Methods run synchronously
 * on the caller's thread, except those returning an Observable, which defer their query until
 * subscription. Bulk inserts replace rows whose keys already exist instead of adding duplicates.
 */
package com.jalvavik.youcan.data;

import com.jalvavik.youcan.data.bean.LocalPronounceInfo;
import com.jalvavik.youcan.data.bean.LocalVideoPairInfo;
import com.jalvavik.youcan.data.bean.LonAndLatInfo;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.UserStudyWordInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;
import com.jalvavik.youcan.data.bean.book.BookVersion;
import com.jalvavik.youcan.data.bean.msg.MessageData;
import com.jalvavik.youcan.data.bean.pass.PassInfo;
import com.jalvavik.youcan.data.bean.pass.UserLocalPassInfo;
import com.jalvavik.youcan.data.bean.pass.UserPassInfo;
import com.jalvavik.youcan.data.bean.review.RealBookInfo;
import com.jalvavik.youcan.greendao.BookInfoDao;
import com.jalvavik.youcan.greendao.BookVersionDao;
import com.jalvavik.youcan.greendao.DaoSession;
import com.jalvavik.youcan.greendao.LocalPronounceInfoDao;
import com.jalvavik.youcan.greendao.LocalVideoPairInfoDao;
import com.jalvavik.youcan.greendao.LonAndLatInfoDao;
import com.jalvavik.youcan.greendao.MessageDataDao;
import com.jalvavik.youcan.greendao.PassInfoDao;
import com.jalvavik.youcan.greendao.QuestionInfoDao;
import com.jalvavik.youcan.greendao.RealBookInfoDao;
import com.jalvavik.youcan.greendao.UserInfoDao;
import com.jalvavik.youcan.greendao.UserLocalPassInfoDao;
import com.jalvavik.youcan.greendao.UserPassInfoDao;
import com.jalvavik.youcan.greendao.UserStudyWordInfoDao;
import com.jalvavik.youcan.greendao.TextBookDao;
import com.jalvavik.youcan.greendao.WordInWordDao;
import com.lantevio.refactor.app.App;
import com.lantevio.refactor.data.model.bean.TextBook;
import com.lantevio.refactor.data.model.bean.WordInWord;

import java.util.List;

import rx.Observable;

public class DBDataManager {

    /**
     * Every DAO field is assigned once in the static block below and never reassigned, so all of
     * them stay bound to the DaoSession captured at class load.
     */
    private static QuestionInfoDao questionInfoDao;
    private static TextBookDao textBookDao;
    private static WordInWordDao wordInWordDao;
    private static UserInfoDao userInfoDao;
    private static LonAndLatInfoDao lonAndLatInfoDao;
    private static BookVersionDao bookVersionDao;
    private static BookInfoDao bookInfoDao;
    private static PassInfoDao passInfoDao;
    private static UserPassInfoDao userPassInfoDao;
    private static UserStudyWordInfoDao userStudyWordInfoDao;
    private static RealBookInfoDao realBookInfoDao;
    private static MessageDataDao messageDataDao;
    private static UserLocalPassInfoDao userLocalPassInfoDao;
    private static LocalVideoPairInfoDao localVideoPairInfoDao;
    private static LocalPronounceInfoDao localPronounceInfoDao;

    static {
        // Runs when the class is first loaded. If App.instance is still null here, the class fails
        // to initialize and every later use of DBDataManager throws.
        questionInfoDao = App.instance.getDaoSession().getQuestionInfoDao();
        textBookDao = App.instance.getDaoSession().getTextBookDao();
        wordInWordDao = App.instance.getDaoSession().getWordInWordDao();
        DaoSession daoSession = App.instance.getDaoSession();
        userInfoDao = daoSession.getUserInfoDao();
        lonAndLatInfoDao = daoSession.getLonAndLatInfoDao();
        bookVersionDao = daoSession.getBookVersionDao();
        bookInfoDao = daoSession.getBookInfoDao();
        passInfoDao = daoSession.getPassInfoDao();
        userPassInfoDao = daoSession.getUserPassInfoDao();
        userStudyWordInfoDao = daoSession.getUserStudyWordInfoDao();
        realBookInfoDao = daoSession.getRealBookInfoDao();
        messageDataDao = daoSession.getMessageDataDao();
        userLocalPassInfoDao = daoSession.getUserLocalPassInfoDao();
        localVideoPairInfoDao = daoSession.getLocalVideoPairInfoDao();
        localPronounceInfoDao = daoSession.getLocalPronounceInfoDao();
    }

    /**
     * Removes what the server gave the signed-in user (profile, locations, editions, books, passes,
     * review words, messages). Downloaded book content and records not yet uploaded stay.
     */
    public static void clearData() {
        // Each deleteAll is a separate statement with no surrounding transaction, so a failure
        // midway leaves earlier tables empty and later ones untouched.
        userInfoDao.deleteAll();
        lonAndLatInfoDao.deleteAll();
        bookVersionDao.deleteAll();
        bookInfoDao.deleteAll();
        passInfoDao.deleteAll();
        userPassInfoDao.deleteAll();
        userStudyWordInfoDao.deleteAll();
        realBookInfoDao.deleteAll();
        messageDataDao.deleteAll();
    }

    /********************************** UserInfo 用户 *******************************/

    public static void insertUserInfo(UserInfo userInfo) {
        // insertOrReplace keys on the primary key, so saving a user whose id is already stored
        // overwrites that row instead of adding one.
        userInfoDao.insertOrReplace(userInfo);
    }

    public static UserInfo getUserInfoByUserId(long userId) {
        // load looks up by primary key and returns null when no user has that id.
        return userInfoDao.load(userId);
    }

    public static UserInfo getUserInfoByUserName(String username) {
        // unique() returns null when no user has the name and throws when more than one row
        // matches.
        return userInfoDao.queryBuilder().where(UserInfoDao.Properties.Username.eq(username)).unique();
    }

    public static void updateUserInfo(UserInfo userInfo) {
        // update overwrites the row with the same key and inserts nothing, so the user must
        // already be stored.
        userInfoDao.update(userInfo);
    }

    public static void insertLonAndLatInfoList(List<LonAndLatInfo> list) {
        // The whole list is written in one transaction, so either every location is stored or none
        // is.
        lonAndLatInfoDao.insertOrReplaceInTx(list);
    }

    public static void deleteLonAndLatInfoList() {
        lonAndLatInfoDao.deleteAll();
    }

    public static List<LonAndLatInfo> queryLonAndLatInfoListByUserId(Long userId) {
        // Matches rows by UserId; a user with no locations gets an empty list.
        return lonAndLatInfoDao.queryBuilder().where(LonAndLatInfoDao.Properties.UserId.eq(userId)).list();
    }

    public static void insertBookVersionList(List<BookVersion> list) {
        // Editions are replaced by key in one transaction, like the other list inserts here.
        bookVersionDao.insertOrReplaceInTx(list);
    }

    public static List<BookVersion> queryBookVersionListByUserId(long userId) {
        return bookVersionDao.queryBuilder().where(BookVersionDao.Properties.UserId.eq(userId)).list();
    }

    public static void insertMessageList(List<MessageData> list) {
        // Messages whose key already exists replace the stored copy.
        messageDataDao.insertOrReplaceInTx(list);
    }

    /********************************** BookInfo 课本 *******************************/

    public static void delAllBookInfos() {
        bookInfoDao.deleteAll();
    }

    public static void insertBookInfoList(List<BookInfo> list) {
        bookInfoDao.insertOrReplaceInTx(list);
    }

    public static void insertBookInfo(BookInfo bookInfo) {
        bookInfoDao.insertOrReplace(bookInfo);
    }

    public static Observable<List<BookInfo>> getAllBookInfos() {
        // fromCallable defers loadAll until subscription and runs it on the subscribing thread
        // unless a scheduler is applied. A query error is delivered to onError.
        return Observable.fromCallable(() -> bookInfoDao.loadAll());
    }

    public static BookInfo getBookInfoById(long bookId) {
        return bookInfoDao.load(bookId);
    }

    /**
     * Books of a style and category, for a school grade (bookType) and an edition (bookVersion).
     */
    public static Observable<List<BookInfo>> getBookInfoByCondition(int bookStyle, int bookCategory, String bookGrade, int bookVersion) {
        // The four conditions are ANDed. For example, style 1, category 2, grade "3" and edition 5
        // return only books matching all four values.
        return Observable.fromCallable(() -> bookInfoDao.queryBuilder().where(
                BookInfoDao.Properties.BookStyle.eq(bookStyle),
                BookInfoDao.Properties.BookCategory.eq(bookCategory),
                BookInfoDao.Properties.BookType.eq(bookGrade),
                BookInfoDao.Properties.BookVersion.eq(bookVersion)).list());
    }

    /**
     * The book in use (isUsed 1), or null when none is chosen.
     */
    public static BookInfo getUsedBookInfo() {
        // Because of limit(1), if several books have isUsed 1, only whichever row the database
        // returns first is reported.
        List<BookInfo> list = bookInfoDao.queryBuilder().where(BookInfoDao.Properties.IsUsed.eq(1)).limit(1).list();
        return list.isEmpty() ? null : list.get(0);
    }

    public static void updateBookInfo(BookInfo bookInfo) {
        bookInfoDao.update(bookInfo);
    }

    public static List<PassInfo> selectPassInfoListByBookId(Long bookId) {
        // Passes belong to a book through BookId, so an unknown book yields an empty list.
        return passInfoDao.queryBuilder().where(PassInfoDao.Properties.BookId.eq(bookId)).list();
    }

    /********************************** UserPassInfo 用户关卡 *******************************/

    public static void delAllUserPassInfo() {
        userPassInfoDao.deleteAll();
    }

    public static void saveUserPassInfoListToDB(List<UserPassInfo> list) {
        // Replaces by key in one transaction, so saving the pass list again updates existing
        // passes rather than duplicating them.
        userPassInfoDao.insertOrReplaceInTx(list);
    }

    public static UserPassInfo findUserPassInfoById(Long passId) {
        // The pass id is used as the primary key here. The result is null when no record exists
        // for that pass.
        return userPassInfoDao.load(passId);
    }

    public static void updateUserPassInfo(UserPassInfo userPassInfo) {
        userPassInfoDao.update(userPassInfo);
    }

    /********************************** UserStudyWordInfo 复习单词 *******************************/

    /**
     * Review data (words due and their books) is replaced as a whole after sign-in.
     */
    public static void deleteReviewInfo() {
        userStudyWordInfoDao.deleteAll();
        // Both tables are emptied in this call, so a caller refilling them must afterwards save
        // both the word list and the RealBookInfo list.
        realBookInfoDao.deleteAll();
    }

    public static void saveUserStudyWordInfoList(List<UserStudyWordInfo> list) {
        userStudyWordInfoDao.insertOrReplaceInTx(list);
    }

    public static void saveUserStudyWordInfo(UserStudyWordInfo userStudyWordInfo) {
        userStudyWordInfoDao.insertOrReplace(userStudyWordInfo);
    }

    public static void updateUserStudyWordInfo(UserStudyWordInfo userStudyWordInfo) {
        userStudyWordInfoDao.update(userStudyWordInfo);
    }

    public static UserStudyWordInfo getUserStudyWordInfoById(Long wordId) {
        return userStudyWordInfoDao.load(wordId);
    }

    public static void deleteUserStudyWordInfoById(Long wordId) {
        // deleteByKey does nothing when no row has that id.
        userStudyWordInfoDao.deleteByKey(wordId);
    }

    public static void deleteAllUserStudyWordInfo() {
        userStudyWordInfoDao.deleteAll();
    }

    public static List<UserStudyWordInfo> getUserStudyWordInfoList() {
        return userStudyWordInfoDao.loadAll();
    }

    public static Observable<List<UserStudyWordInfo>> getUserStudyWordInfoListObservable() {
        // Returns the same rows as getUserStudyWordInfoList, but reads them on subscription
        // instead of at the call.
        return Observable.fromCallable(() -> userStudyWordInfoDao.loadAll());
    }

    public static void insertRealBookInfoList(List<RealBookInfo> list) {
        realBookInfoDao.insertOrReplaceInTx(list);
    }

    public static List<RealBookInfo> selectRealBookInfoList() {
        return realBookInfoDao.loadAll();
    }

    /********************************** UserLocalPassInfo 本地闯关/复习记录 *******************************/
    // A record with isExit 300 is still in progress; type 4 is an out-of-pass review.

    public static void saveUserLocalPassInfo(UserLocalPassInfo userLocalPassInfo) {
        // For a record whose key is already set, saving again replaces the row. An in-progress
        // record (isExit 300) saved once more after finishing is therefore updated in place.
        userLocalPassInfoDao.insertOrReplace(userLocalPassInfo);
    }

    public static void updateUserLocalPassInfo(UserLocalPassInfo userLocalPassInfo) {
        userLocalPassInfoDao.update(userLocalPassInfo);
    }

    public static void delUserLocalPassInfo(UserLocalPassInfo userLocalPassInfo) {
        userLocalPassInfoDao.delete(userLocalPassInfo);
    }

    public static void delUserLocalPassInfoById(Long id) {
        userLocalPassInfoDao.deleteByKey(id);
    }

    /**
     * The records of a pass; a review record carries the user's id as its pass id.
     */
    public static List<UserLocalPassInfo> selectUserLocalPassInfoByPassId(Long passId) {
        // Returns in-progress and finished records alike, since no isExit filter is applied.
        return userLocalPassInfoDao.queryBuilder().where(UserLocalPassInfoDao.Properties.PassId.eq(passId)).list();
    }

    /**
     * Finished pass records waiting for upload.
     */
    public static List<UserLocalPassInfo> selectUserLocalPassInfoList() {
        // Together with selectLocalReviewInfoList, this splits every finished record by type: type
        // 4 goes there and any other type comes here. A record with isExit 300 appears in neither
        // list.
        return userLocalPassInfoDao.queryBuilder().where(UserLocalPassInfoDao.Properties.IsExit.notEq(300),
                UserLocalPassInfoDao.Properties.Type.notEq(4)).list();
    }

    /**
     * Finished review records waiting for upload.
     */
    public static List<UserLocalPassInfo> selectLocalReviewInfoList() {
        return userLocalPassInfoDao.queryBuilder().where(UserLocalPassInfoDao.Properties.IsExit.notEq(300),
                UserLocalPassInfoDao.Properties.Type.eq(4)).list();
    }

    public static void deleteUserLocalReviewInfoById(Long id) {
        // Deletes from the same table and by the same key as delUserLocalPassInfoById; the
        // record's type is not checked.
        userLocalPassInfoDao.deleteByKey(id);
    }

    public static List<LocalVideoPairInfo> selectLocalVideoPairInfoList() {
        // Returns all rows with no filter. Rows stay until they are removed one by one with
        // deleteLocalVideoPairInfoById.
        return localVideoPairInfoDao.loadAll();
    }

    public static void deleteLocalVideoPairInfoById(Long id) {
        localVideoPairInfoDao.deleteByKey(id);
    }

    public static List<LocalPronounceInfo> selectLocalPronounceInfoList() {
        // Like the video pairs, pronounce records are read in full and removed individually by id.
        return localPronounceInfoDao.loadAll();
    }

    public static void deleteLocalPronounceInfoById(Long id) {
        localPronounceInfoDao.deleteByKey(id);
    }

    /********************************** WordInWord  单词本 *******************************/

    public static Long insertWordInWord(WordInWord wordInWord) {
        // Returns the row id of the saved word; a word with an existing key replaces that row.
        return wordInWordDao.insertOrReplace(wordInWord);
    }

    public static void insertWordInWords(List<WordInWord> list) {
        wordInWordDao.insertOrReplaceInTx(list);
    }

    public static void updateWordInWord(WordInWord wordInWord) {
        wordInWordDao.update(wordInWord);
    }

    public static WordInWord getWordInWordById(Long id) {
        return wordInWordDao.load(id);
    }

    public static void delAllWordInWords(){
        wordInWordDao.deleteAll();
    }

    public static List<WordInWord> selectWordInWordByPassId(Long passId) {
        // The pass id is matched against the CourseLevelId column.
        return wordInWordDao.queryBuilder().where(WordInWordDao.Properties.CourseLevelId.eq(passId)).list();
    }

    public static List<WordInWord> selectWordInWordByTextbookAndGroup(Long textbookId, String groupCode) {
        // textbookId is matched against TextbookId and groupCode against GroupCode.
        return wordInWordDao.queryBuilder().where(WordInWordDao.Properties.TextbookId.eq(textbookId), WordInWordDao.Properties.GroupCode.eq(groupCode)).list();
    }

    public static List<WordInWord> selectWordInWordByLevelCode(Long textbookId, String levelCode) {
        // Both conditions must hold: the textbook id and the exact levelCode string.
        return wordInWordDao.queryBuilder().where(WordInWordDao.Properties.TextbookId.eq(textbookId), WordInWordDao.Properties.LevelCode.eq(levelCode)).list();
    }

    /********************************** Textbook  单词本分组 *******************************/

    public static Long insertTextbook(TextBook textBook) {
        // Returns the row id of the stored textbook; a textbook with an existing key replaces that
        // row.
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
        // An unfiltered query, so every stored question is returned.
        return questionInfoDao.queryBuilder().list();
    }

    public static List<QuestionInfo> selectQuestionInfoByPassId(Long passId) {
        return questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.PassId.eq(passId)).list();
    }

    public static QuestionInfo selectSpellQuestionByWordId(Long wordId) {
        // Expects at least one type-1 question for the word. With none, get(0) throws
        // IndexOutOfBoundsException; with several, the first one listed is returned.
        return questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.WordId.eq(wordId), QuestionInfoDao.Properties.Type.eq(1)).list().get(0);
    }

    public static boolean hasQuestionWithWordId(Long wordId) {
        List<QuestionInfo> list = questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.WordId.eq(wordId)).list();
        // True when at least one question of any type references the word.
        return list != null && list.size() != 0;
    }

    public static QuestionInfo selectQuestionByType(Long  wordId,int type){
        // Unlike selectSpellQuestionByWordId, a missing match gives null here. Two questions of
        // the same type for one word make unique() throw.
        return questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.WordId.eq(wordId),QuestionInfoDao.Properties.Type.eq(type)).unique();
    }

    public static List<QuestionInfo> selectQuestionInfoByWordId(Long wordId){
        // Returns every question type for the word, in the order the database returns them.
        return questionInfoDao.queryBuilder().where(QuestionInfoDao.Properties.WordId.eq(wordId)).list();
    }
}
