/*
 * Holds the items of one page and parcels them as a single list.
 */
package com.lantevio.refactor.data.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * One page of a paged list. Parcelled with writeList, so the items must be Parcelable.
 */
public class CommonPage<T> implements Parcelable {
    /**
     * Set here only by createFromParcel; a null list is written as a null marker and reads back as
     * null.
     */
    private List<T> list;

    public List<T> getList() {
        return list;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeList(list);
    }

    public static final Creator<CommonPage> CREATOR = new Creator<CommonPage>() {
        @Override
        public CommonPage createFromParcel(Parcel source) {
            CommonPage page = new CommonPage();
            // Items are read with CommonPage's class loader, so their classes must be loadable by
            // it.
            page.list = source.readArrayList(CommonPage.class.getClassLoader());
            return page;
        }

        @Override
        public CommonPage[] newArray(int size) {
            return new CommonPage[size];
        }
    };
}
