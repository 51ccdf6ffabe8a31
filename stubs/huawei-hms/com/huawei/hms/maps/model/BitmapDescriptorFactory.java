// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps.model;

import android.graphics.Bitmap;

public final class BitmapDescriptorFactory {
    public static final float HUE_RED = 0f;
    public static final float HUE_AZURE = 210f;

    private BitmapDescriptorFactory() {}

    public static BitmapDescriptor fromBitmap(Bitmap bitmap) {
        if (bitmap == null) throw new NullPointerException("bitmap");
        return new BitmapDescriptor(bitmap, 0, -1f);
    }

    public static BitmapDescriptor fromResource(int resourceId) { return new BitmapDescriptor(null, resourceId, -1f); }

    public static BitmapDescriptor defaultMarker() { return new BitmapDescriptor(null, 0, HUE_RED); }

    public static BitmapDescriptor defaultMarker(float hue) { return new BitmapDescriptor(null, 0, hue); }
}
