/*
 * A callback that does nothing when invoked.
 */
package com.cysaria.parking.addVehicle

private object OpenErrorSheetEmptyB : () -> Unit {
    override fun invoke() {}
}
