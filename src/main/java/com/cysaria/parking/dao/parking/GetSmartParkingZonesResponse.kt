/*
 * Describes one smart parking zone, with its space counts, outline coordinates and feature flags,
 * and measures how far the zone's centroid lies from a given position.
 */
package com.cysaria.parking.dao.parking

import com.cysaria.parking.utils.calculateDistanceByCoordinates

data class GetSmartParkingZonesResponse(
    val availableSpaces: Int = 0,
    val coordinates: List<List<Double>> = listOf(),
    val ecoFriendly: Boolean? = null,
    val handicap: Boolean? = null,
    val smartParking: Boolean? = null,
    val zoneLabel: String? = null,
    val totalSpace: Int = 0,
    val zoneCode: String = "",
    val zoneName: String = "",
    val isFav: Boolean = false,
    val centroid: Centroid? = Centroid()
) {
    /**
     * A null centroid gives 0.0 for both values, and the centroid's y is read as latitude and x as
     * longitude.
     */
    val firstIndexLat = this.centroid?.y  ?: 0.0
    val firstIndexLong = this.centroid?.x ?: 0.0

    fun calDistance(currentLat: Double, currentLong: Double): Double {
        // Only the emptiness of coordinates is checked here; the distance itself is taken from the
        // centroid values, not from the coordinate list.
        return if (coordinates.isEmpty()) {
            0.0
        } else {
            calculateDistanceByCoordinates(
                lat1 = firstIndexLat, lon1 = firstIndexLong,
                lat2 = currentLat, lon2 = currentLong
            )
        }
    }
}
