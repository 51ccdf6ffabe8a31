/*
 * Mutable holder for free-text address fields, each defaulting to an empty string.
 */
package com.cysaria.vldl.data

/**
 * As a data class, equals and hashCode cover all eleven fields, so edits change them.
 */
data class AddressDetailsData(
    var buildingName : String = "",
    var floorNumber : String = "",
    var apartmentNumber : String = "",
    var otherLandmark : String = "",
    var villaNumber : String = "",
    var companyName : String = "",
    var departmentName : String = "",
    var hotelName : String = "",
    var roomNumber : String = "",
    var firstAddress : String = "",
    var secondAddress : String = "",
)
