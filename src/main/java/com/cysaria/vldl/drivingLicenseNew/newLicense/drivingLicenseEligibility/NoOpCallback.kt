/*
 * A shared no-argument callback that does nothing when invoked.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

object NoOpCallback : () -> Unit {
    override fun invoke() {
        // Intentionally does nothing.
    }
}
