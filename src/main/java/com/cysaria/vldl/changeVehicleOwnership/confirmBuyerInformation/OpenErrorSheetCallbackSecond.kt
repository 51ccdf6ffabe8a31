/*
 * A callback that does nothing when invoked; calling it has no effect.
 */
package com.cysaria.vldl.changeVehicleOwnership.confirmBuyerInformation

object OpenErrorSheetCallbackSecond   : (() -> Unit) {
    override fun invoke() {

    }
}
