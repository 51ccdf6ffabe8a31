/*
 * A callback that does nothing when invoked.
 */
package com.cysaria.parking.addVehicle

private object OpenErrorSheetEmptyA : () -> Unit {
    override fun invoke() {}
}
