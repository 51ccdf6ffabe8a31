/*
 * Turns a Preferences stream into a String stream by collecting upstream through a
 * TfnFlowCollector that wraps the caller's collector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class TfnMapFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(TfnFlowCollector(collector))
    }
}
