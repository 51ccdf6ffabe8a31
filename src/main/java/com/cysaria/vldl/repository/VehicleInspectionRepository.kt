/*
 * Exposes vehicle inspection, appointment and vehicle report network calls as Kotlin flows. Every
 * method builds a cold flow that, when collected, calls one suspending method on the injected
 * VehicleInspectionService inside safeApiCall from BaseApiResponse. It emits that single
 * NetworkResult and, through flowOn, runs this upstream work on Dispatchers.IO. Methods hold no
 * state other than the service reference, so every collection sends a fresh request and nothing is
 * cached. LoadVehicle through confirmAppointment forward the licensing pair, while the remaining
 * methods take at most a request body or a key string.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.vldl.AllowedVehiclesType
import com.cysaria.common.dao.vldl.BookAppointment
import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.dao.vldl.InspectionServiceListResponse
import com.cysaria.common.dao.vldl.InspectionTypeListResponse
import com.cysaria.common.dao.vldl.InspectionTypeRequest
import com.cysaria.common.dao.vldl.InspectionTypeResponse
import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.vehicle.FullVehicleDetailsResponse
import com.cysaria.vldl.dao.vehicle.VehicleActiveJourneyResponse
import com.cysaria.vldl.dao.vehicle.VehicleReportRequestBody
import com.cysaria.vldl.dao.vehicleinspection.AppointmentResponse
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentOtherEmirateSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotRequest
import com.cysaria.vldl.dao.vehicleinspection.BookAppointmentSlotResponse
import com.cysaria.vldl.dao.vehicleinspection.CancelAppointmentResponse
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityDayResponse
import com.cysaria.vldl.dao.vehicleinspection.CheckAvailibilityRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationOtherEmirateRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationResponse
import com.cysaria.vldl.dao.vehicleinspection.InitiateSlotAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.InspectionCancelRequest
import com.cysaria.vldl.dao.vehicleinspection.LoadVehicleResponse
import com.cysaria.vldl.dao.vehicleinspection.SendOtpRequest
import com.cysaria.vldl.dao.vehicleinspection.SubmitAppointmentRequest
import com.cysaria.vldl.dao.vehicleinspection.TimeResponse
import com.cysaria.vldl.dao.vehicleinspection.VehicleDetails
import com.cysaria.vldl.dao.vehicleinspection.VerifyOTPRequest
import com.cysaria.vldl.network.VehicleInspectionService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn

/**
 * The class extends BaseApiResponse to get safeApiCall. Because service is internal, code in the
 * same module can call it directly, which skips both the NetworkResult wrapping and the IO
 * dispatch.
 */
class VehicleInspectionRepository(internal val service: VehicleInspectionService) : BaseApiResponse() {

