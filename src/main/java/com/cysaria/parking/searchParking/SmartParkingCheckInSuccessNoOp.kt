package com.cysaria.parking.searchParking

/** State updater that leaves the state unchanged. */
internal object SmartParkingCheckInSuccessNoOp : Function1<SearchParkingState.Builder, Unit> {
    /**
     * Returns without touching the builder, so the state stays as before.
     */
    override fun invoke(builder: SearchParkingState.Builder): Unit = Unit
}
