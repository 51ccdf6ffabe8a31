/*
 * Declares the screen's callbacks, which are the common ones plus a handler for the next button.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {

    val onClickNextButton: () -> Unit
}
