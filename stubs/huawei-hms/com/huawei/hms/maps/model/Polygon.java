// Stand-in for Huawei HMS Map Kit (not served by the registry): a map model with no renderer.
package com.huawei.hms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polygon {
    private final Runnable onRemove;
    private final List<LatLng> points;
    private int fillColor, strokeColor;
    private Object tag;

    /**
     * Only the points and both colours are copied from the options; the stroke width, clickable
     * and visible settings they hold are dropped, though HMS polygons keep them.
     */
    public Polygon(PolygonOptions options, Runnable onRemove) {
        this.onRemove = onRemove;
        points = new ArrayList<>(options.getPoints());
        fillColor = options.getFillColor();
        strokeColor = options.getStrokeColor();
    }

    public List<LatLng> getPoints() { return points; }
    public int getFillColor() { return fillColor; }
    public void setFillColor(int color) { fillColor = color; }
    public int getStrokeColor() { return strokeColor; }
    public void setStrokeColor(int color) { strokeColor = color; }
    public Object getTag() { return tag; }
    public void setTag(Object tag) { this.tag = tag; }
    public void remove() { onRemove.run(); }
}
