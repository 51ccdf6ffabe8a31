/*
 * Carries an application's applicant names, place of birth and nested contact details as parsed
 * from JSON, with every field nullable.
 */
package com.cysaria.vldl.dao.internationalDriver.applicationInfo

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Nesting CustomerInfo works with Java serialization because that class is Serializable too.
 */
@JsonClass(generateAdapter = true)
data class GetApplicationInfoResponse(
    @Json(name = "firstName")
    val firstName: String?,
    @Json(name = "familyName")
    val familyName: String?,
    @Json(name = "placeOfBirth")
    val placeOfBirth: String?,
    @Json(name = "customerInfo")
    val customerInfo: CustomerInfo?
) : Serializable
