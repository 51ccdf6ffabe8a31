/*
 * Parcelable holder for the result status returned when a fines payment web view completes.
 */
package com.cysaria.services.fines.payment.webview

import android.os.Parcelable
import com.cysaria.common.payment.common.PaymentResultStatus
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinesPaymentWebViewData(val paymentResultStatus: PaymentResultStatus): Parcelable
