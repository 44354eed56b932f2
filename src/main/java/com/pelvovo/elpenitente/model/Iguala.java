/*
 * Holds one record of string and numeric attributes, including a latitude/longitude pair, and lets
 * it pass between Android components as a Parcel. The public constructor takes every value as a
 * String and converts tipo to int and lat and lon to Double. The private Parcel constructor,
 * reached through CREATOR, rebuilds the same eleven fields in the order writeToParcel writes them.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Iguala implements Parcelable {
    private String id;
    private String idcofradia;
    private String color;
    private String corto;
    private int tipo;
    private String dia;
    private String paso;
    private String sitio;
    private Double lat;
    private Double lon;
    private String calzado;

    public Iguala(String id, String idcofradia, String color, String corto, String tipo,
                  String dia, String paso, String sitio, String lat, String lon, String calzado) {
        this.id = id;
        this.idcofradia = idcofradia;
        this.color = color;
        this.corto = corto;
        // Integer.parseInt throws NumberFormatException for non-numeric text such as "2a"; "2"
        // gives 2.
        this.tipo = Integer.parseInt(tipo);
        this.dia = dia;
        this.paso = paso;
        this.sitio = sitio;
        // Double.valueOf turns "37.5" into 37.5 and throws NullPointerException for null, so lat
        // and lon are never null once built; the parcel constructor also fills them from
        // readDouble.
        this.lat = Double.valueOf(lat);
        this.lon = Double.valueOf(lon);
        this.calzado = calzado;
    }


    public String getId() {
        return id;
    }

    public String getIdcofradia() {
        return idcofradia;
    }

    public String getColor() {
        return color;
    }

    /**
     * Returns the value stored in corto; no separate nombre field exists.
     */
    public String getNombre() {
        return corto;
    }

    public int getTipo() {
        return tipo;
    }

    public String getDia() {
        return dia;
    }

    public String getPaso() {
        return paso;
    }

    public String getSitio() {
        return sitio;
    }

    public Double getLat() {
        return lat;
    }

    public Double getLon() {
        return lon;
    }

    public String getCalzado() {
        return calzado;
    }


    public static final Creator<Iguala> CREATOR = new Creator<Iguala>() {
        @Override
        public Iguala createFromParcel(Parcel in) { return new Iguala(in); }
        @Override
        public Iguala[] newArray(int size) {
            return new Iguala[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero declares that the parcel holds no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the wire format: the private Parcel constructor reads the same eleven
        // values in this exact sequence, so any change here must be mirrored there.
        dest.writeString(id);
        dest.writeString(idcofradia);
        dest.writeString(color);
        dest.writeString(corto);
        dest.writeInt(tipo);
        dest.writeString(dia);
        dest.writeString(paso);
        dest.writeString(sitio);
        dest.writeDouble(lat);
        dest.writeDouble(lon);
        dest.writeString(calzado);
    }
    private Iguala(Parcel in) {
        this.id = in.readString();
        this.idcofradia = in.readString();
        this.color = in.readString();
        this.corto = in.readString();
        this.tipo = in.readInt();
        this.dia = in.readString();
        this.paso = in.readString();
        this.sitio = in.readString();
        this.lat = in.readDouble();
        this.lon = in.readDouble();
        this.calzado = in.readString();
    }
}
