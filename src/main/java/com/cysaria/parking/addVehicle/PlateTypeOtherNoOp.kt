package com.cysaria.parking.addVehicle

/**
 * A second empty callback for the general plate type; it does nothing.
 */
internal object PlateTypeOtherNoOp : () -> Unit {
    override fun invoke() {
        /** No-op */
    }
}
