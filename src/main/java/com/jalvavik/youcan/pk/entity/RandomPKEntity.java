/*
 * Plain holder for one random PK round: a long pkId, the list of PKQuestionInfo entries and the
 * UserInfo, each stored and returned by reference through a getter and setter with no checks.
 */
package com.jalvavik.youcan.pk.entity;

import com.jalvavik.youcan.data.bean.UserInfo;

import java.util.List;

public class RandomPKEntity {
    private long pkId;
    private List<PKQuestionInfo> list;
    private UserInfo userInfo;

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
