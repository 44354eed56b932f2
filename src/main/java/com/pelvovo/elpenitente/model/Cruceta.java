/*
 * An immutable value of five strings that travels between Android components as a Parcelable. The
 * public constructor takes the values in field order. writeToParcel writes them in that order, the
 * private Parcel constructor reads them back identically, and CREATOR routes unparcelling to that
 * constructor.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Cruceta implements Parcelable {
    private final String id, titulo, autor, interpretacion, video;

    public Cruceta(String id, String titulo, String autor, String interpretacion, String video) {
        this.id = id;
        this.titulo = titulo;
        this.autor = autor;
        this.interpretacion = interpretacion;
        this.video = video;
    }

    public String getId() {
        return id;
    }

    public String getTitulo() {
        return titulo;
    }

    public String getAutor() {
        return autor;
    }

    public String getInterpretacion() {
        return interpretacion;
    }

    public String getVideo() {
        return video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The position of each string is its only identity in the parcel. Any field added or
        // reordered here must be changed the same way in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.titulo);
        dest.writeString(this.autor);
        dest.writeString(this.interpretacion);
        dest.writeString(this.video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private Cruceta(Parcel in) {
        this.id = in.readString();
        this.titulo = in.readString();
        this.autor = in.readString();
        this.interpretacion = in.readString();
        this.video = in.readString();
    }

    /**
     * newArray only allocates an empty array of the requested size; createFromParcel fills a
     * single element.
     */
    public static final Parcelable.Creator<Cruceta> CREATOR = new Parcelable.Creator<Cruceta>() {
        public Cruceta createFromParcel(Parcel source) {
            return new Cruceta(source);
        }

        public Cruceta[] newArray(int size) {
            return new Cruceta[size];
        }
    };
}
