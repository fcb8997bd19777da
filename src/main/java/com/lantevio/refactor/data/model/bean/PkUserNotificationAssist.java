/*
 * Pairs an int textbook type with a ContactUser so both travel together as one Parcelable.
 * writeToParcel stores the int and then the nested user via writeParcelable; the Parcel
 * constructor reads them back in that order and passes ContactUser's class loader so the nested
 * object can be resolved.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

//用来在通知（邀请里面同时传递原课本类型和邀请的用户）
public class PkUserNotificationAssist implements Parcelable {
    //原课本类型
    int textBookType;
    //邀请的用户
    ContactUser user;

    public PkUserNotificationAssist(int textBookType, ContactUser user) {
        this.textBookType = textBookType;
        this.user = user;
    }

    public int getTextBookType() {
        return textBookType;
    }

    public ContactUser getUser() {
        return user;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.textBookType);
        dest.writeParcelable(this.user, flags);
    }

    protected PkUserNotificationAssist(Parcel in) {
        this.textBookType = in.readInt();
        // If null was written for user, readParcelable returns null here.
        this.user = in.readParcelable(ContactUser.class.getClassLoader());
    }

    public static final Creator<PkUserNotificationAssist> CREATOR = new Creator<PkUserNotificationAssist>() {
        @Override
        public PkUserNotificationAssist createFromParcel(Parcel source) {
            return new PkUserNotificationAssist(source);
        }

        @Override
        public PkUserNotificationAssist[] newArray(int size) {
            return new PkUserNotificationAssist[size];
        }
    };
}
