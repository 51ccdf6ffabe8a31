/*
 * Handles the response of the inspection booking request. It first switches the loader off, so the
 * spinner clears whatever the outcome. On success the returned appointment id is written into the
 * shared VehicleInspectionManager, and an Appointment built from that manager's stored fields is
 * sent to the inspection center destination. On failure the message goes to the view model's error
 * parser.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotResponse
import com.cysaria.vldl.manager.VehicleInspectionManager
import kotlinx.coroutines.flow.FlowCollector

@Suppress("MaxLineLength")
internal class BookInspectionAppointmentCollector(
    private val viewModel: BookAppoitmentViewModel,
) : FlowCollector<NetworkResult<BookAppointmentSlotResponse>> {
    override suspend fun emit(result: NetworkResult<BookAppointmentSlotResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(BookInspectionLoaderOff)
        if (result is NetworkResult.Success) {
            // A missing body or missing criteria stores 0. This must run before the Appointment is
            // built, because appointmentId reads the value back from the manager.
            VehicleInspectionManager.instance.appointmentID = result.data?.applicationCriteria?.appointmentId ?: 0
            // nbVehicles is text, so a non-numeric value such as "two" becomes 0. centerName takes
            // the first vehicle's plate category name, or "" when the list is empty or any link in
            // the chain is null.
            viewModel.navController.navigate(
                VehicleInspectionDirection.inspectionCenter(
                    Appointment(
                        appReferenceNumber = VehicleInspectionManager.instance.applicationRefNo,
                        nbVehicle = VehicleInspectionManager.instance.nbVehicles.toIntOrNull() ?: 0,
                        vehicleType = VehicleInspectionManager.instance.vehicleType,
                        serviceType = VehicleInspectionManager.instance.serviceType,
                        date = VehicleInspectionManager.instance.selectedDay,
                        time = VehicleInspectionManager.instance.selectedTime,
                        latitude = VehicleInspectionManager.instance.selectedCenter.latitude,
                        longitude = VehicleInspectionManager.instance.selectedCenter.longitude,
                        vehiclesInfo = VehicleInspectionManager.instance.vehicleInfoList,
                        inspectionCenter = VehicleInspectionManager.instance.selectedCenter,
                        centerName = if (VehicleInspectionManager.instance.vehicleInfoList.isNotEmpty()) VehicleInspectionManager.instance.vehicleInfoList[0]?.plateInfo?.plateNumberDetails?.plateCategory?.name ?: "" else "",
                        appointmentId = VehicleInspectionManager.instance.appointmentID,

                        )
                ).destination
            )
        } else {
            viewModel.parseErrorMessage(result.message)
        }
    }
}
