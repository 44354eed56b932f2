/*
 * An immutable Parcelable holding three strings and one int. writeToParcel writes id, thumb, the
 * int desta and pro in that order, and the private Parcel constructor reads them back in the same
 * sequence. CREATOR uses that constructor to unparcel.
 */
package com.pelvovo.elpenitente.model;

import android.os.Parcel;
import android.os.Parcelable;

public class Historia implements Parcelable {
    private final String id, thumb, pro;
    private final int desta;

    public Historia(String id, String thumb, int desta, String pro) {
        this.id = id;
        this.thumb = thumb;
        this.desta = desta;
        this.pro = pro;
    }

    public String getId() {
        return id;
    }

    public String getThumb() {
        return thumb;
    }

    public String getPro() { return pro; }

    /**
     * Returns the desta field.
     */
    public int getDest() {
        return desta;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.id);
        dest.writeString(this.thumb);
        // The int sits between the strings, so the reader must call readInt at this same position
        // or every later value is misread.
        dest.writeInt(this.desta);
        dest.writeString(this.pro);
    }

    @Override
    public int describeContents() {
        return 0;
    }

    private Historia(Parcel in) {
        this.id = in.readString();
        this.thumb = in.readString();
        this.desta = in.readInt();
        this.pro = in.readString();
    }

    public static final Parcelable.Creator<Historia> CREATOR = new Parcelable.Creator<Historia>() {
        public Historia createFromParcel(Parcel source) {
            return new Historia(source);
        }

        public Historia[] newArray(int size) {
            return new Historia[size];
        }
    };
}
