/*
 * Suspends until the flow ends, passing every emitted Boolean to an InitUserTypeCollector bound to
 * the model.
 */
package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.Flow

internal suspend fun collectUserType(flow: Flow<Boolean>, model: ParkingMainViewModel) {
    flow.collect(InitUserTypeCollector(model))
}
