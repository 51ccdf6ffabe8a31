/*
 * Lookup entry decoded by a Moshi-generated adapter; a missing id defaults to -1.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CategoriesLookUpResponse(
        val id: Int = -1,
        val description: String = "",
        val value: String = ""
)
