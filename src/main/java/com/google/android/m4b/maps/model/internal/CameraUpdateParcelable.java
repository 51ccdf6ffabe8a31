/*
 * Carries a camera update across a Parcel as a version code, a type number and a Bundle of
 * parameters. Writing goes through a static method of the creator class, and CREATOR is the field
 * Android looks up to rebuild instances.
 */
package com.google.android.m4b.maps.model.internal;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

public final class CameraUpdateParcelable implements Parcelable {
    public static final CameraUpdateParcelableCreator CREATOR = new CameraUpdateParcelableCreator();
    private final int versionCode;
    private int type;
    private Bundle parameters;

    public CameraUpdateParcelable(int type, Bundle params) {
        // Public callers always get version 1.
        this(1, type, params);
    }

    CameraUpdateParcelable(int versionCode, int type, Bundle params) {
        this.versionCode = versionCode;
        this.type = type;
        this.parameters = params;
    }

    @Override
    public final void writeToParcel(Parcel dest, int flags) {
        CameraUpdateParcelableCreator.a(this, dest);
    }

    @Override
    public final int describeContents() {
        // 0 tells Android the contents hold no file descriptors.
        return 0;
    }

    public final int getVersionCode() {
        return versionCode;
    }

    public final int getType() {
        return type;
    }

    public final Bundle getParameters() {
        return parameters;
    }
}
