package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Maps each DataStore Preferences snapshot to a String through LanguageFlowCollector, re-reading
 * on every collect.
 */
class LanguageFlow(private val upstream: Flow<Preferences>) : Flow<String> {

    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(LanguageFlowCollector(collector))
    }
}
