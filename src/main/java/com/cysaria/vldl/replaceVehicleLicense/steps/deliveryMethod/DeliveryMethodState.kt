/*
 * Holds the delivery method screen's state; by default proceed is enabled, nothing is loading or
 * failing, Kiosk is selected, and the method sheet is closed.
 */
package com.cysaria.vldl.replaceVehicleLicense.steps.deliveryMethod

import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.common.LicenseServiceTabMethodType

data class DeliveryMethodState(
    val proceedEnabled: Boolean =true,
    val isLoading: Boolean =false,
    val errorEntity: ErrorEntity? = null,
    val isShowErrorMessage: Boolean = false,
    val selectedMethod: LicenseServiceTabMethodType = LicenseServiceTabMethodType.Kiosk,
    val isDeliveryMethodSheet: Boolean = false
)
