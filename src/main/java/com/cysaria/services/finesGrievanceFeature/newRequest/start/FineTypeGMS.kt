/*
 * Lists the fine categories a grievance can cover. Each has a numeric ID, a title resource, a
 * lowercase type key and the name of the handling system. Five entries name PTA, while metro,
 * parking and salik each name their own system. Type is the only text key that differs for every
 * entry.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.start

import com.cysaria.common.R

enum class FineTypeGMS(
    val valueID: Int,
    val titleResourceValue: Int,
    val type: String,
    val systemName: String
) {
    /**
     * Shares valueID 1 with METRO_PASSENGERS_FINES, so a lookup by valueID alone matches both
     * entries. Type tells them apart.
     */
    PASSENGERS_FINES(
        valueID = 1,
        titleResourceValue = R.string.passenger_fines_title,
        type = "pta",
        systemName = "PTA"
    ),
    METRO_PASSENGERS_FINES(
        valueID = 1,
        titleResourceValue = R.string.metro_passenger_fine_title,
        type = "metro",
        systemName = "Metro"
    ),
    DRIVERS_FINES(
        valueID = 3,
        titleResourceValue = R.string.driver_fines_title,
        type = "driver",
        systemName = "PTA"
    ),
    VEHICLES_FINES(
        valueID = 4,
        titleResourceValue = R.string.vehicle_fine_title,
        type = "vehicle",
        systemName = "PTA"
    ),
    TAXI_COMPANY_FINES(
        valueID = 5,
        titleResourceValue = R.string.public_transport_fines_title_grievance,
        type = "taxi",
        systemName = "PTA"
    ),
    BUS_LANE_FINE(
        valueID = 11,
        titleResourceValue = R.string.bus_lane_fine_title,
        type = "bus_lane",
        systemName = "PTA"
    ),
    /**
     * PARKING and SALIK both carry valueID -1 and are told apart by type or systemName.
     */
    PARKING(
        valueID = -1,
        titleResourceValue = R.string.services_service_parking_title,
        type = "parking",
        systemName = "Parking"
    ),
    SALIK(
        valueID = -1,
        titleResourceValue = R.string.services_service_salik_title,
        type = "salik",
        systemName = "Salik"
    )
}
