/*
 * Moshi request body carrying the history and workflow IDs for cancelling onboarding.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class CancelOnBoardingRequest(
    @Json(name = "trpHistoryId")
    val trpHistoryId: Long,
    @Json(name = "workflowId")
    val workflowId: Long
) {

}
