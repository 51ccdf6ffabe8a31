// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps.model;

/** A marker on a HuaweiMap; remove() takes it off the map. */
public final class Marker {
    private final MarkerHost host;
    private LatLng position;
    private String title;
    private String snippet;
    private BitmapDescriptor icon;
    private boolean visible;
    private Object tag;
    private boolean infoWindowShown;

    /** The map that holds markers; the stand-in HuaweiMap implements it. */
    public interface MarkerHost {
        void removeMarker(Marker marker);
    }

    public Marker(MarkerHost host, MarkerOptions options) {
        this.host = host;
        position = options.getPosition();
        title = options.getTitle();
        snippet = options.getSnippet();
        icon = options.getIcon();
        visible = options.isVisible();
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public String getSnippet() { return snippet; }
    public void setSnippet(String snippet) { this.snippet = snippet; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public boolean isVisible() { return visible; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void showInfoWindow() { infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void remove() { host.removeMarker(this); }
}
