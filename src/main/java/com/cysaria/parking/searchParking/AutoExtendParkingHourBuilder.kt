/*
 * Builder step that sets isAutoExtendParkingHour on the state builder from the focused flag.
 */
package com.cysaria.parking.searchParking

class AutoExtendParkingHourBuilder(private val focused: Boolean) :
    (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isAutoExtendParkingHour = focused
    }
}
