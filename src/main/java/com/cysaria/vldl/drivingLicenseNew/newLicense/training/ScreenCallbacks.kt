/*
 * Declares the lambda-valued callbacks a screen uses to report loading and error state and to
 * forward next, cancel and terms-and-conditions clicks, on top of the common screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training

import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.common.network.ErrorEntity

interface ScreenCallbacks : CommonScreenCallbacks {

    val updateLoadingState: (isLoading: Boolean) -> Unit
    val updateErrorState: (errorEntity: ErrorEntity?, shouldShowRetryButton: Boolean) -> Unit
    val onClickNextButton: () -> Unit
    val onClickCancelButton: () -> Unit
    val onClickTermsAndConditionsText: () -> Unit
}
