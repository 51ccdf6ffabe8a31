/*
 * Forms the JSON body for a submit call: reference number, names, a nested PlaceOfBirth with its
 * Name, and document content as text.
 */
package com.cysaria.vldl.dao.internationalDriver.submit

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * No parameter has a default, so every argument must be passed; only placeOfBirth rejects null.
 */
@JsonClass(generateAdapter = true)
data class SubmitLicenseRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String?,
    @Json(name = "firstName")
    val firstName: String?,
    @Json(name = "familyName")
    val familyName: String?,
    @Json(name = "placeOfBirth")
    val placeOfBirth: PlaceOfBirth,
    @Json(name = "documentContent")
    val documentContent: String?
) : Serializable
