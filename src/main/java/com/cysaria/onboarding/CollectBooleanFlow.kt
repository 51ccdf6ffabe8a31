/*
 * Collects the Boolean flow into discardingBooleanCollector, suspending until the flow completes.
 */
package com.cysaria.onboarding

import kotlinx.coroutines.flow.Flow

internal class CollectBooleanFlow(
    private val flow: Flow<Boolean>
) {

    suspend fun run() {
        flow.collect(discardingBooleanCollector)
    }
}
