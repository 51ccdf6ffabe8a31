/*
 * Carries an owner name and five numeric plate identifiers, all required and non-null.
 */
package com.cysaria.parking.dao.parking

data class PlateDetailsRequest(
    val ownerName: String,
    val plateCategoryId: Int,
    val plateCodeId: Int,
    val plateEmirateId: Int,
    val plateNumber: Int,
    val vehicleType: Int
)
