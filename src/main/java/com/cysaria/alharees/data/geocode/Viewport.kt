/*
 * Pairs two non-null corner points, a NortheastX and a SouthwestX, into one value.
 */
package com.cysaria.alharees.data.geocode

data class Viewport(
    val northeast: NortheastX,
    val southwest: SouthwestX
)
