/*
 * Immutable snapshot of the vehicle payment status view; as a data class, changes are made with
 * copy, which returns a new instance.
 */
package com.cysaria.vldl.updateVehicleInformation.payment.status

import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity

data class UpdateVehiclePaymentStatusState(
    val data: VehicleRegistrationExtra? = null,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val isLoading: Boolean = false,
    val applicationRef: String? = "",
    val selectedCenter: CentersResponse? = null,
    val aramexDeliveryResponse: ServiceDeliveryResponse? = null,
    val vehicleLicenseCardModel: VehicleLicenseCardModel? = VehicleLicenseCardModel(),
    val isLoggedIn: Boolean = false
)
