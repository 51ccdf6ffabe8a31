/*
 * Holds a coordinate pair, both defaulting to 0.0, with a mutable address and its draft.
 */
package com.cysaria.alharees.data

data class SelectedAddress(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    var address: String = "",
    var addressDraft: String = ""
)
