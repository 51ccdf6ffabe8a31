/*
 * Sets isLoading true on the builder; applying it again has no further effect.
 */
package com.cysaria.parking.searchParking

/** State updater to show loading. */
internal object SmartParkingReservationStartLoading : Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder): Unit = builder.run { isLoading = true }
}
