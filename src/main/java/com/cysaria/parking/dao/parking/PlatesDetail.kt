/*
 * Holds four numeric plate fields plus vehicleType as a String, all required and non-null.
 */
package com.cysaria.parking.dao.parking

data class PlatesDetail(
    val plateCategoryId: Int,
    val plateCodeId: Int,
    val plateEmirateId: Int,
    val plateNumber: Int,
    val vehicleType: String
)
