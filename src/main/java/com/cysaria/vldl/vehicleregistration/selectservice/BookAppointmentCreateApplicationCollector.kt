/*
 * Turns the create-application network result into the next step of booking an inspection
 * appointment. On success it writes the new application reference and a one-element chassis list
 * into the VehicleInspectionManager singleton before navigating, so the service type step can read
 * them. Any other result is shown as an error through the view model.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationResponse
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import kotlinx.coroutines.flow.FlowCollector

/**
 * Handles the create application response.
 * On success: stores the application reference number and chassis number, then navigates to the service type step.
 */
class BookAppointmentCreateApplicationCollector(
    private val viewModel: SelectServiceVM,
    private val chassisNumber: String,
) : FlowCollector<NetworkResult<CreateApplicationResponse>> {

    override suspend fun emit(value: NetworkResult<CreateApplicationResponse>) {
        // The loader is cleared first for every result, so neither branch leaves it on.
        viewModel.updateLoaderState(false)
        when (value) {
            is NetworkResult.Success -> {
                VehicleInspectionManager.getInstance().apply {
                    applicationRefNo = value.data?.applicationRefNo ?: ""
                    vehicleChassisList = listOf(chassisNumber)
                }
                viewModel.navController.navigate(
                    VehicleInspectionDirection.bookAppointmentWithStep(
                        BookInspectionAppointmentStep.ServiceType.step
                    ).destination
                )
            }
            else -> viewModel.updateErrorState(value.asErrorEntity(), true)
        }
    }
}
