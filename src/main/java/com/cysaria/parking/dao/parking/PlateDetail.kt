/*
 * Holds one plate record in which every property is a nullable String defaulting to null, so a
 * record can be built from any subset of named arguments.
 */
package com.cysaria.parking.dao.parking

/**
 * Flags, times and dates stay as raw text, not Boolean or date types, and the generated equals and
 * copy cover all twenty properties.
 */
data class PlateDetail(
    val coldescEng: String? = null,
    val coldescNat: String? = null,
    val colorId: String? = null,
    val isPrimaryPlate: String? = null,
    val isSecondaryPlate: String? = null,
    val plateNumber: String? = null,
    val serialNo: String? = null,
    val sourceId: String? = null,
    val srcdescEng: String? = null,
    val srcdescNat: String? = null,
    val switchActivated: String? = null,
    val switchFromTime: String? = null,
    val switchLastDateTime: String? = null,
    val switchToTime: String? = null,
    val trafficFileNumber: String? = null,
    val typdescEng: String? = null,
    val typdescNat: String? = null,
    val typeId: String? = null,
    val vehicleExpiryDate: String? = null,
    val vehicleStartDate: String? = null
)
