/*
 * Holds a bitmap descriptor for a ground overlay, together with a version code, so it can pass
 * through a Parcel. A static method of the creator class does the writing, and CREATOR rebuilds
 * instances. The setter returns this, so calls can be chained.
 */
package com.google.android.m4b.maps.model.internal;

import android.os.Parcel;
import android.os.Parcelable;

public final class GroundOverlayOptionsParcelable implements Parcelable {
    public static final GroundOverlayOptionsParcelableCreator CREATOR =
            new GroundOverlayOptionsParcelableCreator();
    private final int versionCode;
    private BitmapDescriptorParcelable parcelableImage;

    public GroundOverlayOptionsParcelable() {
        // Version 1 with no image, so getParcelableImage returns null until parcelableImage is
        // called.
        this.versionCode = 1;
    }
    
    GroundOverlayOptionsParcelable(int versionCode, BitmapDescriptorParcelable parcelableImage) {
        this.versionCode = versionCode;
        this.parcelableImage = parcelableImage;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        // Unlike the camera update, the flags are passed on to the creator's method as well.
        GroundOverlayOptionsParcelableCreator.a(this, dest, flags);
    }

    @Override
    public final int describeContents() {
        return 0;
    }

    public final GroundOverlayOptionsParcelable parcelableImage(BitmapDescriptorParcelable parcelableImage) {
        this.parcelableImage = parcelableImage;
        return this;
    }
    
    /**
     * Package-private access to the version code.
     */
    final int a() {
        return versionCode;
    }
    
    public final BitmapDescriptorParcelable getParcelableImage() {
        return parcelableImage;
    }
}
