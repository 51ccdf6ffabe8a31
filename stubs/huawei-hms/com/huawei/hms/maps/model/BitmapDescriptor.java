// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

/** A marker image: a bitmap, a drawable resource id or a default-marker hue. */
public final class BitmapDescriptor {
    public final Bitmap bitmap;
    public final int resourceId;
    public final float hue;

    BitmapDescriptor(Bitmap bitmap, int resourceId, float hue) {
        this.bitmap = bitmap; this.resourceId = resourceId; this.hue = hue;
    }
}
