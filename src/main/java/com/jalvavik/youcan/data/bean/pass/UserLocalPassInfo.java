/*
 * Holds one locally cached pass record: identifiers, coins, pass and exit state, timing, scores,
 * and JSON snapshots of recognised words, wrong answers and review data. Records are built with
 * the full constructor or the setters and moved between Android components as a Parcelable. The
 * Parcel constructor and writeToParcel share one field order, which is also the full constructor's
 * parameter order, and put a presence byte before each of the six nullable wrapper fields. A new
 * field must go in at the same spot in all three.
 */
package com.jalvavik.youcan.data.bean.pass;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 本地缓存闯关记录用于定期打包上传
 */
public class UserLocalPassInfo implements Parcelable {
    /**
     * passId, userId and bookId are nullable Long values; each is parcelled behind a presence byte
     * so that null is kept.
     */
    private Long passId;
    private Long userId;
    private Long bookId;

    /**
     * The primitive ints and longs that follow are 0 when unset and are written with no presence
     * byte.
     */
    private int coins;
    private int isPass;
    private long passTime;
    private long startTime;
    private long scores;                    //当前关分数
    private String passName;
    private String course;                  //课程
    /**
     * An Integer rather than an int, so it can be null; it is parcelled as a presence byte
     * followed by an int.
     */
    private Integer type;                   //关卡类型
    private int totalWordCount;
    private int totalQuestionCount;
    //判断是否退出闯关（1为闯关途中退出，据此再与isPass比对，然后决定ranking 0/-1）
    private int isExit;                     //-1 不可重玩；   0 已通过 ； 1中途退出； 2还未通过
    /**
     * Nullable; it is parcelled last, after reviewWordJson, behind its own presence byte.
     */
    private Long afterPassId;
    //无需常规上传的字段，但在闯关中途会判断是否大于0且不为空，是进行wordsInfoJson本地转化
    private String wordsInfoJson;           //从识别中获得的所有单词信息
    private String wrongDetailJson;         //还没来得及提交的错词信息
    private String reviewQuestionJson;      //本关卡进行到今时的所有题目的回忆信息
    private String reviewWordJson;


    /**
     * Reads in writeToParcel's order, with id first even though the id field is declared near the
     * end of the class. A Parcel carries no field names, so a mismatch shifts every following
     * read.
     */
    protected UserLocalPassInfo(Parcel in) {
        // The same pattern covers each nullable field: byte 0 leaves the field null and reads
        // nothing more; any other byte means the value follows.
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        if (in.readByte() == 0) {
            passId = null;
        } else {
            passId = in.readLong();
        }
        if (in.readByte() == 0) {
            userId = null;
        } else {
            userId = in.readLong();
        }
        if (in.readByte() == 0) {
            bookId = null;
        } else {
            bookId = in.readLong();
        }
        coins = in.readInt();
        isPass = in.readInt();
        passTime = in.readLong();
        startTime = in.readLong();
        scores = in.readLong();
        passName = in.readString();
        course = in.readString();
        // type is read with readInt after its flag, matching writeInt in writeToParcel; reading a
        // long here would misalign every later field.
        if (in.readByte() == 0) {
            type = null;
        } else {
            type = in.readInt();
        }
        totalWordCount = in.readInt();
        totalQuestionCount = in.readInt();
        // On the wire wordsInfoJson and wrongDetailJson come before isExit, unlike their
        // declaration order; keep this sequence in step with writeToParcel.
        wordsInfoJson = in.readString();
        wrongDetailJson = in.readString();
        isExit = in.readInt();
        reviewQuestionJson = in.readString();
        reviewWordJson = in.readString();
        if (in.readByte() == 0) {
            afterPassId = null;
        } else {
            afterPassId = in.readLong();
        }
    }


    /**
     * Parameters follow the parcel order with id first; every value is stored as given, with no
     * checks.
     */
    public UserLocalPassInfo(Long id, Long passId, Long userId,
                             Long bookId, int coins, int isPass, long passTime,
                             long startTime, long scores, String passName, String course,
                             Integer type, int totalWordCount, int totalQuestionCount,
                             String wordsInfoJson, String wrongDetailJson, int isExit,
                             String reviewQuestionJson, String reviewWordJson,
                             Long afterPassId) {
        this.id = id;
        this.passId = passId;
        this.userId = userId;
        this.bookId = bookId;
        this.coins = coins;
        this.isPass = isPass;
        this.passTime = passTime;
        this.startTime = startTime;
        this.scores = scores;
        this.passName = passName;
        this.course = course;
        this.type = type;
        this.totalWordCount = totalWordCount;
        this.totalQuestionCount = totalQuestionCount;
        this.wordsInfoJson = wordsInfoJson;
        this.wrongDetailJson = wrongDetailJson;
        this.isExit = isExit;
        this.reviewQuestionJson = reviewQuestionJson;
        this.reviewWordJson = reviewWordJson;
        this.afterPassId = afterPassId;
    }

