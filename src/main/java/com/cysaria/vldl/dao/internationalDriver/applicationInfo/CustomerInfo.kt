/*
 * Holds a customer's mobile and email contact details, read from and written to JSON by a
 * Moshi-generated adapter.
 */
package com.cysaria.vldl.dao.internationalDriver.applicationInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class CustomerInfo(
    @Json(name = "mobile")
    val mobile: String?,
    @Json(name = "email")
    val email: String?
) : Serializable
