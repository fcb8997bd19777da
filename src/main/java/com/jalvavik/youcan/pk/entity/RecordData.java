/*
 * Plain holder for one past challenge result. The fields come in mirrored pairs: ob-prefixed
 * fields for one side, and user- or username-named fields for the other, namely ranking, use time,
 * value, username and image. It has no logic, and unset fields stay null or 0.
 */
package com.jalvavik.youcan.pk.entity;

public class RecordData {

    /**
     * A raw long with no unit conversion applied here; 0 when unset.
     */
    private long createTim;
    private String exName;
    private int exType;
    private int id;
    /**
     * Kept as an int, not a boolean, so callers test it numerically. It defaults to 0 when the
     * record is built without it.
     */
    private int isWin;
    private String name;
    private String obName;
    /**
     * Pairs with userRanking. Both are ints defaulting to 0, so an unset ranking looks like rank
     * 0.
     */
    private int obRanking;
    /**
     * An int, unlike the long use-time fields in PkData. Moving a value between the two classes
     * needs a narrowing cast, which truncates anything above Integer.MAX_VALUE.
     */
    private int obUseTime;
    private String obUsername;
    private String obUsernameImage;
    /**
     * Pairs with userValue. Both are plain ints with no range check.
     */
    private int obValue;
    private int userRanking;
    private int userTime;
    private int userValue;
    private String username;
    private String usernameImage;
    /**
     * Both rates are boxed Doubles and may be null. Unboxing a null rate into a double throws
     * NullPointerException, so check before formatting or comparing.
     */
    private Double challengerRate;
    private Double beChallengerRate;

    public long getCreateTim() {
        return createTim;
    }

    public void setCreateTim(long createTim) {
        this.createTim = createTim;
    }

    public String getExName() {
        return exName;
    }

    public void setExName(String exName) {
        this.exName = exName;
    }

    public int getExType() {
        return exType;
    }

    public void setExType(int exType) {
        this.exType = exType;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getIsWin() {
        return isWin;
    }

    public void setIsWin(int isWin) {
        this.isWin = isWin;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getObName() {
        return obName;
    }

    public void setObName(String obName) {
        this.obName = obName;
    }

    public int getObRanking() {
        return obRanking;
    }

    public void setObRanking(int obRanking) {
        this.obRanking = obRanking;
    }

    public int getObUseTime() {
        return obUseTime;
    }

    public void setObUseTime(int obUseTime) {
        this.obUseTime = obUseTime;
    }

    public String getObUsername() {
        return obUsername;
    }

    public void setObUsername(String obUsername) {
        this.obUsername = obUsername;
    }

    public String getObUsernameImage() {
        return obUsernameImage;
    }

    public void setObUsernameImage(String obUsernameImage) {
        this.obUsernameImage = obUsernameImage;
    }

    public int getObValue() {
        return obValue;
    }

    public void setObValue(int obValue) {
        this.obValue = obValue;
    }

    public int getUserRanking() {
        return userRanking;
    }

    public void setUserRanking(int userRanking) {
        this.userRanking = userRanking;
    }

    public int getUserTime() {
        return userTime;
    }

    public void setUserTime(int userTime) {
        this.userTime = userTime;
    }

    public int getUserValue() {
        return userValue;
    }

    public void setUserValue(int userValue) {
        this.userValue = userValue;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getUsernameImage() {
        return usernameImage;
    }

    public void setUsernameImage(String usernameImage) {
        this.usernameImage = usernameImage;
    }

    public Double getChallengerRate() {
        return challengerRate;
    }

    public void setChallengerRate(Double challengerRate) {
        this.challengerRate = challengerRate;
    }

    public Double getBeChallengerRate() {
        return beChallengerRate;
    }

    public void setBeChallengerRate(Double beChallengerRate) {
        this.beChallengerRate = beChallengerRate;
    }
}
