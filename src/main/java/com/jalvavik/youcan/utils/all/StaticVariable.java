/*
 * Keeps the app's global book state for two book types, word and school, each with its own book
 * info, parsed book JSON, word list and barrier data. changeType copies one type's set into the
 * public active fields (bookInfo, jsonBook, jsonWordList, wordBarrier) and persists that choice.
 * init must run first so both sets are loaded from saved book info and files. changeBook and
 * saveWordBarrier refresh only one type's private fields, so the active fields change on the next
 * changeType.
 */
package com.jalvavik.youcan.utils.all;

import com.jalvavik.youcan.barrier.json.JsonBook;
import com.jalvavik.youcan.barrier.json.JsonWordList;
import com.jalvavik.youcan.barrier.word.WordMainSave;
import com.jalvavik.youcan.barrier.word.WordMainSaveItem;
import com.jalvavik.youcan.barrier.word.WordMainSaveJson;
import com.jalvavik.youcan.mine.ChooseBookSureJson;
import com.jalvavik.youcan.msg.message.MessageVariable;
import com.jalvavik.youcan.utils.tools.ShareTool;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

public class StaticVariable {

    /**
     * Preference key under which the current book type is persisted.
     */
    private static final String BOOK_TYPE_SAVE_PATH = "book_type_save_path";

    public static final int TYPE_WORD = 0;
    public static final int TYPE_GRAMMAR = 1;
    public static final int TYPE_SCHOOL = 2;


    public static String jsonBookRoot;
    public static HashSet<String> downloadingBookUrlSet = new HashSet<>();
    public static HashMap<String, String> bookLastPass = new HashMap<>();
    public static boolean hasInitSchoolBarrier = false;

    private static WordMainSaveItem wordBarrier_word;
    private static WordMainSaveItem wordBarrier_school;
    public static WordMainSaveItem wordBarrier;

    private static JsonBook jsonBook_word;
    private static JsonBook jsonBook_school;
    public static JsonBook jsonBook;

    private static JsonWordList jsonWordList_word;
    private static JsonWordList jsonWordList_school;
    public static JsonWordList jsonWordList;

    /**
     * Starts at TYPE_WORD; init replaces it with the stored value.
     */
    public static int bookType = TYPE_WORD;//当前页为词类型

    public static WordMainSaveItem.BookSaveItem bookInfo;
    public static WordMainSaveItem.BookSaveItem bookInfo_word;
    public static WordMainSaveItem.BookSaveItem bookInfo_school;

    /**
     * 更改数据类型
     */
    public static void changeType(int type) {
        // TYPE_GRAMMAR only records the type and leaves the active fields on the previous type's
        // data; any other value changes nothing, but the current bookType is still saved.
        switch (type) {
            case TYPE_WORD:
                bookType = type;
                bookInfo = bookInfo_word;
                wordBarrier = wordBarrier_word;
                jsonBook = jsonBook_word;
                jsonWordList = jsonWordList_word;
                break;

            case TYPE_GRAMMAR://没有做，暂时屏蔽
                bookType = type;
                break;
            case TYPE_SCHOOL:
                bookType = type;
                bookInfo = bookInfo_school;
                wordBarrier = wordBarrier_school;
                jsonBook = jsonBook_school;
                jsonWordList = jsonWordList_school;
                break;
        }
        ShareTool.saveInt(BOOK_TYPE_SAVE_PATH, bookType);
    }

    //初始化词类型
    private static void initTypeWord(boolean changeSchoolBook) {
        // Only a downloaded book loads its JSON; the word list is read only when the book JSON
        // parsed, and the book's data list is sorted by its element ordering.
        bookInfo_word = WordMainSave.getBookInfo(TYPE_WORD);
        if (bookInfo_word != null && bookInfo_word.isDownload()) {
            jsonBook_word = JsonBook.getJsonObject(bookInfo_word.getBookRoot_JsonFile());
            if (jsonBook_word != null) {
                jsonWordList_word = JsonWordList.getJsonObject(bookInfo_word.getBookRoot_WordFile());
                Collections.sort(jsonBook_word.getDatas());
            }
        }
        // With changeSchoolBook false, as changeBook passes, the barrier data is left as is; with
        // true it is rebuilt from the book JSON.
        if (changeSchoolBook && jsonBook_word != null) {
            wordBarrier_word = WordMainSave.getWordMainItem(jsonBook_word, TYPE_WORD);
        }
    }

