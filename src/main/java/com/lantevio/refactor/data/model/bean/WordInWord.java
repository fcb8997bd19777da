/*
 * Holds one word item for study and practice: audio, image and example-sentence addresses, up to
 * three component words with their explanations and ids, a spelling question and answer, course,
 * group and level codes, status, question type and an error count. As a Parcelable, it writes
 * every field in a fixed order in writeToParcel and reads them back in the same order in the
 * Parcel constructor, which CREATOR calls. The boxed Long ids go through writeValue and readValue,
 * which carry a type tag, so null values are preserved. dr acts as a two-state value that changeDr
 * toggles between 0 and 1. Its setters return void, so calls cannot be chained.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 单词的字段
 */
public class WordInWord implements Parcelable {
    // 音频地址
    private String audioAddr;
    // 构成部分1
    private String  confWord1;
    // 构成部分1说明
    private String confWord1Explain;
    /**
     * Boxed so that a missing component can be null. The same applies to the other two component
     * ids, and all three are parceled with writeValue.
     */
    private Long confWord1Id;
    // 构成部分2
    private String confWord2;
    // 构成部分2说明
    private String confWord2Explain;
    private Long confWord2Id;
    // 构成部分3
    private String confWord3;
    // 构成部分3说明
    private String confWord3Explain;
    private Long confWord3Id;
    // 课程code
    private String courseCode;
    /**
     * Primitive, so it is 0 when nothing has set it, never null.
     */
    private long defaultReviewWordsId;
    /**
     * 记录用户的选择，可用 changeDr 在 0 和 1 之间切换
     */
    private int dr;
    // 例句音频
    private String exampAudioAddr;
    // 例句解释
    private String exampExplanation;
    // 例句
    private String exampSentence;
    // 组代码
    private String groupCode;
    // 级别代码
    private String levelCode;
    // 拼写的答案
    private String spellAnswer;
    //拼写的问题
    private String spellQuestion;
    // 学习状态
    private int status;
    //所属课本
    private Long textbookId;
    //单词的code
    private String wordCode;
    //翻译
    private String wordExplain;
    //单词id
    private Long wordId;
    //图片地址
    private String wordImageAddr;
    //声音地址
    private String wordSounds;
    //课程层级id
    private Long courseLevelId;
    // 题目类型
    private int questionType;
    //错误次数
    private int subjectErrorCount;
    /**
     * subjectErrorCount is not a constructor argument. Only setSubjectErrorCount or unparceling
     * changes it from 0.
     */
    public int getSubjectErrorCount() {
        return subjectErrorCount;
    }

    /**
     * Stores the count as given. Nothing here checks for negative values or increments the count.
     */
    public void setSubjectErrorCount(int subjectErrorCount) {
        this.subjectErrorCount = subjectErrorCount;
    }



    public String getAudioAddr() {
        return audioAddr;
    }

    public void setAudioAddr(String audioAddr) {
        this.audioAddr = audioAddr;
    }


    public String getConfWord1() {
        return confWord1;
    }

    public void setConfWord1(String confWord1) {
        this.confWord1 = confWord1;
    }


    public String getConfWord1Explain() {
        return confWord1Explain;
    }

    public void setConfWord1Explain(String confWord1Explain) {
        this.confWord1Explain = confWord1Explain;
    }


    public Long getConfWord1Id() {
        return confWord1Id;
    }

    public void setConfWord1Id(Long confWord1Id) {
        this.confWord1Id = confWord1Id;
    }


    public String getConfWord2() {
        return confWord2;
    }

    public void setConfWord2(String confWord2) {
        this.confWord2 = confWord2;
    }


    public String getConfWord2Explain() {
        return confWord2Explain;
    }

    public void setConfWord2Explain(String confWord2Explain) {
        this.confWord2Explain = confWord2Explain;
    }


    public Long getConfWord2Id() {
        return confWord2Id;
    }

    public void setConfWord2Id(Long confWord2Id) {
        this.confWord2Id = confWord2Id;
    }


    public String getConfWord3() {
        return confWord3;
    }

    public void setConfWord3(String confWord3) {
        this.confWord3 = confWord3;
    }


    public String getConfWord3Explain() {
        return confWord3Explain;
    }

    public void setConfWord3Explain(String confWord3Explain) {
        this.confWord3Explain = confWord3Explain;
    }


    public Long getConfWord3Id() {
        return confWord3Id;
    }

    public void setConfWord3Id(Long confWord3Id) {
        this.confWord3Id = confWord3Id;
    }


    public String getCourseCode() {
        return courseCode;
    }

    public void setCourseCode(String courseCode) {
        this.courseCode = courseCode;
    }


    public long getDefaultReviewWordsId() {
        return defaultReviewWordsId;
    }

