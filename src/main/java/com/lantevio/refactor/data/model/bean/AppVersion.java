/*
 * Carries four read-only values (two strings, an int and another string) and passes them between
 * Android components as a Parcelable. writeToParcel and the protected Parcel constructor handle
 * the fields in the same order, and CREATOR calls that constructor to rebuild an instance.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class AppVersion implements Parcelable {

    private String versionNo;
    private String terminalUrl;

    private int isUpgrade;

    private String upgradePoint;

    public String getVersionNo() {
        return versionNo;
    }

    public String getTerminalUrl() {
        return terminalUrl;
    }

    public int getIsUpgrade() {
        return isUpgrade;
    }

    public String getUpgradePoint() {
        return upgradePoint;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the parcel layout: the Parcel constructor reads versionNo, terminalUrl,
        // isUpgrade, upgradePoint in exactly this sequence, so reordering one side only would
        // shift every later value.
        dest.writeString(this.versionNo);
        dest.writeString(this.terminalUrl);
        dest.writeInt(this.isUpgrade);
        dest.writeString(this.upgradePoint);
    }

    /**
     * Leaves the strings null and isUpgrade 0, and no setter exists to change them afterwards.
     */
    public AppVersion() {
    }

    protected AppVersion(Parcel in) {
        this.versionNo = in.readString();
        this.terminalUrl = in.readString();
        this.isUpgrade = in.readInt();
        this.upgradePoint = in.readString();
    }

    public static final Creator<AppVersion> CREATOR = new Creator<AppVersion>() {
        @Override
        public AppVersion createFromParcel(Parcel source) {
            return new AppVersion(source);
        }

        @Override
        public AppVersion[] newArray(int size) {
            return new AppVersion[size];
        }
    };
}
