/*
 * Holds a contact list split into three groups (friends, family and classmates), each a list of
 * ContactItem. Setters keep the list reference they are given and every field starts null, so
 * callers should check a group for null before iterating it.
 */
package com.jalvavik.youcan.data.bean.msg;

import com.jalvavik.youcan.msg.entity.ContactMainJson.ContactInfo.ContactItem;

import java.util.List;

public class ContactInfo {
    private List<ContactItem> friends;
    private List<ContactItem> family;
    private List<ContactItem> classmates;

    public List<ContactItem> getFriends() {
        return friends;
    }

    public void setFriends(List<ContactItem> friends) {
        this.friends = friends;
    }

    public List<ContactItem> getFamily() {
        return family;
    }

    public void setFamily(List<ContactItem> family) {
        this.family = family;
    }

    public List<ContactItem> getClassmates() {
        return classmates;
    }

    public void setClassmates(List<ContactItem> classmates) {
        this.classmates = classmates;
    }
}
