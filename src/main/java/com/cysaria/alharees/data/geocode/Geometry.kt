/*
 * Holds a result's point location, bounds, viewport and location type.
 */
package com.cysaria.alharees.data.geocode

data class Geometry(
    val bounds: Bounds,
    val location: Location,
    val location_type: String,
    val viewport: Viewport
)
