/*
 * Holds one band as six immutable strings and makes it Parcelable. writeToParcel and the private
 * Parcel constructor use one shared field order. CREATOR is the only way in to that constructor,
 * so a Banda rebuilt from a parcel is field-for-field the one written.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A band of the band lists; url is its shield image address.
 */
public class Banda implements Parcelable {
    /**
     * All six are final and set once, by the public constructor or by the Parcel constructor.
     */
    private final String id, nombre, alerta, url, fun, com;

    public Banda(String id, String nombre, String alerta, String url, String fun, String com) {
        this.id = id;
        this.nombre = nombre;
        this.alerta = alerta;
        this.url = url;
        this.fun = fun;
        this.com = com;
    }

    public String getId() {
        return id;
    }

    public String getNombre() {
        return nombre;
    }

    public String getAlerta() {
        return alerta;
    }

    public String getUrl() {
        return url;
    }

    public String getFun() {
        return fun;
    }

    public String getCom() {
        return com;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order (id, nombre, alerta, url, fun, com) must stay in step with the reads
        // below, because a Parcel has no field names.
        dest.writeString(id);
        dest.writeString(nombre);
        dest.writeString(alerta);
        dest.writeString(url);
        dest.writeString(fun);
        dest.writeString(com);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads each field in the same position it was written; a null string written is read back as
     * null.
     */
    private Banda(Parcel in) {
        id = in.readString();
        nombre = in.readString();
        alerta = in.readString();
        url = in.readString();
        fun = in.readString();
        com = in.readString();
    }

    /**
     * Android finds this public static field by name when it unparcels a Banda.
     */
    public static final Parcelable.Creator<Banda> CREATOR = new Parcelable.Creator<Banda>() {
        public Banda createFromParcel(Parcel source) {
            return new Banda(source);
        }

        public Banda[] newArray(int size) {
            return new Banda[size];
        }
    };
}
