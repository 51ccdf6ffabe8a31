// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps.model;

public final class Circle {
    private final Runnable onRemove;
    private LatLng center;
    private double radius;

    public Circle(CircleOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        center = options.getCenter();
        radius = options.getRadius();
    }

    public LatLng getCenter() { return center; }
    public void setCenter(LatLng center) { this.center = center; }
    public double getRadius() { return radius; }
    public void setRadius(double radius) { this.radius = radius; }
    public void remove() { onRemove.run(); }
}
