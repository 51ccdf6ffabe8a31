/*
 * A no-argument callback object whose invoke body is empty, so calling it does nothing.
 */
package com.cysaria.vldl.changeVehicleOwnership.main

internal object OpenErrorSheetAction2 : () -> Unit {
    override fun invoke() {
    }
}
