/*
 * Accepts a Boolean and ignores it, so invoking it changes nothing.
 */
package com.cysaria.vldl.changeVehicleOwnership.summaryView

private object ScreenContentPreviewToggle : (Boolean) -> Unit {
    override fun invoke(value: Boolean) {
    }
}
