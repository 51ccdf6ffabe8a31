/*
 * Exposes the vehicle and driver licensing remote operations to callers as one-shot flows, plus
 * one suspend function. These cover renewals, inspection bookings, e-scooter permits,
 * international licences, cancel-registration and possession journeys, wallets and the vehicle
 * ownership-change journey. Each public method gets a Retrofit Response in one of three ways:
 * directly from the injected VLDLService, from a private helper, or from a function or helper
 * class that is handed this repository. It then passes that Response through the inherited
 * safeApiCall, so callers see a NetworkResult rather than a raw Response. The repository holds no
 * state besides the service, and nothing here enforces an order between journey steps. Most
 * methods move the request onto Dispatchers.IO with flowOn, but the three renewal loaders that
 * take a basket or application reference apply no dispatcher.
 */
package com.cysaria.common.repository

import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.platesFeature.UserPlatesResponse
import com.cysaria.common.dao.vldl.BookAppointmentSlotRequest
import com.cysaria.common.dao.vldl.BookAppointmentSlotResponse
import com.cysaria.common.dao.vldl.CreateApplicationRequest
import com.cysaria.common.dao.vldl.CreateApplicationResponse
import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.dao.vldl.GetDriverInfoDashboardResponse
import com.cysaria.common.dao.vldl.InspectionCenterResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ResponseStartJourney
import com.cysaria.common.dao.vldl.VehicleDetailsResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyPossessionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ConfirmForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CustomerSignatureCancelRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetLicenseDetailCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.GetServiceCenterListResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiateJourneyCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiatePossessionJourneyCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.JourneyInvoice
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadCustomerJourneyCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadFinesInfoCancelRegistrationResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.LoadVehicleSummaryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectCenterServiceRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectPlateActionRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForAnotherDriver
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverForMySelfRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SendForPaymentResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToCountryForDriverRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ToSelectEmirateRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.VehicleListResponse
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.WithdrawalDriverRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ActiveJourneyResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ApplicationForChangVehicleOwnerShip
import com.cysaria.common.dao.vldl.changeVehicleOwnership.BuyerSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.CancelJourneyForChangeOwnershipRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.CreateJourneyResponseVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetBuyerDetailResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetPlateCenterListResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.JourneyInfoForVehicleOwnershipTransferResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReceiptSellVehicleResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ReflectSpaDocumentRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectBuyerForSellVehicleRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectPlateActionForSellVehicleRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SelectVehicleRequestVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SendMessageResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.SetDeliveryMethodRequest
import com.cysaria.common.dao.vldl.changeVehicleOwnership.TransactionResponseForChangeVehicleOwnership
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleDataResponseVehicleOwnershipResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehicleOwnershipTransferGetSpaResponse
import com.cysaria.common.dao.vldl.driverinfo.RenewDriverInfoResponse
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLApplication
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.wallet.DataResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.VLDLService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import retrofit2.Response

/**
 * Each method returns a cold flow that emits exactly one NetworkResult per collection, and
 * collecting it again repeats the request.
 */
