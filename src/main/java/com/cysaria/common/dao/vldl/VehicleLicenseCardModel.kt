/*
 * Holds a vehicle license card's details as nullable strings that each default to an empty string,
 * so a card can be built from any subset of named fields; as a data class it derives equality,
 * copy and toString from all of them.
 */
package com.cysaria.common.dao.vldl

/**
 * Dates, weights and counts are kept as text, unparsed and unchecked, so callers must treat both
 * null and "" as an absent value.
 */
data class VehicleLicenseCardModel(
    val plateCode: String? = "",
    val plateNumber: String? = "",
    val placeIssueAr: String? = "",
    val placeIssueEn: String? = "",
    val tcNumber: String? = "",
    val plateCategory: String? = "",
    val ownerAr: String? = "",
    val ownerEn: String? = "",
    val nationalityAr: String? = "",
    val nationalityEn: String? = "",
    val expiryDate: String? = "",
    val regDate: String? = "",
    val inspDate: String? = "",
    val inspectedBy: String? = "",
    val policyName: String? = "",
    val mortgageByEn: String? = "",
    val mortgageByAr: String? = "",
    val comments: String? = "",
    val policyNumber: String? = "",
    val model: String? = "",
    val vehicleModel: String? = "",
    val passengerNum: String? = "",
    val origin: String? = "",
    val vehicleTypeAr: String? = "",
    val vehicleTypeEn: String? = "",
    val grossWeight: String? = "",
    val emptyWeight: String? = "",
    val engineNumber: String? = "",
    val chassisNumber: String? = "",
    val manufacturingCountry: String? = "",
    val vehicleColor: String? = "",
    val vehicleClass: String? = "",
)
