/*
 * Holds a hotel delivery address; all eleven properties are nullable vars defaulting to null, so
 * an instance can start empty and be filled in later.
 */
package com.cysaria.vldl.dao.aramex

data class Hotel(
    var area: AreaAramex? = null,
    var city: City? = null,
    var country: DeliveryTypeCountriesResponse? = null,
    var firstAddress: String? = null,
    var firstName: String? = null,
    var floor: String? = null,
    var hotelName: String? = null,
    var lastName: String? = null,
    var preferredAddress: Boolean? = null,
    var room: String? = null,
    var secondAddress: String? = null
)
