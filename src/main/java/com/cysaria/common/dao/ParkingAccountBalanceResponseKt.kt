/*
 * Computes great-circle distance between two latitude/longitude points by the spherical law of
 * cosines; also holds a shared default SortedMultiStoryInfo.
 */
@file:JvmName("ParkingAccountBalanceResponseKt")

package com.cysaria.common.dao

import kotlin.math.cos
import kotlin.math.sin

val defaultSortedMultiStoryInfo = SortedMultiStoryInfo()
fun calculateDistanceByCoordinates(
    startLatitude: Double,
    startLongitude: Double,
    endLatitude: Double,
    endLongitude: Double,
): Double {
    // Mean Earth radius in metres, so one degree of longitude on the equator gives about 111,195
    // m.
    val r = 6371e3

    val lat1 = Math.toRadians(startLatitude)
    val lat2 = Math.toRadians(endLatitude)
    val lon1 = Math.toRadians(startLongitude)
    val lon2 = Math.toRadians(endLongitude)

    // rounding can push the cosine slightly past 1 for identical points
    return Math.acos((sin(lat1) * sin(lat2) + cos(lat1) * cos(lat2) * cos(lon1 - lon2)).coerceIn(-1.0, 1.0)) * r
}
