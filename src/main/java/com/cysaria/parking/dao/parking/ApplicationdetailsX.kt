/*
 * Holds one parking application record as a single immutable value with no logic of its own.
 * Kotlin's data class generates equality, hashing, copy and toString from all the listed
 * properties, so two records compare equal only when every property matches.
 */
package com.cysaria.parking.dao.parking

/**
 * Every property is nullable and has a default, so the constructor can be called with no
 * arguments. Every property then starts as null except pdmachinelist, which starts as an empty
 * list but can still be passed null. Amounts, areas and coordinates such as annualRentAmount,
 * approvedArea and latitude are Strings, so callers must parse them before doing arithmetic.
 */
data class ApplicationdetailsX(
    val allowSwitch: Int? = null,
    val allowUpdatePlates: Int? = null,
    val annualRentAmount: String? = null,
    val applicantname: String? = null,
    val applicationdate: String? = null,
    val applicationid: String? = null,
    val approvedArea: String? = null,
    val buildingNameAr: String? = null,
    val buildingNameEng: String? = null,
    val communityNo: Int? = null,
    val contactno: String? = null,
    val customerIdentityNo: String? = null,
    val customerNameAr: String? = null,
    val customerNameEng: String? = null,
    val customerPhoto: String? = null,
    val customerTypeId: String? = null,
    val customertypear: String? = null,
    val customertypeeng: String? = null,
    val dewano: String? = null,
    val ejariicontractno: String? = null,
    val emailid: String? = null,
    val expirydate: String? = null,
    val gisRadius: Int? = null,
    val latitude: String? = null,
    val licenseno: String? = null,
    val longitude: String? = null,
    val mapAdditionValue: Int? = null,
    val mapAdditionValues: String? = null,
    val maxPrimaryPlates: Int? = null,
    val maxSecondaryPlates: Int? = null,
    val maximumAllowedPlate: Int? = null,
    val pdmachinelist: List<String>? = listOf(),
    val permitFilter: String? = null,
    val radiusRange: Int? = null,
    val requestedArea: String? = null,
    val reservationFlag: String? = null,
    val reservationdetail: String? = null,
    val shopArea: String? = null,
    val startdate: String? = null,
    val status: Int? = null,
    val statusdescriptionar: String? = null,
    val statusdescriptioneng: String? = null,
    val street: String? = null,
    val tradenamear: String? = null,
    val tradenameen: String? = null,
    val viewKML: Int? = null,
    val viewMap: Int? = null,
    val zoneardesc: String? = null,
    val zoneengdesc: String? = null
)
