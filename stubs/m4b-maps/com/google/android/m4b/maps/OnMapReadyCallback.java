// Google Maps for Business (com.google.android.m4b.maps, not served): plain stand-in of the map types the older app uses.
package com.google.android.m4b.maps;

public interface OnMapReadyCallback {
    void onMapReady(GoogleMap googleMap);
}
