/*
 * Models one yard result decoded from JSON, nesting a ProductDocument and a history list of
 * AppointmentInfo entries.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Moshi generates this adapter at build time; all properties are nullable, so absent or null keys
 * decode to null.
 */
@JsonClass(generateAdapter = true)
data class GetYardResultsResponse(
    @Json(name = "id")
    val id: Long?,
    @Json(name = "productId")
    val productId: Long?,
    @Json(name = "serviceRequestId")
    val serviceRequestId: Long?,
    @Json(name = "applicationRefNo")
    val applicationRefNo: String?,
    @Json(name = "productDocument")
    val productDocument: ProductDocument?,
    @Json(name = "syncedEntityId")
    val syncedEntityId: Long?,
    @Json(name = "history")
    val history: List<AppointmentInfo>?,
    @Json(name = "duration")
    val duration: Int?,
)
