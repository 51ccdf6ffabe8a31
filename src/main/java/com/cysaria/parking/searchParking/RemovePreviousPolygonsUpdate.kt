/*
 * Shared builder update that sets isRemovePreviousPolygons to false and changes no other field.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object RemovePreviousPolygonsUpdate : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isRemovePreviousPolygons = false
    }
}
