/*
 * Holds the reply Moshi decodes for an in-center payment and confirmation call. Every field is
 * nullable, so a null or absent key leaves it null; JSON key applicationReferenceNo fills
 * appReferenceNo.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class PayInCenterPayAndConfirmsResponse(
    @Json(name = "paymentLogStatus") val paymentLogStatus: String?,
    @Json(name = "applicationReferenceNo") val appReferenceNo: String?,
    @Json(name = "serviceCode") val serviceCode: String?,
    @Json(name = "totalAmountDue") val totalAmountDue: Int?,
    @Json(name = "serviceRequestRefNo") val serviceRequestRefNo: String?,
    @Json(name = "invoiceNo") val invoiceNo: String?
)
