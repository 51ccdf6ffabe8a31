/*
 * A no-argument callback whose invoke does nothing when called.
 */
package com.cysaria.parking.addVehicle

internal object BahrainPlateTypeNoOp : () -> Unit {
    override fun invoke() {
        /* No-op */
    }
}
