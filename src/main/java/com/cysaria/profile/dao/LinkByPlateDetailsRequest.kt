/*
 * Immutable holder of five strings for a plate-based link request; formats are not checked.
 */
package com.cysaria.profile.dao

data class LinkByPlateDetailsRequest(
    val trafficFileNumber: String,
    val plateNumber: String,
    val plateCode: String,
    val plateCategory: String,
    val birthDate: String
)
