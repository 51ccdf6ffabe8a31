/*
 * Moshi-parsed license category holding only a name, which is null when the JSON lacks it.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GlobalLicenseCategory(
    @Json(name = "name") val name: String? = null
)
