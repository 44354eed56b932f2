/*
 * Immutable value object for an entry with an id, an integer nuevo flag, a title, a message, a
 * type, a company and a URL, made Parcelable for passing between Android components. Every field
 * is final and set only in a constructor, so instances cannot change after creation. CREATOR
 * rebuilds them through the private Parcel constructor.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Tienda implements Parcelable {
    private final String id;
    /**
     * Stored as an int, unlike the other fields, and written with writeInt.
     */
    private final int nuevo;
    private final String titulo;
    private final String mensaje;
    private final String tipo;
    private final String empresa;
    private final String url;

    public Tienda(String id, int nuevo, String titulo, String mensaje, String tipo, String empresa, String url) {
        this.id = id;
        this.nuevo = nuevo;
        this.titulo = titulo;
        this.mensaje = mensaje;
        this.tipo = tipo;
        this.empresa = empresa;
        this.url = url;
    }



    public String getId() { return id; }

    public int getNuevo() {
        return nuevo;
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

    public String getEmpresa() {
        return empresa;
    }

    public String getUrl() {
        return url;
    }

    public static final Creator<Tienda> CREATOR = new Creator<Tienda>() {
        @Override
        public Tienda createFromParcel(Parcel in) {
            return new Tienda(in);
        }

        @Override
        public Tienda[] newArray(int size) {
            return new Tienda[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero: no file descriptors are written into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The constructor argument order, this write order and the read order in the private
        // constructor all match: id, nuevo, titulo, mensaje, tipo, empresa, url.
        dest.writeString(id);
        dest.writeInt(nuevo);
        dest.writeString(titulo);
        dest.writeString(mensaje);
        dest.writeString(tipo);
        dest.writeString(empresa);
        dest.writeString(url);
    }
    private Tienda(Parcel in) {
        this.id = in.readString();
        this.nuevo = in.readInt();
        this.titulo = in.readString();
        this.mensaje = in.readString();
        this.tipo = in.readString();
        this.empresa = in.readString();
        this.url = in.readString();
    }
}
