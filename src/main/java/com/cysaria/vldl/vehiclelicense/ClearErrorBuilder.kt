/*
 * Blanks the builder's error message; one shared stateless instance.
 */
package com.cysaria.vldl.vehiclelicense

object ClearErrorBuilder : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.errorMessage = ""
    }
}
