// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps;

import android.os.Handler;
import android.os.Looper;

import com.huawei.hms.maps.model.CameraPosition;
import com.huawei.hms.maps.model.Circle;
import com.huawei.hms.maps.model.CircleOptions;
import com.huawei.hms.maps.model.LatLng;
import com.huawei.hms.maps.model.MapStyleOptions;
import com.huawei.hms.maps.model.Marker;
import com.huawei.hms.maps.model.MarkerOptions;
import com.huawei.hms.maps.model.Polygon;
import com.huawei.hms.maps.model.PolygonOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The map's state: camera, markers, polygons, circles, style and listeners. Camera moves take effect
 * at once (no animation is drawn); each one tells the move-started listener, and, as the real map's
 * move ends after the call returns, the idle listener then set and an animateCamera callback's
 * onFinish on the main thread's next turn.
 */
public class HuaweiMap implements Marker.MarkerHost {
    public static final int MAP_TYPE_NONE = 0;
    public static final int MAP_TYPE_NORMAL = 1;
    public static final int MAP_TYPE_TERRAIN = 3;
    public static final int MAP_TYPE_SATELLITE = 2;

    public interface OnCameraIdleListener { void onCameraIdle(); }
    public interface OnCameraMoveStartedListener {
        int REASON_GESTURE = 1;
        int REASON_API_ANIMATION = 2;
        int REASON_DEVELOPER_ANIMATION = 3;
        void onCameraMoveStarted(int reason);
    }
    public interface OnCameraMoveListener { void onCameraMove(); }
    public interface OnMapClickListener { void onMapClick(LatLng point); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface CancelableCallback {
        void onFinish();
        void onCancel();
    }

    private CameraPosition camera = CameraPosition.fromLatLngZoom(new LatLng(0, 0), 2f);
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polygon> polygons = new ArrayList<>();
    private final List<Circle> circles = new ArrayList<>();
    private final UiSettings uiSettings = new UiSettings();
    private MapStyleOptions style;
    private int mapType = MAP_TYPE_NORMAL;
    private boolean myLocationEnabled;
    private int width = 1080, height = 1920;
    private OnCameraIdleListener idleListener;
    private OnCameraMoveStartedListener moveStartedListener;
    private OnCameraMoveListener moveListener;
    private OnMapClickListener mapClickListener;
    private OnMarkerClickListener markerClickListener;

    void setViewSize(int width, int height) {
        if (width > 0 && height > 0) { this.width = width; this.height = height; }
    }

    public CameraPosition getCameraPosition() { return camera; }

    public void moveCamera(CameraUpdate update) { move(update, OnCameraMoveStartedListener.REASON_DEVELOPER_ANIMATION, null); }

    public void animateCamera(CameraUpdate update) { animateCamera(update, null); }

    public void animateCamera(CameraUpdate update, CancelableCallback callback) {
        move(update, OnCameraMoveStartedListener.REASON_API_ANIMATION, callback);
    }

    /**
     * durationMs is ignored, so the move lands at once like any other call; the real map animates
     * over that many milliseconds.
     */
    public void animateCamera(CameraUpdate update, int durationMs, CancelableCallback callback) {
        animateCamera(update, callback);
    }

    private void move(CameraUpdate update, int reason, CancelableCallback callback) {
        if (moveStartedListener != null) moveStartedListener.onCameraMoveStarted(reason);
        camera = update.applyTo(camera);
        if (moveListener != null) moveListener.onCameraMove();
        // The callback's onCancel is never called here, since each move ends at once; the real map
        // calls it when another camera move or a gesture interrupts an unfinished animation.
        new Handler(Looper.getMainLooper()).post(() -> {
            if (callback != null) callback.onFinish();
            if (idleListener != null) idleListener.onCameraIdle();
        });
    }

    /** What a user's tap at point does: the map-click listener hears it. */
    public void performMapClick(LatLng point) {
        if (mapClickListener != null) mapClickListener.onMapClick(point);
    }

    /** What a user's tap on a marker does: the marker-click listener hears it; unless it consumes the tap, the info window shows. */
    public void performMarkerClick(Marker marker) {
        boolean consumed = markerClickListener != null && markerClickListener.onMarkerClick(marker);
        if (!consumed) marker.showInfoWindow();
    }

    public Marker addMarker(MarkerOptions options) {
        Marker marker = new Marker(this, options);
        markers.add(marker);
        return marker;
    }

    @Override
    public void removeMarker(Marker marker) { markers.remove(marker); }

    public List<Marker> getMarkers() { return Collections.unmodifiableList(markers); }

    public Polygon addPolygon(PolygonOptions options) {
        Polygon[] holder = new Polygon[1];
        holder[0] = new Polygon(options, () -> polygons.remove(holder[0]));
        polygons.add(holder[0]);
        return holder[0];
    }

    public List<Polygon> getPolygons() { return Collections.unmodifiableList(polygons); }

    public Circle addCircle(CircleOptions options) {
        Circle[] holder = new Circle[1];
        holder[0] = new Circle(options, () -> circles.remove(holder[0]));
        circles.add(holder[0]);
        return holder[0];
    }

    public List<Circle> getCircles() { return Collections.unmodifiableList(circles); }

    public void clear() {
        markers.clear();
        polygons.clear();
        circles.clear();
    }

    /** Takes the style; false when its JSON is not a style array. */
    public boolean setMapStyle(MapStyleOptions options) {
        // Only the leading bracket is tested; the real map parses the whole style JSON and returns
        // false when that parsing fails.
        if (options != null && (options.getJson() == null || !options.getJson().trim().startsWith("["))) return false;
        style = options;
        return true;
    }

    public MapStyleOptions getMapStyle() { return style; }

    public int getMapType() { return mapType; }
    public void setMapType(int type) { mapType = type; }
    public boolean isMyLocationEnabled() { return myLocationEnabled; }
    /**
     * No location permission is checked here, unlike the real map, which throws SecurityException
     * when this is enabled without it.
     */
    public void setMyLocationEnabled(boolean enabled) { myLocationEnabled = enabled; }
    public UiSettings getUiSettings() { return uiSettings; }
    private boolean indoorEnabled;
    private float minZoomPreference = 3f, maxZoomPreference = 20f;
    public boolean isIndoorEnabled() { return indoorEnabled; }
    public void setIndoorEnabled(boolean enabled) { indoorEnabled = enabled; }
    public float getMinZoomPreference() { return minZoomPreference; }
    public void setMinZoomPreference(float zoom) { minZoomPreference = zoom; }
    public float getMaxZoomPreference() { return maxZoomPreference; }
    public void setMaxZoomPreference(float zoom) { maxZoomPreference = zoom; }
    public Projection getProjection() { return new Projection(camera, width, height); }

    public void setOnCameraIdleListener(OnCameraIdleListener listener) { idleListener = listener; }
    public void setOnCameraMoveStartedListener(OnCameraMoveStartedListener listener) { moveStartedListener = listener; }
    public void setOnCameraMoveListener(OnCameraMoveListener listener) { moveListener = listener; }
    public void setOnMapClickListener(OnMapClickListener listener) { mapClickListener = listener; }
    public void setOnMarkerClickListener(OnMarkerClickListener listener) { markerClickListener = listener; }
}
