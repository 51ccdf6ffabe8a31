/*
 * Shared callback that does nothing when invoked and returns Unit.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingInstitute

object ScreenTestPreviewUnitCallback : Function0<Unit> {
  override operator fun invoke() {}
}
