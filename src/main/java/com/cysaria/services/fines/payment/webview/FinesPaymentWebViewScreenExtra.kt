/*
 * Holds the invoice summary, the payment-methods data and a black-point flag as one value;
 * @Parcelize generates the Parcelable code that writes and restores all three.
 */
package com.cysaria.services.fines.payment.webview

import android.os.Parcelable
import com.cysaria.services.fines.payment.methods.BlackPointFinesPaymentMethodsData
import com.cysaria.services.fines.payment.summary.FinesPaymentSummaryData
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinesPaymentWebViewScreenExtra(
    val invoiceSummaryData: FinesPaymentSummaryData,
    val paymentMethodsData: BlackPointFinesPaymentMethodsData,
    val isBlackPointFine: Boolean
) : Parcelable
