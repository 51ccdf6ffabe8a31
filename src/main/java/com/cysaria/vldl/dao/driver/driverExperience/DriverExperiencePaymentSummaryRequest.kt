/*
 * One-string Moshi request body; the value travels under JSON key experienceCertificate, not under
 * its property name.
 */
package com.cysaria.vldl.dao.driver.driverExperience

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class DriverExperiencePaymentSummaryRequest(
    @Json(name = "experienceCertificate")
    val purposeOfIssuance: String
)
