/*
 * Sealed set of bottom sheet choices; the download option sheet carries its month.
 */
package com.cysaria.services.salik.trips

sealed class TollTripsBottomSheet {
    data class DownloadOptionSheet(val month: String) : TollTripsBottomSheet()
}
