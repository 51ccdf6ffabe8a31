/*
 * Handles the response of the other-emirate appointment request in the same way as the inspection
 * booking collector, with one extra step. The loader is switched off first, whatever the outcome.
 * On success the appointment id and a service type label read from string resources are written
 * into the shared VehicleInspectionManager. An Appointment built from that manager is then passed
 * to the inspection center destination. Failures go to the view model's error parser.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment

import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.vehicleinspection.AppointmentResponse
import com.cysaria.vldl.manager.VehicleInspectionManager
import kotlinx.coroutines.flow.FlowCollector

@Suppress("MaxLineLength")
internal class BookOtherEmirateAppointmentCollector(
    private val viewModel: BookAppoitmentViewModel,
) : FlowCollector<NetworkResult<AppointmentResponse>> {
    override suspend fun emit(result: NetworkResult<AppointmentResponse>) {
        viewModel._uiState.value = viewModel.uiState.value.build(BookOtherEmirateLoaderOff)
        if (result is NetworkResult.Success) {
            // Missing data yields id 0. It is set before the Appointment is built because
            // appointmentId reads it back from the manager.
            VehicleInspectionManager.instance.appointmentID = result.data?.applicationCriteria?.appointmentId ?: 0
            // This overwrites any earlier service type, so the Appointment below carries this
            // label rather than the previously stored value.
            VehicleInspectionManager.instance.serviceType = viewModel.context.getString(R.string.vi_vehicle_registration_type_label)
            // A non-numeric nbVehicles gives 0, and centerName falls back to "" for an empty
            // vehicle list or any null link in the plate chain.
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
