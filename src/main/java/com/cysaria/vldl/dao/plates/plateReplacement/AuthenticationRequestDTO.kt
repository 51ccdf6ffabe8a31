/*
 * JSON model carrying an authorization code and its grant due date, both as nullable strings.
 */
package com.cysaria.vldl.dao.plates.plateReplacement

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class AuthenticationRequestDTO(
    @Json(name ="authorizationCode") val authorizationCode: String?,
    @Json(name ="grantDueDate" )  val grantDueDate: String?
)
