/*
 * Immutable snapshot of registration data, error and loading flags, chosen center, delivery
 * response and login status; as a data class it supports copy and equality.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

import com.cysaria.common.dao.courier.ServiceDeliveryResponse
import com.cysaria.common.dao.vldl.VehicleLicenseCardModel
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity

/**
 * Defaults are null or false, except applicationRef, an empty string, and a fresh card model.
 */
data class RenewVLPaymentStatusState(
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
