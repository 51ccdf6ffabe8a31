// Google Maps for Business (com.google.android.m4b.maps, not served): plain stand-in of the map types the older app uses.
package com.google.android.m4b.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads a GroundOverlayOptionsParcelable: its version, then its image. */
public class GroundOverlayOptionsParcelableCreator implements Parcelable.Creator<GroundOverlayOptionsParcelable> {

    static void a(GroundOverlayOptionsParcelable options, Parcel dest, int flags) {
        dest.writeInt(options.a());
        dest.writeParcelable(options.getParcelableImage(), flags);
    }

    @Override
    public GroundOverlayOptionsParcelable createFromParcel(Parcel in) {
        int version = in.readInt();
        BitmapDescriptorParcelable image = in.readParcelable(BitmapDescriptorParcelable.class.getClassLoader());
        return new GroundOverlayOptionsParcelable(version, image);
    }

    @Override
    public GroundOverlayOptionsParcelable[] newArray(int size) {
        return new GroundOverlayOptionsParcelable[size];
    }
}
