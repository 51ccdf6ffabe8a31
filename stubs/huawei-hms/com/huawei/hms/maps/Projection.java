// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps;

import android.graphics.Point;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.LatLngBounds;
import com.huawei.hms.maps.model.VisibleRegion;

/**
 * Screen points and map points under the current camera, in Web Mercator: 256 px per tile at zoom 0,
 * doubling with each zoom level; tilt and bearing are not drawn by the stand-in.
 */
public final class Projection {
    private final CameraPosition camera;
    private final int width, height;

    Projection(CameraPosition camera, int width, int height) {
        this.camera = camera; this.width = Math.max(width, 1); this.height = Math.max(height, 1);
    }

    private double scale() { return 256.0 * Math.pow(2, camera.zoom); }

    private static double x(double lng) { return (lng + 180.0) / 360.0; }

    private static double y(double lat) {
        double s = Math.sin(Math.toRadians(lat));
        return 0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI);
    }

    public Point toScreenLocation(LatLng point) {
        double px = (x(point.longitude) - x(camera.target.longitude)) * scale() + width / 2.0;
        double py = (y(point.latitude) - y(camera.target.latitude)) * scale() + height / 2.0;
        return new Point((int) Math.round(px), (int) Math.round(py));
    }

    public LatLng fromScreenLocation(Point point) {
        double mx = x(camera.target.longitude) + (point.x - width / 2.0) / scale();
        double my = y(camera.target.latitude) + (point.y - height / 2.0) / scale();
        double lng = mx * 360.0 - 180.0;
        double lat = Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * my))));
        return new LatLng(lat, lng);
    }

    public VisibleRegion getVisibleRegion() {
        LatLng farLeft = fromScreenLocation(new Point(0, 0));
        LatLng farRight = fromScreenLocation(new Point(width, 0));
        LatLng nearLeft = fromScreenLocation(new Point(0, height));
        LatLng nearRight = fromScreenLocation(new Point(width, height));
        return new VisibleRegion(nearLeft, nearRight, farLeft, farRight, new LatLngBounds(nearLeft, farRight));
    }
}
