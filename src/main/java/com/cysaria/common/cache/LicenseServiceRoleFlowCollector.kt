/*
 * Turns each Preferences snapshot into one LicenceServiceRole and forwards it to the wrapped
 * collector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.utils.vldl.LicenceServiceRole
import kotlinx.coroutines.flow.FlowCollector

class LicenseServiceRoleFlowCollector(
    private val downstream: FlowCollector<LicenceServiceRole>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val licenseServiceRole = value[RtaDataStore.LICENSE_SERVICE_ROLE]
        // A missing key falls back to "Driver". valueOf throws IllegalArgumentException if the
        // name matches no constant, and that exception propagates out of the upstream collect.
        downstream.emit(LicenceServiceRole.valueOf(licenseServiceRole ?: "Driver"))
    }
}
