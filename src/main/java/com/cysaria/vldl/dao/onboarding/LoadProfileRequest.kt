/*
 * JSON request body holding one Long under the key trpHistoryId.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class LoadProfileRequest(
    @Json(name = "trpHistoryId")
    private val trpHistoryId: Long
)
