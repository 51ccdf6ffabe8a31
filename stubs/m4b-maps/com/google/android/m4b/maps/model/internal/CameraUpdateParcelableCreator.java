// Google Maps for Business (com.google.android.m4b.maps, not served): plain stand-in of the map types the older app uses.
package com.google.android.m4b.maps.model.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** Writes and reads a CameraUpdateParcelable: its version, its kind of update, then the update's arguments. */
public class CameraUpdateParcelableCreator implements Parcelable.Creator<CameraUpdateParcelable> {

    static void a(CameraUpdateParcelable update, Parcel dest) {
        dest.writeInt(update.getVersionCode());
        dest.writeInt(update.getType());
        dest.writeBundle(update.getParameters());
    }

    @Override
    public CameraUpdateParcelable createFromParcel(Parcel in) {
        int version = in.readInt();
        int type = in.readInt();
        Bundle parameters = in.readBundle(CameraUpdateParcelable.class.getClassLoader());
        return new CameraUpdateParcelable(version, type, parameters);
    }

    @Override
    public CameraUpdateParcelable[] newArray(int size) {
        return new CameraUpdateParcelable[size];
    }
}
