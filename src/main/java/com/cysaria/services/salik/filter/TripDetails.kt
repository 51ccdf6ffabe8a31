/*
 * Carries the selected trips history tab, which defaults to Trips.
 */
package com.cysaria.services.salik.filter

import com.cysaria.services.salik.trips.TripsHistoryTypesTabs

data class TripDetails(
    val tripsType: TripsHistoryTypesTabs = TripsHistoryTypesTabs.Trips
)
