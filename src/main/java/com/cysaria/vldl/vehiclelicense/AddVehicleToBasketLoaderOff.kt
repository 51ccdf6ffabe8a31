/*
 * State update that hides the loader after an add-to-basket failure.
 */
package com.cysaria.vldl.vehiclelicense

val AddVehicleToBasketLoaderOff : RenewReplaceVehicleState.Builder.() -> Unit = {
    loader = false
}
