/*
 * State update that hides the loader after a create-application failure.
 */
package com.cysaria.vldl.vehiclelicense

val CreateApplicationLoaderOff : RenewReplaceVehicleState.Builder.() -> Unit = {
    loader = false
}
