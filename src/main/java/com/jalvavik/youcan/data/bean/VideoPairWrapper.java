/*
 * Bundles the URLs, word-pair ids, timings, counts and per-word records of one video study session
 * so it can be passed between Android components as a Parcelable. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, because a Parcel carries no field names.
 * CREATOR calls that constructor to rebuild a copy, and nested WordPassRecord entries go through
 * their own CREATOR.
 */
package com.jalvavik.youcan.data.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

public class VideoPairWrapper implements Parcelable{


    /**
     * 在线视频地址列表
     */
    private ArrayList<String> videoUrlList;

    /**
     * 单词组id列表
     */
    private ArrayList<String> wordPairIdsList;

    /**
     * 总学习时间
     */
    private long totalVideoStudyTime;

    /**
     * Stored as a primitive, so it defaults to 0 and can never hold null, even though its getter
     * and setter use the boxed Long type.
     */
    private long videoTime;

    /**
     * 平均学习时间
     */
    private long totalWordPairTime;

    /**
     * 总学习组数
     */
    private int totalPairCount;

    /**
     * 平均掌握率
     */
    private double totalWordPairRates;

    /**
     * 组用户学习信息
     */
    private ArrayList<WordPassRecord> userStudyWordInfos;

    /**
     * 是否跳过
     */
    private boolean isSkipPair = false;

    /**
     * 视频学习开始时间
     */
    private Long beginStudyTime;

    /**
     * 视频结束时间
     */
    private Long endStudyTime;

    /**
     * Leaves the lists and the boxed begin and end times null and the numbers zero; callers fill
     * the object through the setters.
     */
    public VideoPairWrapper() {
    }

    public ArrayList<String> getVideoUrlList() {
        return videoUrlList;
    }

    public void setVideoUrlList(ArrayList<String> videoUrlList) {
        this.videoUrlList = videoUrlList;
    }

    public ArrayList<String> getWordPairIdsList() {
        return wordPairIdsList;
    }

    public void setWordPairIdsList(ArrayList<String> wordPairIdsList) {
        this.wordPairIdsList = wordPairIdsList;
    }

    public long getTotalVideoStudyTime() {
        return totalVideoStudyTime;
    }

    public void setTotalVideoStudyTime(long totalVideoStudyTime) {
        this.totalVideoStudyTime = totalVideoStudyTime;
    }

    /**
     * Boxes the primitive field, so the result is never null.
     */
    public Long getVideoTime() {
        return videoTime;
    }

    /**
     * Unboxes into the primitive field, so the argument must not be null or a NullPointerException
     * is thrown.
     */
    public void setVideoTime(Long videoTime) {
        this.videoTime = videoTime;
    }

    public long getTotalWordPairTime() {
        return totalWordPairTime;
    }

    public void setTotalWordPairTime(long totalWordPairTime) {
        this.totalWordPairTime = totalWordPairTime;
    }

    public double getTotalWordPairRates() {
        return totalWordPairRates;
    }

    public void setTotalWordPairRates(double totalWordPairRates) {
        this.totalWordPairRates = totalWordPairRates;
    }

    public ArrayList<WordPassRecord> getUserStudyWordInfos() {
        return userStudyWordInfos;
    }

    public void setUserStudyWordInfos(ArrayList<WordPassRecord> userStudyWordInfos) {
        this.userStudyWordInfos = userStudyWordInfos;
    }

    public boolean isSkipPair() {
        return isSkipPair;
    }

    public void setSkipPair(boolean skipPair) {
        isSkipPair = skipPair;
    }

    public Long getBeginStudyTime() {
        return beginStudyTime;
    }

    public void setBeginStudyTime(Long beginStudyTime) {
        this.beginStudyTime = beginStudyTime;
    }

    public Long getEndStudyTime() {
        return endStudyTime;
    }

    public void setEndStudyTime(Long endStudyTime) {
        this.endStudyTime = endStudyTime;
    }

    public int getTotalPairCount() {
        return totalPairCount;
    }

    /**
     * Adds the argument to the current total instead of replacing it: starting from 0, a call with
     * 3 and then one with 2 leave 5.
     */
    public void setTotalPairCount(int totalPairCount) {
        this.totalPairCount += totalPairCount;
    }

    /**
     * Reads the fields in exactly the order writeToParcel writes them; a change to one side must
     * be mirrored on the other, or later values are read from the wrong bytes.
     */
    protected VideoPairWrapper(Parcel in) {
        videoUrlList = in.createStringArrayList();
        wordPairIdsList = in.createStringArrayList();
        totalVideoStudyTime = in.readLong();
        videoTime = in.readLong();
        totalWordPairTime = in.readLong();
        totalPairCount = in.readInt();
        totalWordPairRates = in.readDouble();
        userStudyWordInfos = in.createTypedArrayList(WordPassRecord.CREATOR);
        // readValue returns whatever writeValue tagged, so a null begin or end time comes back as
        // null.
        beginStudyTime = (Long) in.readValue(Long.class.getClassLoader());
        endStudyTime = (Long) in.readValue(Long.class.getClassLoader());
        // The skip flag travels as one byte, 1 for true and 0 for false; any nonzero byte reads
        // back as true.
        isSkipPair = in.readByte() != 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeStringList(videoUrlList);
        dest.writeStringList(wordPairIdsList);
        dest.writeLong(totalVideoStudyTime);
        dest.writeLong(videoTime);
        dest.writeLong(totalWordPairTime);
        dest.writeInt(totalPairCount);
        dest.writeDouble(totalWordPairRates);
        // Each record is written through its own writeToParcel and rebuilt on the other side with
        // WordPassRecord.CREATOR.
        dest.writeTypedList(userStudyWordInfos);
        dest.writeValue(beginStudyTime);
        dest.writeValue(endStudyTime);
        dest.writeByte((byte) (isSkipPair ? 1 : 0));
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors or other special objects are written.
        return 0;
    }

    /**
     * Used by the Android framework to rebuild instances; newArray only allocates an array of
     * nulls of the requested size.
     */
    public static final Creator<VideoPairWrapper> CREATOR = new Creator<VideoPairWrapper>() {
        @Override
        public VideoPairWrapper createFromParcel(Parcel in) {
            return new VideoPairWrapper(in);
        }

        @Override
        public VideoPairWrapper[] newArray(int size) {
            return new VideoPairWrapper[size];
        }
    };
}