    public void setDefaultReviewWordsId(long defaultReviewWordsId) {
        this.defaultReviewWordsId = defaultReviewWordsId;
    }


    public int getDr() {
        return dr;
    }

    /**
     * Any int is accepted. changeDr treats every non-zero value the same as 1.
     */
    public void setDr(int dr) {
        this.dr = dr;
    }

    /**
     * Turns 0 into 1 and any other value into 0. A dr of 1 flips back and forth on repeated calls,
     * while a dr of 2 becomes 0 on the first call and then follows the 0 and 1 cycle.
     */
    public void changeDr(){
        if(dr==0){
            dr = 1;
        }else {
            dr = 0;
        }
    }


    public String getExampAudioAddr() {
        return exampAudioAddr;
    }

    public void setExampAudioAddr(String exampAudioAddr) {
        this.exampAudioAddr = exampAudioAddr;
    }


    public String getExampExplanation() {
        return exampExplanation;
    }

    public void setExampExplanation(String exampExplanation) {
        this.exampExplanation = exampExplanation;
    }


    public String getExampSentence() {
        return exampSentence;
    }

    public void setExampSentence(String exampSentence) {
        this.exampSentence = exampSentence;
    }


    public String getGroupCode() {
        return groupCode;
    }

    public void setGroupCode(String groupCode) {
        this.groupCode = groupCode;
    }


    public String getLevelCode() {
        return levelCode;
    }

    public void setLevelCode(String levelCode) {
        this.levelCode = levelCode;
    }


    public String getSpellAnswer() {
        return spellAnswer;
    }

    public void setSpellAnswer(String spellAnswer) {
        this.spellAnswer = spellAnswer;
    }


    public String getSpellQuestion() {
        return spellQuestion;
    }

    public void setSpellQuestion(String spellQuestion) {
        this.spellQuestion = spellQuestion;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }


    public Long getTextbookId() {
        return textbookId;
    }

    /**
     * Accepts null. writeToParcel then writes only a null tag through writeValue, and the reader
     * restores null.
     */
    public void setTextbookId(Long textbookId) {
        this.textbookId = textbookId;
    }


    public String getWordCode() {
        return wordCode;
    }

    public void setWordCode(String wordCode) {
        this.wordCode = wordCode;
    }


    public String getWordExplain() {
        return wordExplain;
    }

    public void setWordExplain(String wordExplain) {
        this.wordExplain = wordExplain;
    }


    public Long getWordId() {
        return wordId;
    }

