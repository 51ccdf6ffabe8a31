/*
 * Moshi JSON model holding an optional products object from the "products" key.
 */
package com.cysaria.vldl.dao.driver.detailedInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class IssueLicenseSummary(
    @Json(name = "products")
    val products: Products?,
)
