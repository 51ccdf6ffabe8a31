/*
 * Maps each Preferences snapshot to the custom dashboard visibility flag and forwards one Boolean
 * downstream per snapshot.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import kotlinx.coroutines.flow.FlowCollector

class CustomDashboardVisibilityStatusCollector(private val downstream: FlowCollector<Boolean>) :
    FlowCollector<Preferences> {
    override suspend fun emit(value: Preferences) {
        // A missing key yields true, so the dashboard counts as visible until false is stored.
        val customDashboardVisibilityStatus =
            value[RtaDataStore.CUSTOM_DASHBOARD_VISIBLE_STATUS] ?: true
        downstream.emit(customDashboardVisibilityStatus)
    }
}
