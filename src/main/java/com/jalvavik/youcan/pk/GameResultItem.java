/*
 * Holds the display values for one result row: a medal image, a medal number, an avatar image and
 * three texts that are formatted in advance.
 */
package com.jalvavik.youcan.pk;

public class GameResultItem {
    int goldImage;//金牌图片
    int goldNum;//金牌数字
    int userAvatarImage;//用户头像
    String correctNum;//正确题数
    String spentTime;//耗费时间
    String diamondNum;//钻石数

    /**
     * The constructor decorates two of its inputs: spentTime "35" is stored as "35s" and
     * diamondNum "4" as "X4". goldNum is not set here and stays 0.
     */
    public GameResultItem(int goldImage, int userAvatarImage, String correctNum, String spentTime, String diamondNum) {
        this.goldImage = goldImage;
        this.userAvatarImage = userAvatarImage;
        this.correctNum = correctNum;
        this.spentTime = spentTime + "s";
        this.diamondNum = "X" + diamondNum;
    }

    public int getGoldImage() {
        return goldImage;
    }

    public void setGoldImage(int goldImage) {
        this.goldImage = goldImage;
    }

    public int getUserAvatarImage() {
        return userAvatarImage;
    }

    public void setUserAvatarImage(int userAvatarImage) {
        this.userAvatarImage = userAvatarImage;
    }

    public String getCorrectNum() {
        return correctNum;
    }

    public void setCorrectNum(String correctNum) {
        this.correctNum = correctNum;
    }

    public String getSpentTime() {
        return spentTime;
    }

    /**
     * Setters store the text exactly as given, without the suffix or prefix that the constructor
     * adds.
     */
    public void setSpentTime(String spentTime) {
        this.spentTime = spentTime;
    }

    public String getDiamondNum() {
        return diamondNum;
    }

    public void setDiamondNum(String diamondNum) {
        this.diamondNum = diamondNum;
    }

    public int getGoldNum() {
        return goldNum;
    }

    public void setGoldNum(int goldNum) {
        this.goldNum = goldNum;
    }


}
