/*
 * Holds one contact entry as a plain bean: each field has a getter and setter with no validation,
 * so null strings and zero ints pass through unchanged. It implements the multi-item entity
 * interface of the BaseRecyclerViewAdapterHelper library so a mixed-type list adapter can place
 * it.
 */
package com.jalvavik.youcan.msg.entity;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class Contact implements MultiItemEntity {
    private int coins;
    private String friAccount;
    private String hxAccount;
    private int isFriend;
    private String name;
    private String remarkName;
    private String signPhoto;
    private int st1day;

    public int getCoins() {
        return coins;
    }

    public void setCoins(int coins) {
        this.coins = coins;
    }

    public String getFriAccount() {
        return friAccount;
    }

    public void setFriAccount(String friAccount) {
        this.friAccount = friAccount;
    }

    public String getHxAccount() {
        return hxAccount;
    }

    public void setHxAccount(String hxAccount) {
        this.hxAccount = hxAccount;
    }

    public int getIsFriend() {
        return isFriend;
    }

    public void setIsFriend(int isFriend) {
        this.isFriend = isFriend;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getRemarkName() {
        return remarkName;
    }

    public void setRemarkName(String remarkName) {
        this.remarkName = remarkName;
    }

    public String getSignPhoto() {
        return signPhoto;
    }

    public void setSignPhoto(String signPhoto) {
        this.signPhoto = signPhoto;
    }

    public int getSt1day() {
        return st1day;
    }

    public void setSt1day(int st1day) {
        this.st1day = st1day;
    }

    /**
     * Every Contact reports the fixed type 1, so a multi-item adapter renders all contacts with
     * the layout it registers for type 1, whatever the field values.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
