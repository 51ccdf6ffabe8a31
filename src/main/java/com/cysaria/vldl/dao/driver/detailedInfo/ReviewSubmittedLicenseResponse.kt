/*
 * Parcelable Moshi model of a reviewed submitted license, holding a customer summary and photo
 * content kept as a string.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Both fields default to null, so a response missing either key still decodes.
 */
@JsonClass(generateAdapter = true)
@Parcelize
data class ReviewSubmittedLicenseResponse(
    @Json(name = "customerSummaryInfo") val customerSummaryInfo: LicenseCustomerInfo? = null,
    @Json(name = "photoContent") val photoContent: String? = null
) : Parcelable
