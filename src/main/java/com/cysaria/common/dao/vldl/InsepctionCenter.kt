package com.cysaria.common.dao.vldl

/**
 * Returns kilometres between this center's stored coordinate strings and the given point.
 */
fun InspectionCenter.toDistanceCal(lat: Double, lon: Double): Double {
    return calculateDistanceInKilometers(this.latitude,this.longitude,lat,lon)
}
fun calculateDistanceInKilometers(latitude: String, longitude: String, latitude1: Double, longitude1: Double): Double {
    val earthRadius = 6371.0 // Radius of the Earth in kilometers

    // Coordinate text that cannot be parsed falls back to 0.0 rather than failing.
    val latitudeDouble = latitude.toDoubleOrNull()?: 0.0
    val longitudeDouble = longitude.toDoubleOrNull() ?: 0.0

    val lat1Rad = Math.toRadians(latitudeDouble)
    val lon1Rad = Math.toRadians(longitudeDouble)
    val lat2Rad = Math.toRadians(latitude1)
    val lon2Rad = Math.toRadians(longitude1)

    // Spherical law of cosines on a 6371 km sphere, so identical points give acos(1) = 0; the
    // cosine is kept within [-1, 1], as rounding can push it just above 1.
    return earthRadius * Math.acos(
        (Math.sin(lat1Rad) * Math.sin(lat2Rad) + Math.cos(lat1Rad) * Math.cos(lat2Rad) * Math.cos(lon2Rad - lon1Rad)).coerceIn(-1.0, 1.0)
    )
}
