/*
 * Moshi request body that wraps a BleFineRequest under the fineDetails key, together with a system
 * name and a numeric system id.
 */
package com.cysaria.services.dao.grievance

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class BleUpdatedFineRequest(

    @Json(name = "systemName")
    val systemName: String,

    @Json(name = "systemId")
    val systemId: Int,

    @Json(name = "fineDetails")
    val fineDetails: BleFineRequest,
)
