/*
 * Screen actions: the shared callbacks plus a handler for the next button.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
  val onClickNextButton: () -> Unit
}
