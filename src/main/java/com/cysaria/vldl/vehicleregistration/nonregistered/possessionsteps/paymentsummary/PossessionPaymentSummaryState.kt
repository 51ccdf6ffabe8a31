/*
 * Holds the immutable state for the possession payment summary screen. It has loading and error
 * fields and the screen data, which starts as empty instances.
 */
package com.cysaria.vldl.vehicleregistration.nonregistered.possessionsteps.paymentsummary

import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData

/**
 * The list and invoice types are nullable even though their defaults are not null, so a later copy
 * can still set them to null.
 */
data class PossessionPaymentSummaryState(
    //region loading
    val isLoading: Boolean = false, //endregion
    //region error
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    //endregion
    //region screen data
    val paymentSummaryData: List<PaymentSummaryData>? = listOf(),
    val invoiceSummary: InvoiceSummaryResponse? = InvoiceSummaryResponse(),
    val vehicleRegistrationExtra: VehicleRegistrationExtra = VehicleRegistrationExtra()
    //endregion
)
