/*
 * Exposes a Preferences stream as a String stream; each collect call wraps the caller's collector
 * in a new UaeNavigationMapCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UaeNavigationMapFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UaeNavigationMapCollector(collector))
    }
}