// Flows that load vehicle lists and submit cancel-registration journey and destination requests,
// run on the IO dispatcher.
class VLDLCommonRepository @Inject constructor(internal val service: VLDLService) :
    BaseApiResponse() {

    /**
     * Both auth strings default to empty and are forwarded unchanged to the service, so the
     * repository never substitutes values of its own. A caller that omits them sends exactly those
     * defaults.
     */
    fun getReplaceVehicleList(
        licencingAuthType: String = "",
        licencingAuthPayload: String = ""
    ): Flow<NetworkResult<List<VehicleLicenseResponse>>> = flow {
        val dataOrException =
            safeApiCall { service.getReplaceVehicleList(licencingAuthType, licencingAuthPayload) }
        emit(dataOrException)
    }.flowOn(Dispatchers.IO)

    /**
     * This method has the same shape as getReplaceVehicleList but yields a single
     * RenewDriverInfoResponse instead of a list. The type and payload travel as two separate
     * String arguments, unlike the LicensingAuth-based methods that convert to a header map first.
     */
    fun getRenewDriverInfo(
        licencingAuthType: String = "",
        licencingAuthPayload: String = ""
    ): Flow<NetworkResult<RenewDriverInfoResponse>> = flow {
        val dataOrException =
            safeApiCall { service.getRenewDriverInfo(licencingAuthType, licencingAuthPayload) }
        emit(dataOrException)
    }.flowOn(Dispatchers.IO)

    /**
     * licensingAuth is nullable, and toHeadersMap is called on it without a safe-call operator, so
     * that extension is declared on LicensingAuth? and accepts a null receiver itself.
     * chassisNumber has no default and comes after a defaulted parameter, so callers that skip
     * licensingAuth must name chassisNumber.
     */
    fun getVehicleDetailsInfo(licensingAuth: LicensingAuth? = null, chassisNumber: String): Flow<NetworkResult<VehicleDetailsResponse>> = flow {
        val dataOrException =
            safeApiCall { service.getVehicleDetails(licensingAuth.toHeadersMap(), chassisNumber) }
        emit(dataOrException)
    }.flowOn(Dispatchers.IO)

    /**
     * Its request logic lives in RenewVehicleToListCall, which is constructed with the repository
     * and both auth strings and then invoked with a trailing (), so it is an invokable object
     * rather than a method on the service.
     */
    fun getRenewVehicleToList(
        licencingAuthType: String = "",
        licencingAuthPayload: String = ""
    ): Flow<NetworkResult<List<VehicleLicenseResponse>>> =
        flow {
            val dataOrException = safeApiCall {
                // this@VLDLCommonRepository is needed because, inside the flow builder lambda, a
                // bare this refers to the FlowCollector, not to the repository.
                RenewVehicleToListCall(this@VLDLCommonRepository, licencingAuthType, licencingAuthPayload)()
            }
            emit(dataOrException)
        }.flowOn(Dispatchers.IO)

    /**
     * This method returns the same List<VehicleLicenseResponse> type as getReplaceVehicleList and
     * getRenewVehicleToList. Only the service endpoint it calls differs.
     */
    fun getVehicleToPlateManagement(
        licencingAuthType: String = "",
        licencingAuthPayload: String = ""
    ): Flow<NetworkResult<List<VehicleLicenseResponse>>> =
        flow {
            val dataOrException = safeApiCall {
                service.getVehicleToPlateManagement(licencingAuthType, licencingAuthPayload)
            }
            emit(dataOrException)
        }.flowOn(Dispatchers.IO)

    /**
     * No flowOn is applied here, so the request runs in the coroutine context of whoever collects
     * the flow, unlike the neighbouring methods.
     */
    fun loadRenewVLBasketByChassisNumber(
        guestLicencingAuth: LicensingAuth? = null,
        chassisNumber: String
    ): Flow<NetworkResult<RenewVLBasketResponse>> = flow {
        val dataOrException = safeApiCall {
            service.loadRenewVLBasketByChassisNumber(guestLicencingAuth.toHeadersMap(), chassisNumber)
        }
        emit(dataOrException)
    }

    /*
     * Flow-based calls that load, cancel, create and book items through the VL/DL APIs.
     * Each call is wrapped in [safeApiCall] and its result emitted once.
     */

    fun loadRenewVLApplication(
        guestLicencingAuth: LicensingAuth?,
        appReference: String
    ): Flow<NetworkResult<RenewVLApplication>> {
        // guestLicencingAuth has no default in this method, unlike the basket loaders, so callers
        // must pass it explicitly even when it is null. As in the basket loaders, no dispatcher is
        // set, so the call runs in the collector's context.
        return flow {
            emit(safeApiCall { service.loadRenewVLApplication(guestLicencingAuth.toHeadersMap(), appReference) })
        }
    }

    /**
     * It looks the basket up by basket reference number through
     * service.loadRenewVLBasketByBasketNo, while the chassis variant above finds it by chassis
     * number. Both return RenewVLBasketResponse and set no dispatcher.
     */
    fun loadRenewVLBasketByReference(
        guestLicencingAuth: LicensingAuth? = null,
        basketRefNo: String
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        return flow {
            emit(safeApiCall { service.loadRenewVLBasketByBasketNo(guestLicencingAuth.toHeadersMap(), basketRefNo) })
        }
    }

    /**
     * A null cancelPaymentRequest becomes an empty string through orEmpty, so the service always
     * receives a non-null String. For example, null goes out as "" and "ABC" goes out unchanged.
     * The explicit flow type argument fixes the emitted value as NetworkResult<Unit>.
     */
    fun cancelRenewVLJourney(
        licencingAuth: LicensingAuth? = null,
        cancelPaymentRequest: String?
    ): Flow<NetworkResult<Unit>> =
        flow<NetworkResult<Unit>> {
            emit(safeApiCall { service.cancelPaymentRenewVL(licencingAuth.toHeadersMap(), cancelPaymentRequest.orEmpty()) })
        }.flowOn(Dispatchers.IO)

    /**
     * This method sends no licensing auth of any kind, neither strings nor a header map, unlike
     * every method above it.
     */
    fun getDriverInfoDashboard(): Flow<NetworkResult<GetDriverInfoDashboardResponse>> = flow {
        emit(safeApiCall { service.getDriverInfoDashboard() })
    }.flowOn(Dispatchers.IO)

    /**
     * The auth pair here is typed String?, so an explicit null is passed to the service as null
     * rather than being replaced by the empty default. The service parameters must therefore
     * accept nullable strings.
     */
    fun createApplication(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = "",
        createApplicationRequest: CreateApplicationRequest
    ): Flow<NetworkResult<CreateApplicationResponse>> =
        flow {
            emit(
                safeApiCall {
                    // Named arguments matter because the two auth parameters are both String? and
                    // would compile silently in swapped order.
                    service.createApplication(
                        licencingAuthType = licencingAuthType,
                        licencingAuthPayload = licencingAuthPayload,
                        createApplicationRequest = createApplicationRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * It forwards the slot request to service.bookInspectionAppointment under that method's
     * parameter name bookAppointmentSlot, with the same nullable auth pair and empty defaults as
     * createApplication.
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
                }
            )
        }.flowOn(Dispatchers.IO)


    /**
     * There are no defaults here: both nullable auth strings and appReference must be supplied.
     * They are passed positionally to service.getListInspectonCenter in the order type, payload,
     * reference.
     */
    fun getInspectionCenters(licencingAuthType: String?, licencingAuthPayload: String?, appReference: String): Flow<NetworkResult<InspectionCenterResponse>> {
        return flow { emit(safeApiCall { service.getListInspectonCenter(licencingAuthType, licencingAuthPayload, appReference) }) }.flowOn(Dispatchers.IO)
    }

    /**
     * No arguments are taken. The Response comes from validateLoginUserEScooterCall, which is
     * invoked unqualified inside the flow lambda, and is wrapped as a NetworkResult of
     * ValidateLoginUserForIssueEScooterPermit.
     */
    fun validateLoginUserEScooter(): Flow<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> {
        return flow { emit(safeApiCall { validateLoginUserEScooterCall() }) }.flowOn(Dispatchers.IO)
    }

    /**
     * referenceNo is the only input and is forwarded as is; no auth strings or headers are added
     * to this request.
     */
    fun getEScooterResultExamResult(referenceNo: String): Flow<NetworkResult<EScooterExamResultResponse>> {
        return flow { emit(safeApiCall { service.getEScooterResultExamResult(referenceNo) }) }.flowOn(Dispatchers.IO)
    }

    /**
     * The auth defaults to null, so callers may omit it entirely. toHeadersMap turns the nullable
     * LicensingAuth into the header map that the service method takes.
     */
    fun getInternationalLicenseViolationInfo(guestLicencingAuth: LicensingAuth? = null): Flow<NetworkResult<ViolationsInfo>> {
        return flow { emit(safeApiCall { service.getInternationalLicenseViolationInfo(guestLicencingAuth.toHeadersMap()) }) }.flowOn(Dispatchers.IO)
    }

    /**
     * It uses the same nullable LicensingAuth and header conversion as
     * getInternationalLicenseViolationInfo, but calls a different endpoint whose result is
     * ResponseStartJourney.
     */
    fun startInternationalLicenseJourney(guestLicencingAuth: LicensingAuth? = null): Flow<NetworkResult<ResponseStartJourney>> {
        return flow { emit(safeApiCall { service.startInternationalLicenseJourney(guestLicencingAuth.toHeadersMap()) }) }.flowOn(Dispatchers.IO)
    }

    /**
     * The result type is NetworkResult<Unit>, so no response body reaches the caller. The request
     * itself is produced by validateUaePassCall.
     */
    fun validateUaePass(): Flow<NetworkResult<Unit>> {
        return flow { emit(safeApiCall { validateUaePassCall() }) }.flowOn(Dispatchers.IO)
    }

    /**
     * This is the only suspend function in the class, and it returns the NetworkResult directly
     * instead of a Flow. withContext(Dispatchers.IO) switches dispatcher for this one call and
     * resumes in the caller's context afterwards, so it must be called from a coroutine.
     */
    suspend fun checkDrivingTestEligibility(licensingAuth: LicensingAuth?) : NetworkResult<GetCheckEligibilityResponse> =
        withContext(Dispatchers.IO) { safeApiCall { service.checkDrivingTestEligibility(licensingAuth.toHeadersMap()) } }

    // Flows that load vehicle lists and submit cancel-registration journey and destination
    // requests, run on the IO dispatcher.

    private suspend fun fetchVehicleList(): Response<List<VehicleListResponse>> {
        // The declared Response<List<VehicleListResponse>> type shows what safeApiCall consumes: a
        // Retrofit Response that getVehicleList receives back as
        // NetworkResult<List<VehicleListResponse>>.
        return service.getVehicleList()
    }

    fun getVehicleList(): Flow<NetworkResult<List<VehicleListResponse>>> {
        // The flow is cold: each collection makes a new request, and flowOn moves the network call
        // onto the IO dispatcher while collection stays on the caller's
        // context.
        return flow { emit(safeApiCall { fetchVehicleList() }) }.flowOn(Dispatchers.IO)
    }

    /**
     * This thin private helper names the payload argument for the service call and returns its
     * Response untouched, adding no logic of its own.
     */
    private suspend fun callInitiateCancelRegistrationJourney(payload: InitiateJourneyCancelRegistrationRequest): Response<ApplicationResponseCancelRegistration> {
        return service.initiateCancelRegistrationJourney(payload = payload)
    }

    /**
     * ApplicationResponseCancelRegistration, the result of this journey start, is also returned by
     * the possession start and by later steps such as selectPlateAction, selectEmirates and the
     * customer-journey loaders.
     */
    fun initiateCancelRegistrationJourney(payload: InitiateJourneyCancelRegistrationRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow { emit(safeApiCall { callInitiateCancelRegistrationJourney(payload) }) }.flowOn(
            Dispatchers.IO
        )
    }

    /**
     * This helper uses a distinct request type and service endpoint for the possession journey but
     * the same response type as the standard start.
     */
    private suspend fun callInitiatePossessionCancelRegistrationJourney(payload: InitiatePossessionJourneyCancelRegistrationRequest): Response<ApplicationResponseCancelRegistration> {
        return service.initiatePossessionCancelRegistrationJourney(payload = payload)
    }

    /**
     * Callers pick the possession journey by calling this method. The request type
     * InitiatePossessionJourneyCancelRegistrationRequest differs from the standard one, so the two
     * starts cannot be mixed up at compile time.
     */
    fun initiatePossessionCancelRegistrationJourney(payload: InitiatePossessionJourneyCancelRegistrationRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow { emit(safeApiCall { callInitiatePossessionCancelRegistrationJourney(payload) }) }.flowOn(
            Dispatchers.IO
        )
    }

    /**
     * The three-argument loadViolationCancelRegistration called here is not the public
     * two-argument flow method below it. Kotlin picks a different overload by arity, one that
     * receives this repository and returns a Response, so the call does not recurse.
     */
    private suspend fun callLoadViolationCancelRegistration(
        chassisNumber: String, journeyType: String
    ): Response<LoadFinesInfoCancelRegistrationResponse> {
        return loadViolationCancelRegistration(this, chassisNumber, journeyType)
    }

    /**
     * chassisNumber and journeyType pass through the private helper unchanged, and the result
     * arrives as LoadFinesInfoCancelRegistrationResponse.
     */
    fun loadViolationCancelRegistration(
        chassisNumber: String, journeyType: String
    ): Flow<NetworkResult<LoadFinesInfoCancelRegistrationResponse>> {
        return flow {
            emit(
                safeApiCall {
                    callLoadViolationCancelRegistration(
                        chassisNumber, journeyType
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }


    /**
     * The response type SelectDestinationCountryResponse is shared with the three
     * receiver-selection methods that follow.
     */
    private suspend fun callSelectDestinationCountryForCancelRegistration(payload: SelectDestinationCountryRequest): Response<SelectDestinationCountryResponse> {
        return service.selectDestinationCountryForCancelRegistration(payload = payload)
    }

    /**
     * This public entry point only adds the flow, the safeApiCall wrapping and the IO dispatcher
     * around the private helper above.
     */
    fun selectDestinationCountryForCancelRegistration(payload: SelectDestinationCountryRequest): Flow<NetworkResult<SelectDestinationCountryResponse>> {
        return flow {
            emit(
                safeApiCall {
                    callSelectDestinationCountryForCancelRegistration(
                        payload
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }


    /**
     * The driver variant returns ApplicationResponseCancelRegistration rather than
     * SelectDestinationCountryResponse, so callers of the two destination-country methods must
     * handle different result types.
     */
    private suspend fun callSelectDestinationCountryForDriver(payload: ToCountryForDriverRequest): Response<ApplicationResponseCancelRegistration> {
        return service.selectDestinationCountryForDriver(payload = payload)
    }

    /**
     * Its request type is ToCountryForDriverRequest, distinct from
     * SelectDestinationCountryRequest, so each destination method accepts only its own payload.
     */
    fun selectDestinationCountryForDriver(payload: ToCountryForDriverRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow {
            emit(
                safeApiCall {
                    callSelectDestinationCountryForDriver(
                        payload
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This helper forwards the generic SelectReceiverRequest under the named payload argument and
     * returns the Response unchanged.
     */
    private suspend fun callSelectDestinationReceiver(payload: SelectReceiverRequest): Response<SelectDestinationCountryResponse> {
        return service.selectDestinationReceiver(payload = payload)
    }

    /**
     * This is the generic receiver choice. The two methods after it take dedicated request types
     * for another driver and for the user, and all three return SelectDestinationCountryResponse.
     */
    fun selectDestinationReceiver(payload: SelectReceiverRequest): Flow<NetworkResult<SelectDestinationCountryResponse>> {
        return flow { emit(safeApiCall { callSelectDestinationReceiver(payload) }) }.flowOn(
            Dispatchers.IO
        )
    }

    // Each call is wrapped in safeApiCall and its result emitted from a cold flow
    // that runs on the IO dispatcher.

    fun selectDestinationReceiverForOtherDriver(payload: SelectReceiverForAnotherDriver): Flow<NetworkResult<SelectDestinationCountryResponse>> {
        // The service is called directly with no private helper. The behaviour matches the
        // helper-based methods above, since those helpers only forward their payload.
        return flow {
            emit(
                safeApiCall {
                    service.selectDestinationReceiverForOtherDriver(payload = payload)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * This method takes SelectReceiverForMySelfRequest and differs from the other-driver variant
     * only in the request type and service endpoint it uses.
     */
    fun selectDestinationReceiverForMySelf(payload: SelectReceiverForMySelfRequest): Flow<NetworkResult<SelectDestinationCountryResponse>> {
        return flow {
            emit(
                safeApiCall {
                    service.selectDestinationReceiverForMySelf(payload = payload)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The request logic lives in SelectPlateActionCall, which is built with the repository and
     * payload and run through its call() method rather than invoked with ().
     */
    fun selectPlateAction(payload: SelectPlateActionRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow {
            emit(
                safeApiCall {
                    SelectPlateActionCall(this@VLDLCommonRepository, payload).call()
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * It takes the same SelectPlateActionRequest as selectPlateAction, so the payload type alone
     * does not distinguish the journeys. Calling this method is what routes the request through
     * SelectPlateActionPossessionCall.
     */
    fun selectPlateActionPossession(payload: SelectPlateActionRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {
        return flow {
            emit(
                safeApiCall {
                    SelectPlateActionPossessionCall(this@VLDLCommonRepository, payload).call()
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The inner loadExportSummary(this@VLDLCommonRepository, referenceNo) takes two arguments, so
     * it resolves to a different function and is not a recursive call to this one-argument method.
     */
    fun loadExportSummary(
        referenceNo: String
    ): Flow<NetworkResult<LoadVehicleSummaryResponse>> {

        return flow {
            emit(
                safeApiCall {
                    loadExportSummary(this@VLDLCommonRepository, referenceNo)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * As with loadExportSummary, the two-argument inner call is a different function. The
     * possession summary returns ApplicationResponseCancelRegistration rather than the
     * LoadVehicleSummaryResponse of the export summary.
     */
    fun loadPossessionSummary(
        referenceNo: String
    ): Flow<NetworkResult<ApplicationResponseCancelRegistration>> {

        return flow {
            emit(
                safeApiCall {
                    loadPossessionSummary(this@VLDLCommonRepository, referenceNo)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The CustomerSignatureCancelRequest is handed to SignInUAEPassCall and run through call().
     * The result is a JourneyInvoice.
     */
    fun signInUAEPass(payload: CustomerSignatureCancelRequest): Flow<NetworkResult<JourneyInvoice>> {
        return flow {
            emit(safeApiCall { SignInUAEPassCall(this@VLDLCommonRepository, payload).call() })
        }.flowOn(Dispatchers.IO)
    }

    // Flows that call the remote API for vehicle registration cancellation, payment,
    // and customer journey loading.
    // Each flow runs its API call through safeApiCall on the IO dispatcher.
    fun signInUAEPassPossession(
        authorizationCode: String,
        appRefNo: String,
    ): Flow<NetworkResult<JourneyInvoice>> = flow {
        // The possession variant takes the authorization code and application reference as two
        // plain strings instead of a request object, and passes them in that order to
        // signInUAEPassPossessionCall. Since both are String, swapping them still compiles. Both
        // variants return JourneyInvoice.
        emit(
            safeApiCall {
                signInUAEPassPossessionCall(authorizationCode, appRefNo)
            }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * SendForPaymentRequest is also accepted by the possession and ownership-change payment
     * methods, so which method is called, not the payload type, decides which endpoint receives
     * the request.
     */
    fun sendForPayment(
        payload: SendForPaymentRequest,
    ): Flow<NetworkResult<SendForPaymentResponse>> = flow {
        emit(
            safeApiCall {
                SendForPaymentCall(this@VLDLCommonRepository, payload).call()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * This is the possession twin of sendForPayment, with the same request and response types,
     * routed through SendForPaymentPossessionCall instead.
     */
    fun sendForPaymentPossession(
        payload: SendForPaymentRequest,
    ): Flow<NetworkResult<SendForPaymentResponse>> = flow {
        emit(
            safeApiCall {
                SendForPaymentPossessionCall(this@VLDLCommonRepository, payload).call()
            }
        )
    }.flowOn(Dispatchers.IO)



    /**
     * The request goes straight to service.confirmForPayment with no helper. Only success or
     * failure comes back, since the data type is Unit.
     */
    fun confirmForPayment(
        payload: ConfirmForPaymentRequest
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                service.confirmForPayment(payload)
            }
        )
    }.flowOn(Dispatchers.IO)
    /**
     * This is the possession twin of confirmForPayment. ConfirmForPaymentRequest is reused here
     * and by both ownership-change confirmations.
     */
    fun confirmForPaymentPossession(
        payload: ConfirmForPaymentRequest
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                service.confirmForPaymentPossession(payload)
            }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * It takes no arguments, so nothing in this call identifies which journey or customer is
     * loaded.
     */
    fun loadCustomerJourneyForCancelRegistration(): Flow<NetworkResult<ApplicationResponseCancelRegistration>> = flow {
        emit(
            safeApiCall {
                service.loadCustomerJourneyForCancelRegistration()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * loadCustomerJourneyPossessionForCancelRegistration(this@VLDLCommonRepository) takes the
     * repository as its single argument, so it is a different function from this no-argument
     * method, not a self-call.
     */
    fun loadCustomerJourneyPossessionForCancelRegistration(): Flow<NetworkResult<ApplicationResponseCancelRegistration>> =
        flow {
            emit(
                safeApiCall {
                    loadCustomerJourneyPossessionForCancelRegistration(this@VLDLCommonRepository)
                }
            )
        }.flowOn(Dispatchers.IO)

    // Repository calls for the cancel-registration flow.
    // Each call runs its request on the IO dispatcher and emits the wrapped result.

    // Cancel-registration (VLDL) entry points. Each one expands into the
    // standard NetworkResult / safeApiCall / flowOn(Dispatchers.IO) wrapper.

    fun getDriverLicenseInformation(
        payload: GetLicenseDetailCancelRegistrationRequest
    ): Flow<NetworkResult<GetLicenseDetailCancelRegistrationResponse?>> = flow {
        // The declared result type allows the wrapped GetLicenseDetailCancelRegistrationResponse
        // to be null, so callers must null-check it before reading fields.
        emit(safeApiCall {
            service.getDriverLicenseInformation(payload)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * The wrapped response type is nullable here too. The Response is produced by
     * withdrawalDriverRequestCall from the WithdrawalDriverRequest payload.
     */
    fun withdrawalDriverRequest(
        payload: WithdrawalDriverRequest
    ): Flow<NetworkResult<ApplicationResponseCancelRegistration?>> = flow {
        emit(safeApiCall {
            withdrawalDriverRequestCall(payload)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * Both the list and its absence are possible data, since List<GetFinePlateSource>? is
     * nullable. Callers therefore have to treat a null list separately from an empty one.
     */
    fun fetchPlateSource(): Flow<NetworkResult<List<GetFinePlateSource>?>> = flow {
        emit(safeApiCall { service.fetchPlateSource() })
    }.flowOn(Dispatchers.IO)

    /**
     * ServiceCenterListCall receives only the repository and is invoked with (). Its list type is
     * non-null, unlike fetchPlateSource.
     */
    fun getServiceCenterList(): Flow<NetworkResult<List<GetServiceCenterListResponse>>> = flow {
        emit(safeApiCall { ServiceCenterListCall(this@VLDLCommonRepository)() })
    }.flowOn(Dispatchers.IO)

    /**
     * Cancelling returns a LoadCustomerJourneyCancelRegistrationResponse rather than Unit, so
     * callers get a response body back from this call.
     */
    fun cancelJourneyForCancelRegistration(payload: CancelJourneyRequest): Flow<NetworkResult<LoadCustomerJourneyCancelRegistrationResponse>> = flow {
        emit(safeApiCall { service.cancelJourneyForCancelRegistration(payload) })
    }.flowOn(Dispatchers.IO)

    /**
     * This takes the distinct CancelJourneyPossessionRequest but yields the same response type as
     * the standard cancellation.
     */
    fun cancelJourneyForPossessionCancelRegistration(payload: CancelJourneyPossessionRequest): Flow<NetworkResult<LoadCustomerJourneyCancelRegistrationResponse>> = flow {
        emit(safeApiCall {
            service.cancelJourneyForPossessionCancelRegistration(payload)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * The wrapped ApplicationResponseCancelRegistration is declared nullable here, while the
     * possession variant below declares it non-null for the same SelectCenterServiceRequest.
     */
    fun selectCenterForCancelRegistration(payload: SelectCenterServiceRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration?>> = flow {
        emit(safeApiCall {
            service.selectCenterForCancelRegistration(payload)
        })
    }.flowOn(Dispatchers.IO)

    // Flow-returning functions for cancelling a registration, choosing emirates,
    // fetching plates and wallets, and changing vehicle ownership. Each one wraps a
    // safe API call and runs it on the IO dispatcher.

    fun selectCenterForCancelRegistrationPossession(payload: SelectCenterServiceRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> = flow {
        // The request is the same SelectCenterServiceRequest as in
        // selectCenterForCancelRegistration, but this flow's data type is non-null, so only the
        // possession caller can skip a null check.
        emit(
            safeApiCall {
                service.selectCenterForCancelRegistrationPossession(payload)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * ToSelectEmirateRequest goes directly to the service, and the step reports back with the
     * shared ApplicationResponseCancelRegistration type.
     */
    fun selectEmirates(payload: ToSelectEmirateRequest): Flow<NetworkResult<ApplicationResponseCancelRegistration>> = flow {
        emit(
            safeApiCall {
                service.selectEmirates(payload)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The method name is singular, but it calls service.getUserPlates, so search for that name
     * when tracing the endpoint. No arguments are sent.
     */
    fun getUserPlate(): Flow<NetworkResult<UserPlatesResponse>> = flow {
        emit(
            safeApiCall {
                service.getUserPlates()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * tfn is forwarded by name to service.getDriverLicenseWallet and is the only identifier in the
     * request.
     */
    fun getDriverWallet(tfn: String): Flow<NetworkResult<DataResponse>> = flow {
        emit(
            safeApiCall {
                service.getDriverLicenseWallet(tfn = tfn)
            }
        )
    }.flowOn(Dispatchers.IO)

    fun getVehicleWallet(plateNumber: String,plateCategory: String, plateCode: String): Flow<NetworkResult<DataResponse>> = flow {

        emit(
            safeApiCall {
                // The first argument joins the three parts with hyphens, and the same values are
                // also sent individually by name. For example, plateNumber 12345, plateCategory A
                // and plateCode 7 give 12345-A-7, while an empty category gives 12345--7.
                service.getVehicleWallet("$plateNumber-$plateCategory-$plateCode", plateNumber = plateNumber, plateCategory = plateCategory, plateCode = plateCode)
            }
        )

    }.flowOn(Dispatchers.IO)

    /**
     * With no arguments, this lists the customer's vehicles as
     * VehicleDataResponseVehicleOwnershipResponse items for the ownership-change journey.
     */
    fun getCustomerVehicleForChange(): Flow<NetworkResult<List<VehicleDataResponseVehicleOwnershipResponse>>>  = flow {
        emit(
            safeApiCall {
                service.getCustomerVehicleForChange()
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * This is the only ownership-change call that takes SelectVehicleRequestVehicleOwnership. Most
     * later steps take a referenceNo string or their own request object instead.
     */
    fun createCustomerJourneyForChangeVehicle(payload:  SelectVehicleRequestVehicleOwnership): Flow<NetworkResult<CreateJourneyResponseVehicleOwnership>>  = flow {
        emit(
            safeApiCall {
                service.createCustomerJourneyForChangeVehicle(payload)
            }
        )
    }.flowOn(Dispatchers.IO)

    // Wraps the vehicle ownership change calls as flows that emit the result of safeApiCall
    // and run on the IO dispatcher.

    fun getCustomerFinesAndViolationsForChangeVehicle(referenceNo: String): Flow<NetworkResult<ViolationsInfo>> = flow {
        // It reuses ViolationsInfo, the same type returned by
        // getInternationalLicenseViolationInfo, but is keyed by referenceNo instead of licensing
        // headers.
        emit(safeApiCall { service.getCustomerFinesAndViolationsForChangeVehicle(referenceNo) })

    }.flowOn(Dispatchers.IO)

    /**
     * BuyerSellVehicleResponse, looked up here by referenceNo, is also the result type of
     * getReflectSpaDocumentsForChangeVehicle.
     */
    fun buyerSellVehicleForChangeVehicle(referenceNo: String): Flow<NetworkResult<BuyerSellVehicleResponse>> = flow {
        emit(safeApiCall { service.buyerSellVehicleForChangeVehicle(referenceNo) })

    }.flowOn(Dispatchers.IO)

    /**
     * The inner selectBuyerForChangeVehicle(this@VLDLCommonRepository, payload) has two
     * parameters, so it is a different function from this one-parameter flow method and does not
     * recurse.
     */
    fun selectBuyerForChangeVehicle(payload: SelectBuyerForSellVehicleRequest): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> = flow {
        emit(safeApiCall { selectBuyerForChangeVehicle(this@VLDLCommonRepository, payload) })

    }.flowOn(Dispatchers.IO)

    /**
     * GetBuyerDetailRequest goes straight to the service, and the result is
     * GetBuyerDetailResponse.
     */
    fun getBuyerDetailForChangeVehicle(payload: GetBuyerDetailRequest): Flow<NetworkResult<GetBuyerDetailResponse>> = flow {
        emit(safeApiCall { service.getBuyerDetailForChangeVehicle(payload) })

    }.flowOn(Dispatchers.IO)

    /**
     * This takes SelectPlateActionForSellVehicleRequest, not the cancel-registration
     * SelectPlateActionRequest. It returns the JourneyInfoForVehicleOwnershipTransferResponse
     * shared by several ownership steps.
     */
    fun selectOldActionPlateForChangeVehicle(payload: SelectPlateActionForSellVehicleRequest): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> = flow {
        emit(safeApiCall { service.selectOldActionPlateForChangeVehicle(payload) })

    }.flowOn(Dispatchers.IO)

    /**
     * It takes no arguments and returns ActiveJourneyResponse, a different type from the
     * reference-based loader that follows.
     */
    fun loadCustomerJourneyForChangeVehicle(): Flow<NetworkResult<ActiveJourneyResponse>> = flow {
        emit(safeApiCall { service.loadCustomerJourneyForChangeVehicle() })

    }.flowOn(Dispatchers.IO)

    // Change-of-vehicle-ownership requests: each function wraps one remote call
    // in a flow that runs on the IO dispatcher and emits its network result.

    fun loadCustomerJourneyForChangeVehicleUseReferenceNo(
        referenceNo: String
    ): Flow<NetworkResult<ApplicationForChangVehicleOwnerShip>> {
        // This loads by referenceNo and returns ApplicationForChangVehicleOwnerShip rather than
        // the ActiveJourneyResponse of the no-argument loader.
        return flow {
            emit(safeApiCall {
                service.loadCustomerJourneyForChangeVehicleUseReferenceNo(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun submitSellRequestForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> {
        // The Response is produced by submitSellRequestForChangeVehicleCall with the referenceNo
        // passed through unchanged.
        return flow {
            emit(safeApiCall {
                submitSellRequestForChangeVehicleCall(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun buyerApproveChecklistForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> {
        // referenceNo goes straight to service.buyerApproveChecklistForChangeVehicle, and the same
        // journey-info type as the seller steps comes back.
        return flow {
            emit(safeApiCall {
                service.buyerApproveChecklistForChangeVehicle(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getSpaDetailsForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<VehicleOwnershipTransferGetSpaResponse>> {
        // SpaDetailsForChangeVehicleCall is constructed with the repository and referenceNo and
        // then invoked with ().
        return flow {
            emit(safeApiCall {
                SpaDetailsForChangeVehicleCall(this@VLDLCommonRepository, referenceNo)()
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getSellerReceiptForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<ReceiptSellVehicleResponse>> {
        // The seller receipt goes through SellerReceiptForChangeVehicleCall, while the buyer
        // receipt below calls the service directly. Both return ReceiptSellVehicleResponse.
        return flow {
            emit(safeApiCall {
                SellerReceiptForChangeVehicleCall(this@VLDLCommonRepository, referenceNo)()
            })
        }.flowOn(Dispatchers.IO)
    }

    fun getBuyerReceiptForChangeVehicle(
        referenceNo: String
    ): Flow<NetworkResult<ReceiptSellVehicleResponse>> {
        // This is the buyer counterpart of getSellerReceiptForChangeVehicle. It calls
        // service.getBuyerReceiptForChangeVehicle directly with the referenceNo.
        return flow {
            emit(safeApiCall {
                service.getBuyerReceiptForChangeVehicle(referenceNo)
            })
        }.flowOn(Dispatchers.IO)
    }

    // Each call wraps its API request in safeApiCall and emits the single result on the IO dispatcher.

    fun cancelJourneyForChangeVehicle(payload: CancelJourneyForChangeOwnershipRequest): Flow<NetworkResult<Unit>> =
        flow {
            // Cancelling the ownership change carries no response body, unlike the
            // cancel-registration cancellations that return a journey response.
            emit(safeApiCall {
                service.cancelJourneyForChangeVehicle(payload)
            })
        }.flowOn(Dispatchers.IO)

    fun getReflectSpaDocumentsForChangeVehicle(payload: ReflectSpaDocumentRequest): Flow<NetworkResult<BuyerSellVehicleResponse>> =
        flow {
            // ReflectSpaDocumentsForChangeVehicleCall takes the repository and
            // ReflectSpaDocumentRequest and is invoked with (). Its result uses the
            // BuyerSellVehicleResponse type.
            emit(safeApiCall {
                ReflectSpaDocumentsForChangeVehicleCall(this@VLDLCommonRepository, payload)()
            })
        }.flowOn(Dispatchers.IO)

    fun getSellerInvoiceForChangeVehicle(payload: String): Flow<NetworkResult<TransactionResponseForChangeVehicleOwnership>> =
        flow {
            // payload is a plain String passed to SellerInvoiceForChangeVehicleCall, whereas the
            // buyer invoice method sends its String directly to the service.
            emit(safeApiCall {
                SellerInvoiceForChangeVehicleCall(this@VLDLCommonRepository, payload)()
            })
        }.flowOn(Dispatchers.IO)

    fun getBuyerInvoiceForChangeVehicle(payload: String): Flow<NetworkResult<TransactionResponseForChangeVehicleOwnership>> =
        flow {
            // This is the buyer counterpart of the seller invoice. Both yield
            // TransactionResponseForChangeVehicleOwnership.
            emit(safeApiCall {
                service.getBuyerInvoiceForChangeVehicle(payload)
            })
        }.flowOn(Dispatchers.IO)

    fun sellerSentForPaymentForChangeVehicle(payload: SendForPaymentRequest): Flow<NetworkResult<CreatePaymentResponse>> =
        flow {
            // It takes SendForPaymentRequest like sendForPayment but returns CreatePaymentResponse
            // rather than SendForPaymentResponse. The request is built through
            // SellerSentForPaymentForChangeVehicleCall.call().
            emit(safeApiCall {
                SellerSentForPaymentForChangeVehicleCall(this@VLDLCommonRepository, payload).call()
            })
        }.flowOn(Dispatchers.IO)

    fun buyerSentForPaymentForChangeVehicle(payload: SendForPaymentRequest): Flow<NetworkResult<CreatePaymentResponse>> =
        flow {
            // The buyer side calls service.buyerSentForPaymentForChangeVehicle directly, with the
            // same request and response types as the seller side.
            emit(safeApiCall {
                service.buyerSentForPaymentForChangeVehicle(payload)
            })
        }.flowOn(Dispatchers.IO)


    // confirm for payment
    fun buyerConfirmForPaymentForChangeVehicle(payload: ConfirmForPaymentRequest) : Flow<NetworkResult<Unit>> {
        // The result is Unit, matching the other payment confirmations, and the request goes
        // directly to the service.
        return flow {
            emit(safeApiCall{service.buyerConfirmForPaymentForChangeVehicle(payload)})
        }.flowOn(Dispatchers.IO)
    }
    // get delivery center
    fun getDeliveryCenterForChangeVehicle() : Flow<NetworkResult<List<GetPlateCenterListResponse>>> {
        // This calls service.getDeliveryCenterForChangeVehicleOwnerShip with no arguments and
        // returns a list of GetPlateCenterListResponse.
        return flow {
            emit(safeApiCall{service.getDeliveryCenterForChangeVehicleOwnerShip()})
        }.flowOn(Dispatchers.IO)
    }
    // seller confirm for payment
    fun sellerConfirmForPaymentForChangeVehicle(payload: ConfirmForPaymentRequest) : Flow<NetworkResult<Unit>> {
        return flow {
            // The seller confirmation is routed through
            // SellerConfirmForPaymentForChangeVehicleCall.call(), while the buyer confirmation
            // above uses the service directly.
            emit(safeApiCall{SellerConfirmForPaymentForChangeVehicleCall(this@VLDLCommonRepository, payload).call()})
        }.flowOn(Dispatchers.IO)
    }

    // get journey delivery
    fun getJourneyDeliveryForChangeVehicle(journeyType: String, journeyCode: String) : Flow<NetworkResult<GetJourneyDeliveryMethodResponse>> {
        return flow {
            // The repository, journeyType and journeyCode are passed to the helper's constructor
            // in that order. Both values are String, so swapping them still compiles.
            emit(safeApiCall{JourneyDeliveryForChangeVehicleCall(this@VLDLCommonRepository, journeyType, journeyCode)()})
        }.flowOn(Dispatchers.IO)
    }

    // set delivery method
    fun setDeliveryMethodForChangeVehicle(payload: SetDeliveryMethodRequest): Flow<NetworkResult<JourneyInfoForVehicleOwnershipTransferResponse>> {
        return flow {
            // SetDeliveryMethodRequest goes through SetDeliveryMethodForChangeVehicleCall.call().
            // The result is the shared ownership journey-info type.
            emit(safeApiCall { SetDeliveryMethodForChangeVehicleCall(this@VLDLCommonRepository, payload).call() })
        }.flowOn(Dispatchers.IO)
    }

    // send message
    fun sendMessageMethodForChangeVehicle(payload: SendMessageRequest): Flow<NetworkResult<SendMessageResponse>> {
        return flow {
            // SendMessageRequest is handed to SendMessageMethodForChangeVehicleCall and run
            // through call(). The result is SendMessageResponse.
            emit(safeApiCall { SendMessageMethodForChangeVehicleCall(this@VLDLCommonRepository, payload).call() })
        }.flowOn(Dispatchers.IO)
    }
}
