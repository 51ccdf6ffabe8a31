/*
 * Request body holding the application reference and the license images as Base64 strings under
 * the server's JSON key names. The front and back images are required, while the translation and
 * embassy letters may be null.
 */
package com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SubmitForeignDrivingLicenseAttachmentsRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String,
    @Json(name = "foreignFrontImage")
    val licenseFrontImageBase64: String,
    @Json(name = "foreignBackImage")
    val licenseBackImageBase64: String,
    @Json(name = "translationDocument")
    val legalizedTranslationLetterBase64: String?,
    @Json(name = "letterEmbassyDocument")
    val embassyLetterBase64: String?
)
