/*
 * An immutable record of five strings that can be sent between Android components as a Parcelable.
 * The public constructor, writeToParcel and the private Parcel constructor all use the same order:
 * id, mensaje, tipo, fecha, url. CREATOR hands each incoming parcel to that private constructor.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Favorito implements Parcelable {
    private final String id, mensaje, tipo, fecha, url;

    public Favorito(String id, String mensaje, String tipo, String fecha, String url) {
        this.id = id;
        this.mensaje = mensaje;
        this.tipo = tipo;
        this.fecha = fecha;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getMensaje() {
        return mensaje;
    }

    public String getTipo() {
        return tipo;
    }

    public String getFecha() {
        return fecha;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The read side expects exactly this sequence of five strings; adding a field means
        // appending it both here and in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.mensaje);
        dest.writeString(this.tipo);
        dest.writeString(this.fecha);
        dest.writeString(this.url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private Favorito(Parcel in) {
        this.id = in.readString();
        this.mensaje = in.readString();
        this.tipo = in.readString();
        this.fecha = in.readString();
        this.url = in.readString();
    }

    public static final Parcelable.Creator<Favorito> CREATOR = new Parcelable.Creator<Favorito>() {
        public Favorito createFromParcel(Parcel source) {
            return new Favorito(source);
        }

        public Favorito[] newArray(int size) {
            return new Favorito[size];
        }
    };
}
