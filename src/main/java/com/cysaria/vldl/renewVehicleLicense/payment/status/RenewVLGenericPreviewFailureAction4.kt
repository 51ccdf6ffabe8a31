/*
 * A shared no-argument callback object whose invoke returns without acting.
 */
package com.cysaria.vldl.renewVehicleLicense.payment.status

internal object RenewVLGenericPreviewFailureAction4 : () -> Unit {
    override fun invoke() {}
}
