/*
 * Adds a Next button action to the shared screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense.preview

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
}
