/*
 * Carries a place between screens as one JSON string. writeToParcel turns the whole object into
 * JSON with Gson, and CREATOR rebuilds it from that string. The nested gallery and menu lists
 * therefore cross over without any per-field parcel code. Fields are filled only by
 * deserialisation.
 */
package com.belreto.en.QBitsToDo.qbits.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.Gson;

import java.util.List;

/**
 * A place as its reservation screen loads it: name, pin, logo, gallery and menu. It travels
 * between screens as its JSON.
 */
public class place implements Parcelable {
    private String placeId;
    private String name;
    private String pin;
    private String logo;
    private List<Galery> galery;
    private List<MenuUniqueResponse> menu;

    public String getPlaceId() {
        return placeId;
    }

    public String getName() {
        return name;
    }

    public String getPin() {
        return pin;
    }

    public String getLogo() {
        return logo;
    }

    public List<Galery> getGalery() {
        return galery;
    }

    public List<MenuUniqueResponse> getMenu() {
        return menu;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // One string holds everything, so there is no field order to keep in step with
        // createFromParcel; flags are not used.
        dest.writeString(new Gson().toJson(this));
    }

    public static final Creator<place> CREATOR = new Creator<place>() {
        @Override
        public place createFromParcel(Parcel source) {
            // Reads back the single string written above and lets Gson build a fresh place from
            // it.
            return new Gson().fromJson(source.readString(), place.class);
        }

        @Override
        public place[] newArray(int size) {
            return new place[size];
        }
    };
}