    //初始化学校词类型
    private static void initTypeSchool(boolean changeSchoolBook) {
        bookInfo_school = WordMainSave.getBookInfo(TYPE_SCHOOL);
        if (bookInfo_school != null && bookInfo_school.isDownload()) {
            jsonBook_school = JsonBook.getJsonObject(bookInfo_school.getBookRoot_JsonFile());
            // Unlike the word type, the school word list is read even when the book JSON fails to
            // parse.
            jsonWordList_school = JsonWordList.getJsonObject(bookInfo_school.getBookRoot_WordFile());
            if (jsonBook_school != null)
                Collections.sort(jsonBook_school.getDatas());
        }
        if (changeSchoolBook && jsonBook_school != null) {
            wordBarrier_school = WordMainSave.getWordMainItem(jsonBook_school, TYPE_SCHOOL);
        }
    }

    //更新单词barrier
    public static void updateWordBarrier(WordMainSaveItem item, int type) {
        switch (type) {
            case TYPE_WORD:
                wordBarrier_word = item;
                break;
            case TYPE_SCHOOL:
                wordBarrier_school = item;
                break;
        }
    }

    /**
     * 初始化静态变量
     */
    public static synchronized void init() {
        // Read before changeType so the persisted type is restored, and jsonBookRoot is set before
        // any book is loaded.
        bookType = ShareTool.getInt(BOOK_TYPE_SAVE_PATH);
        StaticVariableTool.initJsonBookRoot();

        initTypeWord(true);
        initTypeSchool(true);

        // Both types are loaded first, so changeType can copy whichever one is active.
        changeType(bookType);

        MessageVariable.init();
    }


    /**
     * 重置
     */
    public static void reset() {

        // The word type's info and the active bookInfo share one default object, while the school
        // type gets a separate default.
        bookInfo = WordMainSaveItem.BookSaveItem.getDefault();
        saveBookInfo(bookInfo, TYPE_WORD);
        saveBookInfo(bookInfo, TYPE_SCHOOL);
        bookInfo_word = bookInfo;
        bookInfo_school = WordMainSaveItem.BookSaveItem.getDefault();

        jsonBook_word = null;
        jsonWordList_word = null;
        jsonBook_school = null;
        jsonWordList_school = null;

        wordBarrier_word = WordMainSaveItem.getDefaultObject();
        wordBarrier_school = WordMainSaveItem.getDefaultObject();

        // Scores and barrier lists are cleared in storage for both types, then the word type is
        // made active.
        WordMainSave.saveBeforeScore(0, 0, TYPE_WORD);
        WordMainSave.saveBeforeScore(0, 0, TYPE_SCHOOL);

        WordMainSave.clearBarrierList(TYPE_WORD);
        WordMainSave.clearBarrierList(TYPE_SCHOOL);

        changeType(TYPE_WORD);
    }

    //判断书籍root、书籍信息或关卡数据是否缺失
    public static boolean isBookDataMissing() {
        // Only null counts as missing here, so an empty jsonBookRoot passes this check.
        return jsonBookRoot == null || bookInfo == null || wordBarrier == null;
    }


    /**
     * Saves the chosen book info and reloads that type's book files without rebuilding barriers,
     * then replaces the barrier data when pass data is supplied. A type other than word or school
     * only saves the info.
     */
    public static void changeBook(WordMainSaveItem.BookSaveItem bookSaveItem, ChooseBookSureJson chooseBookSureJson, int bookType) {
        saveBookInfo(bookSaveItem, bookType);
        if (bookType == TYPE_WORD) {
            initTypeWord(false);
        } else if (bookType == TYPE_SCHOOL) {
            initTypeSchool(false);
        }
        if (chooseBookSureJson == null) return;
        saveWordBarrier(chooseBookSureJson.getPassData(), chooseBookSureJson.getRealLastTime(), bookType);
    }

    public static void saveBookInfo(WordMainSaveItem.BookSaveItem item, int type) {
        // A null item is skipped without error.
        if (item == null) return;
        WordMainSave.saveBookInfo(item, type);
    }

    /**
     * 存储word barrier信息
     */
    public static void saveWordBarrier(List<WordMainSaveJson.PassData> passDataList, long realLastTime, int type) {
        StaticVariableTool.saveWordBarrier(passDataList, realLastTime, type);
    }
}
