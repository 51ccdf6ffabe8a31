/*
 * Holds the compound and global plus code strings of a response.
 */
package com.cysaria.alharees.data.geocode

data class PlusCode(
    val compound_code: String,
    val global_code: String
)
