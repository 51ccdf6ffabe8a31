/*
 * Map helpers for polygon containment, spherical distance and timestamp text. containsLocation and
 * containsLocationHuawei convert to radians and count the polygon edges that intersects reports as
 * meeting the point's meridian at or south of it; an odd count means inside. wrap and mod keep
 * longitude offsets in [-π, π).
 */
package com.cysaria.parking.utils

import com.google.android.gms.maps.model.LatLng

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.cos
import kotlin.math.ln
import kotlin.math.sin
import kotlin.math.tan

/**
 * Exactly three digits, then one letter, e.g. "123A".
 */
val ZONE_SEARCH_PATTERN = Regex("^\\d{3}[a-zA-Z]$")
/**
 * One or more digits and nothing else.
 */
val DIGIT_REGEX = Regex("^\\d+$")
fun containsLocation(
    lat: Double,
    lon: Double,
    polygon: MutableList<LatLng>,
    geodesic: Boolean
): Boolean {
    val point = LatLng(lat, lon)
    val size = polygon.size
    if (size == 0) {
        return false
    }
    val latitude = Math.toRadians(point.latitude)
    val longitude = Math.toRadians(point.longitude)
    // Starting from the last vertex makes the first edge tested the closing one, from the last
    // vertex back to the first.
    val prev = polygon[size - 1]
    var lat3 = Math.toRadians(prev.latitude)
    var lng3 = Math.toRadians(prev.longitude)
    var intersectCount = 0
    for (point2 in polygon) {
        // Offset of the point from the edge start, wrapped to [-π, π) so that an edge crossing
        // ±180° keeps a small offset instead of one near 2π.
        val lng = wrap(longitude - lng3, -kotlin.math.PI, kotlin.math.PI)
        if (latitude == lat3 && lng == 0.0) {
            return true
        }
        val lat1 = Math.toRadians(point2.latitude)
        val lng1 = Math.toRadians(point2.longitude)
        if (intersects(
                lat3,
                lat1,
                wrap(lng1 - lng3, -kotlin.math.PI, kotlin.math.PI),
                latitude,
                lng,
                geodesic
            )
        ) {
            intersectCount++
        }
        lat3 = lat1
        lng3 = lng1
    }
    // E.g. a point inside a square crosses one edge (odd, true), while one outside crosses none or
    // two.
    return (intersectCount and 1) != 0
}

/**
 * Same test for Huawei LatLng vertices; the point itself is held in a gms LatLng.
 */
fun containsLocationHuawei(
    lat: Double, lon: Double, polygon: MutableList<com.huawei.hms.maps.model.LatLng>, geodesic: Boolean
): Boolean {

    val point = LatLng(lat, lon)
    val size = polygon.size
    if (size == 0) {
        return false
    }
    val latitude = Math.toRadians(point.latitude)
    val longitude = Math.toRadians(point.longitude)
    val prev = polygon.get(size - 1)
    var lat3 = Math.toRadians(prev.latitude)
    var lng3 = Math.toRadians(prev.longitude)
    var intersectCount = 0
    for (point2 in polygon) {
        val lng = wrap(longitude - lng3, -kotlin.math.PI, kotlin.math.PI)
        if (latitude == lat3 && lng == 0.0) {
            return true
        }
        val lat1 = Math.toRadians(point2.latitude)
        val lng1 = Math.toRadians(point2.longitude)
        if (intersects(
                lat3,
                lat1,
                wrap(lng1 - lng3, -kotlin.math.PI, kotlin.math.PI),
                latitude,
                lng,
                geodesic
            )
        ) {
            intersectCount++
        }
        lat3 = lat1
        lng3 = lng1
    }
    return (intersectCount and 1) != 0
}

fun mod(x: Double, m: Double): Double {
    // Adding m turns negative remainders positive: mod(-1.0, 360.0) = 359.0.
    return (x % m + m) % m
}

fun wrap(n: Double, min: Double, max: Double): Double {
    // Values already in [min, max) are returned as is, and others move by whole periods, e.g.
    // wrap(4.0, -π, π) ≈ -2.283.
    return if (n >= min && n < max) {
        n
    } else mod(n - min, max - min) + min
}

