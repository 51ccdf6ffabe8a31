/*
 * Request body asking for an initial offer for one application and licence category, including the
 * golden-chance choice.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The nullable withDeliveryRider field is sent under the JSON key "withLoad".
 */
@JsonClass(generateAdapter = true)
data class NewDriverLicenseInitialOfferRequest(
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String,
    @Json(name = "licenseCategoryCode") val licenseCategoryCode: String,
    @Json(name = "goldenChanceSelected") val goldenChanceSelected: Boolean,
    @Json(name = "withLoad") val withDeliveryRider: Boolean?,
)
