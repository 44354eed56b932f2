/*
 * A Parcelable value mixing ints, strings and two coordinates. The public constructor receives the
 * coordinates as text and parses them into Double. After that, writeToParcel and the protected
 * Parcel constructor move every field in one shared order. CREATOR rebuilds instances from that
 * order, and the getters expose the stored values unchanged.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Geo implements Parcelable {
    private final String cofradia, calle, salida, encierro, color;
    private final int idpro, status, icono, tipo, cat, ruta, idc;
    private final Double latitud, longitud;

    /**
     * Note that longitud comes before latitud in the arguments, while the fields and the parcel
     * order put latitud first. Double.valueOf throws NumberFormatException on non-numeric text and
     * NullPointerException on null, so a bad coordinate fails construction. For example, "-5.99"
     * and "37.38" become longitud -5.99 and latitud 37.38.
     */
    public Geo(int idpro, int status, String cofradia, String calle, String longitud, String latitud, String salida, String encierro, int icono, int tipo, int cat, int ruta, int idc, String color) {
        this.idpro = idpro;
        this.status = status;
        this.cofradia = cofradia;
        this.calle = calle;
        this.latitud = Double.valueOf(latitud);
        this.longitud = Double.valueOf(longitud);
        this.salida = salida;
        this.encierro = encierro;
        this.icono = icono;
        this.tipo = tipo;
        this.cat = cat;
        this.ruta = ruta;
        this.idc = idc;
        this.color = color;
    }

    /**
     * Protected rather than private, so subclasses can also rebuild from a parcel; the reads must
     * mirror writeToParcel type for type.
     */
    protected Geo(Parcel in) {
        this.idpro = in.readInt();
        this.status = in.readInt();
        this.cofradia = in.readString();
        this.calle = in.readString();
        this.latitud = in.readDouble();
        this.longitud = in.readDouble();
        this.salida = in.readString();
        this.encierro = in.readString();
        this.icono = in.readInt();
        this.tipo = in.readInt();
        this.cat = in.readInt();
        this.ruta = in.readInt();
        this.idc = in.readInt();
        this.color = in.readString();
    }

    /**
     * Returns the idpro field.
     */
    public int getPro() {
        return idpro;
    }

    public int getStatus() {
        return status;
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

    public String getSalida() {
        return salida;
    }

    public String getEncierro() {
        return encierro;
    }

    public String getColor() { return color; }

    public int getIcono() {
        return icono;
    }

    public int getTipo() {
        return tipo;
    }

    public int getCat() {
        return cat;
    }

    public int getRuta() {
        return ruta;
    }

    public int getIdc() {
        return idc;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.idpro);
        dest.writeInt(this.status);
        dest.writeString(this.cofradia);
        dest.writeString(this.calle);
        // The Double fields are unboxed here. Both constructors always assign non-null values, so
        // the unboxing does not throw.
        dest.writeDouble(this.latitud);
        dest.writeDouble(this.longitud);
        dest.writeString(this.salida);
        dest.writeString(this.encierro);
        dest.writeInt(this.icono);
        dest.writeInt(this.tipo);
        dest.writeInt(this.cat);
        dest.writeInt(this.ruta);
        dest.writeInt(this.idc);
        dest.writeString(this.color);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    public static final Parcelable.Creator<Geo> CREATOR = new Parcelable.Creator<Geo>() {
        public Geo createFromParcel(Parcel source) {
            return new Geo(source);
        }

        public Geo[] newArray(int size) {
            return new Geo[size];
        }
    };
}
