/*
 * A no-argument callback that ignores the call and returns Unit directly.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateDetailChangeOwnerShip

internal data object OpenErrorSheetAction2 : () -> Unit {
    override fun invoke() = Unit
}
