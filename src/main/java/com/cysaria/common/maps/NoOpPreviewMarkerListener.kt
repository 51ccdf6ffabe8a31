package com.cysaria.common.maps

/**
 * Preview-marker callback that takes a MapMarkerModel and ignores it entirely.
 */
private object NoOpPreviewMarkerListener : (MapMarkerModel) -> Unit {

    override fun invoke(it: MapMarkerModel) {

    }
}
