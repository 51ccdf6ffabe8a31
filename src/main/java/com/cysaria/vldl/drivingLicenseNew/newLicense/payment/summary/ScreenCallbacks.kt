/*
 * Callbacks the summary screen adds on top of the common ones.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
}
