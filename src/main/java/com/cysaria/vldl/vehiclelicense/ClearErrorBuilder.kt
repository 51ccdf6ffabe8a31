package com.cysaria.vldl.vehiclelicense

/**
 * Clears errorMessage by setting it to an empty string.
 */
object ClearErrorBuilder : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(p1: RenewReplaceVehicleState.Builder) {
        p1.errorMessage = ""
    }
}
