/*
 * Adds a next-button handler to the common screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute.preview

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
}
