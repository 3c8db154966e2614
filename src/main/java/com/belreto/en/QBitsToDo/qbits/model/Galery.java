/*
 * Parcelable holder of one picture URL: writeToParcel writes only the url string, and CREATOR
 * rebuilds a Galery by reading that one string back in the same order.
 */
package com.belreto.en.QBitsToDo.qbits.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * One picture of a place's gallery.
 */
public class Galery implements Parcelable {
    private String url;

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        // 0 means the parcel holds no special objects such as file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(url);
    }

    public static final Creator<Galery> CREATOR = new Creator<Galery>() {
        @Override
        public Galery createFromParcel(Parcel source) {
            Galery galery = new Galery();
            galery.url = source.readString();
            return galery;
        }

        @Override
        public Galery[] newArray(int size) {
            return new Galery[size];
        }
    };
}
