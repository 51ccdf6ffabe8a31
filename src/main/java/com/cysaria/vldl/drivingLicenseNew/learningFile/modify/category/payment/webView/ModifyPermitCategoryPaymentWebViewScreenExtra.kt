/*
 * Parcelable navigation argument that pairs a permit category string with the shared payment web
 * view data.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.payment.webView

import android.os.Parcelable
import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import kotlinx.parcelize.Parcelize

@Parcelize
data class ModifyPermitCategoryPaymentWebViewScreenExtra(
    val permitCategoryValue: String,
    val commonExtra: CommonPaymentWebViewScreenExtra,
) : Parcelable
