/*
 * Carries an authorization code and a grant due date as raw strings, each null when its JSON key
 * is absent.
 */
package com.cysaria.vldl.plates.models.managePlate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationRequestDTO(
    @Json(name = "authorizationCode") val authorizationCode: String? = null,
    @Json(name = "grantDueDate") val grantDueDate: String? = null
)
