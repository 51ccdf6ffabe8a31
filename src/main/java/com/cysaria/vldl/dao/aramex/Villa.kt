/*
 * Describes a villa address by area, city, country, two address lines, names, preferred flag and
 * villa number; every field defaults to null.
 */
package com.cysaria.vldl.dao.aramex

data class Villa(
    var area: AreaAramex? = null,
    var city: City? = null,
    var country: DeliveryTypeCountriesResponse? = null,
    var firstAddress: String? = null,
    var firstName: String? = null,
    var lastName: String? = null,
    var preferredAddress: Boolean? = null,
    var secondAddress: String? = null,
    var villaNumber: String? = null
)
