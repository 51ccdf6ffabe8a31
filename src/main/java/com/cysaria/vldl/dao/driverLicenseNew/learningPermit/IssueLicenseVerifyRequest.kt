/*
 * Request body pairing a required application reference number with a delivery option from the
 * shared delivery-method enum.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit

import com.cysaria.vldl.common.deliveryMethodsForDL.CommonDrivingLicenseDeliveryMethodsEnum
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Neither field is nullable, so both must be supplied.
 */
@JsonClass(generateAdapter = true)
data class IssueLicenseVerifyRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String,
    @Json(name = "deliveryOption")
    val deliveryOption: CommonDrivingLicenseDeliveryMethodsEnum
)
