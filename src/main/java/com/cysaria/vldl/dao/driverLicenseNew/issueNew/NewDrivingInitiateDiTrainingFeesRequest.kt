/*
 * Request body that starts the training-fee payment for one application, carrying the chosen
 * paid-amount option as text.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class NewDrivingInitiateDiTrainingFeesRequest(
    @Json(name = "applicationReferenceNo") val applicationReferenceNo: String,
    @Json(name = "paidAmountOption") val paidAmountOption: String,
)
