/*
 * Holds one record with an id, an idc reference, an integer tipo, a color, alert text, a name, a
 * day, a schedule and an itinerary, and makes it Parcelable for transfer between Android
 * components. The public constructor converts tipo from a String. CREATOR rebuilds instances
 * through the private Parcel constructor from the values writeToParcel emits.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Viacruci implements Parcelable {
    private final String id;
    private final String alerta;
    private String idc;
    private final String color;
    private int tipo;
    private final String nombre;
    private final String dia;
    private final String horario;
    private final String itinerario;

    /**
     * The argument order id, idc, tipo, color, alerta, nombre, dia, horario, itinerario differs
     * from both the field order and the parcel order.
     */
    public Viacruci(String id, String idc, String tipo, String color, String alerta, String nombre, String dia, String horario, String itinerario) {
        this.id = id;
        this.idc = idc;
        this.color = color;
        // Integer.parseInt throws NumberFormatException for non-integer text; "1" yields tipo 1.
        this.tipo = Integer.parseInt(tipo);
        this.alerta = alerta;
        this.nombre = nombre;
        this.dia = dia;
        this.horario = horario;
        this.itinerario = itinerario;
    }

    public String getId() {
        return id;
    }
    public String getIdc() {
        return idc;
    }
    public String getColor() { return color; }
    public int getTipo() { return tipo; }
    public String getAlerta() { return alerta; }
    public String getNombre() { return nombre; }
    public String getDia() { return dia; }
    public String getHorario() { return horario; }
    public String getItinerario() { return itinerario; }

    public static final Creator<Viacruci> CREATOR = new Creator<Viacruci>() {
        @Override
        public Viacruci createFromParcel(Parcel in) { return new Viacruci(in); }
        @Override
        public Viacruci[] newArray(int size) {return new Viacruci[size]; }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Layout: seven strings from id through itinerario, then idc, then tipo as an int. The
        // reading constructor depends on this exact order.
        dest.writeString(id);
        dest.writeString(alerta);
        dest.writeString(nombre);
        dest.writeString(dia);
        dest.writeString(color);
        dest.writeString(horario);
        dest.writeString(itinerario);
        dest.writeString(idc);
        dest.writeInt(tipo);
    }
    /**
     * Reads in the same order writeToParcel writes.
     */
    private Viacruci(Parcel in) {
        this.id = in.readString();
        this.alerta = in.readString();
        this.nombre = in.readString();
        this.dia = in.readString();
        this.color = in.readString();
        this.horario = in.readString();
        this.itinerario = in.readString();
        this.idc = in.readString();
        this.tipo = in.readInt();
    }
}
