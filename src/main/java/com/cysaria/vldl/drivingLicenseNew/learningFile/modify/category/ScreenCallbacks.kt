/*
 * Adds next-button and terms-and-conditions click handlers to the common screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit

    val onClickTermsAndConditionsText: () -> Unit
}
