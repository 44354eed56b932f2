/*
 * A Parcelable value of ten strings that is built either from the public constructor or from a
 * parcel. All fields except color are final. color is assigned only in the two constructors, and
 * no setter is shown. writeToParcel and the Parcel constructor share one fixed order that differs
 * from both the field declaration and the public constructor's argument list. CREATOR is the entry
 * point Android uses to rebuild an instance.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Extraordinaria implements Parcelable {
        /**
         * Declared order is not the parcel order: in the parcel, horario comes after alerta and
         * color comes after distancia.
         */
        private final String id, nombre, alerta, horario, idc, dia, tipo, itinerario, distancia;
        private String color;
        /**
         * Arguments are positional and their order is easy to misread: the second is color, the
         * third horario, the fourth nombre, and dia comes after tipo. For example, a call of (id,
         * "#800080", "20:00", "Name", ...) stores "#800080" as color, not as horario.
         */
        public Extraordinaria(String id, String color, String horario, String nombre, String alerta, String idc, String tipo, String dia, String itinerario, String distancia) {
                this.id = id;
                this.color = color;
                this.nombre = nombre;
                this.alerta = alerta;
                this.horario = horario;
                this.idc = idc;
                this.dia = dia;
                this.tipo = tipo;
                this.itinerario = itinerario;
                this.distancia = distancia;
        }
        public String getId() {
                return id;
        }
        public String getNombre() {
                return nombre;
        }
        public String getAlerta() { return alerta; }
        public String getColor() { return color; }
        public String getHorario() {
                return horario;
        }
        public String getIdc() {
                return idc;
        }
        public String getDia() {
                return dia;
        }
        public String getTipo() {
                return tipo;
        }
        public String getItinerario() {
                return itinerario;
        }
        public String getDistancia() { return distancia; }

        /**
         * Writes the fields in a fixed order that the Parcel constructor reads back in the same
         * order.
         */
        @Override
        public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(this.id);
                dest.writeString(this.nombre);
                dest.writeString(this.alerta);
                dest.writeString(this.horario);
                dest.writeString(this.idc);
                dest.writeString(this.dia);
                dest.writeString(this.tipo);
                dest.writeString(this.itinerario);
                dest.writeString(this.distancia);
                // color is written last even though it is the constructor's second argument, so
                // the read of color in the Parcel constructor must also come last.
                dest.writeString(this.color);
        }

        @Override
        public int describeContents() {
                return 0;
        }

        /**
         * Reads the strings in writeToParcel's order.
         */
        private Extraordinaria(Parcel in) {
                this.id = in.readString();
                this.nombre = in.readString();
                this.alerta = in.readString();
                this.horario = in.readString();
                this.idc = in.readString();
                this.dia = in.readString();
                this.tipo = in.readString();
                this.itinerario = in.readString();
                this.distancia = in.readString();
                this.color = in.readString();
        }

        /**
         * newArray returns an array of nulls of the given size; only createFromParcel builds real
         * instances.
         */
        public static final Parcelable.Creator<Extraordinaria> CREATOR = new Parcelable.Creator<Extraordinaria>() {
                public Extraordinaria createFromParcel(Parcel source) {
                        return new Extraordinaria(source);
                }

                public Extraordinaria[] newArray(int size) {
                        return new Extraordinaria[size];
                }
        };
}
