/*
 * Streams the stored RtaDataStore.JWT string and emits one value per upstream Preferences
 * snapshot. An empty string stands in when the key is absent.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class JWTTokenFlow(private val upstream: Flow<Preferences>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(JWTTokenFlow.Collector(collector))
    }

    internal class Collector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val pref = value as Preferences
            // The elvis fallback keeps the emitted type non-null String.
            collector.emit(pref[RtaDataStore.JWT] ?: "")
        }
    }
}
