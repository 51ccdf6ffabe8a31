/*
 * Stores the payment argument and sets isInitiatePayment to true, leaving all other fields
 * unchanged.
 */
package com.cysaria.vldl.plates.purchasePlateNumber.shared

import com.cysaria.common.dao.platesService.PaymentArgument

class PaymentArgumentStateUpdate(val paymentArgument: PaymentArgument) :
    (PurchaseState) -> PurchaseState {
    override fun invoke(state: PurchaseState): PurchaseState {
        return state.copy(paymentArgument = paymentArgument, isInitiatePayment = true)
    }
}
