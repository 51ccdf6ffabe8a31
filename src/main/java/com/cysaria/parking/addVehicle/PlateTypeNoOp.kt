package com.cysaria.parking.addVehicle

/**
 * Empty callback for general plate-type hooks that need no action.
 */
internal object PlateTypeNoOp : () -> Unit {
    override fun invoke() {
        /** No-op */
    }
}
