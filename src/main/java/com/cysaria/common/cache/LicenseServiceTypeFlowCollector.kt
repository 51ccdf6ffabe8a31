/*
 * Turns each Preferences snapshot into one LicenceServiceType and forwards it to the wrapped
 * collector.
 */
package com.cysaria.common.cache

import androidx.datastore.preferences.core.Preferences
import com.cysaria.common.utils.vldl.LicenceServiceType
import kotlinx.coroutines.flow.FlowCollector

class LicenseServiceTypeFlowCollector(
    private val downstream: FlowCollector<LicenceServiceType>
) : FlowCollector<Preferences> {

    override suspend fun emit(value: Preferences) {
        val licenseServiceType = value[RtaDataStore.LICENSE_SERVICE_TYPE]
        // A missing key falls back to "Renew". valueOf throws IllegalArgumentException if the
        // stored name matches no constant.
        downstream.emit(LicenceServiceType.valueOf(licenseServiceType ?: "Renew"))
    }
}
