/*
 * A stateless no-op () -> Unit singleton that the proxy handler returns for every Function0
 * callback getter.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseStep

internal object TestScreenEmptyCallback : () -> Unit {
    override fun invoke() = Unit
}
