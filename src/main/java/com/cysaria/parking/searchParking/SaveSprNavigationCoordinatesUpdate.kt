/*
 * Builder update that replaces the navigation coordinates with a pair built from the response's
 * firstIndexLat then firstIndexLong; the response is captured at construction and only read when
 * the update runs.
 */
package com.cysaria.parking.searchParking

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse
import com.cysaria.parking.data.NavigationCoordinates
import kotlin.jvm.internal.Lambda

internal class SaveSprNavigationCoordinatesUpdate(private val response: GetSmartParkingZonesResponse) :
    Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.navigationCoordinates = (
            NavigationCoordinates(
                response.firstIndexLat,
                response.firstIndexLong,
            )
        )
    }
}
