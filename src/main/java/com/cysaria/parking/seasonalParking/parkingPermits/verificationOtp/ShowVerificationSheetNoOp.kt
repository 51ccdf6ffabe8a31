/*
 * Callback object whose invoke and onDismiss both do nothing.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

internal object ShowVerificationSheetNoOp : () -> Unit {
    override fun invoke() = onDismiss()

    fun onDismiss() {
    }
}
