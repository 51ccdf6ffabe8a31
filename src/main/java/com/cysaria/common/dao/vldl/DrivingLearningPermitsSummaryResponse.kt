/*
 * Carries a learning permit summary that pairs optional customer info with payment details, and is
 * parcelable so Android can pass it between components.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable

import com.squareup.moshi.Json

import kotlinx.parcelize.Parcelize

@Parcelize
data class DrivingLearningPermitsSummaryResponse(
    @Json(name = "customerInfo")
    val customerInfo: LearningPermitsCustomerInfo?,
    @Json(name = "paymentDetails")
    val paymentDetails: DrivingLicenseInvoiceSummaryResponse?,
) : Parcelable
