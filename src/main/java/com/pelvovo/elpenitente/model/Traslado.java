/*
 * Represents one record tied to a cofradia id with alert text, a day, a schedule, an itinerary and
 * two type values, and makes it Parcelable. The public constructor parses tipo into an int and
 * keeps tipo2 as text. writeToParcel and the private Parcel constructor use a field order that
 * differs from the constructor's argument order, with color, tipo and tipo2 at the end.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Traslado implements Parcelable {
    private final String id;
    private final String alerta;
    private final String idcofradia;
    private String color;
    private final String corto;
    private int tipo;
    private final String dia;
    private final String horario;
    private final String itinerario;
    private String tipo2;

    public Traslado(String id, String alerta, String idcofradia, String color, String corto, String tipo, String tipo2, String dia, String horario, String itinerario) {
        this.id = id;
        this.alerta = alerta;
        this.idcofradia = idcofradia;
        this.color = color;
        this.corto = corto;
        // Integer.parseInt fails with NumberFormatException when tipo is not a decimal integer:
        // "3" becomes 3, but "3b" aborts construction.
        this.tipo = Integer.parseInt(tipo);
        this.dia = dia;
        this.horario = horario;
        this.itinerario = itinerario;
        this.tipo2 = tipo2;
    }



    public String getId() {
        return id;
    }
    public String getAlerta() { return alerta; }
    public String getIdcofradia() {
        return idcofradia;
    }
    public String getColor() { return color; }
    /**
     * Returns corto; there is no separate nombre field.
     */
    public String getNombre() {
        return corto;
    }
    public int getTipo() { return tipo; }
    public String getDia() {
        return dia;
    }
    public String getHorario() {
        return horario;
    }
    public String getItinerario() {
        return itinerario;
    }
    public String getTipo2() {
        return tipo2;
    }

    public static final Creator<Traslado> CREATOR = new Creator<Traslado>() {
        @Override
        public Traslado createFromParcel(Parcel in) { return new Traslado(in); }
        @Override
        public Traslado[] newArray(int size) {return new Traslado[size]; }
    };

    @Override
    public int describeContents() {
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The sequence id, alerta, idcofradia, corto, dia, horario, itinerario, color, tipo, tipo2
        // is the parcel layout. The reads below follow it value by value, and reordering one side
        // alone would shift every later field.
        dest.writeString(id);
        dest.writeString(alerta);
        dest.writeString(idcofradia);
        dest.writeString(corto);
        dest.writeString(dia);
        dest.writeString(horario);
        dest.writeString(itinerario);
        dest.writeString(color);
        dest.writeInt(tipo);
        dest.writeString(tipo2);
    }
    private Traslado(Parcel in) {
        this.id = in.readString();
        this.alerta = in.readString();
        this.idcofradia = in.readString();
        this.corto = in.readString();
        this.dia = in.readString();
        this.horario = in.readString();
        this.itinerario = in.readString();
        this.color = in.readString();
        this.tipo = in.readInt();
        this.tipo2 = in.readString();
    }
}