/**
 * Works relative to the segment start: lat1 and lat2 are the end latitudes, lng2 is the end's
 * longitude offset, and lat3 and lng3 are the point's coordinates.
 */
private fun intersects(
    lat1: Double, lat2: Double, lng2: Double, lat3: Double, lng3: Double, geodesic: Boolean
): Boolean {
    // Both ends on the same side of lng3.
    if (lng3 >= 0 && lng3 >= lng2 || lng3 < 0 && lng3 < lng2) {
        return false
    }
    // Point is South Pole.
    if (lat3 <= -Math.PI / 2) {
        return false
    }
    // Any segment end is a pole.
    if (lat1 <= -Math.PI / 2 || lat2 <= -Math.PI / 2 || lat1 >= Math.PI / 2 || lat2 >= Math.PI / 2) {
        return false
    }
    if (lng2 <= -Math.PI) {
        return false
    }
    // Straight-line latitude of the segment at lng3, a cheap screen before the curved test; e.g.
    // lat1=0, lat2=0.2, lng2=0.4, lng3=0.1 gives 0.05.
    val linearLat = (lat1 * (lng2 - lng3) + lat2 * lng3) / lng2
    // Northern hemisphere and point under lat-lng line.
    if (lat1 >= 0 && lat2 >= 0 && lat3 < linearLat) {
        return false
    }
    // Southern hemisphere and point above lat-lng line.
    if (lat1 <= 0 && lat2 <= 0 && lat3 >= linearLat) {
        return true
    }
    // North Pole.
    if (lat3 >= Math.PI / 2) {
        return true
    }
    // Compare lat3 with latitude on the Great Circle segment at lng3.
    // It easier to handle geodesic and rhumb segments in non-linearized form.
    return if (geodesic) {
        tan(lat3) >= tanLatGC(lat1, lat2, lng2, lng3)
    } else {
        mercator(lat3) >= mercatorLatRhumb(lat1, lat2, lng2, lng3)
    }

}

/**
 * Tangent of the great-circle latitude at lng3, interpolated between the two ends with sine
 * weights.
 */
private fun tanLatGC(lat1: Double, lat2: Double, lng2: Double, lng3: Double): Double {
    return (tan(lat1) * sin(lng2 - lng3) + tan(lat2) * sin(lng3)) / sin(lng2)
}

/**
 * Linear in Mercator y, because a rhumb line is straight on a Mercator map.
 */
private fun mercatorLatRhumb(lat1: Double, lat2: Double, lng2: Double, lng3: Double): Double {
    return (mercator(lat1) * (lng2 - lng3) + mercator(lat2) * lng3) / lng2
}

fun mercator(lat: Double): Double {
    return ln(tan(lat * 0.5 + Math.PI / 4))
}

/**
 * Uses the default locale and time zone but forces the markers to "AM" and "PM" whatever the
 * locale.
 */
fun formattedDateTime(timeStamp: Long): String {
    val dateFormat = SimpleDateFormat("hh:mm a, dd/MM/yyyy", Locale.getDefault())
    val symbols = dateFormat.dateFormatSymbols
    symbols.amPmStrings = arrayOf("AM", "PM")
    dateFormat.dateFormatSymbols = symbols
    return dateFormat.format(Date(timeStamp))
}


/**
 * Applies the spherical law of cosines on a radius of 6,371,000 m, so the result is in metres; one
 * degree of latitude along a meridian gives about 111,195 m.
 */
fun calculateDistanceByCoordinates(
    lat1: Double,
    lon1: Double,
    lat2: Double,
    lon2: Double
): Double {
    var lat1 = lat1
    var lon1 = lon1
    var lat2 = lat2
    var lon2 = lon2
    lat1 = Math.toRadians(lat1)
    lon1 = Math.toRadians(lon1)
    lat2 = Math.toRadians(lat2)
    lon2 = Math.toRadians(lon2)
    // Rounding can push the cosine slightly outside [-1, 1], which would make acos return NaN.
    return 6371000.0 * Math.acos(
        (cos(lat1) * cos(lat2) * cos(lon1 - lon2)
                + sin(lat1) * sin(lat2)).coerceIn(-1.0, 1.0)
    )
}
