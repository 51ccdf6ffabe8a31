/*
 * Takes an initiate-purchase response and uses it to fill in the builder. It sets the formatted
 * start time from that response, shows the public holiday sheet and dismisses the payment sheet.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.parking.utils.formatHolidayStartTime

class HolidayRePurchaseAction(
    private val response: ParkingInitiatePurchaseResponse
) :  (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        // The raw start time goes through formatHolidayStartTime before it is stored.
        builder.afterHolidayParkingStartTime =
            formatHolidayStartTime(response.startTime)
        builder.isVisiblePublicHolidaySheet = true
        builder.dismissPaymentSheet = true
    }
}
