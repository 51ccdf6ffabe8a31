/*
 * Handles the result of booking an appointment slot. The loader is reset for every result first.
 * On success it builds an Appointment from the vehicle given to the constructor and navigates to
 * the inspection-center destination with it. Any other result goes to parseErrorMessage.
 * Navigation happens only when both data and its applicationRefNo are non-null.
 */
package com.cysaria.vldl.common.identityverification

import com.cysaria.common.dao.vldl.Appointment
import com.cysaria.common.dao.vldl.AppointmentPlateInfo
import com.cysaria.common.dao.vldl.AppointmentVehicleInfo
import com.cysaria.common.dao.vldl.BookAppointmentSlotResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.VehicleInspectionDirection

import kotlinx.coroutines.flow.FlowCollector

class BookAppointmentSlotCollector(
    private val viewModel: IdentityVerificationsViewModel,
    private val vehicle: VehicleLicenseResponse,
    private val appReference: String
) : FlowCollector<NetworkResult<BookAppointmentSlotResponse>> {

    override suspend fun emit(bookSlotResultResult: NetworkResult<BookAppointmentSlotResponse>) {
        viewModel.mainEvents.invoke(VLDLEvents.ResetLoader)
        // The loader is reset before branching, so it clears on success, on failure and when data
        // is null.
        when (bookSlotResultResult) {
            is NetworkResult.Success -> {
                // referenceNo is only checked for non-null, and the Appointment takes appReference
                // from the constructor instead. The title depends on uiState.currentLocale at call
                // time: "ar" gives the Arabic label and anything else gives "Renewal Test".
                // appointmentId falls back to 0 when applicationCriteria or its id is null.
                bookSlotResultResult.data?.let { appDetailsData ->
                    appDetailsData.applicationRefNo?.let { referenceNo ->

                        val appointment = Appointment(
                            appReference,
                            0,
                            vehicle.plateSummary?.plateNumberDetails?.plateCategory?.name,
                            if (viewModel.uiState.value.currentLocale == "ar") "فحص التجديد" else "Renewal Test",
                            vehiclesInfo = listOf(
                                AppointmentVehicleInfo(
                                    chassisNumber = vehicle.vehicleSummaryInfo?.chassisNumber,
                                    plateInfo = AppointmentPlateInfo(
                                        plateNumberDetails = vehicle.plateSummary?.plateNumberDetails,
                                        metalPlateDetails = vehicle.plateSummary?.metalPlateDetails
                                    )
                                )
                            ),
                            appointmentId = bookSlotResultResult.data?.applicationCriteria?.appointmentId ?: 0,
                            isRenew = true,
                        )

                        viewModel.navController.navigate(
                            VehicleInspectionDirection.inspectionCenter(
                                appointment = appointment,
                            ).destination
                        )
                    }
                }
            }

            else -> {
                // The loader was already reset above, so the error path only parses the message.
                viewModel.parseErrorMessage(bookSlotResultResult.message)
            }
        }
    }
}
