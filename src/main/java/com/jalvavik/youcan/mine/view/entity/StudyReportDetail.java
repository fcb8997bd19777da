/*
 * Gathers everything one study report shows: the student and book, the total study time, and
 * separate lists for wrong words, pass records by question type, video and word-pair averages,
 * sound averages, pass records, review records, recent PK matches and tests, and error-type
 * counts. It also holds the PK and sign-in/test summary objects. Each accessor returns or stores
 * the reference it is given without copying, so a list fetched here is the same list other code
 * may change. Fields that are never set stay null, so screens must check each one before use.
 */
package com.jalvavik.youcan.mine.view.entity;

import com.jalvavik.youcan.data.bean.UserInfo;
import com.jalvavik.youcan.data.bean.book.BookInfo;

import java.util.ArrayList;

public class StudyReportDetail {

    private UserInfo student;//学生信息
    private BookInfo book;//书籍信息
    private long allTime;//学习时长

    /**
     * StudyReportWrongWord is the type WrongWordReportListAdapter reads from each word section's t
     * field.
     */
    private ArrayList<StudyReportWrongWord> userCuotiInfo;//错词集合
    private ArrayList<StudyReportPassInfo> userPassList;//闯关记录（题型分类记录）
    /**
     * The elements are StudyReportVideoAndPairInfo, the row type VideoAndPairDetailListAdapter
     * binds; that adapter takes an ArrayList of exactly this type.
     */
    private ArrayList<StudyReportVideoAndPairInfo> userAvgVideoPair;//视频和连连看平均情况
    private ArrayList<StudyReportSoundInfo> userAvgSoundInfos;//声音平均情况
    /**
     * StudyReportBreakthroughInfo elements, each a Parcelable pass record with a nullable pass id.
     */
    private ArrayList<StudyReportBreakthroughInfo> userAvgPassRecords;//闯关记录
    private ArrayList<StudyReportReviewInfo> userPassReviewRecords;//复习分析
    private ArrayList<StudyReportPKInfo> pkList;//最近pk集合
    /**
     * StudyReportContestInfo elements; their createTim is a long, unlike the String createTim of
     * StudyReportBreakthroughInfo.
     */
    private ArrayList<StudyReportContestInfo> contestList;//最近考试记录集合
    /**
     * Summary counts for challenges made and received, wins, losses and ycCount, kept apart from
     * the per-match entries in pkList.
     */
    private StudyReportPKVO studyReportPKVO;//pk实体
    private ArrayList<WordWrongTypeCount> userWrongCountList;//易错记录
    /**
     * The sign-in and test counts come from StudyReportContestVO, whose values arrive through a
     * Parcel or its setters.
     */
    private StudyReportContestVO contestCountVO;//签到和考试次数统计

    public UserInfo getStudent() {
        return student;
    }

    public void setStudent(UserInfo student) {
        this.student = student;
    }

    public BookInfo getBook() {
        return book;
    }

    public void setBook(BookInfo book) {
        this.book = book;
    }

    public long getAllTime() {
        return allTime;
    }

    public void setAllTime(long allTime) {
        this.allTime = allTime;
    }

    public ArrayList<StudyReportWrongWord> getUserCuotiInfo() {
        return userCuotiInfo;
    }

    public void setUserCuotiInfo(ArrayList<StudyReportWrongWord> userCuotiInfo) {
        this.userCuotiInfo = userCuotiInfo;
    }

    public ArrayList<StudyReportPassInfo> getUserPassList() {
        return userPassList;
    }

    public void setUserPassList(ArrayList<StudyReportPassInfo> userPassList) {
        this.userPassList = userPassList;
    }

    public ArrayList<StudyReportVideoAndPairInfo> getUserAvgVideoPair() {
        return userAvgVideoPair;
    }

    public void setUserAvgVideoPair(ArrayList<StudyReportVideoAndPairInfo> userAvgVideoPair) {
        this.userAvgVideoPair = userAvgVideoPair;
    }

    public ArrayList<StudyReportSoundInfo> getUserAvgSoundInfos() {
        return userAvgSoundInfos;
    }

    public void setUserAvgSoundInfos(ArrayList<StudyReportSoundInfo> userAvgSoundInfos) {
        this.userAvgSoundInfos = userAvgSoundInfos;
    }

    public ArrayList<StudyReportBreakthroughInfo> getUserAvgPassRecords() {
        return userAvgPassRecords;
    }

    public void setUserAvgPassRecords(ArrayList<StudyReportBreakthroughInfo> userAvgPassRecords) {
        this.userAvgPassRecords = userAvgPassRecords;
    }

    public ArrayList<StudyReportReviewInfo> getUserPassReviewRecords() {
        return userPassReviewRecords;
    }

    public void setUserPassReviewRecords(ArrayList<StudyReportReviewInfo> userPassReviewRecords) {
        this.userPassReviewRecords = userPassReviewRecords;
    }

    public ArrayList<StudyReportPKInfo> getPkList() {
        return pkList;
    }

    public void setPkList(ArrayList<StudyReportPKInfo> pkList) {
        this.pkList = pkList;
    }

    public ArrayList<StudyReportContestInfo> getContestList() {
        return contestList;
    }

    public void setContestList(ArrayList<StudyReportContestInfo> contestList) {
        this.contestList = contestList;
    }

    public StudyReportPKVO getStudyReportPKVO() {
        return studyReportPKVO;
    }

    public void setStudyReportPKVO(StudyReportPKVO studyReportPKVO) {
        this.studyReportPKVO = studyReportPKVO;
    }

    public ArrayList<WordWrongTypeCount> getUserWrongCountList() {
        return userWrongCountList;
    }

    public void setUserWrongCountList(ArrayList<WordWrongTypeCount> userWrongCountList) {
        this.userWrongCountList = userWrongCountList;
    }

    public StudyReportContestVO getContestCountVO() {
        return contestCountVO;
    }

    public void setContestCountVO(StudyReportContestVO contestCountVO) {
        this.contestCountVO = contestCountVO;
    }
}
