/*
 * A no-argument callback whose invoke performs no work when called.
 */
package com.cysaria.parking.addVehicle

internal object MotorCyclePlateTypeOtherNoOp : () -> Unit {
    override fun invoke() {
        /* No-op */
    }
}
