/*
 * Collects the inspection-center lookup for a vehicle renewal. Each emission first turns the
 * loader off. A success then stores the reference and renew flag on the shared inspection manager
 * and navigates to the inspection-center screen with a renewal appointment, while any other result
 * goes to the view model's error parser.
 */
package com.cysaria.vldl.vehiclelicense

import androidx.navigation.NavController
import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.dao.vldl.AppointmentPlateInfo
import com.cysaria.common.dao.vldl.AppointmentVehicleInfo
import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.manager.VehicleInspectionManager
import kotlinx.coroutines.flow.FlowCollector

/**
 * appointmentId may be null; the appointment is then sent with service ID 0.
 */
internal class AppointmentCenterCollector(
    private val model: MainRenewVehicleViewModel,
    private val appReference: String,
    private val vehicle: VehicleLicenseResponse,
    private val appointmentId: Int?
) : FlowCollector<NetworkResult<InspectionCenterResponse>> {
    override suspend fun emit(value: NetworkResult<InspectionCenterResponse>) {
        // The loader is cleared before branching, so both the success path and the error path
        // leave the screen idle.
        model._uiState.value = model.uiState.value.build(AppointmentLoaderOffBuilder)
        when (value) {
            is NetworkResult.Success -> {
                // These are set before navigating, so they are already in place when the
                // inspection-center screen opens.
                VehicleInspectionManager.instance.applicationRefNo = appReference
                VehicleInspectionManager.instance.renew = true

                // Only the destination is passed. The plate color comes from the plate category
                // name, the service label follows the current locale, and centerCode is fixed at
                // 0.
                model.navController.navigate(
                    VehicleInspectionDirection.inspectionCenter(
                        Appointment(
                            appReferenceNo = appReference,
                            centerCode = 0,
                            color = vehicle.plateSummary?.plateNumberDetails?.plateCategory?.name,
                            serviceNameEn = if (model.uiState.value.currentLocale == "ar") "فحص التجديد" else "Renewal Test",
                            appointmentVehiclesInfo = listOf(
                                AppointmentVehicleInfo(
                                    vin = vehicle.vehicleSummaryInfo?.chassisNumber,
                                    plate = AppointmentPlateInfo(
                                        plateNumber = vehicle.plateSummary?.plateNumberDetails,
                                        metalPlateNumber = vehicle.plateSummary?.metalPlateDetails
                                    ),
                                    appReferenceNo = vehicle.vehicleSummaryInfo?.chassisNumber
                                )
                            ),
                            serviceID = appointmentId ?: 0,
                            isRenew = true
                        )
                    ).destination
                )
            }

            else -> model.parseErrorMessage(value.message)
        }
    }
}
