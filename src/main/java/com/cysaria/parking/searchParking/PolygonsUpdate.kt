/*
 * Replaces the builder's polygon list with the given features and flags earlier polygons for
 * removal.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.Feature

internal class PolygonsUpdate(private val polygonData: List<Feature>?) :
    Function1<SearchParkingState.Builder, Unit> {

    override fun invoke(builder: SearchParkingState.Builder) {
        // A null list becomes an empty one.
        builder.polygonArray = polygonData.orEmpty()
        builder.isRemovePreviousPolygons = true
    }

}
