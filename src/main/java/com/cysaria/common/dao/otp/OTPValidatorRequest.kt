/*
 * Moshi request body pairing an otp with a transRef, both required, while email and username are
 * optional and default to null.
 */
package com.cysaria.common.dao.otp

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class OTPValidatorRequest(

    @Json(name = "email")
    val email: String? = null,
    @Json(name = "username")
    val username: String? = null,
    @Json(name = "transRef")
    val transRef: String,
    @Json(name = "otp")
    val otp: String,
)
