/*
 * Handles the vehicle-details result for a guest renewal. The loader is reset for every result. A
 * successful payload is stored on the VehicleManager singleton and opens the RenewVehicle
 * violation sheet. Any non-success result is passed to the view model's error parsing.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.network.NetworkResult

import kotlinx.coroutines.flow.FlowCollector

internal class GuestRenewVehicleDetailsCollector(
    private val viewModel: IdentityVerificationsViewModel
) : FlowCollector<NetworkResult<VehicleDetailsResponse>> {

    override suspend fun emit(result: NetworkResult<VehicleDetailsResponse>) {
        viewModel.mainEvents.invoke(VLDLEvents.ResetLoader)

        when (result) {
            is NetworkResult.Success -> {
                result.data?.let { VehicleManager.getInstance().vehicleDetailsResponse = it }
                // Both steps need non-null data, so a success with no payload shows no sheet.
                result.data?.let {
                    viewModel.mainEvents.invoke(
                        VLDLEvents.ShowViolationSheet(BottomSheetType.RenewVehicle)
                    )
                }
            }
            else -> viewModel.parseErrorMessage(result.message)
        }
    }
}
