/*
 * Adds a Next-button action and a Boolean-taking initial-offer request to the shared screen
 * callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.drivingLicenseEligibility

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
    val callGetInitialOffer: (Boolean) -> Unit
}
