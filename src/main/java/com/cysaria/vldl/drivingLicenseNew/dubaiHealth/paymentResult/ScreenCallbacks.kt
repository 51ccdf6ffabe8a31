/*
 * Declares the payment result screen's done and receipt download actions alongside the common
 * screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentResult

import com.cysaria.common.components.screen.CommonScreenCallbacks

interface ScreenCallbacks : CommonScreenCallbacks {
    val onDoneClicked: () -> Unit
    val onPaymentReceiptDownloadButtonClicked: () -> Unit
}
