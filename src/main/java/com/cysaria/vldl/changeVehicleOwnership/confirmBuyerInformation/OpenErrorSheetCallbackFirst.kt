/*
 * A callback that does nothing when invoked; calling it has no effect.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

object OpenErrorSheetCallbackFirst: (() -> Unit) {
    override fun invoke() {

    }
}
