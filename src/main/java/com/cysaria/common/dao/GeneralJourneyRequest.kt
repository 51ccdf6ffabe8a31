/*
 * Request body that sends appReferenceNo under the JSON key applicationReferenceNo.
 */
package com.cysaria.common.dao

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GeneralJourneyRequest(
    @Json(name = "applicationReferenceNo")
    val appReferenceNo:String
)
