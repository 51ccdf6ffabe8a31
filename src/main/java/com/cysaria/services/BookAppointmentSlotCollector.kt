/*
 * On a successful slot-booking result, builds a renewal inspection appointment from the vehicle
 * and application reference given at construction, then navigates to the inspection-centre screen.
 * Other results go to the view model's error parsing. The loader is hidden first in every case.
 */
package com.cysaria.services

import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.dao.vldl.AppointmentPlateInfo
import com.cysaria.common.dao.vldl.AppointmentVehicleInfo
import com.cysaria.common.dao.vldl.BookAppointmentSlotResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.VehicleInspectionDirection
import kotlinx.coroutines.flow.FlowCollector

class BookAppointmentSlotCollector(
    private val viewModel: ServicesViewModel,
    private val vehicle : VehicleLicenseResponse,
    private val appReference: String
) : FlowCollector<NetworkResult<BookAppointmentSlotResponse?>> {
    override suspend fun emit(value: NetworkResult<BookAppointmentSlotResponse?>) {
        viewModel.hideLoader()
        when (value) {
            is NetworkResult.Success -> value.data?.applicationRefNo?.let {

                // Chassis number and plate category stay null when the vehicle summary or plate
                // details are missing, and are passed on as null.
                val chassisNo = vehicle.vehicleSummaryInfo?.chassisNumber
                val plateCategory = vehicle.plateSummary?.plateNumberDetails?.plateCategory?.name
                // The service name follows the locale: the Arabic label when currentLocale is
                // "ar", otherwise the English one.
                val serviceNameEn = if (viewModel.uiState.value.currentLocale == "ar") "فحص التجديد" else "Renewal Test"
                // A missing appointment id in the response falls back to 0.
                val appointmentId = value.data?.applicationCriteria?.appointmentId ?: 0

                val vehicleInfo = AppointmentVehicleInfo(
                    chassisNumber = chassisNo,
                    plateInfo = AppointmentPlateInfo(
                        plateNumberDetails = vehicle.plateSummary?.plateNumberDetails,
                        metalPlateDetails = vehicle.plateSummary?.metalPlateDetails
                    )
                )

                // The second argument is a fixed 0 and isRenew is fixed to true, so this path only
                // builds renewal appointments.
                val appointmentData = Appointment(
                    appReference,
                    0,
                    plateCategory,
                    serviceNameEn,
                    vehiclesInfo = listOf(vehicleInfo),
                    appointmentId = appointmentId,
                    isRenew = true
                )

                viewModel.navController.navigate(
                    VehicleInspectionDirection.inspectionCenter(
                        appointmentData
                    ).destination
                )
            }

            else -> viewModel.parseErrorMessage(value.message)
        }
    }
}
