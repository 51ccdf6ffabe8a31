/*
 * Turns a stream of preference snapshots into a stream of (LicenceServiceType, LicenceServiceRole)
 * pairs. Collecting it collects upstream through a LicenseServiceSpecificationsFlowCollector, so
 * both values in a pair come from the same snapshot.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseServiceSpecificationsFlow(private val upstream: Flow<Preferences>) :
    Flow<Pair<LicenceServiceType, LicenceServiceRole>> {
    override suspend fun collect(collector: FlowCollector<Pair<LicenceServiceType, LicenceServiceRole>>) {
        upstream.collect(LicenseServiceSpecificationsFlowCollector(collector))
    }
}
