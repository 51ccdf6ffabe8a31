/*
 * A callback that forwards each invocation to the closeSheet function it wraps.
 */
package com.cysaria.parking.seasonalParking.main

internal class SeasonalParkingMainScreenCloseSheet(private val closeSheet: () -> Unit) :
    () -> Unit {

    override fun invoke() {
        closeSheet.invoke()
    }
}
