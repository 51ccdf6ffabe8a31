/*
 * Feeds each emitted service type and role pair to a LicenceServiceCollector; the caller stays
 * suspended while the flow emits.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType

import kotlinx.coroutines.flow.Flow

suspend fun collectServiceFlow(flow: Flow<Pair<LicenceServiceType, LicenceServiceRole>> , viewModel: MainRenewVehicleViewModel) {
    flow.collect (LicenceServiceCollector(viewModel))
}
