/*
 * Parcelable navigation arguments for this payment web view: the shared payment extra, which
 * supplies the URL, auth and invoice, plus short driver details.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentWebView

import android.os.Parcelable

import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import kotlinx.parcelize.Parcelize

@Parcelize
data class RenewDriverLicenseExpired10YearsPaymentWebViewScreenExtra(
    val commonExtra: CommonPaymentWebViewScreenExtra,
    val shortDriverInfoDetails: ShortDriverInfoDetails,
):Parcelable
