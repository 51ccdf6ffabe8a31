/*
 * Same Moshi body shape, but it carries a FineInquiryRequest under fineDetails, together with the
 * system name and id.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class FineRequest(

    @Json(name = "systemName")
    val systemName: String,

    @Json(name = "systemId")
    val systemId: Int,

    @Json(name = "fineDetails")
    val fineDetails: FineInquiryRequest,
)
