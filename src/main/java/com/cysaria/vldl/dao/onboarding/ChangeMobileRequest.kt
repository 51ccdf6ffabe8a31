/*
 * Request body for a mobile number change; its private fields are hidden from Kotlin callers, and
 * Moshi writes them under the given JSON names.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class ChangeMobileRequest(
    @Json(name = "trpHistoryId")
    private val trpHistoryId: Long,
    @Json(name = "unifiedId")
    private val unifiedId: String,
    @Json(name = "newMobile")
    private val newMobile: String
)
