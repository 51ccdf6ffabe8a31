package com.cysaria.parking.searchParking

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes; each emitted value goes to UserTypeCollector.
 */
internal suspend fun initUserType(flow: Flow<Boolean>, viewModel: PaymentOptionViewModel) {
    flow.collect(
        UserTypeCollector(viewModel)
    )
}
