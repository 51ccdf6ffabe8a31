/*
 * Pairs an application reference number with a collect choice, and is written to and read from
 * JSON by a generated Moshi adapter.
 */
package com.cysaria.vldl.dao.internationalDriver.payment.verify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Both fields default to null, so the request can be built with neither argument.
 */
@JsonClass(generateAdapter = true)
data class InternationalDrivingLicenseVerifyRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String? = null,
    @Json(name = "collectSelection")
    val collectSelection: Boolean? = null
) : Serializable
