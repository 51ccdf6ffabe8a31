/*
 * Lists the bottom sheets that can be shown; only two carry data: a nullable permanent-deny flag
 * and a category string that defaults to empty.
 */
package com.cysaria.parking.seasonalParking.main

sealed class SeasonalParkingBottomSheet {
    data class PermissionRequireSheet(val isPermanentlyDeny: Boolean? = null) :
        SeasonalParkingBottomSheet()
    object ErrorBottomSheet :
        SeasonalParkingBottomSheet()
    data class ZoneDetailBottomSheet(val cat: String = "") : SeasonalParkingBottomSheet()
    object VehicleNotFound : SeasonalParkingBottomSheet()
    object AccountNotLinked : SeasonalParkingBottomSheet()
}
