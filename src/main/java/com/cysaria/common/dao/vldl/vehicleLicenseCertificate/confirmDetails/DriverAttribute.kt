/*
 * Pairs a code with a display name as read from JSON, and stays Serializable so it can nest inside
 * Serializable responses.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class DriverAttribute(
    @Json(name = "code") val code: String?,
    @Json(name = "name") val name: String?
) : Serializable
