/*
 * Builder step opening the zone-format error sheet, like KmlSearchEmptyErrorSheet.
 */
package com.cysaria.parking.searchParking

internal object ZoneFormatErrorSheetVisible : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.isZoneFormatErrorSheetVisible = true
    }
}
