/*
 * Flat-map step for a username flow. A null or empty value is replaced by every emission of the
 * data store's getUserName flow, and any other value is emitted once as is.
 */
package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

class UsernameFlatMapTransform(private val viewModel: ParkingMainViewModel) {
    suspend operator fun invoke(collector: FlowCollector<String?>, value: String?) {
        val result = if (value.isNullOrEmpty()) {
            viewModel.rtaDataStore.getUserName()
        } else {
            flowOf(value)
        }
        collector.emitAll(result)
    }
}
