/*
 * Singleton no-op callback that takes no arguments and returns nothing.
 */
package com.cysaria.vldl.vehicle_license_certificate.paymentsummary

internal object PreviewLambda3 : () -> Unit {
    override fun invoke() {
    }
}
