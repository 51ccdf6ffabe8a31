/*
 * Builder step that, when applied, stores the given time string in the state's differenceTime
 * field.
 */
package com.cysaria.parking.searchParking

internal class DifferenceTimeApplied(
    private val time: String
): (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.differenceTime = time
    }

}
