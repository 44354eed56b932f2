/*
 * Holds one video as five immutable strings and makes it Parcelable. writeToParcel writes id,
 * titulo, tipo, fecha and video in that order. The private constructor reached through CREATOR
 * reads them back in the same order.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A video of a video list; video is its YouTube id.
 */
public class Video implements Parcelable {
    /**
     * id has no getter here; it is only kept and carried through the parcel.
     */
    private final String id, titulo, tipo, fecha, video;

    public Video(String id, String titulo, String tipo, String fecha, String video) {
        this.id = id;
        this.titulo = titulo;
        this.tipo = tipo;
        this.fecha = fecha;
        this.video = video;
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

    public String getVideo() {
        return video;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // id is written first even though no getter exposes it, so the reads below stay aligned
        // with this order.
        dest.writeString(id);
        dest.writeString(titulo);
        dest.writeString(tipo);
        dest.writeString(fecha);
        dest.writeString(video);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Reads in the same five positions as writeToParcel; a changed order would put the title into
     * tipo and so on.
     */
    private Video(Parcel in) {
        id = in.readString();
        titulo = in.readString();
        tipo = in.readString();
        fecha = in.readString();
        video = in.readString();
    }

    /**
     * The public static field that Android uses by name to rebuild Video objects.
     */
    public static final Parcelable.Creator<Video> CREATOR = new Parcelable.Creator<Video>() {
        public Video createFromParcel(Parcel source) {
            return new Video(source);
        }

        public Video[] newArray(int size) {
            return new Video[size];
        }
    };
}
