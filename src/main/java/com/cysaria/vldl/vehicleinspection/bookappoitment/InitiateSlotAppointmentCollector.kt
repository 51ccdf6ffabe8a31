/*
 * Handles each slot appointment response: clears the loader, then on success records the
 * application reference number and routes either to service type or to the next state; any other
 * result goes to error parsing.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.AppointmentResponse
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.RegisterVehicleType
import kotlinx.coroutines.flow.FlowCollector

internal class InitiateSlotAppointmentCollector(
    private val viewModel: BookAppoitmentViewModel
): FlowCollector<NetworkResult<AppointmentResponse>> {
    override suspend fun emit(result: NetworkResult<AppointmentResponse>) {
        // The loader is cleared before branching, so it stops on success and failure alike.
        viewModel._uiState.value = (viewModel.uiState.value as BookAppointmentState)
            .build(InitiateSlotAppointmentStopLoader)
        when(result) {
            is NetworkResult.Success -> {
                // Missing data or a missing reference number is stored as an empty string.
                VehicleInspectionManager.getInstance().applicationRefNo = result.data?.applicationRefNo ?: ""
                if (
                    VehicleInspectionManager.getInstance().registerVehicleType ==
                    RegisterVehicleType.OTHEREMIRATE
                ) {
                    viewModel.navigateToServiceType()
                } else {
                    viewModel.updateCurrentState()
                }
            }
            else -> {
                viewModel.parseErrorMessage(result.message)
            }
        }
    }
}
