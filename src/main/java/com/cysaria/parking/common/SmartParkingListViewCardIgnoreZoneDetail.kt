/*
 * Accepts a zone response as a callback and discards it without any effect.
 */
package com.cysaria.parking.common

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SmartParkingListViewCardIgnoreZoneDetail : (GetSmartParkingZonesResponse) -> Unit {
    override fun invoke(it: GetSmartParkingZonesResponse) {
        // NoOp
    }
}
