package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes; each emitted value goes to InitUserTypeCollector.
 */
internal suspend fun initUserType(flow: Flow<Boolean>, viewModel: PaymentOptionViewModel) {
    flow.collect(
        InitUserTypeCollector(viewModel)
    )
}
