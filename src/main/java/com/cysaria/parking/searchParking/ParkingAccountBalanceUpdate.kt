/*
 * Builder step that writes a fetched account balance into the parking-account payment option and
 * leaves the other options unchanged.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.parking.dao.parking.ParkingAccountBalanceResponse

internal class ParkingAccountBalanceUpdate(
    private val response: ParkingAccountBalanceResponse,
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.paymentOptionData =
            data.paymentOptionData.map {
                if (it.isMethod ==
                    ParkingEnumPaymentOptions.ParkingAccountPay
                ) {
                    it.copy(
                        price = response.balanceAmount.toInt(),
                        isLowBalance = response.balanceAmount < 10.0,
                    )
                } else {
                    it
                }
            }
    }
}
