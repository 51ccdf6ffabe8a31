/*
 * Holds one immutable snapshot of the payment summary screen: loading, pay button and terms flags,
 * summary rows with a total, the navigation extra, and any error to show in a bottom sheet.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.payment

import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData
import com.cysaria.navigation.updateVehicleInfo.UpdateVehicleInformationExtra

/**
 * Defaults give an idle start with nothing loaded or accepted; totalAmount starts at 0.0 even
 * though it is nullable.
 */
data class UpdateVehicleInfoPaymentSummaryState(
    val isLoading : Boolean= false,
    val payButtonState: Boolean = false,
    val paymentSummaryData: List<PaymentSummaryData>? = null,
    val totalAmount: Double? = 0.0,
    val acceptTermsConditions: Boolean = false,
    val updateVehicleInformationExtra: UpdateVehicleInformationExtra? = null,
    val showTermsAndConditions: Boolean = false,
    val errorEntity: ErrorEntity ? = null,
    val isShowErrorBottomSheet : Boolean = false
)
