/*
 * Holds one brotherhood of a day's list as nine immutable strings and makes it Parcelable.
 * writeToParcel writes them in declaration order, and the private Parcel constructor reads them
 * back in that order through CREATOR. Every value is kept as text, including horario, nazarenos,
 * distancia and tronos, so any parsing or formatting is left to the callers that read the getters.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * A brotherhood of one day's list; nombre is its short name and url its shield image address.
 */
public class Cofradia implements Parcelable {
    /**
     * The order here is also the order of the public constructor's parameters and of the parcel.
     * Callers must pass arguments in exactly this order, since all nine are Strings and a swap
     * would not be caught.
     */
    private final String id, alerta, color, nombre, horario, nazarenos, distancia, tronos, url;

    public Cofradia(String id, String alerta, String color, String nombre, String horario, String nazarenos, String distancia, String tronos, String url) {
        this.id = id;
        this.alerta = alerta;
        this.color = color;
        this.nombre = nombre;
        this.horario = horario;
        this.nazarenos = nazarenos;
        this.distancia = distancia;
        this.tronos = tronos;
        this.url = url;
    }

    public String getId() {
        return id;
    }

    public String getAlerta() {
        return alerta;
    }

    public String getColor() {
        return color;
    }

    public String getNombre() {
        return nombre;
    }

    public String getHorario() {
        return horario;
    }

    public String getNazarenos() {
        return nazarenos;
    }

    public String getDistancia() {
        return distancia;
    }

    public String getTronos() {
        return tronos;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence id, alerta, color, nombre, horario, nazarenos, distancia, tronos, url must
        // match the nine reads in the Parcel constructor.
        dest.writeString(id);
        dest.writeString(alerta);
        dest.writeString(color);
        dest.writeString(nombre);
        dest.writeString(horario);
        dest.writeString(nazarenos);
        dest.writeString(distancia);
        dest.writeString(tronos);
        dest.writeString(url);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Inserting a field in one of these two methods and not the other shifts every later value by
     * one position.
     */
    private Cofradia(Parcel in) {
        id = in.readString();
        alerta = in.readString();
        color = in.readString();
        nombre = in.readString();
        horario = in.readString();
        nazarenos = in.readString();
        distancia = in.readString();
        tronos = in.readString();
        url = in.readString();
    }

    /**
     * The public static field that Android uses to rebuild a Cofradia or an array of them.
     */
    public static final Parcelable.Creator<Cofradia> CREATOR = new Parcelable.Creator<Cofradia>() {
        public Cofradia createFromParcel(Parcel source) {
            return new Cofradia(source);
        }

        public Cofradia[] newArray(int size) {
            return new Cofradia[size];
        }
    };
}
