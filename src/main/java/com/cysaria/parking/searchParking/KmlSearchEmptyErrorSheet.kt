/*
 * Builder step that opens the zone-format error sheet after an empty zone search.
 */
package com.cysaria.parking.searchParking

internal object KmlSearchEmptyErrorSheet : (SearchParkingState.Builder) -> Unit {
    override fun invoke(data: SearchParkingState.Builder) {
        data.isZoneFormatErrorSheetVisible = true
    }
}
