/*
 * Moshi-mapped status with an optional integer responseCode and the messageEn and messageAr texts.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class ResponseMessage(
    @Json(name = "responseCode")
    val code: Int?,

    @Json(name = "responseMsgEn")
    val messageEn: String?,

    @Json(name = "responseMsgAr")
    val messageAr: String?
)
