/*
 * Moshi-mapped pairing of a YardCustomerInfo with an AppointmentInfo.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Both arguments must be passed in code, but either may be null.
 */
@JsonClass(generateAdapter = true)
data class ProductDocument(
    @Json(name = "customerInfo") val customerInfo: YardCustomerInfo?,
    @Json(name = "appointmentInfo") val appointmentInfo: AppointmentInfo?
)
