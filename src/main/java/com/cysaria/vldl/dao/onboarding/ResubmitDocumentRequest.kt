/*
 * Moshi request body for resubmitting onboarding documents under a workflowId and a trpHistoryId.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class ResubmitDocumentRequest(
    @Json(name = "approvalDocuments") val approvalDocuments: List<OnBoardingDocument>,
    @Json(name = "workflowId") val workflowId: Long,
    @Json(name = "trpHistoryId") val trpHistoryId: Long

)
