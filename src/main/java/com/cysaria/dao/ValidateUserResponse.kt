/*
 * Moshi-parsed user check result; every field is nullable and defaults to null when its key is
 * absent.
 */
package com.cysaria.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ValidateUserResponse(
    var exists: Boolean? = null,
    var mobileNumber: String? = null,
    var email: String? = null
)
