/*
 * A shared callback that does nothing: invoking it changes no state.
 */
package com.cysaria.vldl.cancel_vehicle_registration.serviceCenter

internal object ErrorSheetNoOp1 : () -> Unit {
    override fun invoke() = Unit
}
