/*
 * A no-argument callback whose invocation does nothing and returns Unit.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

internal data object OpenErrorSheetAction1 : () -> Unit {
    override fun invoke() {}
}
