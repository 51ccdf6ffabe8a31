/*
 * Maps a Preferences stream to the stored UAE pass code string by routing every collection through
 * a new UaePassCodeMapCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UaePassCodeMapFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UaePassCodeMapCollector(collector))
    }
}
