/*
 * Google Maps marker-click listener that passes the marker title to the supplied callback.
 */
package com.cysaria.parking.searchParking

import com.google.android.gms.maps.model.Marker

internal class SprMarkerClickHandler(
    private val onClickSprMarker: (networkId: String) -> Unit,
) : Function1<Marker, Boolean> {

    /**
     * Returning true consumes the click so the map's default marker handling is skipped; a null
     * title arrives as "null".
     */
    override fun invoke(it: Marker): Boolean {
        onClickSprMarker(it.title.toString())
        return true
    }

}