    /**
     * Creates an empty record with wrapper fields null and primitives 0, so isExit starts at 0,
     * which its field comment lists as already passed.
     */
    public UserLocalPassInfo() {
    }


    /**
     * Used by Android to recreate records, and arrays of records, from a Parcel.
     */
    public static final Parcelable.Creator<UserLocalPassInfo> CREATOR = new Parcelable.Creator<UserLocalPassInfo>() {
        @Override
        public UserLocalPassInfo createFromParcel(Parcel in) {
            return new UserLocalPassInfo(in);
        }

        @Override
        public UserLocalPassInfo[] newArray(int size) {
            return new UserLocalPassInfo[size];
        }
    };


    /**
     * No file descriptors are written, so this returns 0.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Defines the wire format the Parcel constructor reads back; the int argument is unused.
     */
    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Example: id = null and passId = 7 write byte 0, then byte 1 and long 7.
        if (id == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(id);
        }
        if (passId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(passId);
        }
        if (userId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(userId);
        }
        if (bookId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(bookId);
        }
        parcel.writeInt(coins);
        parcel.writeInt(isPass);
        parcel.writeLong(passTime);
        parcel.writeLong(startTime);
        parcel.writeLong(scores);
        parcel.writeString(passName);
        parcel.writeString(course);
        // type is an Integer, so it gets the same presence byte and is then written as an int.
        if (type == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeInt(type);
        }
        parcel.writeInt(totalWordCount);
        parcel.writeInt(totalQuestionCount);
        parcel.writeString(wordsInfoJson);
        parcel.writeString(wrongDetailJson);
        parcel.writeInt(isExit);
        parcel.writeString(reviewQuestionJson);
        parcel.writeString(reviewWordJson);
        if (afterPassId == null) {
            parcel.writeByte((byte) 0);
        } else {
            parcel.writeByte((byte) 1);
            parcel.writeLong(afterPassId);
        }
    }


    /**
     * The record id; declared here but parcelled first. It stays null until a constructor or setId
     * sets it.
     */
    private Long id;

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public Long getPassId() {
        return this.passId;
    }

    public void setPassId(Long passId) {
        this.passId = passId;
    }

    public Long getUserId() {
        return this.userId;
    }

    public void setUserId(Long userId) {
        this.userId = userId;
    }

    public Long getBookId() {
        return this.bookId;
    }

    public void setBookId(Long bookId) {
        this.bookId = bookId;
    }

    public int getCoins() {
        return this.coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public int getIsPass() {
        return this.isPass;
    }

    public void setIsPass(int isPass) {
        this.isPass = isPass;
    }

    public long getPassTime() {
        return this.passTime;
    }

    public void setPassTime(long passTime) {
        this.passTime = passTime;
    }

    public long getStartTime() {
        return this.startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getScores() {
        return this.scores;
    }

    public void setScores(long scores) {
        this.scores = scores;
    }

    public String getPassName() {
        return this.passName;
    }

    public void setPassName(String passName) {
        this.passName = passName;
    }

    public String getCourse() {
        return this.course;
    }

    public void setCourse(String course) {
        this.course = course;
    }

    public Integer getType() {
        return this.type;
    }

    public void setType(Integer type) {
        this.type = type;
    }

    public int getTotalWordCount() {
        return this.totalWordCount;
    }

    public void setTotalWordCount(int totalWordCount) {
        this.totalWordCount = totalWordCount;
    }

    public int getTotalQuestionCount() {
        return this.totalQuestionCount;
    }

    public void setTotalQuestionCount(int totalQuestionCount) {
        this.totalQuestionCount = totalQuestionCount;
    }

    public String getWordsInfoJson() {
        return this.wordsInfoJson;
    }

    public void setWordsInfoJson(String wordsInfoJson) {
        this.wordsInfoJson = wordsInfoJson;
    }

    public String getWrongDetailJson() {
        return this.wrongDetailJson;
    }

    public void setWrongDetailJson(String wrongDetailJson) {
        this.wrongDetailJson = wrongDetailJson;
    }

    public int getIsExit() {
        return this.isExit;
    }

    public void setIsExit(int isExit) {
        this.isExit = isExit;
    }

    public String getReviewQuestionJson() {
        return this.reviewQuestionJson;
    }

    public void setReviewQuestionJson(String reviewQuestionJson) {
        this.reviewQuestionJson = reviewQuestionJson;
    }

    public String getReviewWordJson() {
        return this.reviewWordJson;
    }

    public void setReviewWordJson(String reviewWordJson) {
        this.reviewWordJson = reviewWordJson;
    }

    public Long getAfterPassId() {
        return this.afterPassId;
    }

    public void setAfterPassId(Long afterPassId) {
        this.afterPassId = afterPassId;
    }
}
