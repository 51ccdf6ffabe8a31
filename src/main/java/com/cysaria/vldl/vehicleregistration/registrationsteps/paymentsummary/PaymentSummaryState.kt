/*
 * Immutable UI state for the payment summary step: loading flag, error sheet details, grouped fee
 * lists, and the registration extra passed onward. The defaults describe an idle, empty screen.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.paymentsummary

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.utils.vldl.PaymentSummaryData

data class PaymentSummaryState(
    val isShowErrorBottomSheet: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isLoading: Boolean = false,
    val paymentSummaryData: List<PaymentSummaryData>? = null,
    val vehicleRegistrationExtra: VehicleRegistrationExtra? = null
)
