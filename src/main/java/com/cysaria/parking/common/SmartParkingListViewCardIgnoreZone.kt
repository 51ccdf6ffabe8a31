/*
 * A zone callback that accepts a zone response and ignores it entirely.
 */
package com.cysaria.parking.common

import com.cysaria.parking.dao.parking.GetSmartParkingZonesResponse

internal class SmartParkingListViewCardIgnoreZone : (GetSmartParkingZonesResponse) -> Unit {
    override fun invoke(it: GetSmartParkingZonesResponse) {
        // NoOp
    }
}
