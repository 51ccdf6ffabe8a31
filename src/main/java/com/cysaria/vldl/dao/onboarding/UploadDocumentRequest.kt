/*
 * Moshi request body for uploading onboarding documents and contact details under a profileId and
 * a trpHistoryId. Only ejariDocument has a default, false, so callers must supply every other
 * field.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class UploadDocumentRequest(
    @Json(name = "approvalRequestTypeList") val approvalRequestTypeList: List<String>,
    @Json(name = "profileId") val profileId: Long,
    @Json(name = "approvalDocuments") val approvalDocuments: List<OnBoardingDocument>,
    @Json(name = "contactsDetails") val contactsDetails: OnBoardingContactsDetails,
    @Json(name = "ejariDocument") val ejariDocument: Boolean = false,
    @Json(name = "trpHistoryId") val trpHistoryId: Long,
    @Json(name = "reBoarding") val reBoarding: Boolean,

)
