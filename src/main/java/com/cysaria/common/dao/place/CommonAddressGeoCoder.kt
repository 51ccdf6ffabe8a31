/*
 * Pairs fixed coordinates, defaulting to 0.0, with two editable address strings.
 */
package com.cysaria.common.dao.place

data class CommonAddressGeoCoder(
    val latitude : Double = 0.0,
    val longitude: Double = 0.0,
    var address : String = "",
    var addressDraft : String = ""
)
