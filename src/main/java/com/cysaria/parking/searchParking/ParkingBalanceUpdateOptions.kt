/*
 * Builder step that rewrites the payment-option list using a fetched account balance. It maps each
 * option, and only the parking-account-pay entry changes: it gets the balance, truncated to an
 * Int, as its price and a low-balance flag. The amount it is compared against depends on the
 * parking filter, which is read from the view model's current state rather than from the builder.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.parking.dao.parking.ParkingAccountBalanceResponse

internal class ParkingBalanceUpdateOptions(
    private val viewModel: PaymentOptionViewModel,
    private val balance: ParkingAccountBalanceResponse,
) : (PaymentOptionState.Builder) -> Unit {
    override fun invoke(builder: PaymentOptionState.Builder) {
        // Puts the account balance on the parking account option, compared with the amount to pay
        val newPaymentData = builder.paymentOptionData.map {
            var enabled = true
            var pausedAmount = 0
            var paymentMethodData: PaymentOptionData = it

            // For MultiStory the bundle amount string is parsed. An unparsable amount counts as
            // 0.0, so the option is flagged low only if the balance is negative.
            if (viewModel.uiState.value.initiatePurshaseRequest.parkingFilter == ParkingFilter.MultiStory) {

                if (it.isMethod == ParkingEnumPaymentOptions.ParkingAccountPay) {
                    pausedAmount = balance.balanceAmount.toInt()
                    enabled =
                        balance.balanceAmount < (viewModel.uiState.value.initiatePurshaseRequest.mscpBundle.amount.toDoubleOrNull()
                            ?: 0.0)

                    paymentMethodData.copy(price = pausedAmount, isLowBalance = enabled)
                } else {
                    paymentMethodData
                }
            } else {
                    if (it.isMethod == ParkingEnumPaymentOptions.ParkingAccountPay) {
                        pausedAmount = balance.balanceAmount.toInt()
                        // Example: a balance of 12.5 against an amount of 20.0 gives price 12 and
                        // isLowBalance true.
                        enabled = balance.balanceAmount < builder.initiatePurchase.amount

                        paymentMethodData=
                        it.copy(price = pausedAmount, isLowBalance = enabled)

                    }
                    paymentMethodData

            }


        }
        builder.paymentOptionData = newPaymentData
    }
}
