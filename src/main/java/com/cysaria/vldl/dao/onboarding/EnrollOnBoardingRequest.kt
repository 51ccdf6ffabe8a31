/*
 * Request body for onboarding enrollment, carrying email, preferred language and user action.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

/**
 * All fields are private, so callers can build and send it but cannot read values back.
 */
data class EnrollOnBoardingRequest(
    @Json(name = "trpHistoryId")
    private val trpHistoryId: Long,
    @Json(name = "emailAddress")
    private val emailAddress: String,
    @Json(name = "preferredLanguage")
    private val preferredLanguage: String,
    @Json(name = "userAction")
    private val userAction: String
) {
}
