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
