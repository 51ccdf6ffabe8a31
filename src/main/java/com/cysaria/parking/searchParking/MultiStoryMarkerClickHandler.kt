/*
 * Google Maps marker-click listener that passes the marker title to the supplied callback.
 */
package com.cysaria.parking.searchParking

import com.google.android.gms.maps.model.Marker

internal class MultiStoryMarkerClickHandler(
    private val onClickMultiStoryMarker: (networkId: String) -> Unit,
) : Function1<Marker, Boolean> {

    /**
     * Returning true marks the click as consumed, so the map skips its default marker handling; a
     * title of null reaches the callback as "null".
     */
    override fun invoke(it: Marker): Boolean {
        onClickMultiStoryMarker(it.title.toString())
        return true
    }

}
