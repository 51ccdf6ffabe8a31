// android-maps-utils' old KmlLayer (com.google.maps.android.kml, only in 0.4.x), on the older app's Google Maps for Business stand-in: small replacement.
package com.google.maps.android.kml;

import android.content.Context;
import android.util.Xml;

import com.google.android.m4b.maps.GoogleMap;
import com.google.android.m4b.maps.model.LatLng;
import com.google.android.m4b.maps.model.Marker;
import com.google.android.m4b.maps.model.MarkerOptions;
import com.google.android.m4b.maps.model.Polyline;
import com.google.android.m4b.maps.model.PolylineOptions;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * A KML document read from a raw resource: its placemarks' points become markers, their line strings
 * and polygon boundaries become lines on the map.
 */
public class KmlLayer {
    private final List<String> names = new ArrayList<>();
    private final List<String> kinds = new ArrayList<>();
    private final List<List<LatLng>> coordinates = new ArrayList<>();
    private final List<Marker> markers = new ArrayList<>();
    private final List<Polyline> lines = new ArrayList<>();
    private GoogleMap map;

    public KmlLayer(GoogleMap map, int resourceId, Context context) throws XmlPullParserException, IOException {
        this.map = map;
        InputStream in = context.getResources().openRawResource(resourceId);
        try {
            XmlPullParser parser = Xml.newPullParser();
            parser.setInput(in, null);
            String name = null;
            String kind = null;
            for (int e = parser.getEventType(); e != XmlPullParser.END_DOCUMENT; e = parser.next()) {
                if (e != XmlPullParser.START_TAG) continue;
                String tag = parser.getName();
                if (tag.equals("Placemark")) {
                    name = null;
                } else if (tag.equals("name")) {
                    name = parser.nextText().trim();
                } else if (tag.equals("Point") || tag.equals("LineString") || tag.equals("outerBoundaryIs")) {
                    kind = tag;
                } else if (tag.equals("coordinates") && kind != null) {
                    names.add(name);
                    kinds.add(kind);
                    coordinates.add(parseCoordinates(parser.nextText()));
                    kind = null;
                }
            }
        } finally {
            in.close();
        }
    }

    /** KML coordinates: "longitude,latitude[,altitude]" tuples separated by white space. */
    private static List<LatLng> parseCoordinates(String text) {
        List<LatLng> points = new ArrayList<>();
        for (String tuple : text.trim().split("\\s+")) {
            String[] parts = tuple.split(",");
            if (parts.length < 2) continue;
            points.add(new LatLng(Double.parseDouble(parts[1]), Double.parseDouble(parts[0])));
        }
        return points;
    }

    public void addLayerToMap() throws IOException, XmlPullParserException {
        removeFromMap();
        for (int i = 0; i < kinds.size(); i++) {
            List<LatLng> points = coordinates.get(i);
            if (points.isEmpty()) continue;
            if (kinds.get(i).equals("Point")) {
                markers.add(map.addMarker(new MarkerOptions().position(points.get(0)).title(names.get(i))));
            } else {
                // Line strings and polygon outer boundaries both become plain polylines with the
                // default width and colour here, while android-maps-utils draws polygons as filled
                // polygons with their holes and applies the KML styles, which this stub never
                // reads.
                lines.add(map.addPolyline(new PolylineOptions().addAll(points)));
            }
        }
    }

    public void setMap(GoogleMap map) {
        removeFromMap();
        this.map = map;
    }

    private void removeFromMap() {
        for (Marker marker : markers) marker.remove();
        for (Polyline line : lines) line.remove();
        markers.clear();
        lines.clear();
    }
}
