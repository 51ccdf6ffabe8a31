/*
 * Parcelable result passed on after payment creation: the payment page URL and the chosen payment
 * method.
 */
package com.cysaria.services.fines.payment.methods

import android.os.Parcelable

import com.cysaria.common.components.data.PaymentMethod

import kotlinx.parcelize.Parcelize

@Parcelize
data class BlackPointFinesPaymentMethodsData(
    val paymentWebViewUrl: String,
    val selectedPaymentMethod: PaymentMethod,
) : Parcelable
