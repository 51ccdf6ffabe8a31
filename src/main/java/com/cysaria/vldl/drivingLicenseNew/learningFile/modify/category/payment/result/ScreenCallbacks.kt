/*
 * Declares the screen's actions for finishing and for the two download buttons, on top of the
 * shared screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.result

import com.cysaria.common.components.screen.CommonScreenCallbacks

internal interface ScreenCallbacks : CommonScreenCallbacks {
    val onDoneClicked : () -> Unit
    val onPaymentReceiptDownloadButtonClicked: () -> Unit
    val onLearningPermitDownloadButtonClicked: () -> Unit
}
