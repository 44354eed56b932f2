/*
 * Holds one agenda event as five immutable strings and lets it travel between Android components
 * as a Parcelable. writeToParcel writes the fields in one fixed order. The private Parcel
 * constructor, reached only through CREATOR, reads them back in that same order.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * An agenda event from the agenda feed; url is the full image address.
 */
public class Agenda implements Parcelable {
    private final String id, titulo, tipo, fecha, url;

    public Agenda(String id, String titulo, String tipo, String fecha, String url) {
        this.id = id;
        this.titulo = titulo;
        this.tipo = tipo;
        this.fecha = fecha;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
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
        // This order must match the reads in the private constructor; moving one line shifts every
        // later value, so titulo would come back as tipo.
        dest.writeString(id);
        dest.writeString(titulo);
        dest.writeString(tipo);
        dest.writeString(fecha);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }

    private Agenda(Parcel in) {
        id = in.readString();
        titulo = in.readString();
        tipo = in.readString();
        fecha = in.readString();
        url = in.readString();
    }

    /**
     * Android looks up this exact public static field to rebuild Agenda objects and arrays of them
     * from a Parcel.
     */
    public static final Parcelable.Creator<Agenda> CREATOR = new Parcelable.Creator<Agenda>() {
        public Agenda createFromParcel(Parcel source) {
            return new Agenda(source);
        }

        public Agenda[] newArray(int size) {
            return new Agenda[size];
        }
    };
}
