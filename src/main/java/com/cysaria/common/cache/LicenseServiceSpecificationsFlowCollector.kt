/*
 * Reads the service type and the service role from one Preferences snapshot and emits them
 * together as a single pair.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import kotlinx.coroutines.flow.FlowCollector

class LicenseServiceSpecificationsFlowCollector(
    private val downstream: FlowCollector<Pair<LicenceServiceType, LicenceServiceRole>>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val licenseServiceType = value[RtaDataStore.LICENSE_SERVICE_TYPE]
        val licenseServiceRole = value[RtaDataStore.LICENSE_SERVICE_ROLE]
        // Missing keys default independently to "Renew" and "Driver", so a snapshot holding only a
        // role still emits a pair. Either valueOf throws IllegalArgumentException if its name
        // matches no constant.
        downstream.emit(Pair(LicenceServiceType.valueOf(licenseServiceType?: "Renew"), LicenceServiceRole.valueOf(licenseServiceRole?: "Driver")))
    }
}
