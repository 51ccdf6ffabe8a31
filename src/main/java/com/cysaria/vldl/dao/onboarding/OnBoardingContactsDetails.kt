/*
 * JSON payload linking a profile id to an email address and a preferred language string.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class OnBoardingContactsDetails(
    @Json(name = "profileId")
    val profileId: Long,
    @Json(name = "emailAddress")
    val emailAddress: String,
    @Json(name = "preferredLanguage")
    val preferredLanguage: String,
)
