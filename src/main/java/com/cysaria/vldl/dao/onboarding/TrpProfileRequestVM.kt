/*
 * Moshi request body pairing a nationalId with a trpHistoryId. Both properties are private.
 */
package com.cysaria.vldl.dao.onboarding

import com.squareup.moshi.Json

data class TrpProfileRequestVM(
    @Json(name = "nationalId") private val nationalId: String,
    @Json(name = "trpHistoryId") private val trpHistoryId: Long,
)
