/*
 * Exposes a preferences flow as a user-type string flow by collecting upstream through a
 * UserTypeCollector built for each downstream collector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserTypeFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UserTypeCollector(collector))
    }
}
