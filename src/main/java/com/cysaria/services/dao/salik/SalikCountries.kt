/*
 * Moshi-parsed country entry with an optional code and description.
 */
package com.cysaria.services.dao.salik

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class SalikCountries(
    val code: String? = null,
    val description: String? = null
)
