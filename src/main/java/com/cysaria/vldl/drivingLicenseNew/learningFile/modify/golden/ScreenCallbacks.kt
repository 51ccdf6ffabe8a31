/*
 * Adds next-button and terms-text click handlers to the shared screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.golden

import com.cysaria.common.components.screen.CommonScreenCallbacks

interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
    val onClickTermsAndConditionsText: () -> Unit
}
