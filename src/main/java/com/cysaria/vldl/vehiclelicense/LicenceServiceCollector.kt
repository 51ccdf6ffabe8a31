/*
 * For each emitted service type and role, records them in DeliveryManager and then rebuilds the
 * view model's UI state with a DeliveryBuilder.
 */
package com.cysaria.vldl.vehiclelicense

import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.manager.DeliveryManager

import kotlinx.coroutines.flow.FlowCollector

class LicenceServiceCollector(private val viewModel: MainRenewVehicleViewModel) : FlowCollector<Pair<LicenceServiceType, LicenceServiceRole>> {
    override suspend fun emit(value: Pair<LicenceServiceType, LicenceServiceRole>) {
        DeliveryManager.setCurrentService(value.first, value.second)
        // The cast throws ClassCastException if uiState holds anything but a
        // RenewReplaceVehicleState.
        viewModel._uiState.value = (viewModel.uiState.value as RenewReplaceVehicleState).build(DeliveryBuilder(viewModel))
    }
}
