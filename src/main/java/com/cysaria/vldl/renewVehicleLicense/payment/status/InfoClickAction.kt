/*
 * Adapts the info-click callback into a function object that simply calls it when invoked.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

internal class InfoClickAction(private val onClickInfo: () -> Unit) : () -> Unit {
    override fun invoke() {
        onClickInfo.invoke()
    }
}
