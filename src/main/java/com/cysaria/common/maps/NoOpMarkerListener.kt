/*
 * Marker callback that takes a MapMarkerModel and ignores it, doing nothing.
 */
package com.cysaria.common.maps

private object NoOpMarkerListener : (MapMarkerModel) -> Unit {

    override fun invoke(it: MapMarkerModel) {

    }
}
