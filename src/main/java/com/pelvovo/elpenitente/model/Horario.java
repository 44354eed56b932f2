/*
 * A Parcelable location record holding three strings, three ints and two parsed coordinates. The
 * public constructor converts the coordinate text to Double. writeToParcel and the protected
 * Parcel constructor then move the fields in one shared order, starting with cofradia, color,
 * calle and then latitud before longitud. CREATOR routes unparcelling to that constructor.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Horario implements Parcelable {
    private final String cofradia, calle, color;
    private final int idc, dia, recomendado;
    private final Double latitud, longitud;
    /**
     * Longitude is passed before latitude here. Parsing with Double.valueOf throws
     * NumberFormatException on text such as "abc" and NullPointerException on null, so a bad
     * coordinate fails construction instead of storing a default.
     */
    public Horario(String cofradia, String color, String calle, String longitud, String latitud, int idc, int dia, int recomendado) {
        this.cofradia = cofradia;
        this.color = color;
        this.calle = calle;
        this.latitud = Double.valueOf(latitud);
        this.longitud = Double.valueOf(longitud);
        this.idc = idc;
        this.dia = dia;
        this.recomendado = recomendado;
    }

    /**
     * Reads must stay in exactly the order and types used by writeToParcel.
     */
    protected Horario(Parcel in) {
        this.cofradia = in.readString();
        this.color = in.readString();
        this.calle = in.readString();
        this.latitud = in.readDouble();
        this.longitud = in.readDouble();
        this.idc = in.readInt();
        this.dia = in.readInt();
        this.recomendado = in.readInt();
    }

    public String getCofradia() {
        return cofradia;
    }
    public String getCalle() {
        return calle;
    }
    public Double getLatitude() {
        return latitud;
    }
    public Double getLongitude() {
        return longitud;
    }
    public int getIdc() {
        return idc;
    }
    public int getDia() { return dia; }
    public String getColor() { return color; }
    public int getRecomendado() { return recomendado; }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.cofradia);
        dest.writeString(this.color);
        dest.writeString(this.calle);
        // Writing latitud before longitud must match the two readDouble calls in the Parcel
        // constructor; unboxing is safe here because the constructors always set both fields.
        dest.writeDouble(this.latitud);
        dest.writeDouble(this.longitud);
        dest.writeInt(this.idc);
        dest.writeInt(this.dia);
        dest.writeInt(this.recomendado);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Horario> CREATOR = new Parcelable.Creator<Horario>() {
        public Horario createFromParcel(Parcel source) {
            return new Horario(source);
        }

        public Horario[] newArray(int size) {
            return new Horario[size];
        }
    };
}
