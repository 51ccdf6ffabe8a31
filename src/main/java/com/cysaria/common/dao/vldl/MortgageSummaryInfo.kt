/*
 * Summarises a mortgage as a reference number, a request date kept as an unparsed string, and
 * Arabic and English names, with serialization code generated.
 */
package com.cysaria.common.dao.vldl

import android.os.Parcelable
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Parcelize
data class MortgageSummaryInfo(
    @Json(name = "referenceNumber") val referenceNumber: String?,
    @Json(name = "requestDate") val requestDate: String?,
    @Json(name = "arabicName") val arabicName: String?,
    @Json(name = "englishName") val englishName: String?
): Parcelable
