/*
 * Wraps the view-card callback so each invocation of this object forwards to it.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

internal class ViewCardAction(private val viewCard: () -> Unit) : () -> Unit {
    override fun invoke() {
        viewCard.invoke()
    }
}
