/*
 * Adapts a preferences flow into a string flow. Each collect call wraps the caller's collector in
 * a new CancelRegistrationChassisNumberCollector, so every upstream snapshot is mapped as it
 * arrives.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CancelRegistrationChassisNumberFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(CancelRegistrationChassisNumberCollector(collector))
    }
}
