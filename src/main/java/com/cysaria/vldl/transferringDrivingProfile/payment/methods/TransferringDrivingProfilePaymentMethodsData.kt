/*
 * Parcelable result passed onward once payment is created: the payment web view URL and the
 * selected payment method.
 */
package com.cysaria.vldl.transferringDrivingProfile.payment.methods

import android.os.Parcelable

import com.cysaria.common.components.data.PaymentMethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class TransferringDrivingProfilePaymentMethodsData(
    val paymentWebViewUrl: String,
    val selectedPaymentMethod: PaymentMethod
) : Parcelable
