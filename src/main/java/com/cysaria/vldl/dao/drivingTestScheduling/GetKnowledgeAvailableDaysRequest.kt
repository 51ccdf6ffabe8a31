/*
 * Request body, serialized by Moshi, that asks for knowledge-test available days for one
 * application reference, optionally with translation and its code.
 */
package com.cysaria.vldl.dao.drivingTestScheduling

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetKnowledgeAvailableDaysRequest(
    @Json(name = "applicationReferenceNo")
    val applicationReferenceNo: String?,
    @Json(name = "translationCode")
    val translationCode: String?,
    @Json(name = "withTranslation")
    val withTranslation: Boolean?
)
