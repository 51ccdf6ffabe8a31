/*
 * Decides from a state whether each of the four guest search buttons may be enabled. A field
 * counts as filled only when its string is not empty.
 */
@file:JvmName("FinesGuestModeStateKt")

package com.cysaria.services.fines.guest

/**
 * Example: plate number "12345" with category and source chosen but plateCodeSpinner still empty
 * returns false.
 */
fun FinesGuestModeState.enablePlateDetailSearchBtn(): Boolean {
    return plateNumberTF.isNotEmpty() && plateCategorySpinner.isNotEmpty() && plateSourceSpinner.isNotEmpty() && plateCodeSpinner.isNotEmpty()
}

fun FinesGuestModeState.enableDrivingLicenseSearchBtn(): Boolean {
    return drivingLicenceNumberTF.isNotEmpty() && drivingLicenceSourceSpinner.isNotEmpty()
}

fun FinesGuestModeState.enableTrafficFileNumberSearchBtn(): Boolean {
    return trafficFileNumberTF.isNotEmpty()
}

fun FinesGuestModeState.enableFineNumberSearchBtn(): Boolean {
    return fineNumberTF.isNotEmpty() && fineSourceSpinner.isNotEmpty() && yearTF.isNotEmpty()
}
