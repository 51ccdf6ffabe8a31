/*
 * Holds the parcelable payment details for the fines summary: invoice fields from the loaded
 * summary together with the fine and licence values the caller passes in.
 */
package com.cysaria.services.fines.payment.summary

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class FinesPaymentSummaryData(
    val sptrn: String,
    val totalAmount: Double,
    val applicationRefNo: String,
    val rtaPaymentReference: String,
    val trafficFineId: String,
    val totalBlackPoint: String,
    val fineSourceDetails: String?,
    val drivingLicenseNumber: String?
) : Parcelable
