/*
 * Holds the northeast and southwest corners of a result's bounding box.
 */
package com.cysaria.alharees.data.geocode

data class Bounds(
    val northeast: Northeast,
    val southwest: Southwest
)
