/*
 * Holds one news item as six immutable strings and makes it Parcelable. writeToParcel writes id,
 * titulo, mensaje, tipo, fecha and url in that order. The private Parcel constructor, reached
 * through CREATOR, reads them back in the same order. The public constructor takes its arguments
 * in that same order too, so all three must change together when a field is added.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A news item of the news lists; url is its image file name.
 */
public class Noticia implements Parcelable {
    /**
     * Final fields, so a Noticia never changes after it is built or unparcelled.
     */
    private final String id, titulo, mensaje, tipo, fecha, url;

    public Noticia(String id, String titulo, String mensaje, String tipo, String fecha, String url) {
        this.id = id;
        this.titulo = titulo;
        this.mensaje = mensaje;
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
        // The parcel holds values by position only; this sequence has to match the reads in the
        // Parcel constructor one for one.
        dest.writeString(id);
        dest.writeString(titulo);
        dest.writeString(mensaje);
        dest.writeString(tipo);
        dest.writeString(fecha);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Each readString returns the next string written, including null when null was written.
     */
    private Noticia(Parcel in) {
        id = in.readString();
        titulo = in.readString();
        mensaje = in.readString();
        tipo = in.readString();
        fecha = in.readString();
        url = in.readString();
    }

    /**
     * The public static field that Android reads by name to recreate Noticia instances and arrays.
     */
    public static final Parcelable.Creator<Noticia> CREATOR = new Parcelable.Creator<Noticia>() {
        public Noticia createFromParcel(Parcel source) {
            return new Noticia(source);
        }

        public Noticia[] newArray(int size) {
            return new Noticia[size];
        }
    };
}
