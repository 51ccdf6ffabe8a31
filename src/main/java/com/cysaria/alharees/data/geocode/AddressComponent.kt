/*
 * Holds one address part's long and short names plus type tags.
 */
package com.cysaria.alharees.data.geocode

data class AddressComponent(
    val long_name: String,
    val short_name: String,
    val types: List<String>
)
