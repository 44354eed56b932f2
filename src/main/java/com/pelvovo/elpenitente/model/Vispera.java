/*
 * Immutable holder for a record of nine strings, among them alert text, a name, a color, a day, a
 * schedule, an itinerary and a URL, made Parcelable for passing between Android components. All
 * fields are final and assigned only in the two constructors. The public constructor,
 * writeToParcel and the private Parcel constructor all use the same order: id, alerta, nombre,
 * color, dia, fun, horario, itinerario, url.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Vispera implements Parcelable {
    private final String id;
    private final String alerta;
    private final String url;
    private final String color;
    private final String nombre;
    private final String dia;
    private final String horario;
    private final String itinerario;
    private final String fun;

    /**
     * Arguments are stored as given, with no parsing, so unlike the constructors of Iguala,
     * Traslado and Viacruci this one cannot throw on bad text.
     */
    public Vispera(String id, String alerta, String nombre, String color, String dia, String fun, String horario, String itinerario, String url) {
        this.id = id;
        this.alerta = alerta;
        this.nombre = nombre;
        this.color = color;
        this.dia = dia;
        this.fun = fun;
        this.horario = horario;
        this.itinerario = itinerario;
        this.url = url;
    }

    public String getId() {
        return id;
    }
    public String getAlerta() { return alerta; }
    public String getNombre() { return nombre; }
    public String getColor() { return color; }
    public String getDia() { return dia; }
    public String getFun() { return fun; }
    public String getHorario() { return horario; }
    public String getItinerario() { return itinerario; }
    public String getUrl() {
        return url;
    }

    public static final Creator<Vispera> CREATOR = new Creator<Vispera>() {
        @Override
        public Vispera createFromParcel(Parcel in) {
            return new Vispera(in);
        }

        @Override
        public Vispera[] newArray(int size) {
            return new Vispera[size];
        }
    };

    @Override
    public int describeContents() {
        // Zero means the parcel carries no file descriptors.
        return 0;
    }
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Every value is a string, so the whole parcel is nine writeString calls mirrored by nine
        // readString calls below.
        dest.writeString(id);
        dest.writeString(alerta);
        dest.writeString(nombre);
        dest.writeString(color);
        dest.writeString(dia);
        dest.writeString(fun);
        dest.writeString(horario);
        dest.writeString(itinerario);
        dest.writeString(url);
    }
    private Vispera(Parcel in) {
        this.id = in.readString();
        this.alerta = in.readString();
        this.nombre = in.readString();
        this.color = in.readString();
        this.dia = in.readString();
        this.fun = in.readString();
        this.horario = in.readString();
        this.itinerario = in.readString();
        this.url = in.readString();
    }
}
