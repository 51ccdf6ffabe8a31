/*
 * No-op no-argument callback, a placeholder wherever a () -> Unit action is required.
 */
package com.cysaria.vldl.vehicleregistration.common.searchcertificate

object PreviewActionOne : () -> Unit {
    override fun invoke() {
    }
}
