package com.cysaria.parking.searchParking

import com.cysaria.common.cards.ParkingFilter
import kotlin.jvm.internal.Lambda

/**
 * Sets the polygon-removal flag and the selected parking type in one state update.
 */
internal class SetParkingFilterTypeUpdate(
    private val removePolygon: Boolean,
    private val filterType: ParkingFilter
) : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {

    override fun invoke(p1: SearchParkingState.Builder) {
        p1.isRemovePreviousPolygons = removePolygon
        p1.selectedParkingType = filterType
    }

}
