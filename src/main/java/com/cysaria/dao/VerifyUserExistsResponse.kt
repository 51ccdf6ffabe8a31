/*
 * Moshi-generated adapter parses this reply; absent JSON keys leave fields null.
 */
package com.cysaria.dao

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class VerifyUserExistsResponse(
        var exists: Boolean? = null,
        var message: String? = null,
)
