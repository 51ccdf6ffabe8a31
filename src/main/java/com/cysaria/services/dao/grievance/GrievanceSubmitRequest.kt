/*
 * Carries a fine grievance submission as one flat JSON object. Moshi's generated adapter writes
 * each property under the capitalized key in its @Json annotation, so fineNumber goes out as
 * FineNumber. The object holds the requestor's identity and contact details, refund choice and
 * bank details, attached EDMS documents and the fine's own details.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Every property is nullable, but only nolCardNumber has a default. A caller must pass every other
 * argument when building the request, even if the value is null.
 */
@JsonClass(generateAdapter = true)
data class GrievanceSubmitRequest(
    @Json(name = "FineNumber") val fineNumber: String?,
    @Json(name = "FineType") val fineType: String?,  //Fine Type
    @Json(name = "RequestorMobileNumber") val requestorMobileNumber: String?,  //Mobile Number
    @Json(name = "NOLCardNumber") val nolCardNumber: String? = null, //NOL Number
    @Json(name = "RequestorName") val requestorName: String?, //Customer Name
    @Json(name = "RequestorContactNumber") val requestorContactNumber: String?,  //Mobile Number
    @Json(name = "RequestorEmail") val requestorEmail: String?, //Email Address
    @Json(name = "EDMSDocuments") val edmsDocuments: List<EdmsDocument>?,
    @Json(name = "RefundOption") val refundOption: String?,
    @Json(name = "IBANNo") val ibanNo: String?,
    @Json(name = "AccountHolderName") val accountHolderName: String?,
    @Json(name = "RequestorDescription") val requestorDescription: String?,
    @Json(name = "FineDescription") val fineDescription: String?,   //Description
    @Json(name = "FineAmount") val fineAmount: String?,
    @Json(name = "EID") val eid: String?,
    @Json(name = "PassportNo") val passportNo: String?,    //Passport number
    @Json(name = "FineDate") val fineDate: String?,     //Fine Date
    @Json(name = "DisputeRequestNumber") val disputeRequestNumber: String?,
    @Json(name = "VehiclePlateNumber") val vehiclePlateNumber: String?
)
