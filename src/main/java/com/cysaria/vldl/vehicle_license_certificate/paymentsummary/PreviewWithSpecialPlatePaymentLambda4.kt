/*
 * Singleton callback that accepts a Boolean and ignores it, returning nothing.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary

internal object PreviewWithSpecialPlatePaymentLambda4 : (Boolean) -> Unit {
    override fun invoke(p1: Boolean) {
    }
}
