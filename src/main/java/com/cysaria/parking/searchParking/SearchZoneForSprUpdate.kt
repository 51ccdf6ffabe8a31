package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

/**
 * Sets the map-move flag to true so the map moves to the searched smart parking zone.
 */
internal object SearchZoneForSprUpdate : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(p1: SearchParkingState.Builder) {
        p1.isHuaweiMapMove = true
    }
}
