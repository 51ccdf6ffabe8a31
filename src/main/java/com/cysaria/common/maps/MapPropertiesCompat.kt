package com.cysaria.common.maps

import androidx.annotation.RawRes

/**
 * The map settings MapViewCompatComponent hands to whichever map (Google or Huawei) it shows.
 * customMapStyle is a raw JSON style resource; 0 keeps the map's own look. The zoom bounds are
 * Google's defaults.
 */
data class MapPropertiesCompat(
    val mapType: MapTypeCompat = MapTypeCompat.NORMAL,
    val isMyLocationEnabled: Boolean = false,
    val isMyLocationButtonEnabled: Boolean = false,
    val isIndoorEnabled: Boolean = false,
    val isZoomControlsEnabled: Boolean = false,
    @RawRes val customMapStyle: Int = 0,
    val maxZoomPreference: Float = 21f,
    val minZoomPreference: Float = 3f,
)
