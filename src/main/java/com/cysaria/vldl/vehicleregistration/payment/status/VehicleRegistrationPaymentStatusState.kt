/*
 * Immutable snapshot of the payment status screen: registration extra, error and bottom-sheet
 * flags, loading flag, and loaded center, delivery and basket responses.
 */
package com.cysaria.vldl.vehicleregistration.payment.status

import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity

/**
 * The defaults describe an idle screen with nothing loaded, except applicationRef, which starts as
 * an empty string rather than null.
 */
data class VehicleRegistrationPaymentStatusState(
    val data: VehicleRegistrationExtra? = null,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val isLoading: Boolean = false,
    val applicationRef: String? = "",
    val selectedCenter: CentersResponse? = null,
    val serviceDeliveryResponse: ServiceDeliveryResponse? = null,
    val loadBasketResponse: LoadBasketResponse? = null,
)
