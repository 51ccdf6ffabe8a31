/*
 * Lists the trip history tabs in declaration order, each with a string resource id for its title.
 */
package com.cysaria.services.salik.trips

import com.cysaria.common.R

enum class TripsHistoryTypesTabs(val title: Int) {
    Trips(R.string.services_sub_salik_trips),
    PendingTrips(com.cysaria.services.R.string.st_pendings),
    Statements(com.cysaria.services.R.string.st_statements)
}
