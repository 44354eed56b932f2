/*
 * Holds one positioned street entry with a date, time, day, an integer idc and two display
 * strings, and makes it Parcelable. The public constructor parses coordinate strings into Double.
 * The protected Parcel constructor, used by CREATOR, reads the nine values in the order
 * writeToParcel writes them.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Rastreador implements Parcelable {
    private String calle;
    private Double latitud;
    private Double longitud;
    private int idc;
    private String fecha;
    private String hora;
    private String dia;
    private String cofradia;
    private String color;

    /**
     * The second argument is longitud and the third latitud, the reverse of the field order, so
     * swapping them at a call site exchanges the coordinates. Double.valueOf throws
     * NumberFormatException on non-numeric text, so "-5.98" is accepted but "abc" aborts
     * construction.
     */
    public Rastreador(String calle, String longitud, String latitud, int idc, String fecha, String hora, String dia, String cofradia, String color) {
        this.calle = calle;
        this.latitud = Double.valueOf(latitud);
        this.longitud = Double.valueOf(longitud);
        this.idc = idc;
        this.fecha = fecha;
        this.hora = hora;
        this.dia = dia;
        this.cofradia = cofradia;
        this.color = color;
    }

    /**
     * Protected rather than private, so subclasses can also rebuild from a Parcel; the reads must
     * keep writeToParcel's order.
     */
    protected Rastreador(Parcel in) {
        calle = in.readString();
        latitud = in.readDouble();
        longitud = in.readDouble();
        idc = in.readInt();
        fecha = in.readString();
        hora = in.readString();
        dia = in.readString();
        cofradia = in.readString();
        color = in.readString();
    }

    public String getCalle() {
        return calle;
    }

    /**
     * Returns latitud under an English getter name; getLongitude likewise returns longitud.
     */
    public Double getLatitude() {
        return latitud;
    }

    public Double getLongitude() {
        return longitud;
    }
    public String getFecha() {
        return fecha;
    }
    public String getHora() {
        return hora;
    }
    public String getDia() {
        return dia;
    }
    public int getIdc() {
        return idc;
    }
    public String getColor() {
        return color;
    }
    public String getCofradia() {
        return cofradia;
    }

    public static final Creator<Rastreador> CREATOR = new Creator<Rastreador>() {
        @Override
        public Rastreador createFromParcel(Parcel in) {
            return new Rastreador(in);
        }

        @Override
        public Rastreador[] newArray(int size) {
            return new Rastreador[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(calle);
        dest.writeDouble(latitud);
        dest.writeDouble(longitud);
        dest.writeInt(idc);
        dest.writeString(fecha);
        dest.writeString(hora);
        dest.writeString(dia);
        dest.writeString(cofradia);
        dest.writeString(color);
    }
}
