/*
 * Adds two screen callbacks to the common ones: a next-button click and a payment-option choice
 * that carries the selected option.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.howPay

import com.cysaria.common.components.screen.CommonScreenCallbacks
import com.cysaria.vldl.drivingLicenseNew.newLicense.payment.summary.NewDriverLicensePaymentOptions

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onClickNextButton: () -> Unit
    val onPaymentOptionsSelected: (NewDriverLicensePaymentOptions) -> Unit
}
