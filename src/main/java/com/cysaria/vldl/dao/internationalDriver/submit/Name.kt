/*
 * Holds one value in two string forms, keyed ar and en in JSON.
 */
package com.cysaria.vldl.dao.internationalDriver.submit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Both fields are non-null, so the generated adapter throws if either key is missing.
 */
@JsonClass(generateAdapter = true)
data class Name(
    @Json(name = "ar")
    val ar: String,
    @Json(name = "en")
    val en: String
) : Serializable
