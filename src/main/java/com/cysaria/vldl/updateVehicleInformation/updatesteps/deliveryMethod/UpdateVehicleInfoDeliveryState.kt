/*
 * State for the delivery-method step of the vehicle information update, read by the screen and
 * replaced through copy by its ViewModel.
 */
package com.cysaria.vldl.updateVehicleInformation.updatesteps.deliveryMethod

import com.cysaria.common.dao.vldl.changeVehicleOwnership.ServiceOptions
import com.cysaria.common.network.ErrorEntity

/**
 * selectedMethod holds a CommonDeliveryType category and defaults to an empty string, which
 * matches no category until one is chosen.
 */
data class UpdateVehicleInfoDeliveryState(
    val isLoading: Boolean = false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorBottomSheet: Boolean = false,
    val availableDeliveryMethod: ServiceOptions? = null,
    val errorGetDeliveryMethodVisibility: Boolean = false,
    val proceedEnabled: Boolean = false,
    val selectedMethod: String? = ""
)
