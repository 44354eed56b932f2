/*
 * Holds one photo's id and image name as immutable strings and makes it Parcelable. writeToParcel
 * writes id then img, and the private constructor reached through CREATOR reads them back in that
 * order.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A photo of the photo grid; img is its file name under the upload folder.
 */
public class Fotografia implements Parcelable {
    private final String id, img;

    public Fotografia(String id, String img) {
        this.id = id;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getImg() {
        return img;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in the same order as the two reads in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private Fotografia(Parcel in) {
        id = in.readString();
        img = in.readString();
    }

    /**
     * Android locates this field by name to unparcel Fotografia objects.
     */
    public static final Parcelable.Creator<Fotografia> CREATOR = new Parcelable.Creator<Fotografia>() {
        public Fotografia createFromParcel(Parcel source) {
            return new Fotografia(source);
        }

        public Fotografia[] newArray(int size) {
            return new Fotografia[size];
        }
    };
}
