/*
 * Holds one quiz question and lets Android pass it between components as a Parcelable. The
 * protected constructor reads fields in the exact order writeToParcel writes them, so the two must
 * be kept in step. Each boxed number is written as a presence byte followed by its value, which
 * lets null survive the round trip. Strings go through readString and writeString, which carry
 * null themselves. Equality and hashing look only at id.
 */
package com.jalvavik.youcan.pk.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class PKQuestionInfo implements Parcelable {

    /**
     * The only field equals and hashCode use, so two questions with the same id count as one in
     * sets and map keys, even if every other field differs.
     */
    private Long id;
    //所属课本ID
    private Long bookId;
    //所属课程ID
    private Long courseId;
    //所属趟次
    private Long passId;
    //题目类型
    private Integer type;
    //待测单词
    private String word;
    //单词ID
    private Long wordId;
    //单词读音
    private String audio;
    //单词解释
    private String explains;
    //例句
    private String egSpell;
    //例句中文
    private String egCN;
    /**
     * The a, b, c and d option strings and their matching explain strings are parallel fields; the
     * parcel keeps them in a-to-d order, options first, then explanations.
     */
    private String eg;
    private String aoptions;
    private String boptions;
    private String coptions;
    private String doptions;
    private String aexplain;
    private String bexplain;
    private String cexplain;
    private String dexplain;
    //正确答案
    private String answer;
    //选择题答案
    private String optionAnswer;
    //随机选项干扰项
    private boolean isRandomWrong;


    /**
     * Rebuilds a question from a parcel written by writeToParcel. It must read in the same order
     * as the writes, or every later field shifts and gets another field's bytes.
     */
    protected PKQuestionInfo(Parcel in) {
        // Presence flag: 0 means the writer had null and no long follows. For id = 42 the parcel
        // holds byte 1 then long 42; for a null id it holds only byte 0.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
        if (in.readByte() == 0) {
            courseId = null;
        } else {
            courseId = in.readLong();
        }
        if (in.readByte() == 0) {
            passId = null;
        } else {
            passId = in.readLong();
        }
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        // No flag byte here, because readString restores a null that writeString stored. This is
        // why word sits between type and wordId in both methods.
        word = in.readString();
        if (in.readByte() == 0) {
            wordId = null;
        } else {
            wordId = in.readLong();
        }
        audio = in.readString();
        explains = in.readString();
        egSpell = in.readString();
        egCN = in.readString();
        eg = in.readString();
        aoptions = in.readString();
        boptions = in.readString();
        coptions = in.readString();
        doptions = in.readString();
        aexplain = in.readString();
        bexplain = in.readString();
        cexplain = in.readString();
        dexplain = in.readString();
        answer = in.readString();
        optionAnswer = in.readString();
        // The boolean travels as a byte, and any nonzero byte reads back as true.
        isRandomWrong = in.readByte() != 0;
    }

    /**
     * Android requires a public static CREATOR on every Parcelable to rebuild instances.
     * createFromParcel hands off to the protected constructor, and newArray only allocates an
     * array of nulls of the requested size.
     */
    public static final Creator<PKQuestionInfo> CREATOR = new Creator<PKQuestionInfo>() {
        @Override
        public PKQuestionInfo createFromParcel(Parcel in) {
            return new PKQuestionInfo(in);
        }

        @Override
        public PKQuestionInfo[] newArray(int size) {
            return new PKQuestionInfo[size];
        }
    };

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getBookId() {
        return bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public Long getCourseId() {
        return courseId;
    }

    public void setCourseId(Long courseId) {
        this.courseId = courseId;
    }

    public Long getPassId() {
        return passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public Integer getType() {
        return type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public String getWord() {
        return word;
    }

    public void setWord(String word) {
        this.word = word;
    }

    public Long getWordId() {
        return wordId;
    }

    public void setWordId(Long wordId) {
        this.wordId = wordId;
    }

    public String getAudio() {
        return audio;
    }

    public void setAudio(String audio) {
        this.audio = audio;
    }

    public String getExplains() {
        return explains;
    }

    public void setExplains(String explains) {
        this.explains = explains;
    }

    public String getEgSpell() {
        return egSpell;
    }

    public void setEgSpell(String egSpell) {
        this.egSpell = egSpell;
    }

    public String getEgCN() {
        return egCN;
    }

    public void setEgCN(String egCN) {
        this.egCN = egCN;
    }

    public String getEg() {
        return eg;
    }

    public void setEg(String eg) {
        this.eg = eg;
    }

    public String getAoptions() {
        return aoptions;
    }

    public void setAoptions(String aoptions) {
        this.aoptions = aoptions;
    }

    public String getBoptions() {
        return boptions;
    }

    public void setBoptions(String boptions) {
        this.boptions = boptions;
    }

    public String getCoptions() {
        return coptions;
    }

    public void setCoptions(String coptions) {
        this.coptions = coptions;
    }

    public String getDoptions() {
        return doptions;
    }

    public void setDoptions(String doptions) {
        this.doptions = doptions;
    }

    public String getAexplain() {
        return aexplain;
    }

    public void setAexplain(String aexplain) {
        this.aexplain = aexplain;
    }

    public String getBexplain() {
        return bexplain;
    }

    public void setBexplain(String bexplain) {
        this.bexplain = bexplain;
    }

    public String getCexplain() {
        return cexplain;
    }

    public void setCexplain(String cexplain) {
        this.cexplain = cexplain;
    }

    public String getDexplain() {
        return dexplain;
    }

    public void setDexplain(String dexplain) {
        this.dexplain = dexplain;
    }

    public String getAnswer() {
        return answer;
    }

    public void setAnswer(String answer) {
        this.answer = answer;
    }

    public String getOptionAnswer() {
        return optionAnswer;
    }

    public void setOptionAnswer(String optionAnswer) {
        this.optionAnswer = optionAnswer;
    }

    public boolean isRandomWrong() {
        return isRandomWrong;
    }

    public void setRandomWrong(boolean randomWrong) {
        isRandomWrong = randomWrong;
    }

    /**
     * Returns 0 because no field holds a file descriptor, so no special contents flag applies.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the parcel constructor reads them. A new field must be added
     * at the same position in both methods.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // A null boxed value writes only the 0 flag. A present value writes 1 and then the number,
        // so the reader knows whether to consume a long.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        if (bookId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(bookId);
        }
        if (courseId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(courseId);
        }
        if (passId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(passId);
        }
        if (type == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeInt(type);
        }
        dest.writeString(word);
        if (wordId == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(wordId);
        }
        dest.writeString(audio);
        dest.writeString(explains);
        dest.writeString(egSpell);
        dest.writeString(egCN);
        dest.writeString(eg);
        dest.writeString(aoptions);
        dest.writeString(boptions);
        dest.writeString(coptions);
        dest.writeString(doptions);
        dest.writeString(aexplain);
        dest.writeString(bexplain);
        dest.writeString(cexplain);
        dest.writeString(dexplain);
        dest.writeString(answer);
        dest.writeString(optionAnswer);
        // Stored as 1 for true and 0 for false, to match the nonzero test in the constructor.
        dest.writeByte((byte) (isRandomWrong ? 1 : 0));
    }

    /**
     * getClass is used instead of instanceof, so a subclass instance never equals a
     * PKQuestionInfo, even with the same id.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        PKQuestionInfo that = (PKQuestionInfo) o;
        return id.equals(that.id);
    }

    /**
     * Hashes only id, which keeps it in line with equals: questions that are equal by id always
     * land in the same bucket.
     */
    @Override
    public int hashCode() {
        return id.hashCode();
    }
}
