/*
 * Holds the payment option screen's state, plus a Builder that copies every field, lets a block
 * overwrite some of them, and builds a new state. The defaults preselect the credit or debit
 * option, show no loading, and set isError to true.
 */
package com.cysaria.services.fines.paymentOptions

import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.dao.InitiatePurchase

class FinePaymentOptionState(
    val paymentOptionData: List<PaymentOptionData> = emptyList(),
    val selectedOption: String? = ParkingEnumPaymentOptions.CreditOrDebitPay.name,
    val isLoading: Boolean = false,
    val initiatePurchase: InitiatePurchase = InitiatePurchase(),
    val isErrorSheetVisible: Boolean? = null,
    val remoteErrorMessage: String = "",
    val isError: Boolean = true
) {
    class Builder(state: FinePaymentOptionState) {
        var paymentOptionData = state.paymentOptionData
        var selectedOption: String? = state.selectedOption
        var isLoading = state.isLoading
        var initiatePurchase = state.initiatePurchase
        var isErrorSheetVisible: Boolean? = state.isErrorSheetVisible
        var remoteErrorMessage: String = state.remoteErrorMessage
        var isError = state.isError

        fun build() = FinePaymentOptionState(
            paymentOptionData = paymentOptionData,
            selectedOption = selectedOption,
            isLoading = isLoading,
            initiatePurchase = initiatePurchase,
            isErrorSheetVisible = isErrorSheetVisible,
            remoteErrorMessage = remoteErrorMessage,
            isError = isError
        )
    }

    /**
     * For example, state.build { isLoading = true } returns a copy that differs from state only in
     * isLoading.
     */
    inline fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()
}
