/*
 * Stateless builder step that sets the state's prediction chart to null.
 */
package com.cysaria.parking.searchParking

internal object PredicationChartCleared : (SearchParkingState.Builder) -> Unit {
    override fun invoke(builder: SearchParkingState.Builder) {
        builder.chartPredicationResponse = null
    }
}
