package com.cysaria.vldl.vehiclelicense

/**
 * Sets the violation sheet visibility to the given value.
 */
class ResetViolationSheetBuilder(private val visibility: Boolean) : (RenewReplaceVehicleState.Builder) -> Unit {
    override fun invoke(p1: RenewReplaceVehicleState.Builder) {
        p1.showViolationSheet = visibility
    }
}
