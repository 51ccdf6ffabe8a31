/*
 * Builder step that stores the given text as listViewPlateCode on the state builder.
 */
package com.cysaria.parking.searchParking

class ListViewPlateCodeBuilder(private val value: String) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.listViewPlateCode = value
    }
}
