/*
 * Pairs an insurance type code with its description, and the JSON must include both.
 */
package com.cysaria.vldl.dao.vehicle

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass (generateAdapter = true)
data class InsuranceType (

    @Json(name = "type") val type : String,
    @Json(name = "description") val description : String
)
