/*
 * Loads a book's word list from a cached text file, stores the words in the database, generates
 * six quiz questions per word, and reads single words back by id. saveDataToDB drives the flow:
 * loadWord builds a CacheLoader through loadFileLoader and parses the JSON list. A flatMap then
 * stores the words before saveBookResToDB expands each word with generateQuestionFromWord and
 * inserts all questions in one call. generateQuestionFromWord looks up each word's three confusion
 * words in the database, so those words must be findable there when it runs.
 */
package com.jalvavik.youcan.data;

import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jalvavik.youcan.data.bean.QuestionInfo;
import com.jalvavik.youcan.loader.cacheloader.CacheLoader;
import com.jalvavik.youcan.utils.tools.FileTool;
import com.lantevio.refactor.data.model.bean.WordInWord;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class Repository {

    /**
     * Gson instance handed to every CacheLoader this repository creates, used to parse the cached
     * JSON.
     */
    private Gson mGson;

    private Repository() {
        mGson = new Gson();
    }

    /**
     * Returns a fresh Repository with its own Gson on every call, so callers share no state
     * through it.
     */
    public static Repository getRepository() {
        return new Repository();
    }

    /**
     * Resolves the base directory for the given folder name through FileTool and wraps it in a
     * CacheLoader that uses this repository's Gson; the cache argument only fixes the type
     * parameter T.
     */
    private <T> CacheLoader<T> loadFileLoader(T cache, String filePath) {
        String basePath = FileTool.getBaseSavePath(filePath);
        return new CacheLoader<>(mGson, basePath);
    }

    private Observable<Boolean> saveBookResToDB(long bookId,ArrayList<WordInWord> list) {


        // Collects the questions of every word so they reach the database in a single batch
        // insert.
        ArrayList<QuestionInfo> qlist=new ArrayList<>();

        Log.i("noodles--save--question", "all - word-->" + list.size());

        // Each word contributes six questions, so a list of 50 words ends with 300 entries in
        // qlist.
        for (WordInWord word:list){

            qlist.addAll(generateQuestionFromWord(word));
        }

        Log.i("noodles--save--question", "all - size-->" + qlist.size());
        // The insert runs synchronously while this method executes, before the Observable exists;
        // the emitted true only signals that this point was reached.
        DBDataManager.insertQuestionInfoList(qlist);

        return Observable.just(true);

    }

    /**
     * Asks the loader for wordInfos.txt in the subfolder "<bookId>/txt" under the base path of
     * filePath, so bookId 7 gives "7/txt". The TypeToken keeps the element type WordInWord, which
     * Gson needs to build the list and which a plain List class would lose.
     */
    private <T> Observable<T> loadWord(T cache, String filePath, long bookId) {
        CacheLoader<T> wordLoader = loadFileLoader(cache, filePath);
        Type tokenStem = new TypeToken<List<WordInWord>>() {
        }.getType();
        return wordLoader.loadData("wordInfos.txt", bookId + "/txt", tokenStem);
    }

    public Observable<Boolean> saveDataToDB(Long bookId) {

        // Word rows are inserted before the questions are generated because
        // generateQuestionFromWord fetches the confusion words from the database; the chain emits
        // true once both inserts have run.
        return loadWord(new ArrayList<WordInWord>(), "books", bookId).flatMap(new Function<List<WordInWord>, ObservableSource<Boolean>>() {
            @Override
            public ObservableSource<Boolean> apply(List<WordInWord> word) throws Exception {
                //保存单词记录
                DBDataManager.insertWordInWords(word);
                //保存题目记录
                return saveBookResToDB( bookId, (ArrayList<WordInWord>) word);
            }
        });
    }

    /**
     * Observable.just evaluates its argument at once, so the database lookup happens when
     * getWordInfo is called, not when the Observable is subscribed.
     */
    public Observable<WordInWord> getWordInfo(Long wordId){
        return Observable.just(DBDataManager.getWordInWordById(wordId));
    }


    /**
     * Builds exactly six questions for one word, types 1 to 6 in that order. Every choice question
     * puts the three confusion words in A to C and the word itself in D with answer "D";
     * QuestionInfo.changeOption can shuffle them later. Question ids are wordId * 10 + type, so
     * word 123 yields ids 1231 to 1236.
     */
    public static List<QuestionInfo> generateQuestionFromWord(WordInWord word) {
        // Distractors are fetched by the word's three confusion ids, so each of those words has to
        // be stored before this runs.
        WordInWord wordInWord1=DBDataManager.getWordInWordById(word.getConfWord1Id());
        WordInWord wordInWord2=DBDataManager.getWordInWordById(word.getConfWord2Id());
        WordInWord wordInWord3=DBDataManager.getWordInWordById(word.getConfWord3Id());

        ArrayList<QuestionInfo> list =new ArrayList<>();

        QuestionInfo questionInfo1 = new QuestionInfo();
        // Spelling question: it has no options, and its answer is the word text itself rather than
        // an option letter.
        questionInfo1.setQId(word.getWordId()*10+1);
        questionInfo1.setTextBookId(word.getTextbookId());
        questionInfo1.setPassId(word.getCourseLevelId());
        questionInfo1.setType(1);
        questionInfo1.setTypeStr("拼写(填空题)");
        questionInfo1.setWord(word.getWordCode());
        questionInfo1.setWordId(word.getWordId());
        questionInfo1.setExplain(word.getWordExplain());
        questionInfo1.setAudio(word.getAudioAddr());
        questionInfo1.setAnswer(word.getWordCode());

        list.add(questionInfo1);

        // Listening question: the options are the four meanings, with aId to dId holding the word
        // each meaning belongs to.
        QuestionInfo questionInfo2 = new QuestionInfo();
        questionInfo2.setQId(word.getWordId()*10+2);
        questionInfo2.setTextBookId(word.getTextbookId());
        questionInfo2.setPassId(word.getCourseLevelId());
        questionInfo2.setType(2);
        questionInfo2.setTypeStr("听词答意(选择)");
        questionInfo2.setWord(word.getWordCode());
        questionInfo2.setWordId(word.getWordId());
        questionInfo2.setExplain(word.getWordExplain());
        questionInfo2.setAudio(word.getAudioAddr());
        questionInfo2.setA(wordInWord1.getWordExplain());
        questionInfo2.setB(wordInWord2.getWordExplain());
        questionInfo2.setC(wordInWord3.getWordExplain());
        questionInfo2.setD(word.getWordExplain());

        questionInfo2.setAId(wordInWord1.getWordId());
        questionInfo2.setBId(wordInWord2.getWordId());
        questionInfo2.setCId(wordInWord3.getWordId());
        questionInfo2.setDId(word.getWordId());

        questionInfo2.setAnswer("D");
        list.add(questionInfo2);


        QuestionInfo questionInfo3 = new QuestionInfo();
        questionInfo3.setQId(word.getWordId()*10+3);
        questionInfo3.setTextBookId(word.getTextbookId());
        questionInfo3.setPassId(word.getCourseLevelId());
        questionInfo3.setType(3);
        questionInfo3.setTypeStr("看图选词(选择)");
        questionInfo3.setWord(word.getWordCode());
        questionInfo3.setWordId(word.getWordId());
        questionInfo3.setExplain(word.getWordExplain());
        questionInfo3.setAudio(word.getAudioAddr());
        // Picture question: the options hold image addresses, and the explain fields carry each
        // picture's meaning, which changeOption keeps attached to its image for types 3 and 6.
        questionInfo3.setA(wordInWord1.getWordImageAddr());
        questionInfo3.setB(wordInWord2.getWordImageAddr());
        questionInfo3.setC(wordInWord3.getWordImageAddr());
        questionInfo3.setD(word.getWordImageAddr());

        questionInfo3.setExplainA(wordInWord1.getWordExplain());
        questionInfo3.setExplainB(wordInWord2.getWordExplain());
        questionInfo3.setExplainC(wordInWord3.getWordExplain());
        questionInfo3.setExplainD(word.getWordExplain());

        questionInfo3.setAId(wordInWord1.getWordId());
        questionInfo3.setBId(wordInWord2.getWordId());
        questionInfo3.setCId(wordInWord3.getWordId());
        questionInfo3.setDId(word.getWordId());

        questionInfo3.setAnswer("D");
        list.add(questionInfo3);


        QuestionInfo questionInfo4 = new QuestionInfo();
        questionInfo4.setQId(word.getWordId()*10+4);
        questionInfo4.setTextBookId(word.getTextbookId());
        questionInfo4.setPassId(word.getCourseLevelId());
        questionInfo4.setType(4);
        questionInfo4.setTypeStr("句型填空(选择)");
        questionInfo4.setWord(word.getWordCode());
        questionInfo4.setWordId(word.getWordId());
        questionInfo4.setExplain(word.getWordExplain());
        questionInfo4.setAudio(word.getAudioAddr());
        // Sentence question: the options are spellings. egSpell, egCN and eg take the word's
        // spelling question, its example explanation and its example audio address.
        questionInfo4.setA(wordInWord1.getWordCode());
        questionInfo4.setB(wordInWord2.getWordCode());
        questionInfo4.setC(wordInWord3.getWordCode());
        questionInfo4.setD(word.getWordCode());

        questionInfo4.setEgSpell(word.getSpellQuestion());
        questionInfo4.setEgCN(word.getExampExplanation());
        questionInfo4.setEg(word.getExampAudioAddr());

        questionInfo4.setAnswer("D");

        questionInfo4.setAId(wordInWord1.getWordId());
        questionInfo4.setBId(wordInWord2.getWordId());
        questionInfo4.setCId(wordInWord3.getWordId());
        questionInfo4.setDId(word.getWordId());

        list.add(questionInfo4);



        QuestionInfo questionInfo5 = new QuestionInfo();
        questionInfo5.setQId(word.getWordId()*10+5);
        questionInfo5.setTextBookId(word.getTextbookId());
        questionInfo5.setPassId(word.getCourseLevelId());
        questionInfo5.setType(5);
        questionInfo5.setTypeStr("汉译英(选择)");
        questionInfo5.setWord(word.getWordCode());
        questionInfo5.setWordId(word.getWordId());
        questionInfo5.setExplain(word.getWordExplain());
        questionInfo5.setAudio(word.getAudioAddr());
        // Chinese-to-English question: the options are the spellings of the four words.
        questionInfo5.setA(wordInWord1.getWordCode());
        questionInfo5.setB(wordInWord2.getWordCode());
        questionInfo5.setC(wordInWord3.getWordCode());
        questionInfo5.setD(word.getWordCode());

        questionInfo5.setAId(wordInWord1.getWordId());
        questionInfo5.setBId(wordInWord2.getWordId());
        questionInfo5.setCId(wordInWord3.getWordId());
        questionInfo5.setDId(word.getWordId());

        questionInfo5.setAnswer("D");
        list.add(questionInfo5);


        QuestionInfo questionInfo6 = new QuestionInfo();
        questionInfo6.setQId(word.getWordId()*10+6);
        questionInfo6.setTextBookId(word.getTextbookId());
        questionInfo6.setPassId(word.getCourseLevelId());
        questionInfo6.setType(6);
        questionInfo6.setTypeStr("英译汉(选择)");
        questionInfo6.setWord(word.getWordCode());
        questionInfo6.setWordId(word.getWordId());
        questionInfo6.setExplain(word.getWordExplain());
        questionInfo6.setAudio(word.getAudioAddr());
        // Type 6 is filled like type 3, with image addresses as options and the meanings in the
        // explain fields.
        questionInfo6.setA(wordInWord1.getWordImageAddr());
        questionInfo6.setB(wordInWord2.getWordImageAddr());
        questionInfo6.setC(wordInWord3.getWordImageAddr());
        questionInfo6.setD(word.getWordImageAddr());

        questionInfo6.setExplainA(wordInWord1.getWordExplain());
        questionInfo6.setExplainB(wordInWord2.getWordExplain());
        questionInfo6.setExplainC(wordInWord3.getWordExplain());
        questionInfo6.setExplainD(word.getWordExplain());

        questionInfo6.setAId(wordInWord1.getWordId());
        questionInfo6.setBId(wordInWord2.getWordId());
        questionInfo6.setCId(wordInWord3.getWordId());
        questionInfo6.setDId(word.getWordId());

        questionInfo6.setAnswer("D");
        list.add(questionInfo6);

        Log.i("noodles--ddd","size-->"+list.size());


        // The list always holds six questions, in type order 1 to 6.
        return list;
    }
}
