/*
 * Describes a place of birth as one code, three mapping codes and a required Name nested in submit
 * JSON.
 */
package com.cysaria.vldl.dao.internationalDriver.submit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Any code may be null, but name must be present when parsing.
 */
@JsonClass(generateAdapter = true)
data class PlaceOfBirth(
    @Json(name = "code")
    val code: String?,
    @Json(name = "dlsGroupCode")
    val dlsGroupCode: String?,
    @Json(name = "gdrfaMapCode")
    val gdrfaMapCode: String?,
    @Json(name = "icaMapCode")
    val icaMapCode: String?,
    @Json(name = "name")
    val name: Name
) : Serializable
