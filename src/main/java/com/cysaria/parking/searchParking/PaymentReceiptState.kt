/*
 * Immutable state for the payment receipt screen, updated copy-on-write. The build(block) method
 * seeds a Builder from the current instance, lets the block change any fields, and returns a new
 * instance, so the original stays unchanged. The defaults start with isError,
 * autoRenewTicketStatus and isUserLoggedIn true, and isErrorSheetVisible null.
 */
package com.cysaria.parking.searchParking

import androidx.annotation.Keep
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.parking.dao.parking.PaymentDetailsResponseMSCP
import com.cysaria.parking.dao.parking.paymentDetails

/**
 * The annotation stops code shrinking tools such as R8 or ProGuard from removing or renaming this
 * class.
 */
@Keep
class PaymentReceiptState(
    val isSaveLocation: Boolean = false,
    val isAutoExtendParkingHour: Boolean = false,
    val extendHour: String = "",
    val initiatePurchase: InitiatePurchase = InitiatePurchase(),
    val isLoading: Boolean = false,
    val isErrorSheetVisible: Boolean? = null,
    val remoteErrorMessage: String = "",
    val isError: Boolean = true,
    val autoRenewTicketStatus:Boolean = true,
    val paymentDetailsMSCP : PaymentDetailsResponseMSCP= paymentDetails,
    val autoPaymentDeductionEnabledMSCP : String = "",
    val isUserLoggedIn : Boolean = true
) {
    /**
     * The Builder copies every field from the given state. A new constructor field must also be
     * added here and in build(); otherwise each build() silently resets that field to its default.
     */
    class Builder(state: PaymentReceiptState) {
        var isSaveLocation: Boolean = state.isSaveLocation
        var isAutoExtendParkingHour: Boolean = state.isAutoExtendParkingHour
        var extendHour: String = state.extendHour
        var initiatePurchase: InitiatePurchase = state.initiatePurchase

        var isLoading: Boolean = state.isLoading
        /**
         * Nullable, so null is a third value separate from true and false; null is also the
         * default.
         */
        var isErrorSheetVisible: Boolean? = state.isErrorSheetVisible
        var remoteErrorMessage: String = state.remoteErrorMessage
        var isError = state.isError
        var autoRenewTicketStatus = state.autoRenewTicketStatus

        var paymentDetailsMSCP = state.paymentDetailsMSCP

        var autoPaymentDeductionEnabledMSCP = state.autoPaymentDeductionEnabledMSCP

        var isUserLoggedIn = state.isUserLoggedIn

        fun build(): PaymentReceiptState {
            return PaymentReceiptState(
                isSaveLocation = isSaveLocation,
                isAutoExtendParkingHour = isAutoExtendParkingHour,
                extendHour = extendHour,
                initiatePurchase = initiatePurchase,
                isLoading = isLoading,
                isErrorSheetVisible = isErrorSheetVisible,
                remoteErrorMessage = remoteErrorMessage,
                isError = isError,
                autoRenewTicketStatus = autoRenewTicketStatus,
                paymentDetailsMSCP = paymentDetailsMSCP,
                autoPaymentDeductionEnabledMSCP = autoPaymentDeductionEnabledMSCP,
                isUserLoggedIn = isUserLoggedIn
            )
        }
    }

    /**
     * Inline, so the block runs with no lambda allocation. For example, state.build { isLoading =
     * true } returns a copy in which only isLoading differs.
     */
    inline fun build(block: Builder.() -> Unit): PaymentReceiptState {
        val builder = Builder(this)
        builder.block()
        return builder.build()
    }

}
