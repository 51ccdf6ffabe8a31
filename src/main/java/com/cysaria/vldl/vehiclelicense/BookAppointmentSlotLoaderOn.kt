/*
 * State update that turns the loader on, paired with BookAppointmentSlotLoaderOff.
 */
package com.cysaria.vldl.vehiclelicense

val BookAppointmentSlotLoaderOn : RenewReplaceVehicleState.Builder.() -> Unit = {
    loader = true
}
