/*
 * Parcelable holder for one challenge record: counts and limits, start, end and deadline times,
 * values per rank band, flags and a list of strings. Apart from getters and setters, its only
 * logic is parceling. writeToParcel and the Parcel constructor must handle the fields in the same
 * order and with the same types, because a Parcel stores no field names. The two boxed Long
 * fields, conTime and id, are written with a leading presence byte so that null survives the round
 * trip. The other numbers go out as primitives.
 */
package com.jalvavik.youcan.pk.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class ChallData implements Parcelable {

    /**
     * books : 书籍
     * conTime : 时间
     * createTim : 创建时间
     * currSignNum : 当前报名人数
     * eleventhToFiftieth : 第11到第50
     * endTime : 答题截止时间（结束时间）
     * enterDeadline : 入场截止时间
     * fiftiethToHundredth : 第50到第100
     * firstNum : 第一
     * fourthToTen : 第四到第十
     * fromSource : 是否学优
     * fromSourceName : 来自xxx
     * isCount : 是否统计人数 0-否；1-是
     * isSign : 是否可以报名 0-否；1-是
     * isSubmit : 是否数理化换题 0-否；1-是
     * limitNumber : 报名人数上限
     * name : 题名
     * qualification : 1.xxxx
     * 2.xxxx
     * resourceUrl : 资源地址
     * secondNum : 第二
     * signUpDeadline : 报名截止时间
     * startTime : 开始时间
     * thirdNum : 第三
     * note : 备注
     * fourToTenOther : 第4到第10-其它类型
     * lineRadio : 第11到第50-打榜 倍率
     * oneToThreeRadio : 第1-3-打榜 倍率
     * fourToTenRadio : 第4-10-打榜 倍率
     */


    private String books;
    /**
     * Unlike the other time fields, this one is boxed, so it can be null. Parceling keeps that
     * null by using a presence byte.
     */
    private Long conTime;
    private long createTim;
    private int currSignNum;
    private int eleventhToFiftieth;
    private long endTime;
    private long enterDeadline;
    private int fiftiethToHundredth;
    private int firstNum;
    private int fourthToTen;
    private int fromSource;
    private String fromSourceName;
    /**
     * Also boxed and nullable. It is parceled with the same presence-byte scheme as conTime.
     */
    private Long id;
    private int isCount;
    private int isSign;
    private int isSubmit;
    private int limitNumber;
    private String name;
    private int otherNum;
    private String qualification;
    private String resourceUrl;
    private int secondNum;
    private long signUpDeadline;
    private long startTime;
    private int thirdNum;
    private String note;
    private String fourToTenOther;
    private int lineRadio;
    private int oneToThreeRadio;
    private int fourToTenRadio;
    /**
     * Parceled as a string list. A null list comes back as null.
     */
    private List<String> schNameList;

    /**
     * Reads the fields in exactly the order writeToParcel wrote them. Inserting, dropping or
     * retyping one read without the matching write shifts every later value. For example, when
     * conTime was null the writer emitted only byte 0, so the next value in the Parcel is
     * createTim's long. That is why only the else branch reads a long.
     */
    protected ChallData(Parcel in) {
        books = in.readString();
        // Presence byte: 0 means the writer saw null and wrote no long, so none is read. Any other
        // value means a long follows.
        if (in.readByte() == 0) {
            conTime = null;
        } else {
            conTime = in.readLong();
        }
        createTim = in.readLong();
        currSignNum = in.readInt();
        eleventhToFiftieth = in.readInt();
        endTime = in.readLong();
        enterDeadline = in.readLong();
        fiftiethToHundredth = in.readInt();
        firstNum = in.readInt();
        fourthToTen = in.readInt();
        fromSource = in.readInt();
        fromSourceName = in.readString();
        if (in.readByte() == 0) {
            id = null;
        } else {
            id = in.readLong();
        }
        isCount = in.readInt();
        isSign = in.readInt();
        isSubmit = in.readInt();
        limitNumber = in.readInt();
        name = in.readString();
        otherNum = in.readInt();
        qualification = in.readString();
        resourceUrl = in.readString();
        secondNum = in.readInt();
        signUpDeadline = in.readLong();
        startTime = in.readLong();
        thirdNum = in.readInt();
        note = in.readString();
        fourToTenOther = in.readString();
        lineRadio = in.readInt();
        oneToThreeRadio = in.readInt();
        fourToTenRadio = in.readInt();
        // This is the last read and matches the last write. A new field must be added at the end
        // of both methods together.
        schNameList = in.createStringArrayList();

    }

    /**
     * Leaves every field at its Java default: null for the strings, the list and the two Long
     * fields, and zero for the primitives.
     */
    public ChallData() {
    }

    /**
     * Android uses this static CREATOR to rebuild instances from a Parcel, for example when the
     * object is passed as an Intent extra. It must stay public static final and keep this name.
     */
    public static final Creator<ChallData> CREATOR = new Creator<ChallData>() {
        @Override
        public ChallData createFromParcel(Parcel in) {
            return new ChallData(in);
        }

        @Override
        public ChallData[] newArray(int size) {
            // Returns an array of nulls of the requested size, as Parcelable.Creator requires.
            return new ChallData[size];
        }
    };

    public List<String> getSchNameList() {
        return schNameList;
    }

    public void setSchNameList(List<String> schNameList) {
        this.schNameList = schNameList;
    }

    /**
     * May return null, both on a fresh instance and after parceling a null id. Unboxing a null
     * result into a long throws NullPointerException.
     */
    public Long getId() {
        return id;
    }

    public String getBooks() {
        return books;
    }

    public void setBooks(String books) {
        this.books = books;
    }

    /**
     * Nullable like getId, so check for null before converting to long.
     */
    public Long getConTime() {
        return conTime;
    }

    public void setConTime(Long conTime) {
        this.conTime = conTime;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public long getCreateTim() {
        return createTim;
    }

    public void setCreateTim(long createTim) {
        this.createTim = createTim;
    }

    public int getCurrSignNum() {
        return currSignNum;
    }

    public void setCurrSignNum(int currSignNum) {
        this.currSignNum = currSignNum;
    }

    public int getEleventhToFiftieth() {
        return eleventhToFiftieth;
    }

    public void setEleventhToFiftieth(int eleventhToFiftieth) {
        this.eleventhToFiftieth = eleventhToFiftieth;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public long getEnterDeadline() {
        return enterDeadline;
    }

    public void setEnterDeadline(long enterDeadline) {
        this.enterDeadline = enterDeadline;
    }

    public int getFiftiethToHundredth() {
        return fiftiethToHundredth;
    }

    public void setFiftiethToHundredth(int fiftiethToHundredth) {
        this.fiftiethToHundredth = fiftiethToHundredth;
    }

    public int getFirstNum() {
        return firstNum;
    }

    public void setFirstNum(int firstNum) {
        this.firstNum = firstNum;
    }

    public int getFourthToTen() {
        return fourthToTen;
    }

    public void setFourthToTen(int fourthToTen) {
        this.fourthToTen = fourthToTen;
    }

    public int getFromSource() {
        return fromSource;
    }

    public void setFromSource(int fromSource) {
        this.fromSource = fromSource;
    }

    public String getFromSourceName() {
        return fromSourceName;
    }

    public void setFromSourceName(String fromSourceName) {
        this.fromSourceName = fromSourceName;
    }

    public int getIsCount() {
        return isCount;
    }

    public void setIsCount(int isCount) {
        this.isCount = isCount;
    }

    public int getIsSign() {
        return isSign;
    }

    public void setIsSign(int isSign) {
        this.isSign = isSign;
    }

    public int getIsSubmit() {
        return isSubmit;
    }

    public void setIsSubmit(int isSubmit) {
        this.isSubmit = isSubmit;
    }

    public int getLimitNumber() {
        return limitNumber;
    }

    public void setLimitNumber(int limitNumber) {
        this.limitNumber = limitNumber;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getOtherNum() {
        return otherNum;
    }

    public void setOtherNum(int otherNum) {
        this.otherNum = otherNum;
    }

    public String getQualification() {
        return qualification;
    }

    public void setQualification(String qualification) {
        this.qualification = qualification;
    }

    public String getResourceUrl() {
        return resourceUrl;
    }

    public void setResourceUrl(String resourceUrl) {
        this.resourceUrl = resourceUrl;
    }

    public int getSecondNum() {
        return secondNum;
    }

    public void setSecondNum(int secondNum) {
        this.secondNum = secondNum;
    }

    public long getSignUpDeadline() {
        return signUpDeadline;
    }

    public void setSignUpDeadline(long signUpDeadline) {
        this.signUpDeadline = signUpDeadline;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public int getThirdNum() {
        return thirdNum;
    }

    public void setThirdNum(int thirdNum) {
        this.thirdNum = thirdNum;
    }

    public String getNote() {
        return note;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public String getFourToTenOther() {
        return fourToTenOther;
    }

    public void setFourToTenOther(String fourToTenOther) {
        this.fourToTenOther = fourToTenOther;
    }

    public int getLineRadio() {
        return lineRadio;
    }

    public void setLineRadio(int lineRadio) {
        this.lineRadio = lineRadio;
    }

    public int getOneToThreeRadio() {
        return oneToThreeRadio;
    }

    public void setOneToThreeRadio(int oneToThreeRadio) {
        this.oneToThreeRadio = oneToThreeRadio;
    }

    public int getFourToTenRadio() {
        return fourToTenRadio;
    }

    public void setFourToTenRadio(int fourToTenRadio) {
        this.fourToTenRadio = fourToTenRadio;
    }

    /**
     * Zero means the object carries no file descriptors.
     */
    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Writes the fields in the order the Parcel constructor reads them. The flags argument is not
     * used.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(books);
        // Writes byte 0 alone for null, or byte 1 followed by the value. For example, a conTime of
        // 1500 writes 1 then 1500 and reads back as 1500L.
        if (conTime == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(conTime);
        }
        // Primitives are written with no presence byte. Each write fills the slot its matching
        // read expects, so changing a field from int to long means changing both methods.
        dest.writeLong(createTim);
        dest.writeInt(currSignNum);
        dest.writeInt(eleventhToFiftieth);
        dest.writeLong(endTime);
        dest.writeLong(enterDeadline);
        dest.writeInt(fiftiethToHundredth);
        dest.writeInt(firstNum);
        dest.writeInt(fourthToTen);
        dest.writeInt(fromSource);
        dest.writeString(fromSourceName);
        // Uses the same presence-byte scheme as conTime, at the position where the constructor
        // reads id.
        if (id == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeLong(id);
        }
        dest.writeInt(isCount);
        dest.writeInt(isSign);
        dest.writeInt(isSubmit);
        dest.writeInt(limitNumber);
        dest.writeString(name);
        dest.writeInt(otherNum);
        dest.writeString(qualification);
        dest.writeString(resourceUrl);
        dest.writeInt(secondNum);
        dest.writeLong(signUpDeadline);
        dest.writeLong(startTime);
        dest.writeInt(thirdNum);
        dest.writeString(note);
        dest.writeString(fourToTenOther);
        dest.writeInt(lineRadio);
        dest.writeInt(oneToThreeRadio);
        dest.writeInt(fourToTenRadio);
        // writeStringList stores the size followed by each string, or a negative size for a null
        // list. createStringArrayList turns that negative size back into null.
        dest.writeStringList(schNameList);
    }
}
