/*
 * A no-argument callback whose invoke performs no work when called.
 */
package com.cysaria.parking.addVehicle

internal object MotorCyclePlateTypeNoOp : () -> Unit {
    override fun invoke() {
        /* No-op */
    }
}
