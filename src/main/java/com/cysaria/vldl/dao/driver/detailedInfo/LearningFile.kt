/*
 * Moshi JSON model that pairs customer details with learning-file details; either may be null.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class LearningFile(
    @Json(name = "customerInfo")
    val customerInfo: LicenseCustomerInfo?,
    @Json(name = "learningFileInfo")
    val learningFileInfo: LearningFileInfo?,
)
