/*
 * Carries one driver's license, name, nationality and mobile details as a JSON record handled by
 * Moshi that can also be Java-serialized.
 */
package com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

/**
 * Moshi fails parsing when a non-null field is missing; a missing driverEmiratesId becomes the
 * empty-string default, but an explicit null stays null.
 */
@JsonClass(generateAdapter = true)
data class VehicleDriverInfo(
    @Json(name = "licenseNo")
    val licenseNo: String,
    @Json(name = "licenseCountry")
    val licenseCountry: Country,
    @Json(name = "driverNameEnglish")
    val driverNameEnglish: String,
    @Json(name = "driverNameArabic")
    val driverNameArabic: String,
    @Json(name = "driverNationality")
    val driverNationality: Country,
    @Json(name = "driverEmiratesId")
    val driverEmiratesId: String? = "",
    @Json(name = "driverMobileNo")
    val driverMobileNo: String
):Serializable
