/*
 * Sets the violation sheet's visibility to the flag given at construction.
 */
package com.cysaria.vldl.vehiclelicense

class ResetViolationSheetBuilder(private val visibility: Boolean) : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(builder: RenewReplaceVehicleState.Builder) {
        builder.showViolationSheet = visibility
    }
}
