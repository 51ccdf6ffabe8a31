/*
 * Maps a Preferences stream to a Boolean stream by collecting upstream through a
 * UserHaveValidEScooterLicenseMapCollector, which treats an unset flag as true.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class UserHaveValidEScooterLicenseMapFlow(private val upstream: Flow<Preferences>) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        upstream.collect(UserHaveValidEScooterLicenseMapCollector(collector))
    }
}
