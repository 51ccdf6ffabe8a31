package com.cysaria.common.location.geocode

import java.io.Serializable

/**
 * Every field starts as an empty string and is never null.
 */
class LocationModel : Serializable {
    var locationAddress: String = ""
    var locationCityName: String = ""
    var locationAreaName: String = ""
}

/** The non-empty parts joined with a comma and a space, e.g. "Street 5, Area, City". */
fun LocationModel.fullAddress(): String =
    listOf(locationAddress, locationAreaName, locationCityName).filter { it.isNotEmpty() }.joinToString(", ")
