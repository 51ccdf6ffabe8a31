package com.cysaria.parking.searchParking

import com.cysaria.common.dao.Feature
import com.cysaria.common.utils.getCurrentAbbreviatedDayName
import com.cysaria.parking.data.NavigationCoordinates

/**
 * The ParkingZoneFound class implements the (SearchParkingState.Builder) -> Unit interface
 * and is responsible for setting up the state when a parking zone is found.
 *
 * @param isFound Indicates whether a parking zone is found.
 * @param zoneName The name of the parking zone.
 * @param parkingZoneName The name of the parking area within the zone.
 * @param feature The Feature object representing the parking zone.
 * @param lat1 The latitude coordinate of the parking zone's location.
 * @param lon1 The longitude coordinate of the parking zone's location.
 */
internal class ParkingZoneFound(
    private val isFound: Boolean?,
    private val zoneName: String,
    private val parkingZoneName: String,
    private val feature: Feature?,
    private val lat1: Double,
    private val lon1: Double
) : (SearchParkingState.Builder) -> Unit {
    /**
     * A false or null result only updates the found flag, keeping the previous zone details.
     */
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isParkingZoneFound = isFound
        if (isFound == true) {
            builder.parkingZone = zoneName
            builder.parkingZoneName = parkingZoneName
            builder.kmlFeature = feature
            builder.navigationCoordinates = NavigationCoordinates(lat1, lon1)
            // The day name is taken now so the chart shows the current day's occupancy.
            builder.abbreviatedDayName = getCurrentAbbreviatedDayName()
            // Asks the bar chart pager to scroll to the new zone's data.
            builder.isBarChartPagerScroll = true
        }
    }
}
