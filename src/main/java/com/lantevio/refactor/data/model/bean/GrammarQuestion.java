/*
 * Models one grammar practice question: textbook and knowledge ids, course and level codes, the
 * stem, up to five option strings, the answer, source, meaning and analysis, plus the user's
 * chosen option, a stateTag int and a random-wrong flag. The id field accepts three JSON keys
 * through a Gson annotation. Fluent setters return this so updates can be chained, and the class
 * crosses Android components as a Parcelable. writeToParcel and the Parcel constructor process all
 * fields in declaration order, with each boxed field preceded by a one-byte presence marker.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

public class GrammarQuestion implements Parcelable {

    /**
     * Boxed Long so an absent value stays null; writeToParcel encodes that case as a lone 0 marker
     * byte instead of a long.
     */
    private Long textBookId; //课本ID
    private String courseCode; //课程编码
    private String levelCode; //层次编码
    private String levelName; //层次名
    private Long knowledgeId; //知识点ID

    private String subject; //题干内容
    private String answer; //题目答案

    private String aOption; //A选项
    private String bOption; //B选项
    private String cOption; //C选项
    private String dOption; //D选项

    /**
     * Boxed like the ids, so it is parcelled with the same null-marker scheme, followed by an int
     * rather than a long.
     */
    private Integer subjectType;


    /**
     * Gson fills this field from whichever of "id", "practiceId" or "practicePassId" appears in
     * the JSON, and writes it back only under "id".
     */
    @SerializedName(value = "id", alternate = {"practiceId", "practicePassId"})
    private Long id;

    private String eOption; //E选项
    private String source; //来源
    private String meaning; //题意
    private String analysis; //解析

    private String errorPracticePassId; //错题练的passId
    private String userAnswerOption; //用户的答案

    private int stateTag = 0; //用户答题状态码

    /**
     * Parcelled as one byte, 1 for true and 0 for false, since both directions use byte calls
     * rather than a boolean write.
     */
    private boolean isRandomWrong;


    /**
     * Reads must match writeToParcel step for step. For each boxed field a byte comes first: 0
     * means null and nothing more is read for it, any other value means the long or int follows.
     * Example: an id of 42 is written as byte 1 then long 42, so reading byte 1 leads readLong to
     * return 42, while a null id is just byte 0.
     */
    protected GrammarQuestion(Parcel in) {
        // Without this marker check, readLong would consume the next field's data whenever
        // textBookId had been written as null.
        if (in.readByte() == 0) {
            textBookId = null;
        } else {
            textBookId = in.readLong();
        }
        courseCode = in.readString();
        levelCode = in.readString();
        levelName = in.readString();
        if (in.readByte() == 0) {
            knowledgeId = null;
        } else {
            knowledgeId = in.readLong();
        }
        subject = in.readString();
        answer = in.readString();
        aOption = in.readString();
        bOption = in.readString();
        cOption = in.readString();
        dOption = in.readString();
        if (in.readByte() == 0) {
            subjectType = null;
        } else {
            subjectType = in.readInt();
        }
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        eOption = in.readString();
        source = in.readString();
        meaning = in.readString();
        analysis = in.readString();
        errorPracticePassId = in.readString();
        userAnswerOption = in.readString();
        stateTag = in.readInt();
        // Any nonzero byte counts as true, matching the 1 written for true.
        isRandomWrong = in.readByte() != 0;
    }

    /**
     * Android looks up this static CREATOR to rebuild instances; createFromParcel delegates to the
     * protected constructor and newArray only allocates an array of nulls.
     */
    public static final Creator<GrammarQuestion> CREATOR = new Creator<GrammarQuestion>() {
        @Override
        public GrammarQuestion createFromParcel(Parcel in) {
            return new GrammarQuestion(in);
        }

        @Override
        public GrammarQuestion[] newArray(int size) {
            return new GrammarQuestion[size];
        }
    };

    public Long getTextBookId() {
        return textBookId;
    }

    public GrammarQuestion setTextBookId(Long textBookId) {
        this.textBookId = textBookId;
        return this;
    }

    public String getCourseCode() {
        return courseCode;
    }

    public GrammarQuestion setCourseCode(String courseCode) {
        this.courseCode = courseCode;
        return this;
    }

    public String getLevelCode() {
        return levelCode;
    }

    public GrammarQuestion setLevelCode(String levelCode) {
        this.levelCode = levelCode;
        return this;
    }

    public String getLevelName() {
        return levelName;
    }

    public GrammarQuestion setLevelName(String levelName) {
        this.levelName = levelName;
        return this;
    }

    public Long getKnowledgeId() {
        return knowledgeId;
    }

    public GrammarQuestion setKnowledgeId(Long knowledgeId) {
        this.knowledgeId = knowledgeId;
        return this;
    }

    public String getSubject() {
        return subject;
    }

    public GrammarQuestion setSubject(String subject) {
        this.subject = subject;
        return this;
    }

    public String getAnswer() {
        return answer;
    }

    public GrammarQuestion setAnswer(String answer) {
        this.answer = answer;
        return this;
    }

    public String getaOption() {
        return aOption;
    }

    public GrammarQuestion setaOption(String aOption) {
        this.aOption = aOption;
        return this;
    }

    public String getbOption() {
        return bOption;
    }

    public GrammarQuestion setbOption(String bOption) {
        this.bOption = bOption;
        return this;
    }

    public String getcOption() {
        return cOption;
    }

    public GrammarQuestion setcOption(String cOption) {
        this.cOption = cOption;
        return this;
    }

    public String getdOption() {
        return dOption;
    }

    public GrammarQuestion setdOption(String dOption) {
        this.dOption = dOption;
        return this;
    }

    public Integer getSubjectType() {
        return subjectType;
    }

    public GrammarQuestion setSubjectType(Integer subjectType) {
        this.subjectType = subjectType;
        return this;
    }

    public Long getId() {
        return id;
    }

    public GrammarQuestion setId(Long id) {
        this.id = id;
        return this;
    }

    public String geteOption() {
        return eOption;
    }

    public GrammarQuestion seteOption(String eOption) {
        this.eOption = eOption;
        return this;
    }

    public String getSource() {
        return source;
    }

    public GrammarQuestion setSource(String source) {
        this.source = source;
        return this;
    }

    public String getMeaning() {
        return meaning;
    }

    public GrammarQuestion setMeaning(String meaning) {
        this.meaning = meaning;
        return this;
    }

    public String getAnalysis() {
        return analysis;
    }

    public GrammarQuestion setAnalysis(String analysis) {
        this.analysis = analysis;
        return this;
    }

    public String getErrorPracticePassId() {
        return errorPracticePassId;
    }

    public GrammarQuestion setErrorPracticePassId(String errorPracticePassId) {
        this.errorPracticePassId = errorPracticePassId;
        return this;
    }

    public String getUserAnswerOption() {
        return userAnswerOption;
    }

    public GrammarQuestion setUserAnswerOption(String userAnswerOption) {
        this.userAnswerOption = userAnswerOption;
        return this;
    }

    public int getStateTag() {
        return stateTag;
    }

    /**
     * Like the other setters it returns this, so an answer can be recorded in one chain, e.g.
     * q.setUserAnswerOption("B").setStateTag(1).
     */
    public GrammarQuestion setStateTag(int stateTag) {
        this.stateTag = stateTag;
        return this;
    }

    public boolean isRandomWrong() {
        return isRandomWrong;
    }

    public GrammarQuestion setRandomWrong(boolean randomWrong) {
        isRandomWrong = randomWrong;
        return this;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes all 21 fields in declaration order; a field added to the class must go here and into
     * the Parcel constructor at the same position, or it is lost or shifts later reads.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Null becomes the single marker 0; a value becomes marker 1 followed by the long, e.g. 7
        // is written as 1 then 7.
        if (textBookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(textBookId);
        }
        dest.writeString(courseCode);
        dest.writeString(levelCode);
        dest.writeString(levelName);
        if (knowledgeId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(knowledgeId);
        }
        dest.writeString(subject);
        dest.writeString(answer);
        dest.writeString(aOption);
        dest.writeString(bOption);
        dest.writeString(cOption);
        dest.writeString(dOption);
        if (subjectType == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(subjectType);
        }
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeString(eOption);
        dest.writeString(source);
        dest.writeString(meaning);
        dest.writeString(analysis);
        dest.writeString(errorPracticePassId);
        dest.writeString(userAnswerOption);
        dest.writeInt(stateTag);
        dest.writeByte((byte) (isRandomWrong ? 1 : 0));
    }

}
