/*
 * Chains several repository calls to start a vehicle inspection appointment and collect the data
 * the screen needs, reporting progress through loading, success and error handlers the caller
 * supplies. There are two ways in: one creates an application from a chassis number, the other
 * looks up allowed vehicle types and creates a booking for a vehicle class. Both then book a slot
 * and load inspection centers. Each step launches a coroutine in the caller's scope, collects a
 * repository flow and passes a growing VehicleAppointmentExtraUiExtra to the next step. A
 * non-success result ends the chain at the error handler, and only the last step reaches the
 * success handler.
 */
package com.cysaria.common.vldl

import android.content.Context
import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.dao.vldl.BookAppointmentRequest
import com.cysaria.common.dao.vldl.BookAppointmentSlotRequest
import com.cysaria.common.dao.vldl.CreateApplicationRequest
import com.cysaria.common.dao.vldl.InspectionType
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.vldl.DriverServiceUiStateHandler.ErrorResult
import com.cysaria.common.vldl.DriverServiceUiStateHandler.ErrorStateHandler
import com.cysaria.common.vldl.DriverServiceUiStateHandler.LoadingStateHandler
import com.cysaria.common.vldl.DriverServiceUiStateHandler.SuccessStateHandler
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

@Suppress("MagicNumber")
class BookAppointmentCommonHelper @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: VLDLCommonRepository
) {
    /**
     * Entry point for a known vehicle. It creates an application for exactly one chassis number
     * and, on success, wraps the returned model with licensingAuth in a new extra before booking a
     * slot.
     */
    fun createAppointmentAndContinue(
        chassisNumber: String,
        inspectionType: InspectionType,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: LoadingStateHandler,
        successStateHandler: SuccessStateHandler<VehicleAppointmentExtraUiExtra>,
        errorStateHandler: ErrorStateHandler
    ) {
        // Loading is switched on before the coroutine starts so progress shows at once. It is
        // switched off again when a result arrives, and the next step switches it back on, so the
        // flag flickers between steps.
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            // A null licensingAuth sends both the auth type and the JSON payload as null.
            repository.createApplication(
                licensingAuthType = licensingAuth?.licensingAuthType,
                licensingAuthJsonPayload = licensingAuth?.licensingAuthJsonPayload,
                createApplicationRequest = CreateApplicationRequest(
                    chassisNumbers = listOf(chassisNumber)
                ),
            ).collect {
                // Each value the flow emits is handled on its own: loading is cleared first, then
                // the value is checked as success or failure.
                loadingStateHandler.updateLoadingPartiallyState(false)
                if (it is NetworkResult.Success) {
                    bookAppointmentSlot(
                        inspectionType = inspectionType,
                        coroutineScope = coroutineScope,
                        licensingAuth = licensingAuth,
                        loadingStateHandler = loadingStateHandler,
                        successStateHandler = successStateHandler,
                        errorStateHandler = errorStateHandler,
                        extra = VehicleAppointmentExtraUiExtra(it.dataModel, licensingAuth)
                    )
                } else {
                    // Any result that is not NetworkResult.Success is converted with asErrorEntity
                    // and stops the chain here.
                    errorStateHandler.updateErrorState(
                        ErrorResult(
                            it.asErrorEntity()
                        )
                    )
                }

            }
        }
    }


    /**
     * Entry point for a vehicle class. It fetches the allowed vehicle types for the auth context,
     * picks the one whose code matches vehicleClass, then creates a booking for it.
     */
    fun getAllowedVehiclesAndBookAppointment(
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: LoadingStateHandler,
        vehicleClass:String,
        inspectionType: InspectionType,
        successStateHandler: SuccessStateHandler<VehicleAppointmentExtraUiExtra>,
        errorStateHandler: ErrorStateHandler) {
        loadingStateHandler.updateLoadingPartiallyState(true)
        val allowedVehicles = arrayListOf<AllowedVehiclesType>()
        coroutineScope.launch {
            repository.getAllowedVehicleType(licensingAuth?.licensingAuthType,
                licensingAuth?.licensingAuthJsonPayload).collect {
                loadingStateHandler.updateLoadingPartiallyState(false)
                if (it is NetworkResult.Success) {
                    allowedVehicles.addAll(it.dataModel)
                    // Takes the first type whose code equals vehicleClass. For example, with codes
                    // A, B and B and a vehicleClass of B, the first B is used.
                    val allowedVehicle = it.dataModel.firstOrNull { item ->
                        item.code.equals(vehicleClass)
                    }
                    // When no code matches, a default-constructed AllowedVehiclesType is sent
                    // instead, so the booking call still runs.
                    createAppointmentForRegistrationAndContinue(
                        allowedVehicle ?: AllowedVehiclesType(),
                        inspectionType,
                        coroutineScope,
                        licensingAuth,
                        loadingStateHandler,
                        successStateHandler,
                        errorStateHandler
                    )
                } else {
                    // A failure to load vehicle types ends the flow here, and no booking is
                    // attempted.
                    errorStateHandler.updateErrorState(
                        ErrorResult(
                            it.asErrorEntity()
                        )
                    )
                }
            }
        }

    }

    /**
     * Creates a booking for the chosen vehicle type. On success it starts the extra from the
     * returned model and records vehicleClass in it, so the vehicle type travels through the later
     * steps.
     */
    private fun createAppointmentForRegistrationAndContinue(
        vehicleClass: AllowedVehiclesType,
        inspectionType: InspectionType,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: LoadingStateHandler,
        successStateHandler: SuccessStateHandler<VehicleAppointmentExtraUiExtra>,
        errorStateHandler: ErrorStateHandler
    ) {
        // Follows the same loading and collect pattern as the other steps, so the flag is set
        // before the request and cleared when it returns.
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            repository.createBookAppointment(
                licensingAuthType = licensingAuth?.licensingAuthType,
                licensingAuthJsonPayload = licensingAuth?.licensingAuthJsonPayload,
                createAppointment = BookAppointmentRequest(
                    portalTypeCode = "1",
                    vehicleType = vehicleClass
                )
            ).collect {
                loadingStateHandler.updateLoadingPartiallyState(false)
                if (it is NetworkResult.Success) {
                    bookAppointmentSlot(
                        inspectionType,
                        coroutineScope,
                        licensingAuth,
                        loadingStateHandler,
                        successStateHandler,
                        errorStateHandler,
                        VehicleAppointmentExtraUiExtra(it.dataModel, licensingAuth,
                            vehicleClass = vehicleClass)
                    )
                } else {
                    errorStateHandler.updateErrorState(
                        ErrorResult(
                            it.asErrorEntity()
                        )
                    )
                }

            }
        }
    }

    /**
     * This is public, so a caller that already holds an extra with application data can start the
     * chain from here. It requests a slot for the application reference and inspection type.
     */
    fun bookAppointmentSlot(
        inspectionType: InspectionType,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: LoadingStateHandler,
        successStateHandler: SuccessStateHandler<VehicleAppointmentExtraUiExtra>,
        errorStateHandler: ErrorStateHandler,
        extra: VehicleAppointmentExtraUiExtra
    ) {
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            // The application reference comes from extra.applicationData and may be null if the
            // earlier step gave none.
            repository.bookAppointmentSlot(
                licensingAuthType = licensingAuth?.licensingAuthType,
                licensingAuthJsonPayload = licensingAuth?.licensingAuthJsonPayload,
                bookAppointmentSlotRequest = BookAppointmentSlotRequest(
                    applicationRefNo = extra.applicationData?.applicationRefNo,
                    type = inspectionType.inspectionTypeResponse
                )
            ).collect {
                loadingStateHandler.updateLoadingPartiallyState(false)
                if (it is NetworkResult.Success) {
                    // copy keeps every field gathered so far and adds the slot response as
                    // appointmentData for the center lookup.
                    getInspectionCenterList(
                        coroutineScope, licensingAuth, loadingStateHandler,
                        successStateHandler, errorStateHandler,
                        extra = extra.copy(appointmentData = it.dataModel)
                    )
                } else {
                    errorStateHandler.updateErrorState(
                        ErrorResult(
                            it.asErrorEntity()
                        )
                    )
                }

            }
        }
    }

    /**
     * The last step loads inspection centers for the booked appointment and hands the completed
     * extra to the success handler.
     */
    private fun getInspectionCenterList(
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: LoadingStateHandler,
        successStateHandler: SuccessStateHandler<VehicleAppointmentExtraUiExtra>,
        errorStateHandler: ErrorStateHandler,
        extra: VehicleAppointmentExtraUiExtra
    ) {
        loadingStateHandler.updateLoadingPartiallyState(true)
        coroutineScope.launch {
            // The reference number is read from appointmentData, not applicationData, and becomes
            // an empty string when it is missing.
            repository.getInspectionCenters(
                licensingAuth?.licensingAuthType,
                licensingAuth?.licensingAuthJsonPayload,
                extra.appointmentData?.applicationRefNo.orEmpty()
            ).collect {
                loadingStateHandler.updateLoadingPartiallyState(false)
                if (it is NetworkResult.Success) {
                    // This is the only place success is reported. The extra now carries the
                    // application or booking data, the appointment and the inspection centers.
                    successStateHandler.updateSuccessState(
                        extra.copy(inspectionCenter = it.dataModel)
                    )
                } else {
                    // A failure here still reports an error, even though the earlier steps have
                    // already succeeded.
                    errorStateHandler.updateErrorState(
                        ErrorResult(
                            it.asErrorEntity()
                        )
                    )
                }

            }
        }
    }
}
