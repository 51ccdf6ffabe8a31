/*
 * Binds one zone response to the reserve callback, so a no-argument click handler forwards that
 * same zone.
 */
package com.cysaria.parking.common

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SmartParkingListViewCardReserveAction(
    private val onReserveClicked: (GetSmartParkingZonesResponse) -> Unit,
    private val data: GetSmartParkingZonesResponse,
) : () -> Unit {
    override fun invoke() {
        onReserveClicked(data)
    }
}
