/*
 * Moshi model of a single fine whose fields all default to null, so partial JSON still parses; it
 * also exposes a display form of the applied date.
 */
package com.cysaria.services.dao.grievance

import com.cysaria.common.utils.formatDate
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineDetail(
    @Json(name = "RefId") val refId: String? = null,
    @Json(name = "FineNumber") val fineNumber: String? = null,
    @Json(name = "AppliedDate") val appliedDate: String? = null,
    @Json(name = "FineType") val fineType: String? = null,
    @Json(name = "FineAmount") val fineAmount: Int? = null,
    @Json(name = "Status") val status: String? = null
) {
    /**
     * Parses appliedDate as an ISO-style UTC timestamp and re-renders it as day, month name, year
     * and 12-hour time; a null appliedDate yields an empty string.
     */
    val formattedTime: String
        get() = appliedDate?.let { formatDate(it, "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", "dd MMM yyyy hh:mm:ss a") }.orEmpty()
}