    /**
     * The data type is a nullable list, so collectors must treat null data as a separate case from
     * an empty list.
     */
    fun getAvailableAppointment(): Flow<NetworkResult<List<BookAppointment>?>> =
        flow {
            // The flow emits once per collection. Collecting the same Flow instance twice
            // therefore performs two network requests.
            emit(
                safeApiCall { service.getAvailableAppointment() },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The two licensing values default to an empty string, not null, when omitted, and they are
     * passed unchanged as the LicencingAuthType and LicencingAuthPayload headers. A caller that passes null explicitly
     * forwards null, so the service must accept both.
     */
    fun LoadVehicle(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = ""
    ): Flow<NetworkResult<LoadVehicleResponse>> =
        flow {
            emit(
                safeApiCall {
                    // Named arguments bind each licensing value by name, so the two same-typed
                    // String? values cannot be swapped if the service's parameter order changes.
                    service.loadCustomerVehicles(licencingAuthType = licencingAuthType, licencingAuthPayload = licencingAuthPayload)
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * chassisNumber comes after the two defaulted parameters. A caller who wants the defaults must
     * pass it by name, as in selectVehicle(chassisNumber = x); a lone positional string would bind
     * to licencingAuthType and fail to compile for lack of chassisNumber.
     */
    fun selectVehicle(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        chassisNumber: String,
    ): Flow<NetworkResult<VehicleDetails>> =
        flow {
            emit(
                safeApiCall {
                    service.selectVehicle(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        chassisNumber = chassisNumber
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The result type CreateApplicationResponse is also returned by createBookAppointment and
     * createApplicationForOtherEmirates. One response handler can serve all three.
     */
    fun createApplication(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        createApplicationRequest: CreateApplicationRequest,
    ): Flow<NetworkResult<CreateApplicationResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.createApplication(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        createApplicationRequest = createApplicationRequest
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * This method calls the service method as spelled, getInsepectionServiceType. Unlike the ByVC
     * variant, its data is a non-nullable list.
     */
    fun getInspectionServiceType(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        inspectionTypeRequest: InspectionTypeRequest,
    ): Flow<NetworkResult<List<InspectionTypeResponse>>> =
        flow {
            emit(
                safeApiCall {
                    service.getInsepectionServiceType(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        inspectionTypeRequest = inspectionTypeRequest
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Of the three inspection service type lookups, only this one declares its data nullable. A
     * successful result may still carry a null InspectionServiceListResponse.
     */
    fun getInspectionServiceTypeByVC(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        vehicleClass: String,
    ): Flow<NetworkResult<InspectionServiceListResponse?>> =
        flow {
            emit(
                safeApiCall {
                    service.getInsepectionServiceTypeByVC(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        vehicleClass = vehicleClass
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * applicationRef is forwarded as the service's applctionRefNo argument, the same service
     * parameter name getInspectionCenters fills from appReference.
     */
    fun getInspectionServiceTypeByRefNo(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        applicationRef: String,
    ): Flow<NetworkResult<InspectionServiceListResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.getInsepectionServiceTypeByRef(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        applctionRefNo = applicationRef
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * This delegates to bookInspectionAppointment, not to service.bookAppointmentSlot. That
     * service method is the one bookOtherEmirateAppointmentSlot uses.
     */
    fun bookAppointmentSlot(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        bookAppointmentSlotRequest: BookAppointmentSlotRequest
    ): Flow<NetworkResult<BookAppointmentSlotResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.bookInspectionAppointment(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        bookAppointmentSlot = bookAppointmentSlotRequest
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The inspection centers are looked up by application reference string, not by emirate or
     * location.
     */
    fun getInspectionCenters(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        appReference: String,
    ): Flow<NetworkResult<InspectionCenterResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.getListInspectonCenter(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        applctionRefNo = appReference
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The day and time checks take the same CheckAvailibilityRequest type but call different
     * service methods. A request built for one can be reused for the other.
     */
    fun checkDayAvailabiltySlot(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        checkAvailibilityRequest: CheckAvailibilityRequest
    ): Flow<NetworkResult<CheckAvailibilityDayResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.checkAvailableDay(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        availibilityRequest = checkAvailibilityRequest
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The time check returns a non-nullable list of TimeResponse, while the day check returns a
     * single CheckAvailibilityDayResponse.
     */
    fun checkTimeAvailabiltySlot(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        checkAvailibilityRequest: CheckAvailibilityRequest
    ): Flow<NetworkResult<List<TimeResponse>>> =
        flow {
            emit(
                safeApiCall {
                    service.checkAvailableTime(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        availibilityRequest = checkAvailibilityRequest
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * This method takes only the licensing pair. Its element type AllowedVehiclesType matches
     * getActiveVehicleClassOtherEmirate, so both lists can feed the same UI.
     */
    fun getAllowedVehicleType(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
    ): Flow<NetworkResult<List<AllowedVehiclesType>>> =
        flow {
            emit(
                safeApiCall {
                    service.getAllowedVehiclesType(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The BookAppointmentRequest is sent as the body of the service's createBookAppointment.
     */
    fun createBookAppointment(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        bookAppointmentRequest: BookAppointmentRequest,
    ): Flow<NetworkResult<CreateApplicationResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.createBookAppointment(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        bookAppointmentRequest = bookAppointmentRequest
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The data is typed Any, so collectors must cast or ignore it. Nothing here checks its shape.
     */
    fun submitAppointment(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        submitAppointmentRequest: SubmitAppointmentRequest,
    ): Flow<NetworkResult<Any>> =
        flow {
            emit(
                safeApiCall {
                    service.submitAppointment(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        submitAppointmentRequest = submitAppointmentRequest
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * The InspectionCancelRequest parameter, named applicationRef here, is passed to the service
     * as its request body. The confirm call uses the same request type as
     * cancelAppointment.
     */
    fun confirmAppointment(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        applicationRef: InspectionCancelRequest,
    ): Flow<NetworkResult<Any>> =
        flow {
            emit(
                safeApiCall {
                    service.confirmAppointment(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        request = applicationRef
                    )
                },
            )
        }.flowOn(Dispatchers.IO)

    /**
     * No licensing pair is sent here, although confirmAppointment sends the same
     * InspectionCancelRequest type together with that pair.
     */
    fun cancelAppointment(request: InspectionCancelRequest): Flow<NetworkResult<CancelAppointmentResponse>> = flow {
        emit(
            safeApiCall {
                service.cancelAppointment(request)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The list elements are GetFinePlateSource values from the common DAO package, not a type
     * declared for inspections.
     */
    fun getEmirateList(): Flow<NetworkResult<List<GetFinePlateSource>>> = flow {
        emit(
            safeApiCall {
                service.getEmirateList()
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * This takes no licensing pair. The request object alone carries whatever the service needs.
     */
    fun createApplicationForOtherEmirates(request: CreateApplicationOtherEmirateRequest): Flow<NetworkResult<CreateApplicationResponse>> = flow {
        emit(
            safeApiCall {
                service.createApplicationForOtherEmirates(request)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * On success the result carries Unit, so collectors can only tell success from failure.
     */
    fun sendOTPOtherEmirate(request: SendOtpRequest): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                service.sendOTPOtherEmirate(request)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * Verification returns an AppointmentResponse. initiateSlotAppointment and
     * bookOtherEmirateAppointmentSlot return the same type.
     */
    fun verifyOtpOtherEmirate(request: VerifyOTPRequest): Flow<NetworkResult<AppointmentResponse>> = flow {
        emit(
            safeApiCall {
                service.verifyOtpOtherEmirate(request)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * This call takes no parameters, unlike getAllowedVehicleType, which forwards the licensing
     * pair.
     */
    fun getActiveVehicleClassOtherEmirate(): Flow<NetworkResult<List<AllowedVehiclesType>>> = flow {
        emit(
            safeApiCall {
                service.getActiveVehicleClassOtherEmirate()
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * The InitiateSlotAppointmentRequest is passed unchanged to the service of the same name.
     */
    fun initiateSlotAppointment(request: InitiateSlotAppointmentRequest): Flow<NetworkResult<AppointmentResponse>> = flow {
        emit(
            safeApiCall {
                service.initiateSlotAppointment(request)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * applicationRef is passed positionally as the only argument. The result type,
     * InspectionTypeListResponse, differs from the InspectionServiceListResponse of the licensed
     * lookups.
     */
    fun getOtherEmirateInspectionService(applicationRef: String): Flow<NetworkResult<InspectionTypeListResponse>> = flow {
        emit(
            safeApiCall {
                service.getOtherEmirateInspectionService(applicationRef)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * This delegates to service.bookAppointmentSlot, whereas the licensed bookAppointmentSlot in
     * this class calls bookInspectionAppointment.
     */
    fun bookOtherEmirateAppointmentSlot(request: BookAppointmentOtherEmirateSlotRequest): Flow<NetworkResult<AppointmentResponse>> = flow {
        emit(
            safeApiCall {
                service.bookAppointmentSlot(request)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * This returns the same InspectionCenterResponse type as getInspectionCenters, but looks
     * centers up with a positional reference string and no licensing pair.
     */
    fun getOtherEmirateInspectionCenter(applicationRef: String): Flow<NetworkResult<InspectionCenterResponse>> = flow {
        emit(
            safeApiCall {
                service.getOtherEmirateInspectionCenter(applicationRef)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * This reuses CheckAvailibilityRequest from the licensed day check, so the same request type
     * serves both paths.
     */
    fun checkOtherEmirateAvailableDay(request: CheckAvailibilityRequest): Flow<NetworkResult<CheckAvailibilityDayResponse>> = flow {
        emit(
            safeApiCall {
                service.checkOtherEmirateAvailableDay(request)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * Like checkTimeAvailabiltySlot, this yields a non-nullable list of TimeResponse.
     */
    fun checkOtherEmirateAvailableTime(request: CheckAvailibilityRequest): Flow<NetworkResult<List<TimeResponse>>> = flow {
        emit(
            safeApiCall {
                service.checkOtherEmirateAvailableTime(request)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * This takes the same SubmitAppointmentRequest type as submitAppointment and also returns
     * untyped Any data.
     */
    fun submitOtherEmirateAppointment(request: SubmitAppointmentRequest): Flow<NetworkResult<Any>> = flow {
        emit(
            safeApiCall {
                service.submitOtherEmirateAppointment(request)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * Confirmation here takes a plain reference string, whereas confirmAppointment wraps its
     * reference in an InspectionCancelRequest.
     */
    fun confirmOtherEmirateAppointment(applicationRef: String): Flow<NetworkResult<Any>> = flow {
        emit(
            safeApiCall {
                service.confirmOtherEmirateAppointment(applicationRef)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The vehicle report lookups are keyed by chassis number alone and forward no licensing pair.
     */
    fun getVehicleReportDetails(chassisNumber: String): Flow<NetworkResult<FullVehicleDetailsResponse>> = flow {
        emit(
            safeApiCall {
                service.getVehicleReportDetails(chassisNumber)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * This uses the same chassis number key as getVehicleReportDetails. The two calls are
     * independent and can be collected concurrently.
     */
    fun getVehicleReportActiveJourney(chassisNumber: String): Flow<NetworkResult<VehicleActiveJourneyResponse>> = flow {
        emit(
            safeApiCall {
                service.getVehicleReportActiveJourney(chassisNumber)
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * Only the ChangeOrShareEmailRequest subtype of VehicleReportRequestBody is accepted, and
     * success carries Unit.
     */
    fun createVehicleReportChangeOrShareEmailRequest(requestBody: VehicleReportRequestBody.ChangeOrShareEmailRequest): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                service.createVehicleReportChangeOrShareEmailRequest(requestBody)
            },
        )
    }.flowOn(Dispatchers.IO)


    /**
     * As with getAvailableAppointment, the list itself may be null inside a successful result.
     */
    fun getAllVehicleList(): Flow<NetworkResult<List<VehicleLicenseResponse>?>> =
        flow {
            emit(
                safeApiCall {
                    service.getAllVehicleList()
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * This returns ManageVehicleCardDetailFullResponse for the chassis number. That type is
     * distinct from the VehicleDetails that selectVehicle yields.
     */
    fun getVehicleDetailsV2(chassisNumber: String):Flow<NetworkResult<ManageVehicleCardDetailFullResponse>>
            = flow {
        emit(
            safeApiCall {
                service.getVehicleDetailsV2(chassisNumber)
            },
        )
    }.flowOn(Dispatchers.IO)
}
