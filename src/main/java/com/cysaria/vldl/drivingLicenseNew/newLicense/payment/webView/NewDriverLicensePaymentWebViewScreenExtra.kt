/*
 * A Parcelable wrapper that carries the shared payment web view data into the new-licence payment
 * screen.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.payment.webView

import android.os.Parcelable

import com.cysaria.common.payment.common.CommonPaymentWebViewScreenExtra

import kotlinx.parcelize.Parcelize

@Parcelize
data class NewDriverLicensePaymentWebViewScreenExtra(val commonExtra: CommonPaymentWebViewScreenExtra) : Parcelable
