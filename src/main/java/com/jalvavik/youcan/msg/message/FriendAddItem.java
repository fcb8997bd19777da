/*
 * Plain value holder for one list row: a user name, a signature text and an avatar. The avatar is
 * given either as a drawable resource id or as an image URL, depending on which constructor is
 * used, and every field has a getter and a setter.
 */
package com.jalvavik.youcan.msg.message;

/**
 * 该类用于封装 ListView 中每个 item 对象的内容，方面扩展
 */
public class FriendAddItem {
    private String userName = "";    //用户名字
    private String showText = "";    //用户的个性签名
    private String userImageUrl = "";    //用户头像url
    private int userImageRes = 0;    //用户头像资源id
    //两个构造函数
    public FriendAddItem(String userName, String showText, int userImageRes) {
        this.userName = userName;
        this.showText = showText;
        this.userImageRes = userImageRes;
    }

    /**
     * With this constructor userImageRes stays 0 and only the URL avatar is set.
     */
    public FriendAddItem(String userName, String showText, String userImageUrl) {
        this.userName = userName;
        this.showText = showText;
        this.userImageUrl = userImageUrl;
    }

    //以下是各个变量的 set、get 方法
    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getShowText() {
        return showText;
    }

    public void setShowText(String showText) {
        this.showText = showText;
    }

    public String getUserImageUrl() {
        return userImageUrl;
    }

    public void setUserImageUrl(String userImageUrl) {
        this.userImageUrl = userImageUrl;
    }

    public int getUserImageRes() {
        return userImageRes;
    }

    public void setUserImageRes(int userImageRes) {
        this.userImageRes = userImageRes;
    }
}
