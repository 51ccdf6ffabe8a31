/*
 * Top-level reply that Gson parses from the geocoding JSON body.
 */
package com.cysaria.alharees.data.geocode

data class GeoCodeApiResponse(
    val plus_code: PlusCode,
    val results: List<Result>,
    val status: String? = null
)
