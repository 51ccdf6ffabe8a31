/*
 * State update that hides the loader once the application step of booking returns.
 */
package com.cysaria.vldl.vehiclelicense

val BookAppointmentLoaderOff : RenewReplaceVehicleState.Builder.() -> Unit = {
    loader = false
}
