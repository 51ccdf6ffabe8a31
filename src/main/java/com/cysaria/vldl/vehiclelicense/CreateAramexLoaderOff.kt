/*
 * State update that hides the loader after a failed courier transaction request.
 */
package com.cysaria.vldl.vehiclelicense

val CreateAramexLoaderOff : RenewReplaceVehicleState.Builder.() -> Unit = {
    loader = false
}
