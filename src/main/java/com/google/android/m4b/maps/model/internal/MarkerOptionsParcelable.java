/*
 * Holds a bitmap descriptor used as a marker icon, together with a version code, so it can pass
 * through a Parcel. A static method of the creator class does the writing, and CREATOR rebuilds
 * instances. The setter returns this for chaining.
 */
package com.google.android.m4b.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class MarkerOptionsParcelable implements Parcelable {

    public static final MarkerOptionsParcelableCreator CREATOR =
            new MarkerOptionsParcelableCreator();
    
    private final int versionCode;
    private BitmapDescriptorParcelable parcelableIcon;

    public MarkerOptionsParcelable() {
        // Version 1 with no icon, so getParcelableIcon returns null until parcelableIcon is
        // called.
        this.versionCode = 1;
    }
    
    MarkerOptionsParcelable(int versionCode, BitmapDescriptorParcelable parcelableIcon) {
        this.versionCode = versionCode;
        this.parcelableIcon = parcelableIcon;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        MarkerOptionsParcelableCreator.a(this, dest, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    /**
     * Package-private access to the version code.
     */
    final int a() {
        return versionCode;
    }
    
    public final BitmapDescriptorParcelable getParcelableIcon() {
        return parcelableIcon;
    }
    
    /**
     * Replaces any earlier icon and returns this, so the call can be chained.
     */
    public final MarkerOptionsParcelable parcelableIcon(BitmapDescriptorParcelable parcelableIcon) {
        this.parcelableIcon = parcelableIcon;
        return this;
    }
}
