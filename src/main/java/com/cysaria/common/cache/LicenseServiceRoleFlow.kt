/*
 * Turns a stream of preference snapshots into a stream of licence service roles. Each collection
 * collects upstream once and routes every snapshot through a LicenseServiceRoleFlowCollector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.utils.vldl.LicenceServiceRole
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

class LicenseServiceRoleFlow(private val upstream: Flow<Preferences>) : Flow<LicenceServiceRole> {

    override suspend fun collect(collector: FlowCollector<LicenceServiceRole>) {
        upstream.collect(LicenseServiceRoleFlowCollector(collector))
    }
}
