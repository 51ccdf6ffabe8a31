/*
 * Holds one reason a certificate request is blocked, parsed by a Moshi-generated adapter that
 * requires both strings.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class Blocker(

    @Json(name = "code")
    val code: String,

    @Json(name = "description")
    val description: String,

    ) : Serializable
