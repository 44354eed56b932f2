/*
 * Holds one video entry's six text fields, which are set at construction and never changed
 * afterwards, and lets the entry travel through a Parcel. writeToParcel and the private Parcel
 * constructor handle the fields in the same order, and CREATOR depends on that order to rebuild an
 * instance.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class VideoCofrade implements Parcelable{

    private String id;
    private String url;
    private String tipo;
    private String titulo;
    private String fecha;
    private String cofradia;

    public VideoCofrade(String id, String titulo, String tipo, String fecha, String url, String cofradia) {
        this.id = id;
        this.titulo = titulo;
        this.tipo = tipo;
        this.fecha = fecha;
        this.url = url;
        this.cofradia = cofradia;
    }

    public String getId() {
        return id;
    }

    public String getTitulo(){
        return titulo;
    }

    public String getTipo() {
        return tipo;
    }

    public String getFecha(){
        return fecha;
    }

    public String getUrl() {
        return url;
    }

    public String getCofradia() {
        return cofradia;
    }

    @Override
    public int describeContents() {
        // Returning 0 declares that the parcelled contents hold no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(id);
        dest.writeString(titulo);
        dest.writeString(tipo);
        dest.writeString(fecha);
        dest.writeString(url);
        dest.writeString(cofradia);
    }


    /**
     * Parcelable requires this public static CREATOR field. newArray only allocates an array and
     * leaves every slot null.
     */
    public static final Creator<VideoCofrade> CREATOR = new Creator<VideoCofrade>(){

        @Override
        public VideoCofrade createFromParcel(Parcel source) {
            return new VideoCofrade(source);
        }

        @Override
        public VideoCofrade[] newArray(int size) {
            return new VideoCofrade[size];
        }
    };

    private VideoCofrade(Parcel in){
        id = in.readString();
        titulo = in.readString();
        tipo = in.readString();
        fecha = in.readString();
        url = in.readString();
        cofradia = in.readString();
    }

}
