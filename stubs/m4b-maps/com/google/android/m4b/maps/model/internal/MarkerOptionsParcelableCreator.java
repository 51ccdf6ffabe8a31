// Google Maps for Business (com.google.android.m4b.maps, not served): plain stand-in of the map types the older app uses.
package com.google.android.m4b.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads a MarkerOptionsParcelable: its version, then its icon. */
public class MarkerOptionsParcelableCreator implements Parcelable.Creator<MarkerOptionsParcelable> {

    static void a(MarkerOptionsParcelable options, Parcel dest, int flags) {
        dest.writeInt(options.a());
        dest.writeParcelable(options.getParcelableIcon(), flags);
    }

    @Override
    public MarkerOptionsParcelable createFromParcel(Parcel in) {
        int version = in.readInt();
        BitmapDescriptorParcelable icon = in.readParcelable(BitmapDescriptorParcelable.class.getClassLoader());
        return new MarkerOptionsParcelable(version, icon);
    }

    @Override
    public MarkerOptionsParcelable[] newArray(int size) {
        return new MarkerOptionsParcelable[size];
    }
}
