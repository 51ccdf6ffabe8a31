/*
 * Turns Google Maps click coordinates into a LatLngCompat holding only the latitude and longitude,
 * and passes it to the wrapped listener.
 */
package com.cysaria.common.maps

import com.google.android.gms.maps.model.LatLng

private class LatLngClickAdapter(
    private val onMapClickListener: (LatLngCompat) -> Unit
) : (LatLng) -> Unit {

    override fun invoke(latLng: LatLng) {
        onMapClickListener(LatLngCompat(latLng.latitude, latLng.longitude))
    }
}
