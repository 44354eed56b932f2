/*
 * Models one point with a date, a time, a street, coordinates and two integer flags, and makes it
 * Parcelable so it can be passed between Android components. Values arrive already typed.
 * writeToParcel and the private Parcel constructor share one field order, which differs from the
 * public constructor's argument order.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Itinerario implements Parcelable {
    private String fecha;
    private String calle;
    private String hora;
    private Double latitud;
    private Double longitud;
    private int sentido;
    private int recomendado;

    /**
     * Arguments come as fecha, hora, calle, while the parcel stores fecha, calle, hora; callers
     * must follow this signature.
     */
    public Itinerario(String fecha, String hora, String calle, Double latitud, Double longitud, int sentido, int recomendado) {
        this.fecha = fecha;
        this.hora = hora;
        this.calle = calle;
        this.latitud = latitud;
        this.longitud = longitud;
        this.sentido = sentido;
        this.recomendado = recomendado;
    }

    public String getFecha() {
        return fecha;
    }

    public String getHora() {
        return hora;
    }

    /**
     * Returns the same fecha field as getFecha.
     */
    public String getFecha2() {
        return fecha;
    }

    public String getCalle() {
        return calle;
    }

    public Double getLatitud() {
        return latitud;
    }

    public Double getLongitud() {
        return longitud;
    }

    public int getSentido() {
        return sentido;
    }
    public int getRecomendado() {
        return recomendado;
    }

    public static final Creator<Itinerario> CREATOR = new Creator<Itinerario>() {
        @Override
        public Itinerario createFromParcel(Parcel in) {
            return new Itinerario(in);
        }

        @Override
        public Itinerario[] newArray(int size) {
            return new Itinerario[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fecha);
        dest.writeString(calle);
        dest.writeString(hora);
        // writeDouble unboxes latitud and longitud, so a null coordinate passed to the public
        // constructor makes this call throw NullPointerException.
        dest.writeDouble(latitud);
        dest.writeDouble(longitud);
        dest.writeInt(sentido);
        dest.writeInt(recomendado);
    }
    private Itinerario(Parcel in) {
        this.fecha = in.readString();
        this.calle = in.readString();
        this.hora = in.readString();
        // readDouble always yields a value, so instances rebuilt from a parcel never hold null
        // coordinates.
        this.latitud = in.readDouble();
        this.longitud = in.readDouble();
        this.sentido = in.readInt();
        this.recomendado = in.readInt();
    }
}
