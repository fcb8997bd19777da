/*
 * Holds one PK's id together with a UserInfo and a list of PKQuestionInfo, all set through
 * setters. The user info and the list stay null and the id stays zero until set.
 */
package com.jalvavik.youcan.pk.entity;

import com.jalvavik.youcan.data.bean.UserInfo;

import java.util.List;

public class PKInfo {

    private long pkId;
    private UserInfo userInfo;
    private List<PKQuestionInfo> list;
    public long getPkId() {
        return pkId;
    }

    public void setPkId(long pkId) {
        this.pkId = pkId;
    }

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }

    public List<PKQuestionInfo> getList() {
        return list;
    }

    public void setList(List<PKQuestionInfo> list) {
        this.list = list;
    }

}
