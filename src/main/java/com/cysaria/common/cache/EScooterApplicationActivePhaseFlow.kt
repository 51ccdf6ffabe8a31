/*
 * Adapts a Preferences flow into a String flow of the e-scooter active phase by delegating each
 * snapshot to EScooterApplicationActivePhaseCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class EScooterApplicationActivePhaseFlow(
    private val upstream: Flow<Preferences>
) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(EScooterApplicationActivePhaseCollector(collector))
    }
}
