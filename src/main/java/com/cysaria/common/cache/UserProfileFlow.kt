/*
 * Provides the cached profile as a flow of nullable UserProfile. Each collect call routes upstream
 * preferences through a fresh UserProfileCollector, so collectors must handle null.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.dao.UserProfile
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserProfileFlow(private val upstream: Flow<Preferences>) : Flow<UserProfile?> {

    override suspend fun collect(collector: FlowCollector<UserProfile?>) {
        upstream.collect(UserProfileCollector(collector))
    }
}
