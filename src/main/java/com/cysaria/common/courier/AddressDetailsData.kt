/*
 * Holds the parts of an address as strings, each defaulting to empty so an instance can carry only
 * the fields one address kind uses.
 */
package com.cysaria.common.courier

/**
 * addressType is the one field with a non-empty default, "Apartment".
 */
data class AddressDetailsData(
    val buildingName: String = "",
    val floorNumber: String = "",
    val apartmentNumber: String = "",
    val otherLandmark: String = "",
    val villaNumber: String = "",
    val companyName: String = "",
    val departmentName: String = "",
    val hotelName: String = "",
    val roomNumber: String = "",
    val firstAddress: String = "",
    val secondAddress: String = "",
    val fullAddress: String = "",
    val addressType: String = "Apartment",
)
