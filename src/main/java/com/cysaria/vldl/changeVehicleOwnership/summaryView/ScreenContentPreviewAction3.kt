/*
 * Another empty () -> Unit callback; calling it has no effect.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

private object ScreenContentPreviewAction3 : () -> Unit {
    override fun invoke() {
    }
}
