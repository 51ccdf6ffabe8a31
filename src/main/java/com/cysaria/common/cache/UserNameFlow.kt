/*
 * Exposes a preferences flow as a string flow by collecting upstream through a UserNameCollector
 * wrapped around each downstream collector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserNameFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UserNameCollector(collector))
    }
}
