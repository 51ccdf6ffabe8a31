/*
 * Declares the screen callbacks for the review-summary step, adding a next-button handler to the
 * common ones.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.reviewSummary

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
}
