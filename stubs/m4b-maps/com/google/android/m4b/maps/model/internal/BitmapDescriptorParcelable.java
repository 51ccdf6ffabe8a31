// Google Maps for Business (com.google.android.m4b.maps, not served): plain stand-in of the map types the older app uses.
package com.google.android.m4b.maps.model.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

/** A map icon or image as it crosses a Parcel: how it is made (type) and its arguments. */
public final class BitmapDescriptorParcelable implements Parcelable {
    public static final Parcelable.Creator<BitmapDescriptorParcelable> CREATOR = new Parcelable.Creator<BitmapDescriptorParcelable>() {
        @Override
        public BitmapDescriptorParcelable createFromParcel(Parcel in) {
            return new BitmapDescriptorParcelable(in.readInt(), in.readBundle(BitmapDescriptorParcelable.class.getClassLoader()));
        }

        @Override
        public BitmapDescriptorParcelable[] newArray(int size) {
            return new BitmapDescriptorParcelable[size];
        }
    };

    private final int type;
    private final Bundle parameters;

    public BitmapDescriptorParcelable(int type, Bundle parameters) {
        this.type = type;
        this.parameters = parameters;
    }

    public int getType() {
        return type;
    }

    public Bundle getParameters() {
        return parameters;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(type);
        dest.writeBundle(parameters);
    }

    @Override
    public int describeContents() {
        return 0;
    }
}
