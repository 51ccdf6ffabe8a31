/*
 * Request body pairing an application reference with the destination branch's trade licence
 * number; Moshi writes them as applicationReferenceNo and destinationTradeLicense.
 */
package com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CallChangeDrivingInstituteSubmitDestinationBranchRequest(
    @Json(name = "applicationReferenceNo")
    val appReferenceNo: String,
    @Json(name = "destinationTradeLicense")
    val branchTradeLicenseNo: String
)
