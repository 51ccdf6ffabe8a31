package com.cysaria.services

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, forwarding every emitted value to setController1 in order.
 */
internal suspend fun ServicesViewModel.collectSetController1(flow: Flow<String>) {
    flow.collect { latest ->
        setController1(latest)
    }
}
