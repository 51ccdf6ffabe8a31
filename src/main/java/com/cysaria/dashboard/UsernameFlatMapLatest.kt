package com.cysaria.dashboard

import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.flowOf

// Emits the given user name, or the stored one when it is null or empty.
internal suspend fun FlowCollector<String?>.emitUsername(value: String?, dashboardViewModel: DashboardViewModel) {
    // A non-empty value is emitted once; otherwise every emission of the stored user name flow is
    // forwarded.
    val flow = value?.takeIf { it.isNotEmpty() }?.let(::flowOf) ?: dashboardViewModel.rtaDataStore.getUserName()
    emitAll(flow)
}
