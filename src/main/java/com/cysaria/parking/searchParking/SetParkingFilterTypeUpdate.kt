/*
 * Builder update that sets the selected parking filter and whether previous polygons are removed,
 * both taken from constructor values in one step.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.cards.ParkingFilter
import kotlin.jvm.internal.Lambda

internal class SetParkingFilterTypeUpdate(
    private val removePolygon: Boolean,
    private val filterType: ParkingFilter
) : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {

    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isRemovePreviousPolygons = removePolygon
        builder.selectedParkingType = filterType
    }

}
