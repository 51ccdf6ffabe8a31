/*
 * Parcelable arguments for the learning permit payment web view: the shared payment extra that the
 * screen reads, plus shipping details, which may be null.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.paymentWebView

import android.os.Parcelable
import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.deliveryMethods.model.RenewReplaceAmendDriverLicenseShippingDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class LearningPermitPaymentWebViewScreenExtra(
    val commonExtra: CommonPaymentWebViewScreenExtra,
    val shippingDetails: RenewReplaceAmendDriverLicenseShippingDetails?,
) : Parcelable
