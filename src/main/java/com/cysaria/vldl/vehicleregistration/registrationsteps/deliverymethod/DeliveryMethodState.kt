/*
 * Holds the delivery-method screen's state, from loading and proceed flags to the chosen method
 * code, error details and registration extra, replaced as a whole copy.
 */
package com.cysaria.vldl.vehicleregistration.registrationsteps.deliverymethod

import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity

data class DeliveryMethodState(
    var isLoading: Boolean = false,
    var proceedEnabled: Boolean = false,
    var selectedMethod: String? = "",
    var errorEntity: ErrorEntity? = ErrorEntity(),
    var isShowErrorMessage: Boolean = false,
    var vehicleRegistrationExtra: VehicleRegistrationExtra? = null

)
