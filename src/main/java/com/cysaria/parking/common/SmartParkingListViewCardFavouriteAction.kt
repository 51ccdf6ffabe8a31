/*
 * Binds one zone response to a favourite callback, so a no-argument click handler passes that
 * zone's code on.
 */
package com.cysaria.parking.common

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SmartParkingListViewCardFavouriteAction(
    private val changeFavoriteStatusSpr: (String) -> Unit,
    private val data: GetSmartParkingZonesResponse,
) : () -> Unit {
    override fun invoke() {
        changeFavoriteStatusSpr(data.zoneCode)
    }
}
