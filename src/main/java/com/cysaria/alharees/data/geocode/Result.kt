/*
 * One geocoding match; its plus_code uses PlusCodeX, unlike the response-level PlusCode.
 */
package com.cysaria.alharees.data.geocode

data class Result(
    val address_components: List<AddressComponent>,
    val formatted_address: String,
    val geometry: Geometry,
    val place_id: String,
    val plus_code: PlusCodeX,
    val types: List<String>
)
