/*
 * Holds a service's code and name as Moshi decodes them from JSON; absent keys become null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ServiceDetails(
    @Json(name = "code") val code: String? = null,
    @Json(name = "name") val name: String? = null
)
