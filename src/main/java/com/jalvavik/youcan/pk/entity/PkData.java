/*
 * Plain data holder for one challenge record, with mirrored challenger and beChallenger fields for
 * each side's identity, image, value, time taken, right rate and result. It has no logic and no
 * constructor, so every field keeps its Java default until a setter runs: null for String and
 * Double, 0 for the int and long fields.
 */
package com.jalvavik.youcan.pk.entity;

public class PkData {

    private String beChallenger;
    private String beChallengerImageUrl;
    private String beChallengerName;
    /**
     * A boxed Double, so it can be null when never set. Passing that null into a double context
     * unboxes it and throws NullPointerException.
     */
    private Double beChallengerValue;
    private String challenger;
    private String challengerImageUrl;
    private String challengerName;
    /**
     * Same nullable Double as the beChallenger value; check it for null before any arithmetic.
     */
    private Double challengerValue;
    private String chanName;
    private int chanType;
    private int coins;
    private long scores;
    /**
     * Two raw long values with no unit or conversion applied here; both default to 0.
     */
    private long createTim;
    private long deadline;
    /**
     * A primitive int, so an unset record reports id 0 rather than null, unlike the Long ids in
     * PKQuestionInfo.
     */
    private int id;
    /**
     * Held as a bare int with no constants or checks in this class, so any meaning of its values
     * is decided by callers.
     */
    private int status;
    /**
     * A String with no link to the challenger or beChallenger fields enforced here; any match
     * between them is left to whoever fills the object.
     */
    private String winner;
    /**
     * Four independent int counters defaulting to 0. Nothing here ties them to the right-rate
     * strings or recomputes one from another.
     */
    private int brightCount;
    private int bwrongCount;
    private int crightCount;
    private int cwrongCount;
    /**
     * An int rather than a boolean, so callers compare it against numbers. It defaults to 0, as
     * does rewardCustomId.
     */
    private int rewardIsCustom;
    private int rewardCustomId;
    private String rewardOtherDesc; //备注
    private String rewardName;
    /**
     * The two use-time fields are longs and stay 0 until set.
     */
    private long challengerUseTime;
    private long beChallengerUseTime;
    /**
     * The right rates are Strings, not numbers, so sorting or comparing them needs parsing first.
     * Otherwise, for example, "9" sorts after "10" as text.
     */
    private String challengerRightRate;
    private String beChallengerRightRate;
    /**
     * The result fields are primitive longs, so an unset result reads as 0 and cannot be told
     * apart from a real 0.
     */
    private long challengerResult;
    private long beChallengerResult;


    public String getBeChallenger() {
        return beChallenger;
    }

    public void setBeChallenger(String beChallenger) {
        this.beChallenger = beChallenger;
    }

    public String getBeChallengerImageUrl() {
        return beChallengerImageUrl;
    }

    public void setBeChallengerImageUrl(String beChallengerImageUrl) {
        this.beChallengerImageUrl = beChallengerImageUrl;
    }

    public String getBeChallengerName() {
        return beChallengerName;
    }

    public void setBeChallengerName(String beChallengerName) {
        this.beChallengerName = beChallengerName;
    }

    /**
     * May return null; see the field note on unboxing.
     */
    public Double getBeChallengerValue() {
        return beChallengerValue;
    }

    public void setBeChallengerValue(Double beChallengerValue) {
        this.beChallengerValue = beChallengerValue;
    }

    public String getChallenger() {
        return challenger;
    }

    public void setChallenger(String challenger) {
        this.challenger = challenger;
    }

    public String getChallengerImageUrl() {
        return challengerImageUrl;
    }

    public void setChallengerImageUrl(String challengerImageUrl) {
        this.challengerImageUrl = challengerImageUrl;
    }

    public String getChallengerName() {
        return challengerName;
    }

    public void setChallengerName(String challengerName) {
        this.challengerName = challengerName;
    }

    public Double getChallengerValue() {
        return challengerValue;
    }

    public void setChallengerValue(Double challengerValue) {
        this.challengerValue = challengerValue;
    }

    public String getChanName() {
        return chanName;
    }

    public void setChanName(String chanName) {
        this.chanName = chanName;
    }

    public int getChanType() {
        return chanType;
    }

    public void setChanType(int chanType) {
        this.chanType = chanType;
    }

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public long getScores() {
        return scores;
    }

    public void setScores(long scores) {
        this.scores = scores;
    }

    public long getCreateTim() {
        return createTim;
    }

    public void setCreateTim(long createTim) {
        this.createTim = createTim;
    }

    public long getDeadline() {
        return deadline;
    }

    public void setDeadline(long deadline) {
        this.deadline = deadline;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getWinner() {
        return winner;
    }

    public void setWinner(String winner) {
        this.winner = winner;
    }

    public int getBrightCount() {
        return brightCount;
    }

    public void setBrightCount(int brightCount) {
        this.brightCount = brightCount;
    }

    public int getBwrongCount() {
        return bwrongCount;
    }

    public void setBwrongCount(int bwrongCount) {
        this.bwrongCount = bwrongCount;
    }

    public int getCrightCount() {
        return crightCount;
    }

    public void setCrightCount(int crightCount) {
        this.crightCount = crightCount;
    }

    public int getCwrongCount() {
        return cwrongCount;
    }

    public void setCwrongCount(int cwrongCount) {
        this.cwrongCount = cwrongCount;
    }

    public int getRewardIsCustom() {
        return rewardIsCustom;
    }

    public void setRewardIsCustom(int rewardIsCustom) {
        this.rewardIsCustom = rewardIsCustom;
    }

    public int getRewardCustomId() {
        return rewardCustomId;
    }

    public void setRewardCustomId(int rewardCustomId) {
        this.rewardCustomId = rewardCustomId;
    }

    public String getRewardOtherDesc() {
        return rewardOtherDesc;
    }

    public void setRewardOtherDesc(String rewardOtherDesc) {
        this.rewardOtherDesc = rewardOtherDesc;
    }

    public String getRewardName() {
        return rewardName;
    }

    public void setRewardName(String rewardName) {
        this.rewardName = rewardName;
    }

    public long getChallengerUseTime() {
        return challengerUseTime;
    }

    public void setChallengerUseTime(long challengerUseTime) {
        this.challengerUseTime = challengerUseTime;
    }

    public long getBeChallengerUseTime() {
        return beChallengerUseTime;
    }

    public void setBeChallengerUseTime(long beChallengerUseTime) {
        this.beChallengerUseTime = beChallengerUseTime;
    }

    public String getChallengerRightRate() {
        return challengerRightRate;
    }

    public void setChallengerRightRate(String challengerRightRate) {
        this.challengerRightRate = challengerRightRate;
    }

    public String getBeChallengerRightRate() {
        return beChallengerRightRate;
    }

    public void setBeChallengerRightRate(String beChallengerRightRate) {
        this.beChallengerRightRate = beChallengerRightRate;
    }

    public long getChallengerResult() {
        return challengerResult;
    }

    public void setChallengerResult(long challengerResult) {
        this.challengerResult = challengerResult;
    }

    public long getBeChallengerResult() {
        return beChallengerResult;
    }

    public void setBeChallengerResult(long beChallengerResult) {
        this.beChallengerResult = beChallengerResult;
    }
}
