/*
 * Holds the delivery-method step's screen state as one value: loading and error flags, the chosen
 * method, the loaded service options and the profile.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.deliveryMethod

import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.vldl.dao.ServiceOptions

/**
 * Defaults describe a fresh screen: nothing loaded, proceed disabled, empty selection.
 * selectedMethod is a var, so it can change without copy().
 */
data class RenewVLDeliveryMethodState(
    val isLoading:Boolean=false,
    val proceedEnabled:Boolean=false,
    var selectedMethod: String ? = "" ,
    val errorEntity: ErrorEntity? = ErrorEntity(),
    val isShowErrorBottomSheet: Boolean = false,
    val vehicleRegistrationExtra: RenewVehicleExtra? = null,
    val availableDeliveryMethod : ServiceOptions ? = null,
    val errorGetDeliveryMethodVisibility : Boolean = false,
    val profile:UserProfile? = null
)
