/*
 * Starts map navigation to a place's coordinates through the shared helper; a missing latitude or
 * longitude is passed on as 0.0.
 */
package com.cysaria.vldl.navigation.transferVehicleOwnerShip

import android.content.Context

import com.cysaria.common.cards.openGoogleMapsNavigation
import com.cysaria.common.dao.place.CommonPlaceModel

class OpenMapsNavigationHandler(private val context: Context) : (CommonPlaceModel) -> Unit {
    override fun invoke(item: CommonPlaceModel) {
        openGoogleMapsNavigation(
            context = context,
            latitude = item.latitude ?: 0.0,
            longitude = item.longitude ?: 0.0,
        )
    }
}
