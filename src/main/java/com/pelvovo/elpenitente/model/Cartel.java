/*
 * An immutable value of three strings that can be passed between Android components as a
 * Parcelable. writeToParcel writes the strings in field order, and the private Parcel constructor
 * reads them back in that same order. CREATOR calls that constructor whenever an instance is
 * unparcelled.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cartel implements Parcelable {
    private final String id, idcofradia, corto;
    public Cartel(String id, String idcofradia, String corto) {
        this.id = id;
        this.idcofradia = idcofradia;
        this.corto = corto;
    }

    public String getId() {
        return id;
    }

    public String getIdCofradia() {
        return idcofradia;
    }

    public String getCorto() {
        return corto;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // These writes must stay in the same order as the reads in the Parcel constructor;
        // swapping two of them would silently swap the fields on the receiving side.
        dest.writeString(this.id);
        dest.writeString(this.idcofradia);
        dest.writeString(this.corto);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private Cartel(Parcel in) {
        this.id = in.readString();
        this.idcofradia = in.readString();
        this.corto = in.readString();
    }

    public static final Parcelable.Creator<Cartel> CREATOR = new Parcelable.Creator<Cartel>() {
        public Cartel createFromParcel(Parcel source) {
            return new Cartel(source);
        }

        public Cartel[] newArray(int size) {
            return new Cartel[size];
        }
    };
}
