/*
 * Clears isLoading on the given builder through one shared, stateless object instance.
 */
package com.cysaria.parking.searchParking

/** State updater to hide loading. */
internal object SmartParkingReservationStopLoading : Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder): Unit = builder.run { isLoading = false }
}
