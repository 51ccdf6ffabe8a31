/*
 * Maps a Preferences stream to the user's first name; each collect call wraps the downstream
 * collector in a new UserFirstNameMapCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserFirstNameMapFlow(private val upstream: Flow<Preferences>) : Flow<String> {
    override suspend fun collect(collector: FlowCollector<String>) {
        upstream.collect(UserFirstNameMapCollector(collector))
    }
}
