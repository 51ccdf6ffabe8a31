package com.cysaria.common.maps

import androidx.annotation.DrawableRes

/**
 * A marker MapViewCompatComponent draws at latLng with the title; it shows iconNormal, and
 * iconSelected while it is the last one tapped.
 */
data class MapMarkerModel(
    val latLng: LatLngCompat,
    val title: String? = null,
    @DrawableRes val iconNormal: Int,
    @DrawableRes val iconSelected: Int = iconNormal,
)
