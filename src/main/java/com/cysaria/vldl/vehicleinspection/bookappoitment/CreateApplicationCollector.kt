/*
 * Handles the create-application response. The loader is cleared first. On success the returned
 * reference number and the chassis and class lists given at construction are saved into the shared
 * VehicleInspectionManager before the view model advances its state. Failures go to the view
 * model's error parser.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationResponse
import com.cysaria.vldl.manager.VehicleInspectionManager
import kotlinx.coroutines.flow.FlowCollector

@Suppress("MaxLineLength")
internal class CreateApplicationCollector(
    private val viewModel: BookAppoitmentViewModel,
    private val chassisNumber: List<String>,
    private val classVehicleList: List<String>,
) : FlowCollector<NetworkResult<CreateApplicationResponse>> {
    override suspend fun emit(result: NetworkResult<CreateApplicationResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(CreateApplicationLoaderOff)
        if (result is NetworkResult.Success) {
            // A missing body stores an empty reference number rather than failing.
            VehicleInspectionManager.instance.applicationRefNo = result.data?.applicationRefNo ?: ""
            VehicleInspectionManager.instance.vehicleChassisList = chassisNumber
            VehicleInspectionManager.instance.vehicleClassList = classVehicleList
            viewModel.updateCurrentState()
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
