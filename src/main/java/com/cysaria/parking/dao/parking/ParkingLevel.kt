/*
 * Holds two optional level label strings, each null unless given.
 */
package com.cysaria.parking.dao.parking

data class ParkingLevel(
    val levelArabic: String? = null,
    val levelEng: String? = null
)
