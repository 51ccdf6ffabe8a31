/*
 * Code and name pair for a yard category. Both values are nullable, and Moshi's generated adapter
 * decodes them.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class YardCategoryInfo(
    @Json(name = "code")
    val code: String?,
    @Json(name = "name")
    val name: String?
)
