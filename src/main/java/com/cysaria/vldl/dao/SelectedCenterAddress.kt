/*
 * Pairs fixed coordinates with two address strings that stay mutable after creation.
 */
package com.cysaria.vldl.dao

data class SelectedCenterAddress(
    val latitude: Double = 0.0,
    val longitude: Double = 0.0,
    var address: String = "",
    var addressDraft: String = "")
