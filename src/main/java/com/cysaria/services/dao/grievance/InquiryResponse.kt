/*
 * Moshi-mapped inquiry reply with nullable fine details, plus errCode and errMsg that default to
 * null when the keys are absent.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class InquiryResponse(
    @Json(name = "GetFineDetailsResult")
    val fineDetailsResult: FineDetailsResult?,

    @Json(name = "errCode")
    val errCode: String? = null,

    @Json(name = "errMsg")
    val errMsg: String? = null
)
