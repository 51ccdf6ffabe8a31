/*
 * Reads RtaDataStore.LANGUAGE and emits "en" whenever the key has not been written.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each DataStore Preferences snapshot to a String through LanguageFlow.Collector, re-reading
 * on every collect.
 */
class LanguageFlow(private val upstream: Flow<Preferences>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LanguageFlow.Collector(collector))
    }

    internal class Collector<T>(private val collector: FlowCollector<String>) : FlowCollector<T> {

        override suspend fun emit(value: T) {
            val pref = value as Preferences
            // Each upstream snapshot emits a value, even when only another key changed, so
            // consecutive equal language codes can occur.
            collector.emit(pref[RtaDataStore.LANGUAGE] ?: "en")
        }
    }
}
