/*
 * State update that turns the loader on, paired with BookAppointmentLoaderOff.
 */
package com.cysaria.vldl.vehiclelicense

val BookAppointmentLoaderOn : RenewReplaceVehicleState.Builder.() -> Unit = {
    loader = true
}
