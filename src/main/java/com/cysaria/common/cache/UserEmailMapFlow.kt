/*
 * Maps a Preferences stream to the stored user email by collecting upstream through a new
 * UserEmailMapCollector on each collect call.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserEmailMapFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UserEmailMapCollector(collector))
    }
}
