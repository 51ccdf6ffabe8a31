/*
 * Holds a parking fine's grievance status as read from JSON by Moshi's generated adapter. Every
 * field defaults to null, so any missing key stays null.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GrievanceParkingStatusResponse(
    @Json(name = "applicationReferenceNumber") val applicationReferenceNumber: String? = null,
    @Json(name = "applicationDate") val applicationDate: String? = null,
    @Json(name = "rejectionDate") val rejectionDate: String? = null,
    @Json(name = "fineId") val fineId: String? = null,
    @Json(name = "statusCode") val statusCode: String? = null,
    @Json(name = "statusEn") val statusEn: String? = null,
    @Json(name = "statusAr") val statusAr: String? = null,
    @Json(name = "subReason") val subReason: String? = null
) {
    /**
     * True only when statusCode is exactly "2"; null or any other code gives false. Computed once,
     * on first read.
     */
    val isEligibleToDispute: Boolean by lazy { statusCode == "2" }
}
