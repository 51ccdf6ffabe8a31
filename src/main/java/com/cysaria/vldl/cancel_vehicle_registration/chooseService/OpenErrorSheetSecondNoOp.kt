/*
 * Function object whose invocation has no effect, for places that require a () -> Unit action.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

internal object OpenErrorSheetSecondNoOp : () -> Unit {
    override fun invoke() {
    }
}
