/*
 * A singleton no-argument callback whose invoke does nothing when called.
 */
package com.cysaria.vldl.cancel_vehicle_registration.common

internal object ViolationsSheetNoOp1 : () -> Unit {
    override fun invoke() {}
}
