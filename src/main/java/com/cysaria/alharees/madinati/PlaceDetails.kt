/*
 * Holds a coordinate pair with an address and a name; default() gives zero coordinates and empty
 * strings.
 */
package com.cysaria.alharees.madinati

data class PlaceDetails(

    val latitude: Double,
    val longitude: Double,
    val address: String,
    val name: String

) {
    companion object {
        fun default() =
            PlaceDetails(

                latitude = 0.0,
                longitude = 0.0,
                address = "",
                name = ""


            )
    }
}
