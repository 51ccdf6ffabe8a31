/*
 * Moshi-decoded wrapper for an optional learning file under the key "learningFile".
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class Products(
    @Json(name = "learningFile") val learningFile: LearningFile?
)
