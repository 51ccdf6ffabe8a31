/*
 * Holds nullable strings and nested customer, licence and photo objects read from JSON by a Moshi
 * adapter. Because it is Java Serializable, serializing it fails at runtime if a nested type is
 * not Serializable.
 */
package com.cysaria.common.dao.vldl

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import java.io.Serializable

@JsonClass(generateAdapter = true)
data class ResponseStartJourney(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String?,
    @Json(name = "businessAction")
    val businessAction: String?,
    @Json(name = "customerInfo")
    val customerInfo: CustomerInfo?,
    @Json(name = "drivingLicenseInfo")
    val drivingLicenseInfo: DrivingLicenseInfo?,
    @Json(name = "photo")
    val photo: Photo?,
    @Json(name = "userRole")
    val userRole: String?,
    @Json(name = "transactionId")
    val transactionId: String?
) : Serializable
