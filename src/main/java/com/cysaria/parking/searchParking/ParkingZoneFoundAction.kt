/*
 * Records the result of a zone lookup in the builder. The found flag is always copied. Only a true
 * result also stores the zone names, the map feature, the navigation coordinates and the current
 * abbreviated day name, and turns on pager scrolling.
 */
package com.cysaria.parking.searchParking

import com.cysaria.common.dao.Feature
import com.cysaria.common.utils.getCurrentAbbreviatedDayName
import com.cysaria.parking.data.NavigationCoordinates

class ParkingZoneFoundAction(
    private val isFound: Boolean?,
    private val zoneName: String,
    private val parkingZoneName: String,
    private val feature: Feature,
    private val latitude: Double,
    private val longitude: Double
) : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isParkingZoneFound = isFound
        // A false or null result keeps whatever zone fields were set before.
        if (isFound == true) {
            builder.parkingZone = zoneName
            builder.parkingZoneName = parkingZoneName
            builder.kmlFeature = feature
            builder.navigationCoordinates = NavigationCoordinates(
                latitude = latitude,
                longitude = longitude
            )
            builder.abbreviatedDayName = getCurrentAbbreviatedDayName()
            builder.isBarChartPagerScroll = true
        }
    }
}
