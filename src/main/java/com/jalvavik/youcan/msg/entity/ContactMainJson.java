/*
 * Models the contact-list response parsed by Gson: a status code and a ContactInfo holding the
 * friends, family and classmates lists of ContactItem. ContactItem carries per-contact fields plus
 * a transient checked flag that Gson leaves out by default but that does travel through a Parcel.
 * getJsonObject turns a JSON string into this model and reports any parse failure as null.
 */
package com.jalvavik.youcan.msg.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.google.gson.Gson;

import java.util.List;

public class ContactMainJson {
    public static final String CONTACT_CACHE="contact_cache";

    private int status;
    /**
     * Null when the JSON has no info object; ContactMainAdapter treats a null ContactInfo as
     * having no groups.
     */
    private com.jalvavik.youcan.msg.entity.ContactMainJson.ContactInfo info;
    public ContactMainJson() {
    }
    public int getStatus() {
        return status;
    }
    public void setStatus(int status) {
        this.status = status;
    }
    public ContactInfo getInfo() {
        return info;
    }
    public void setInfo(ContactInfo info) {
        this.info = info;
    }

    public static class ContactInfo{

        /**
         * Each list is null if the JSON omits it; ContactMainAdapter calls size() on all three
         * without a check, so all must be present once it has data.
         */
        private List<ContactItem> friends;
        private List<ContactItem> family;
        private List<ContactItem> classmates;

        /**
         * One contact; Parcelable lets it be passed between Android components, and
         * MultiItemEntity lets multi-type list adapters ask for its view type.
         */
        public static class ContactItem implements MultiItemEntity, Parcelable {

            private int coins;
            private String friAccount;
            private String hxAccount;
            private int isFriend;
            private int contactType;
            private String name;
            private String remarkName;
            private String signPhoto;
            /**
             * Practice time shown by ContactMainAdapter; values of 0 or less hide that line.
             */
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

            public int getContactType() {
                return contactType;
            }

            public void setContactType(int contactType) {
                this.contactType = contactType;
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

            @Override
            public int getItemType() {
                // Every ContactItem reports view type 1.
                return 1;
            }

            // Selection state of the contact pickers; not part of the JSON.
            private transient boolean checked;

            public boolean isChecked() {
                return checked;
            }

            public void setChecked(boolean checked) {
                this.checked = checked;
            }

            public ContactItem() {
            }

            /**
             * Reads fields in exactly the order writeToParcel writes them; a new field must take
             * the same position in both, or later values are read from the wrong slots.
             */
            protected ContactItem(Parcel in) {
                coins = in.readInt();
                friAccount = in.readString();
                hxAccount = in.readString();
                isFriend = in.readInt();
                contactType = in.readInt();
                name = in.readString();
                remarkName = in.readString();
                signPhoto = in.readString();
                st1day = in.readInt();
                // checked is stored as one byte, nonzero meaning true.
                checked = in.readByte() != 0;
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeInt(coins);
                dest.writeString(friAccount);
                dest.writeString(hxAccount);
                dest.writeInt(isFriend);
                dest.writeInt(contactType);
                dest.writeString(name);
                dest.writeString(remarkName);
                dest.writeString(signPhoto);
                dest.writeInt(st1day);
                dest.writeByte((byte) (checked ? 1 : 0));
            }

            @Override
            public int describeContents() {
                // The parcel holds no file descriptors, so no content flags are set.
                return 0;
            }

            /**
             * Android finds this static field by name to rebuild single items and arrays from a
             * Parcel.
             */
            public static final Creator<ContactItem> CREATOR = new Creator<ContactItem>() {
                @Override
                public ContactItem createFromParcel(Parcel in) {
                    return new ContactItem(in);
                }

                @Override
                public ContactItem[] newArray(int size) {
                    return new ContactItem[size];
                }
            };
        }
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

    /**
     * Yields null for a null or empty string as well as for malformed JSON, so callers must
     * null-check both the result and getInfo().
     */
    public static ContactMainJson getJsonObject(String json) {
        try {
            return new Gson().fromJson(json, ContactMainJson.class);
        }catch (Exception e){
            return null;
        }
    }
}
