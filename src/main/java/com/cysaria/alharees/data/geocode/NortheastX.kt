package com.cysaria.alharees.data.geocode

//TODO: remove as this is a duplicate of Northeast data class
data class NortheastX(
    val lat: Double,
    val lng: Double
)
