/*
 * Carries one appointment language entry decoded from JSON; every field is nullable, so absent
 * keys parse without error and callers must handle null values.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetAppointmentLanguageResponse(
    @Json(name = "code") val code: String?,
    @Json(name = "description") val description: String?,
    @Json(name = "id") val id: Int?,
    @Json(name = "noOfDaysBeforeBooking") val noOfDaysBeforeBooking: Int?,
    @Json(name = "sortOrder") val sortOrder: Int?,
    @Json(name = "status") val status: String?
)
