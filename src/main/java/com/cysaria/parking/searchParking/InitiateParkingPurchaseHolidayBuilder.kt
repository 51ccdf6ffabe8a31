/*
 * Holiday builder step that, in one state update, formats the start time, shows the holiday sheet,
 * dismisses the payment sheet and sets isUseParkingAccountPay.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.ParkingInitiatePurchaseResponse
import com.cysaria.parking.utils.formatHolidayStartTime

internal class InitiateParkingPurchaseHolidayBuilder(private val response:ParkingInitiatePurchaseResponse): (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        builder.afterHolidayParkingStartTime =
            formatHolidayStartTime(response.startTime)
        builder.isVisiblePublicHolidaySheet = true
        builder.dismissPaymentSheet = true
        builder.isUseParkingAccountPay = true
    }

}
