/*
 * Carries an id, a short text and an integer recomendado, and lets the object pass between Android
 * components as a Parcel; writeToParcel and the private Parcel constructor handle the three values
 * in the same order, and CREATOR calls that constructor.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Intere implements Parcelable {
    private String id;
    private String corto;
    private int recomendado;

    public Intere(String id, String corto, int recomendado) {
        this.id = id;
        this.corto = corto;
        this.recomendado = recomendado;
    }

    public String getId() {
        return id;
    }

    public String getCorto() {
        return corto;
    }

    public int getRecomendado() {
        return recomendado;
    }

    public static final Creator<Intere> CREATOR = new Creator<Intere>() {
        @Override
        public Intere createFromParcel(Parcel in) {
            return new Intere(in);
        }

        @Override
        public Intere[] newArray(int size) {
            return new Intere[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, corto, recomendado must match the reads in the private constructor below.
        dest.writeString(id);
        dest.writeString(corto);
        dest.writeInt(recomendado);
    }
    private Intere(Parcel in) {
        this.id = in.readString();
        this.corto = in.readString();
        this.recomendado = in.readInt();
    }
}
