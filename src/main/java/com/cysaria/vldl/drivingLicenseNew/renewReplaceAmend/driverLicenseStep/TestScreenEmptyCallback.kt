/*
 * A shared no-argument callback whose invoke does nothing.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

internal object TestScreenEmptyCallback : Function0<Unit> {
    override fun invoke() {}
}
