/*
 * Describes one plate, where every field, including the primary flag and the ids, is a nullable
 * string that defaults to null.
 */
package com.cysaria.parking.dao.parking

data class Plate(
    val isPrimaryPlate: String? = null,
    val plateCategoryId: String? = null,
    val plateCodeId: String? = null,
    val plateEmirateId: String? = null,
    val plateNumber: String? = null
)
