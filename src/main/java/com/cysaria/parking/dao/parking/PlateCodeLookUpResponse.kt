/*
 * Holds one plate code entry with its own id and its category and emirate ids.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.JsonClass

/**
 * Moshi generates a JSON adapter for this class at build time, so it does not need reflection.
 */
@JsonClass(generateAdapter = true)
data class PlateCodeLookUpResponse(
    val id: Int,
    val categoryId: Int,
    val emirateId: Int,
    val description: String,
    val value: String
)
