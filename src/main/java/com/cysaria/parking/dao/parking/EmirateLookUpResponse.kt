/*
 * Moshi codegen builds the adapter; all three fields are non-null, so JSON missing one fails.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class EmirateLookUpResponse(
    val id : Int,
    val description : String,
    val value : String
)
