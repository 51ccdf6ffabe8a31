/*
 * Shared builder update that clears isBarChartPagerScroll to null and leaves every other field
 * unchanged.
 */
package com.cysaria.parking.searchParking

import kotlin.jvm.internal.Lambda

internal object ResetBarChartScrollUpdate : Lambda<Unit>(1), Function1<SearchParkingState.Builder, Unit> {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.isBarChartPagerScroll = null
    }
}
