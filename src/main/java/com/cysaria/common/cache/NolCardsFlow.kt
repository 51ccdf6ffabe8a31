/*
 * Turns a stream of preference snapshots into a stream of string sets. Collection delegates every
 * snapshot to a NolCardsFlowCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class NolCardsFlow(private val upstream: Flow<Preferences>) : Flow<Set<String>> {
    override suspend fun collect(collector: FlowCollector<Set<String>>) {
        upstream.collect(NolCardsFlowCollector(collector))
    }
}
