/*
 * Button actions the payment result screen reports, added to the shared common screen callbacks.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.result

import com.cysaria.common.components.screen.CommonScreenCallbacks

interface ScreenCallbacks : CommonScreenCallbacks {
    val onPaymentReceiptDownloadButtonClicked: () -> Unit
    val onDoneClicked: () -> Unit
}
