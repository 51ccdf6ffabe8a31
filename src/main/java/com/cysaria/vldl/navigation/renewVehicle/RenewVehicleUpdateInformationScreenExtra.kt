/*
 * Holds one string value for the update information screen, empty unless set.
 */
package com.cysaria.vldl.navigation.renewVehicle

data class RenewVehicleUpdateInformationScreenExtra(
    val extra: String = ""
)
