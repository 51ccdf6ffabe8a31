/*
 * Builder step that formats the response's startTime with formatHolidayStartTime and makes the
 * public holiday sheet visible; the card collector applies it when the response reports a holiday.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.parking.utils.formatHolidayStartTime

internal class CreditCardHolidaySheet(private val response: ParkingInitiatePurchaseResponse): (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.afterHolidayParkingStartTime =
            formatHolidayStartTime(response.startTime)
        builder.isVisiblePublicHolidaySheet = true
    }

}
