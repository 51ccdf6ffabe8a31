/*
 * Carries the certificate type the client asks for, serialized by a Moshi-generated adapter as a
 * single certificateType string.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import java.io.Serializable

@JsonClass(generateAdapter = true)
data class VehicleLicenseCertificateSelectCertificateRequest(

    @Json(name = "certificateType")
    val certificateType: String,

    ) : Serializable
