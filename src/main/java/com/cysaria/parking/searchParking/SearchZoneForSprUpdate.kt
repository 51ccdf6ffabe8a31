/*
 * Shared builder update that sets one map-move flag to true and changes no other field.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object SearchZoneForSprUpdate : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isHuaweiMapMove = true
    }
}
