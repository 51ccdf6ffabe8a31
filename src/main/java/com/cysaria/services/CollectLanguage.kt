package com.cysaria.services

import kotlinx.coroutines.flow.Flow

/**
 * Suspends until the flow completes, forwarding every emitted value to updateLocale in order.
 */
internal suspend fun ServicesViewModel.collectLanguage(flow: Flow<String>) {
    flow.collect { latest ->
        updateLocale(latest)
    }
}
