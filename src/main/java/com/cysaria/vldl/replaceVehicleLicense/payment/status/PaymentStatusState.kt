/*
 * Holds one immutable snapshot of the payment status screen, replaced by copying whenever a field
 * changes. It covers the journey data, the error and loading flags, the delivery and center
 * choices, and the login state.
 */
package com.cysaria.vldl.replaceVehicleLicense.payment.status

import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.dao.vldl.replaceVehicle.ReplaceVehicleExtra
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.network.ErrorEntity

data class PaymentStatusState(
    val data: ReplaceVehicleExtra? = null,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val isLoading: Boolean = false,
    val applicationRef: String? = "",
    val selectedCenter: CentersResponse? = null,
    val aramexDeliveryResponse: ServiceDeliveryResponse? = null,
    val vehicleLicenseCardModel: VehicleLicenseCardModel? = VehicleLicenseCardModel(),
    val isLoggedIn: Boolean = false
)
