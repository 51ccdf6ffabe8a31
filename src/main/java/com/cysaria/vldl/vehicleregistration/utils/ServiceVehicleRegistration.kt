/*
 * Top-level service choices, each holding only the string resource used as its label.
 */
package com.cysaria.vldl.vehicleregistration.utils

import com.cysaria.vldl.R

enum class ServiceVehicleRegistration(val label:Int) {
    VEHICLE_REGISTRATION(
        label = R.string.vr_select_service_option_vr_title
    ),
    POSSESSION_NON_REGISTRED_VEHICLE(
        label =R.string.vr_select_service_option_no_registred_title
    )

}
