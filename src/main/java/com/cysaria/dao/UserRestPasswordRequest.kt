/*
 * Moshi generates a JSON adapter mapping these four fields to same-named keys; none is nullable or
 * defaulted, so a missing key fails parsing.
 */
package com.cysaria.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class UserRestPasswordRequest(
    @Json(name = "username")
    val username: String,
    @Json(name = "newPassword")
    val newPassword: String,
    @Json(name = "transRef")
    val transRef: String,
    @Json(name = "emailSelected")
    val emailSelected: Boolean
)
