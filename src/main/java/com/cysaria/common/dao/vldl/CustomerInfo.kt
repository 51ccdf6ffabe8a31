/*
 * Holds a customer's profile parsed from JSON by a Moshi-generated adapter that maps each listed
 * JSON key to a nullable property, and is Serializable so instances can travel as Java-serialized
 * objects.
 */
package com.cysaria.common.dao.vldl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Every field is nullable, so a JSON null is accepted for any key; only eidNumber has a Kotlin
 * default, so it is the only argument callers may omit.
 */
@JsonClass(generateAdapter = true)
data class CustomerInfo(
    @Json(name = "birthdate")
    val birthdate: String?,
    @Json(name = "fullName")
    val fullName: String?,
    @Json(name = "gender")
    val gender: String?,
    @Json(name = "mobile")
    val mobile: String?,
    @Json(name = "nationality")
    val nationality: Nationality?,
    @Json(name = "pod")
    val pod: Boolean?,
    @Json(name = "professionCode")
    val professionCode: String?,
    @Json(name = "rtaUnifiedNo")
    val rtaUnifiedNo: Int?,
    @Json(name = "email")
    val email: String?,
    @Json(name = "arabicFullName")
    val arabicFullName: String?,
    @Json(name = "englishFullName")
    val englishFullName: String?,
    @Json(name = "eidNumber")
    val eidNumber: String? = null
): Serializable
