/*
 * Wraps a Preferences flow. Collector reads RtaDataStore.ISLINK_SALIK from every snapshot and
 * emits it, with false when the key is unset.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class IsLinkedToSalikFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {

    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect starts its own upstream collection, so nothing is shared between
        // collectors.
        upstream.collect(IsLinkedToSalikFlow.Collector(collector))
    }

    internal class Collector<T>(private val collector: FlowCollector<Boolean>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val pref = value as Preferences
            collector.emit(pref[RtaDataStore.ISLINK_SALIK] ?: false)
        }
    }
}
