/*
 * Builds a click handler for one zone that first passes the zone to the navigation callback, then
 * runs the sheet callback.
 */
package com.cysaria.parking.common

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SmartParkingListViewCardNavigateAction(
    private val navigationCoordinate: (GetSmartParkingZonesResponse) -> Unit,
    private val data: GetSmartParkingZonesResponse,
    private val isExternalAppSheetVisible: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        navigationCoordinate(data)
        isExternalAppSheetVisible()
    }
}
