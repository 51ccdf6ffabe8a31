/*
 * Parcelable input for the payment-method screen: the invoice summary to pay and whether it is a
 * black point fine.
 */
package com.cysaria.services.fines.payment.methods

import android.os.Parcelable

import com.cysaria.services.fines.payment.summary.FinesPaymentSummaryData

import kotlinx.parcelize.Parcelize

@Parcelize
data class FinesPaymentMethodsScreenExtra(
    val invoiceSummaryData: FinesPaymentSummaryData,
    val isBlackPointFine:Boolean
) : Parcelable
