/*
 * State update that hides the loader once the slot-booking result arrives.
 */
package com.cysaria.vldl.vehiclelicense

val BookAppointmentSlotLoaderOff : RenewReplaceVehicleState.Builder.() -> Unit = {
    loader = false
}
