/*
 * Describes a parking zone with optional coordinates and computes its distance from a given
 * position.
 */
package com.cysaria.common.dao

data class SortedMultiStoryInfo(
    val zoneId: String? = null,
    val zoneName: String? = null,
    val feePerHour: String? = null,
    val maxStay: String? = null,
    val latitude: Double? = null,
    val longitude: Double? = null,
    val timing: String? = null,
    val imageUrl: String? = null
) {
    fun calDistance(currentLat: Double, currentLong: Double): Double {
        // A null or zero latitude or longitude yields 0.0 instead of a distance.
        return if (longitude != 0.0 && latitude != 0.0 && longitude != null && latitude != null) {
            calculateDistanceByCoordinates(latitude!!, longitude!!, currentLat, currentLong)
        } else {
            0.0
        }
    }
}
