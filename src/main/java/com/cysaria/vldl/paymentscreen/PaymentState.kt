/*
 * Holds the payment screen's state as a value that is updated by copying. build hands a Builder,
 * seeded with every current property, to a lambda that reassigns only what it needs. Builder.build
 * then creates a new PaymentState from the result, so any property the block leaves alone carries
 * over unchanged.
 */
package com.cysaria.vldl.paymentscreen

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.vldl.data.PaymentOptions
import com.cysaria.vldl.data.PaymentOptionsData
import com.cysaria.vldl.data.SuccessPaymentData

/**
 * By default the credit or debit option is selected, the web view loader is on, and the card
 * models are fresh empty instances rather than null. The last four properties are var, so they can
 * be changed on an instance without making a copy.
 */
class PaymentState(
    val paymentOptionData: List<PaymentOptionsData> = emptyList(),
    val selectedOption: PaymentOptions? = PaymentOptions.CreditOrDebitPay,
    val paymentReceiptData: List<SuccessPaymentData>? = emptyList(),
    val loader: Boolean = false,
    val webViewLoader: Boolean = true,
    val apiError: String? = null,
    val paymentToken: String? = null,
    val isErrorRemote: Boolean = false,
    var vldlBottomSheetType: BottomSheetType = BottomSheetType.Info,
    var showVerificationSheet: Boolean = false,
    var vehicleLicenseCardModel: VehicleLicenseCardModel? = VehicleLicenseCardModel(),
    var driverLicenseCardModel: DriverLicenseCardModel? = DriverLicenseCardModel(),
) {

    /**
     * The receiver's properties are not reassigned here. For example, state.build { loader = true
     * } returns a copy that differs from state only in loader.
     */
    inline fun build(block: Builder.() -> Unit): PaymentState {
        return Builder(this).apply(block).build()
    }

    class Builder(state: PaymentState) {
        var paymentOptionData: List<PaymentOptionsData> = state.paymentOptionData
        var selectedOption: PaymentOptions? = state.selectedOption
        var paymentReceiptData: List<SuccessPaymentData>? = state.paymentReceiptData
        var loader: Boolean = state.loader
        var apiError: String? = state.apiError
        var webViewLoader = state.webViewLoader
        var paymentToken = state.paymentToken
        var isErrorRemote: Boolean = state.isErrorRemote
        var vldlBottomSheetType: BottomSheetType = state.vldlBottomSheetType
        var showVerificationSheet: Boolean = state.showVerificationSheet
        var vehicleLicenseCardModel: VehicleLicenseCardModel? = state.vehicleLicenseCardModel
        var driverLicenseCardModel: DriverLicenseCardModel? = state.driverLicenseCardModel


        /**
         * A property added to PaymentState must also be copied in the Builder and passed here.
         * Otherwise every build resets it to its constructor default.
         */
        fun build(): PaymentState {
            return PaymentState(
                paymentOptionData = paymentOptionData,
                paymentReceiptData = paymentReceiptData,
                selectedOption = selectedOption,
                loader = loader,
                apiError = apiError,
                webViewLoader = webViewLoader,
                paymentToken = paymentToken,
                isErrorRemote = isErrorRemote,
                vldlBottomSheetType = vldlBottomSheetType,
                showVerificationSheet = showVerificationSheet,
                vehicleLicenseCardModel = vehicleLicenseCardModel,
                driverLicenseCardModel = driverLicenseCardModel
            )
        }
    }
}
