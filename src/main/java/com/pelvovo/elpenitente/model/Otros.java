/*
 * Holds one related news item as three immutable strings (id, titulo, img) and makes it
 * Parcelable. The write order in writeToParcel and the read order in the private constructor
 * reached through CREATOR are the same.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A related news item shown under a news item; img is its image file name.
 */
public class Otros implements Parcelable {
    private final String id, titulo, img;

    public Otros(String id, String titulo, String img) {
        this.id = id;
        this.titulo = titulo;
        this.img = img;
    }

    public String getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getImg() {
        return img;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order id, titulo, img must match the Parcel constructor, or the values land in the
        // wrong fields.
        dest.writeString(id);
        dest.writeString(titulo);
        dest.writeString(img);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Only reachable through CREATOR, so every unparcelled Otros goes through here.
     */
    private Otros(Parcel in) {
        id = in.readString();
        titulo = in.readString();
        img = in.readString();
    }

    /**
     * Android finds this field by name when it unparcels an Otros.
     */
    public static final Parcelable.Creator<Otros> CREATOR = new Parcelable.Creator<Otros>() {
        public Otros createFromParcel(Parcel source) {
            return new Otros(source);
        }

        public Otros[] newArray(int size) {
            return new Otros[size];
        }
    };
}
