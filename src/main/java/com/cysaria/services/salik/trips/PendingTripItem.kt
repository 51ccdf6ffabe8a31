/*
 * Renders the item at an index as a VehicleInfoCard lazy list row.
 */
package com.cysaria.services.salik.trips

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import com.cysaria.services.dao.violation.Trip

private class PendingTripItem(private val items: List<Any?>) : @Composable LazyItemScope.(Int) -> Unit {
    @Composable
    override fun invoke(scope: LazyItemScope, index: Int) {
        // The cast throws if the item is not a Trip.
        VehicleInfoCard(
            item = items[index] as Trip
        )
    }
}
