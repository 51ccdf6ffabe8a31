/*
 * Adapts a Preferences flow into a Boolean flow by routing every upstream snapshot through
 * CustomDashboardVisibilityStatusCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class CustomDashboardVisibilityStatusFlow(
    private val upstream: Flow<Preferences>
) : Flow<Boolean> {
    override suspend fun collect(collector: FlowCollector<Boolean>) {
        // Each collect call wraps the caller's collector in a new adapter, so separate collections
        // share no state.
        upstream.collect(CustomDashboardVisibilityStatusCollector(collector))
    }
}
