/*
 * One vehicle plate; every text field defaults to empty, isPrimaryPlate is held as text, and
 * isSelectedForAdditional defaults to false.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.modifyPodPermit

data class PlateDetailsModel(
    val emirate: String = "",
    val plateEmirateId: String = "",
    val plateCategory: String = "",
    val plateCode: String = "",
    val plateCodeId: String = "",
    val plateNumber: String = "",
    val isPrimaryPlate: String = "",
    val trafficFileNumber: String = "",
    val isSelectedForAdditional: Boolean = false
)