    /**
     * Accepts null in the same way as the other boxed ids.
     */
    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }


    public String getWordImageAddr() {
        return wordImageAddr;
    }

    public void setWordImageAddr(String wordImageAddr) {
        this.wordImageAddr = wordImageAddr;
    }


    public String getWordSounds() {
        return wordSounds;
    }

    public void setWordSounds(String wordSounds) {
        this.wordSounds = wordSounds;
    }


    public Long getCourseLevelId() {
        return courseLevelId;
    }

    public void setCourseLevelId(Long courseLevelId) {
        this.courseLevelId = courseLevelId;
    }


    public int getQuestionType() {
        return questionType;
    }

    public void setQuestionType(int questionType) {
        this.questionType = questionType;
    }


    /**
     * Sets every field except subjectErrorCount, which stays 0 until a setter call or unparceling
     * changes it.
     */
    public WordInWord(String audioAddr, String confWord1, String confWord1Explain, Long confWord1Id, String confWord2, String confWord2Explain, Long confWord2Id, String confWord3, String confWord3Explain, Long confWord3Id, String courseCode, long defaultReviewWordsId, int dr, String exampAudioAddr, String exampExplanation, String exampSentence, String groupCode, String levelCode, String spellAnswer, String spellQuestion, int status, Long textbookId, String wordCode, String wordExplain, Long wordId, String wordImageAddr, String wordSounds, Long courseLevelId, int questionType) {
        this.audioAddr = audioAddr;
        this.confWord1 = confWord1;
        this.confWord1Explain = confWord1Explain;
        this.confWord1Id = confWord1Id;
        this.confWord2 = confWord2;
        this.confWord2Explain = confWord2Explain;
        this.confWord2Id = confWord2Id;
        this.confWord3 = confWord3;
        this.confWord3Explain = confWord3Explain;
        this.confWord3Id = confWord3Id;
        this.courseCode = courseCode;
        this.defaultReviewWordsId = defaultReviewWordsId;
        this.dr = dr;
        this.exampAudioAddr = exampAudioAddr;
        this.exampExplanation = exampExplanation;
        this.exampSentence = exampSentence;
        this.groupCode = groupCode;
        this.levelCode = levelCode;
        this.spellAnswer = spellAnswer;
        this.spellQuestion = spellQuestion;
        this.status = status;
        this.textbookId = textbookId;
        this.wordCode = wordCode;
        this.wordExplain = wordExplain;
        this.wordId = wordId;
        this.wordImageAddr = wordImageAddr;
        this.wordSounds = wordSounds;
        this.courseLevelId = courseLevelId;
        this.questionType = questionType;
    }

    /**
     * Leaves every field at its default: null for strings and boxed ids, 0 for the ints and the
     * long.
     */
    public WordInWord() {
    }

    @Override
    public int describeContents() {
        // Zero, because no file descriptors are written.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here defines the layout that the Parcel constructor reads. Adding,
        // removing or reordering a line requires the same change there.
        dest.writeString(this.audioAddr);
        dest.writeString(this.confWord1);
        dest.writeString(this.confWord1Explain);
        // writeValue writes a type tag before the value, or only a null tag for null. That is how
        // a null id comes back as null instead of failing.
        dest.writeValue(this.confWord1Id);
        dest.writeString(this.confWord2);
        dest.writeString(this.confWord2Explain);
        dest.writeValue(this.confWord2Id);
        dest.writeString(this.confWord3);
        dest.writeString(this.confWord3Explain);
        dest.writeValue(this.confWord3Id);
        dest.writeString(this.courseCode);
        dest.writeLong(this.defaultReviewWordsId);
        dest.writeInt(this.dr);
        dest.writeString(this.exampAudioAddr);
        dest.writeString(this.exampExplanation);
        dest.writeString(this.exampSentence);
        dest.writeString(this.groupCode);
        dest.writeString(this.levelCode);
        dest.writeString(this.spellAnswer);
        dest.writeString(this.spellQuestion);
        dest.writeInt(this.status);
        // textbookId, wordId and courseLevelId use the same tagged writeValue encoding as the
        // component ids.
        dest.writeValue(this.textbookId);
        dest.writeString(this.wordCode);
        dest.writeString(this.wordExplain);
        dest.writeValue(this.wordId);
        dest.writeString(this.wordImageAddr);
        dest.writeString(this.wordSounds);
        dest.writeValue(this.courseLevelId);
        dest.writeInt(this.questionType);
        // Written last, after questionType. The Parcel constructor reads it last too, so the count
        // survives parceling even though no constructor takes it.
        dest.writeInt(this.subjectErrorCount);
    }

    /**
     * Rebuilds an instance from bytes that writeToParcel produced, reading each field with the
     * matching type in the same order. A mismatch shifts every later field.
     */
    protected WordInWord(Parcel in) {
        this.audioAddr = in.readString();
        this.confWord1 = in.readString();
        this.confWord1Explain = in.readString();
        // readValue returns what writeValue stored, either null or a Long, and the cast relies on
        // the writer having stored a Long. The loader from Long.class is used to resolve the
        // value's class.
        this.confWord1Id = (Long) in.readValue(Long.class.getClassLoader());
        this.confWord2 = in.readString();
        this.confWord2Explain = in.readString();
        this.confWord2Id = (Long) in.readValue(Long.class.getClassLoader());
        this.confWord3 = in.readString();
        this.confWord3Explain = in.readString();
        this.confWord3Id = (Long) in.readValue(Long.class.getClassLoader());
        this.courseCode = in.readString();
        this.defaultReviewWordsId = in.readLong();
        this.dr = in.readInt();
        this.exampAudioAddr = in.readString();
        this.exampExplanation = in.readString();
        this.exampSentence = in.readString();
        this.groupCode = in.readString();
        this.levelCode = in.readString();
        this.spellAnswer = in.readString();
        this.spellQuestion = in.readString();
        this.status = in.readInt();
        // Uses the same tagged read as the component ids, so a null textbookId is restored as
        // null.
        this.textbookId = (Long) in.readValue(Long.class.getClassLoader());
        this.wordCode = in.readString();
        this.wordExplain = in.readString();
        this.wordId = (Long) in.readValue(Long.class.getClassLoader());
        this.wordImageAddr = in.readString();
        this.wordSounds = in.readString();
        this.courseLevelId = (Long) in.readValue(Long.class.getClassLoader());
        this.questionType = in.readInt();
        // The final read. It must stay aligned with the final write in writeToParcel.
        this.subjectErrorCount = in.readInt();
    }

    /**
     * The Parcelable contract requires this creator. createFromParcel delegates to the protected
     * Parcel constructor.
     */
    public static final Creator<WordInWord> CREATOR = new Creator<WordInWord>() {
        @Override
        public WordInWord createFromParcel(Parcel source) {
            return new WordInWord(source);
        }

        @Override
        public WordInWord[] newArray(int size) {
            // Returns an array of the requested size with every slot null, for Android to fill
            // while reading typed arrays.
            return new WordInWord[size];
        }
    };
}
