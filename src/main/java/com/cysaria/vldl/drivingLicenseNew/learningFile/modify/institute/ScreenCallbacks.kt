/*
 * Adds a next-button handler to the common screen callbacks for screens in this module.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.institute

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
}
