/*
 * Holds an office delivery address with company, department and building details; all twelve
 * properties default to null, and data-class equality compares every one.
 */
package com.cysaria.vldl.dao.aramex

data class Office(
    var area: AreaAramex? = null,
    var buildingName: String? = null,
    var city: City? = null,
    var companyName: String? = null,
    var country: DeliveryTypeCountriesResponse? = null,
    var departmentName: String? = null,
    var firstAddress: String? = null,
    var firstName: String? = null,
    var floor: String? = null,
    var lastName: String? = null,
    var preferredAddress: Boolean? = null,
    var secondAddress: String? = null
)
