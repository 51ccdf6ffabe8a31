/*
 * Exposes the view model's error bottom sheet reset as a plain callback.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

internal fun DriverLicenseEligibilityStepViewModel.ResetIsShowErrorBottomSheetAction(): () -> Unit =
    ::resetIsShowErrorBottomSheet
