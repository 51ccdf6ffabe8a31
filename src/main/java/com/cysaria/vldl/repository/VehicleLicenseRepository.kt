/*
 * Adapts VehicleLicenseService endpoints, and package-level helper calls built on that service,
 * into NetworkResult values for vehicle-licence, renewal, certificate, e-scooter and
 * vehicle-information screens. Most methods build a flow whose block runs one request inside
 * safeApiCall and emits that single outcome. A few are suspend functions that run the request
 * under withContext and return the NetworkResult directly, so they fire once per invocation
 * instead of once per collection. Authentication reaches a request in one of two forms: a nullable
 * LicensingAuth turned into a header map by toHeadersMap, or a type string and a payload string
 * forwarded unchanged. The repository holds no state besides the injected service, so callers keep
 * any order between the steps of a journey.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.vldl.repository.createConfirmPaymentJourneyRequest as confirmPaymentJourneyCall
import com.cysaria.vldl.repository.createInvoiceVehicleLicenseCertificate as createInvoiceRequest
import com.cysaria.vldl.repository.createInvoice as createInvoiceCall
import com.cysaria.vldl.repository.createReplaceVehicleApplication as createReplaceVehicleApplicationCall
import com.cysaria.vldl.repository.generateOTPForVisitor as generateOTPForVisitorCall
import com.cysaria.vldl.repository.getVisitorOnBoardingDetailsGuestModeEScooter as getVisitorOnBoardingDetailsGuestModeEScooterCall
import com.cysaria.vldl.repository.proceedTheoryAgain as proceedTheoryAgainCall
import com.cysaria.vldl.repository.updateSelectedLicenseCertificateType as updateSelectedLicenseCertificateTypeCall
import com.cysaria.vldl.repository.userMoveToNextStep as userMoveToNextStepCall
import com.cysaria.vldl.repository.validateGuestUserEScooter as validateGuestUserEScooterCall
import com.cysaria.vldl.repository.verifyOTPForVisitor as verifyOTPForVisitorCall
import com.cysaria.vldl.repository.verifyOTPInGuestModeEScooter as verifyOTPInGuestModeEScooterCall
import com.cysaria.vldl.repository.createSendForPaymentRequest as sendForPaymentCall
import com.cysaria.vldl.repository.getVehicleLicenseVehicleLookUpMake as vehicleLookUpMakeCall
import com.cysaria.vldl.repository.getVehicleLicenseVehicleLookUpModel as requestVehicleLookUpModel
import com.cysaria.vldl.repository.handleNextStep as handleNextStepRequest
import com.cysaria.vldl.repository.postVehicleLicenseAddUnregisteredVehicle as requestAddVehicle
import com.cysaria.vldl.repository.postVehicleLicenseAddVehicleRequest as postAddVehicleRequest
import com.cysaria.vldl.repository.postVehicleLicenseCertificateVehicleDestination as requestVehicleDestination
import com.cysaria.vldl.repository.postVehicleLicenseCertificateVehicleDriverDestination as requestVehicleDriverDestination
import com.cysaria.vldl.repository.setRenewVLCenter as setRenewVLCenterRequest
import com.cysaria.vldl.repository.setRenewVLDelivery as setRenewVLDeliveryRequest
import com.cysaria.vldl.repository.submitJourneyRenewVL as submitJourneyRenewVLRequest
import com.cysaria.vldl.repository.verifyEmiratesIdInGuestModeEScooter as verifyEmiratesIdInGuestModeEScooterRequest
import com.cysaria.common.dao.payment.CreatePaymentResponse
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.ManageVehicleCardDetailFullResponse
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterDownloadPermitResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterExam
import com.cysaria.common.dao.vldl.eScooter.EScooterExamResultResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterLesson
import com.cysaria.common.dao.vldl.eScooter.EScooterSubmitExamResponse
import com.cysaria.common.dao.vldl.eScooter.EScooterUpdatePhoneResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateAuthResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateOTPResponse
import com.cysaria.common.dao.vldl.eScooter.GenerateOTPVisitorResponse
import com.cysaria.common.dao.vldl.eScooter.GuestChangePhoneRequest
import com.cysaria.common.dao.vldl.eScooter.ProfileResponse
import com.cysaria.common.dao.vldl.eScooter.ScooterPermitResponse
import com.cysaria.common.dao.vldl.eScooter.ValidateLoginUserForIssueEScooterPermit
import com.cysaria.common.dao.vldl.eScooter.VerifyOTPResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorEnrollRequest
import com.cysaria.common.dao.vldl.eScooter.VisitorOnBoardingResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLBasketResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLHandleNextStepRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCheckEligibilityResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDeregisterVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateVehicleDestinationRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.confirmDetails.VehicleLicenseCertificateConfirmDetailsResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.driverDetails.VehicleLicenseCertificateVehicleDriveDestinationRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateSummaryResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.summary.VehicleLicenseCertificateValidateUAEPassRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleAddUnregisterVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateLookUpResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.vehicleLookup.VehicleLicenseCertificateModelYearLookupResponse
import com.cysaria.common.dao.vldl.vehicleregistration.CenterRequest
import com.cysaria.common.dao.vldl.vehicleregistration.CentersResponse
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.GetJourneyDeliveryMethodResponse
import com.cysaria.vldl.dao.driver.createapp.CreateAppResponse
import com.cysaria.vldl.dao.e_scooter_request.EScooterLicenseDownloadRequest
import com.cysaria.vldl.dao.e_scooter_request.EScooterSubmitExamRequest
import com.cysaria.vldl.dao.e_scooter_request.GenerateOTPVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.MoveStepsPayLoad
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestEmirates
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VerifyOTPVisitorRequest
import com.cysaria.vldl.dao.e_scooter_request.VisitorGenerateOtpRequest
import com.cysaria.vldl.dao.e_scooter_request.VisitorUser
import com.cysaria.vldl.dao.vehicle.AddVehicleBasketRequest
import com.cysaria.vldl.dao.vehicle.BasketJourneyRequest
import com.cysaria.vldl.dao.vehicle.ChangePlateRequest
import com.cysaria.vldl.dao.vehicle.SubmitJourneyResponse
import com.cysaria.vldl.dao.vehicle.VLCreateApplication
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.dao.vehicleregistration.OwnedPlateCategories
import com.cysaria.vldl.dao.vehicleregistration.SetDeliveryRequest
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardRequest
import com.cysaria.vldl.dao.vehicleregistration.VehicleCardResponse
import com.cysaria.vldl.network.VehicleLicenseService
import com.cysaria.vldl.network.model.VehicleLicenseCertificateRequestBody
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext
import okhttp3.ResponseBody

/**
 * Each method returns a cold flow that emits exactly one NetworkResult. Nothing is sent until the
 * flow is collected, and each collection sends the request again.
 */
// Flow-based requests for journeys, vehicle card details, plate specifications,
// next-step handling, delivery and renewal centres. Each request runs on the IO dispatcher.
/**
 * Repository for vehicle-licensing API calls.
 *
 * Each call is wrapped in [safeApiCall], runs on the IO dispatcher and
 * emits its [NetworkResult] as a single-value [Flow].
 */
// Each flow wraps its call in safeApiCall and emits the single result, running on the IO dispatcher.
// Guest-mode e-scooter flows: each wraps a network call in safeApiCall and runs on the
// IO dispatcher.
// Each call wraps a single API request in a flow that runs on the IO dispatcher.
/**
 * Calls that take a LicensingAuth pass it straight through to the request, and each
 * outcome is returned as a NetworkResult.
 */
// Vehicle licence requests. Each request is wrapped in safeApiCall, emitted once
// as a flow and run on the IO dispatcher.
class VehicleLicenseRepository(internal val service: VehicleLicenseService) : BaseApiResponse() {
    /**
     * The aliased import is what makes this work: inside the class, an unqualified
     * createReplaceVehicleApplication with these argument types would resolve to this member
     * function and call itself, so the package-level helper is reached through the ...Call alias
     * instead. Both auth strings default to empty and are forwarded exactly as given, with the
     * application body last.
     */
    fun createReplaceVehicleApplication(
        licencingAuthType: String = "",
        licencingAuthPayload: String = "",
        application: VLCreateApplication
    ): Flow<NetworkResult<CreateAppResponse>> {
        return flow {
            emit(safeApiCall {
                createReplaceVehicleApplicationCall(
                    licencingAuthType,
                    licencingAuthPayload,
                    application
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Uses the same alias pattern as createReplaceVehicleApplication to reach the package-level
     * createInvoice helper rather than this member. The reference number goes as the third
     * argument, after the type and payload strings.
     */
    fun createInvoice(
        licencingAuthType: String = "",
        licencingAuthPayload: String = "",
        applicationReferenceNo: String
    ): Flow<NetworkResult<InvoiceSummaryResponse>> {
        return flow {
            emit(safeApiCall {
                createInvoiceCall(
                    licencingAuthType,
                    licencingAuthPayload,
                    applicationReferenceNo
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    //renewVL Journey - Add to basket

    fun addVehicleToBasket(
        licencingAuth: LicensingAuth? = null,
        addVehicleBasketRequest: AddVehicleBasketRequest
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        // toHeadersMap is called on the nullable LicensingAuth without a safe call, so it is
        // declared for a nullable receiver and the default null is handed to it as-is. The
        // resulting map and the basket request go straight to the service.
        return flow {
            emit(safeApiCall {
                service.addVehicleToBasket(licencingAuth.toHeadersMap(), addVehicleBasketRequest)
            })
        }.flowOn(Dispatchers.IO)
    }
    /**
     * No flowOn is applied to this flow, so the service call and safeApiCall run in whatever
     * coroutine context the collector uses rather than being moved to the IO dispatcher.
     */
    fun renewVlMoveCourierPhase(
        licencingAuth: LicensingAuth? = null,
        basketRequest: BasketJourneyRequest
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        return flow {
            emit(safeApiCall {
                service.renewVLMoveCourierPhase(licencingAuth.toHeadersMap(), basketRequest)
            })
        }
    }

    /**
     * Like renewVlMoveCourierPhase, this flow has no flowOn, so the plate request runs in the
     * collector's context. The converted headers and the ChangePlateRequest are passed to the
     * service unchanged.
     */
    fun renewVLProcessPlate(
        licencingAuth: LicensingAuth? = null,
        request: ChangePlateRequest
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        return flow {
            emit(safeApiCall {
                service.renewVLProcessPlate(licencingAuth.toHeadersMap(), request)
            })
        }
    }



    /**
     * Here the LicensingAuth goes to the aliased helper unconverted, and any header building
     * happens inside that helper. The alias again keeps the call from resolving to this member.
     */
    fun submitJourneyRenewVL(licencingAuth: LicensingAuth?,
        basketRequest: BasketJourneyRequest
    ): Flow<NetworkResult<SubmitJourneyResponse>> {
        return flow {
            emit(safeApiCall { submitJourneyRenewVLRequest(licencingAuth, basketRequest) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The chassis number is forwarded to the service with the converted headers. Nothing here
     * checks it for blank or malformed values before the request is sent.
     */
    fun getVehicleCardDetails(licencingAuth: LicensingAuth?,
        chassisNumber: String
    ): Flow<NetworkResult<ManageVehicleCardDetailFullResponse>> {
        return flow {
            emit(safeApiCall { service.getVehicleCardDetails(licencingAuth.toHeadersMap(), chassisNumber) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * plateDesignSpecificationsCall has no import alias because its name differs from this
     * method's, so there is no clash to avoid. The flow emits the safeApiCall outcome typed as a
     * list of MetalPlate.
     */
    fun getPlateDesignSpecifications(
        licencingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<MetalPlate>>> {
        return flow {
            emit(safeApiCall { plateDesignSpecificationsCall(licencingAuth) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * handleNextStepRequest is an alias for the package-level handleNextStep, which has the same
     * name as this method. Without the alias, the call would bind to this member.
     */
    fun handleNextStep(licencingAuth: LicensingAuth?,
        request: RenewVLHandleNextStepRequest
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        return flow {
            emit(safeApiCall { handleNextStepRequest(licencingAuth, request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The trailing comma in the parameter list is only syntax. The LicensingAuth defaults to null
     * and is forwarded unconverted with the delivery request to the aliased setRenewVLDelivery
     * helper.
     */
    fun setRenewVLDelivery(
        licencingAuth: LicensingAuth? = null,
        request: SetDeliveryRequest,
    ): Flow<NetworkResult<RenewVLBasketResponse>> {
        return flow {
            emit(safeApiCall { setRenewVLDeliveryRequest(licencingAuth, request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The basket reference number and the optional auth go to renewVLCentersCall. The result is a
     * list of CentersResponse, which a caller can later pick from and send back through
     * setRenewVLCenter.
     */
    fun getRenewVLCenters(
        licencingAuth: LicensingAuth? = null,
        basketRefNo: String,
    ): Flow<NetworkResult<List<CentersResponse>>> {
        return flow {
            emit(safeApiCall { renewVLCentersCall(licencingAuth, basketRefNo) })
        }.flowOn(Dispatchers.IO)
    }
    /**
     * Expression-bodied form of the same pattern: the whole flow with flowOn is the return value.
     * setRenewVLCenterRequest aliases the same-named package-level helper.
     */
    fun setRenewVLCenter(
        licencingAuth: LicensingAuth?,
        centerRequest: CenterRequest,
    ):
            Flow<NetworkResult<RenewVLBasketResponse>> = flow {
        emit(
            safeApiCall {
                setRenewVLCenterRequest(licencingAuth, centerRequest)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The success payload is typed as a nullable list, so a successful result can carry null.
     * Collectors have to treat that separately from an empty list.
     */
    fun getRenewVLOwnedReservedPlates(
        licencingAuth: LicensingAuth? = null,
    ): Flow<NetworkResult<List<OwnedPlateCategories>?>> = flow {
        emit(
            safeApiCall {
                renewVLOwnedReservedPlatesCall(licencingAuth)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The response type is nullable here as well, so a success case may carry a null
     * VehicleLicenseCard body. The request object and converted headers go directly to the
     * service.
     */
    fun getVehicleLicenseCard(
        licencingAuth: LicensingAuth? = null,
        vehicleCardRequest: VehicleCardRequest,
    ): Flow<NetworkResult<VehicleCardResponse?>> = flow {
        emit(
            safeApiCall {
                service.getVehicleLicenseCard(licencingAuth.toHeadersMap(), vehicleCardRequest)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Unlike the certificate calls, the guest e-scooter calls take auth as two plain strings with
     * no defaults, so both must be supplied by the caller.
     */
    fun verifyEmiratesIdInGuestModeEScooter(
        licencingAuthType: String,
        licencingAuthPayload: String,
    ): Flow<NetworkResult<GenerateAuthResponse>> = flow {
        emit(
            safeApiCall {
                verifyEmiratesIdInGuestModeEScooterRequest(
                    licencingAuthType,
                    licencingAuthPayload,
                )
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The parameters arrive reference-first but are passed to theoryLecturesListCall as type,
     * payload, reference. All three are Strings, so a swapped order would still compile; keep the
     * two orders matched if either signature changes.
     */
    fun getTheoryLecturesList(
        referenceNo: String,
        licencingAuthType: String,
        licencingAuthPayload: String,
    ): Flow<NetworkResult<EScooterLesson>> = flow {
        emit(
            safeApiCall {
                theoryLecturesListCall(licencingAuthType, licencingAuthPayload, referenceNo)
            },
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The same argument reordering applies here: referenceNo moves from first to last. The result
     * payload is nullable, so a success may hold no exam result.
     */
    fun getEScooterResultExamResult(
        referenceNo: String,
        licencingAuthType: String,
        licencingAuthPayload: String,
    ): Flow<NetworkResult<EScooterExamResultResponse?>> = flow {
        emit(
            safeApiCall {
                requestEScooterResultExamResult(
                    licencingAuthType,
                    licencingAuthPayload,
                    referenceNo,
                )
            },
        )
    }.flowOn(Dispatchers.IO)
    /**
     * Calls the service directly, reordering the arguments to type, payload, reference. The whole
     * flow is written on a single line, but it behaves like the multi-line variants, including the
     * flowOn.
     */
    fun getEScooterPermitInfo(referenceNo: String, licencingAuthType: String, licencingAuthPayload: String): Flow<NetworkResult<ScooterPermitResponse>> { return flow { emit(safeApiCall {
       service.getEScooterPermitInfo(licencingAuthType, licencingAuthPayload, referenceNo)
    }) }.flowOn(Dispatchers.IO) }

    /**
     * The next topic and the previous topic are separate endpoints with identical inputs. Both
     * emit an EScooterLesson, so a screen can render either result the same way.
     */
    fun getEScooterNextTopic(referenceNo: String, licencingAuthType: String, licencingAuthPayload: String): Flow<NetworkResult<EScooterLesson>> { return flow { emit(safeApiCall {
        service.getEScooterNextTopic(licencingAuthType, licencingAuthPayload, referenceNo)
    }) }.flowOn(Dispatchers.IO) }

    fun getEScooterPreviousTopic(referenceNo: String, licencingAuthType: String, licencingAuthPayload: String): Flow<NetworkResult<EScooterLesson>> { return flow { emit(safeApiCall {
        service.getEScooterPreviousTopic(licencingAuthType, licencingAuthPayload, referenceNo)
    }) }.flowOn(Dispatchers.IO) }

    /**
     * Takes no auth at all. Each collection requests the full country-code list again, because the
     * flow is cold and nothing is cached here.
     */
    fun getNationalitiesCountryCode(): Flow<NetworkResult<List<CountryCodeResponse>>> { return flow { emit(safeApiCall {
        service.getNationalitiesCountryCode()
    }) }.flowOn(Dispatchers.IO) }

    /**
     * Sends only the two auth strings to the service. The returned GenerateOTPResponse is the step
     * before verifyOTPInGuestModeEScooter, which adds the token.
     */
    fun generateOTPInGuestModeEScooter(licencingAuthType: String, licencingAuthPayload: String): Flow<NetworkResult<GenerateOTPResponse>> { return flow { emit(safeApiCall {
        service.generateOTPInGuestModeEScooter(licencingAuthType, licencingAuthPayload)
    }) }.flowOn(Dispatchers.IO) }

    /**
     * Takes no arguments and passes none to the service, so any credentials for this request are
     * not supplied through this repository.
     */
    fun validateLoginUserEScooter(): Flow<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> { return flow { emit(safeApiCall {
        service.validateLoginUserEScooter()
    }) }.flowOn(Dispatchers.IO) }

    /**
     * Guest counterpart of validateLoginUserEScooter. It has the same result type but goes through
     * an aliased helper with the two auth strings.
     */
    fun validateGuestUserEScooter(
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<ValidateLoginUserForIssueEScooterPermit>> = flow {
        emit(safeApiCall {
            validateGuestUserEScooterCall(licencingAuthType, licencingAuthPayload)
        })
    }.flowOn(Dispatchers.IO)

    /**
     * The token is the third argument, after the two auth strings. The alias again keeps the call
     * from binding to this member function.
     */
    fun verifyOTPInGuestModeEScooter(
        licencingAuthType: String,
        licencingAuthPayload: String,
        token: String
    ): Flow<NetworkResult<VerifyOTPResponse>> =
        flow {
            emit(safeApiCall {
                verifyOTPInGuestModeEScooterCall(
                    licencingAuthType,
                    licencingAuthPayload,
                    token
                )
            })
        }.flowOn(Dispatchers.IO)

    /**
     * Builds a VisitorOnBoardingGuestModeEScooterCall from this repository and the visitor, then
     * invokes it with the trailing (). The qualified this@VehicleLicenseRepository is needed
     * because plain this inside the flow block is the FlowCollector.
     */
    fun visitorOnBoardingGuestModeEScooter(
        visitorUser: VisitorUser
    ): Flow<NetworkResult<VisitorOnBoardingResponse>> =
        flow {
            emit(safeApiCall {
                VisitorOnBoardingGuestModeEScooterCall(this@VehicleLicenseRepository, visitorUser)()
            })
        }.flowOn(Dispatchers.IO)

    /**
     * The helper receives only the TrpProfileVisitorRequest. No separate auth strings are passed.
     */
    fun getVisitorOnBoardingDetailsGuestModeEScooter(
        visitorUser: TrpProfileVisitorRequest
    ): Flow<NetworkResult<VisitorDetailsOnBoardingResponse>> =
        flow {
            emit(safeApiCall {
                getVisitorOnBoardingDetailsGuestModeEScooterCall(visitorUser)
            })
        }.flowOn(Dispatchers.IO)

    /**
     * Emirates ID counterpart of the visitor details call. It emits the same
     * VisitorDetailsOnBoardingResponse type, so both onboarding routes feed the same handling.
     */
    fun getEmiratesIdOnBoardingDetailsGuestModeEScooter(
        visitorUser: TrpProfileRequestEmirates
    ): Flow<NetworkResult<VisitorDetailsOnBoardingResponse>> =
        flow {
            emit(safeApiCall {
                emiratesIdOnBoardingDetailsGuestModeEScooterCall(visitorUser)
            })
        }.flowOn(Dispatchers.IO)


    /**
     * The payload parameter comes first here but goes last to the helper, after type and payload.
     * The result is a plain Boolean wrapped in NetworkResult.
     */
    fun userMoveToNextStep(
        moveStepPayload: MoveStepsPayLoad,
        licencingAuthType: String,
        licencingAuthPayload: String,
    ): Flow<NetworkResult<Boolean>> =
        flow {
            emit(safeApiCall {
                userMoveToNextStepCall(
                    licencingAuthType,
                    licencingAuthPayload,
                    moveStepPayload
                )
            })
        }.flowOn(Dispatchers.IO)



    /**
     * Named arguments pin each value to its helper parameter, so reordering either parameter list
     * cannot silently swap the two auth strings.
     */
    fun proceedTheoryAgain(
        moveSteps: MoveStepsPayLoad,
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<Boolean>> {
        return flow {
            emit(safeApiCall {
                proceedTheoryAgainCall(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    moveSteps = moveSteps
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Takes the same MoveStepsPayLoad as proceedTheoryAgain, passed by name. It emits an
     * EScooterExam rather than a Boolean.
     */
    fun getEScooterExamList(
        moveSteps: MoveStepsPayLoad,
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<EScooterExam>> {
        return flow {
            emit(safeApiCall {
                requestEScooterExamList(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    moveSteps = moveSteps
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The submitted answers travel as examResult, and the auth strings are again passed by name.
     * The response type is separate from the exam-list type.
     */
    fun getEScooterSubmitExam(
        examResult: EScooterSubmitExamRequest,
        licencingAuthType: String,
        licencingAuthPayload: String
    ): Flow<NetworkResult<EScooterSubmitExamResponse>> {
        return flow {
            emit(safeApiCall {
                eScooterSubmitExamCall(
                    licencingAuthType = licencingAuthType,
                    licencingAuthPayload = licencingAuthPayload,
                    examResult = examResult
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Visitor OTP generation takes only the request object. No auth strings are involved.
     */
    fun generateOTPForVisitor(
        request: GenerateOTPVisitorRequest
    ): Flow<NetworkResult<GenerateOTPVisitorResponse>> {
        return flow {
            emit(safeApiCall {
                generateOTPForVisitorCall(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Verifying the visitor OTP yields a VisitorDetailsOnBoardingResponse, the same type the
     * onboarding-details calls emit, so callers can handle these results the same way.
     */
    fun verifyOTPForVisitor(
        request: VerifyOTPVisitorRequest
    ): Flow<NetworkResult<VisitorDetailsOnBoardingResponse>> {
        return flow {
            emit(safeApiCall {
                verifyOTPForVisitorCall(request)
            })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Both auth strings are nullable and default to empty. The payload is handed to the service
     * under its token parameter, while the type keeps its own name.
     */
    fun downloadEScooterLicense(
        request: EScooterLicenseDownloadRequest,
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = ""
    ): Flow<NetworkResult<EScooterDownloadPermitResponse>> {
        return flow {
            emit(safeApiCall {
                service.downloadEScooterLicense(
                    licencingAuthType = licencingAuthType,
                    token = licencingAuthPayload,
                    request = request
                )
            })
        }.flowOn(Dispatchers.IO)
    }

    /* ── E-Scooter API Calls ──────────────────────────────────────────────── */

    fun visitorGenerateOTP(request: VisitorGenerateOtpRequest): Flow<NetworkResult<GenerateOTPVisitorResponse>> {
        // Uses the same call-object pattern as visitorOnBoardingGuestModeEScooter: the repository
        // and request are wrapped in VisitorGenerateOtpCall and invoked.
        return flow {
            emit(
                safeApiCall {
                    VisitorGenerateOtpCall(this@VehicleLicenseRepository, request)()
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Enrollment sends only the request object to the service and emits a ProfileResponse.
     */
    fun visitorEnroll(request: VisitorEnrollRequest): Flow<NetworkResult<ProfileResponse>> {
        return flow {
            emit(
                safeApiCall {
                    service.visitorEnroll(request)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The phone change request goes straight to the service with no auth arguments.
     */
    fun guestUpdatePhoneNumber(request: GuestChangePhoneRequest): Flow<NetworkResult<EScooterUpdatePhoneResponse>> {
        return flow {
            emit(
                safeApiCall {
                    service.guestUpdatePhoneNumber(request)
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Internal, so it is visible only within this module. It lists the certificate types, and one
     * of them is later sent back through updateSelectedLicenseCertificateType.
     */
    internal fun getVehicleLicenseCertificateTypes(
        licensingAuth: LicensingAuth?,
    ): Flow<NetworkResult<List<VehicleLicenseCertificateInfo>>> = flow {
        emit(
            safeApiCall {
                service.getVehicleLicenseCertificateTypes(licensingAuth.toHeadersMap())
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * A suspend function rather than a flow: withContext moves the request to IO and returns its
     * NetworkResult directly, one request per call. The helper takes auth first, the reverse of
     * this signature.
     */
    internal suspend fun updateSelectedLicenseCertificateType(
        request: VehicleLicenseCertificateSelectCertificateRequest,
        licensingAuth: LicensingAuth?
    ): NetworkResult<VehicleLicenseCertificateSelectCertificateResponse> = withContext(Dispatchers.IO) {
        safeApiCall {
            updateSelectedLicenseCertificateTypeCall(licensingAuth, request)
        }
    }

    /**
     * The certificate code defaults to empty and is forwarded unchanged after the auth. Any
     * filtering by certificate happens in the helper or on the server.
     */
    internal fun getAvailableCustomVehiclePlates(
        certificateCode: String = "",
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicensePlatesResponse>>> = flow {
        emit(
            safeApiCall {
                requestAvailableCustomVehiclePlates(licensingAuth, certificateCode)
            }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * Worked cases: certificateCode equal to VehicleCertificateCode.EXPORTED_STATUS.code gives the
     * URL ending add-vehicle/ followed by that code. A null code or any other code gives the plain
     * add-vehicle URL.
     */
    internal suspend fun postVehicleLicenseAddVehicleRequest(
        request: VehicleLicenseCertificateAddVehicleRequest?,
        licensingAuth: LicensingAuth?,
        certificateCode: String?
    ): NetworkResult<VehicleLicenseCertificateAddVehicleResponse> {
        // Exported status and refund insurance certificates use a code-specific endpoint
        val endpointUrl =
            if (certificateCode == VehicleCertificateCode.EXPORTED_STATUS.code || certificateCode == VehicleCertificateCode.REFUND_INSURANCE.code) "api-gw/vehicle-license-service/licensing-certificate/add-vehicle/${certificateCode}" else "api-gw/vehicle-license-service/licensing-certificate/add-vehicle"

        // The URL is chosen before switching context, then passed to the aliased helper along with
        // a request body that may be null.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                postAddVehicleRequest(licensingAuth, request, endpointUrl)
            }
        }
    }

    /**
     * The reference number is nullable and forwarded as-is. The alias keeps the call off this
     * same-named member.
     */
    internal fun createInvoiceVehicleLicenseCertificate(
        applicationReferenceNo: String?,
        licensingAuth: LicensingAuth?,
    ): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        emit(
            safeApiCall {
                createInvoiceRequest(licensingAuth, applicationReferenceNo)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Forwards the typed SendForPaymentRequest body. The CreatePaymentResponse it emits is what
     * the payment step works from.
     */
    internal fun createSendForPaymentRequest(
        licensingAuth: LicensingAuth?,
        requestBody: VehicleLicenseCertificateRequestBody.SendForPaymentRequest
    ): Flow<NetworkResult<CreatePaymentResponse>> = flow {
        emit(
            safeApiCall {
                sendForPaymentCall(licensingAuth, requestBody)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The success payload is Unit, so this result carries only success or failure and no body.
     */
    internal fun createConfirmPaymentJourneyRequest(
        licensingAuth: LicensingAuth?,
        requestBody: VehicleLicenseCertificateRequestBody.ConfirmPaymentJourneyRequest
    ): Flow<NetworkResult<Unit>> = flow {
        emit(
            safeApiCall {
                confirmPaymentJourneyCall(licensingAuth, requestBody)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Calls the service directly with the converted headers. A null reference number is passed on
     * unchanged.
     */
    internal fun getVehicleLicenseSummary(
        licensingAuth: LicensingAuth?,
        applicationReferenceNo: String?
    ): Flow<NetworkResult<VehicleLicenseCertificateSummaryResponse>> = flow {
        emit(
            safeApiCall {
                service.getVehicleLicenseSummary(licensingAuth.toHeadersMap(), applicationReferenceNo)
            }
        )
    }.flowOn(Dispatchers.IO)

    /**
     * The make list takes no other input. Its codes supply the makeCode that
     * getVehicleLicenseVehicleLookUpModel needs.
     */
    internal fun getVehicleLicenseVehicleLookUpMake(
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicenseCertificateLookUpResponse>>> = flow {
        emit(
            safeApiCall {
                vehicleLookUpMakeCall(licensingAuth)
            }
        )
    }.flowOn(Dispatchers.IO)


    /**
     * Models are requested for one make. makeCode is required and non-null, unlike most reference
     * parameters in this group.
     */
    internal fun getVehicleLicenseVehicleLookUpModel(
        licensingAuth: LicensingAuth?,
        makeCode: String
    ): Flow<NetworkResult<List<VehicleLicenseCertificateLookUpResponse>>> =
        flow {
            emit(
                safeApiCall {
                    requestVehicleLookUpModel(licensingAuth, makeCode)
                }
            )
        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Colour lookup goes straight to the service with only the header map. It returns the same
     * lookup response type as makes and models.
     */
    internal fun getVehicleLicenseVehicleLookUpColor(
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicenseCertificateLookUpResponse>>> =
        flow {
            emit(
                safeApiCall {
                    service.getVehicleLicenseVehicleLookUpColor(licensingAuth.toHeadersMap())
                }
            )
        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Worked cases: certificateCode null or empty gives the URL ending add-vehicle. Any other
     * code, including one not in VehicleCertificateCode, is appended after add-vehicle/.
     */
    internal suspend fun postVehicleLicenseAddUnregisteredVehicle(
        request: VehicleAddUnregisterVehicleRequest?,
        licensingAuth: LicensingAuth?,
        certificateCode: String?
    ): NetworkResult<VehicleLicenseCertificateAddVehicleResponse> {
        // The certificate code, when present, is appended as a path segment
        val endpointUrl = if (certificateCode.isNullOrEmpty()) {
            "api-gw/vehicle-license-service/licensing-certificate/add-vehicle"
        } else {
            "api-gw/vehicle-license-service/licensing-certificate/add-vehicle/" + certificateCode
        }
        // Arguments are passed by name to the aliased helper, so the nullable request and the
        // endpoint URL cannot be swapped by a positional mistake.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestAddVehicle(
                    licensingAuth = licensingAuth,
                    request = request,
                    endpointUrl = endpointUrl
                )
            }
        }
    }

    /**
     * The country list comes from the service's certificate-countries endpoint. The emirates list
     * further down uses the same response type.
     */
    internal fun getVehicleLicenseCountriesList(
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicenseCertificateCountryListResponse>>> =
        flow {
            emit(
                safeApiCall {
                    service.getVehicleLicenseCertificateCountries(licensingAuth.toHeadersMap())
                }
            )
        }.flowOn(
            Dispatchers.IO
        )

    /**
     * Runs once per call on IO and returns directly. The destination response reuses the
     * add-vehicle response type.
     */
    internal suspend fun postVehicleLicenseCertificateVehicleDestination(
        request: VehicleLicenseCertificateVehicleDestinationRequest?,
        licensingAuth: LicensingAuth?
    ): NetworkResult<VehicleLicenseCertificateAddVehicleResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestVehicleDestination(licensingAuth, request)
            }
        }
    }

    /**
     * The driver destination mirrors the vehicle destination: same return type, different request
     * body and helper.
     */
    internal suspend fun postVehicleLicenseCertificateVehicleDriverDestination(
        request: VehicleLicenseCertificateVehicleDriveDestinationRequest?,
        licensingAuth: LicensingAuth?
    ): NetworkResult<VehicleLicenseCertificateAddVehicleResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestVehicleDriverDestination(licensingAuth, request)
            }
        }
    }


    /**
     * A private helper so that the flow below only wraps and emits. The request body may be null
     * and is forwarded by name.
     */
    private suspend fun validateUaePassCall(
        licensingAuth: LicensingAuth?,
        request: VehicleLicenseCertificateValidateUAEPassRequest?
    ) = service.postVehicleLicenseCertificateValidateUaePass(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        requestBody = request
    )

    /**
     * Emits the raw OkHttp ResponseBody instead of a parsed model; whoever consumes it reads the
     * body and closes it.
     */
    internal suspend fun postVehicleLicenseCertificateValidateUaePass(
        request: VehicleLicenseCertificateValidateUAEPassRequest?, licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<ResponseBody>> {
        return flow {
            emit(safeApiCall { validateUaePassCall(licensingAuth, request) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * The reference number and country code are both nullable and are passed to the service as
     * named query inputs with the converted headers.
     */
    private suspend fun checkEligibilityCall(
        licensingAuth: LicensingAuth?, applicationReferenceNo: String?, countryCode: String?
    ) = service.getVehicleLicenseCertificateCheckEligibility(
        licenseAuthHeaders = licensingAuth.toHeadersMap(),
        applicationRefNo = applicationReferenceNo,
        countryCode = countryCode
    )

    /**
     * Wraps checkEligibilityCall in a flow. The parameter order here (reference, country, auth)
     * differs from the helper's (auth, reference, country).
     */
    internal suspend fun getVehicleLicenseCertificateCheckEligibility(
        applicationReferenceNo: String?, countryCode: String?, licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<VehicleLicenseCertificateCheckEligibilityResponse>> {
        return flow {
            emit(
                safeApiCall {
                    checkEligibilityCall(
                        licensingAuth,
                        applicationReferenceNo,
                        countryCode
                    )
                })
        }.flowOn(
            Dispatchers.IO
        )
    }

    /**
     * Private helper for the emirates list. It only converts the auth into headers.
     */
    private suspend fun emiratesListCall(
        licensingAuth: LicensingAuth?
    ) = service.getVehicleLicenseCertificateEmirates(licensingAuth.toHeadersMap())

    /**
     * Emirates come back typed as VehicleLicenseCertificateCountryListResponse, the same model as
     * countries, so list handling can be shared.
     */
    internal fun getVehicleLicenseCertificateEmiratesListResponse(licensingAuth: LicensingAuth?): Flow<NetworkResult<List<VehicleLicenseCertificateCountryListResponse>>> {
        return flow {
            emit(safeApiCall { emiratesListCall(licensingAuth) })
        }.flowOn(
            Dispatchers.IO
        )
    }

    /**
     * The driver-info lookup posts a VehicleLicenseCertificateDeregisterVehicleRequest, and its
     * response is typed as confirm-details data.
     */
    private suspend fun driverDetailsCall(
        licensingAuth: LicensingAuth?, request: VehicleLicenseCertificateDeregisterVehicleRequest
    ) = service.postVehicleLicenseCertificateGetDriverInfo(
        licensingAuth.toHeadersMap(), request
    )

    /**
     * Wraps driverDetailsCall in a flow; the auth and request are forwarded unchanged.
     */
    internal fun getDriverDetails(
        licensingAuth: LicensingAuth?, request: VehicleLicenseCertificateDeregisterVehicleRequest
    ): Flow<NetworkResult<VehicleLicenseCertificateConfirmDetailsResponse>> {
        return flow {
            emit(safeApiCall { driverDetailsCall(licensingAuth, request) })
        }.flowOn(
            Dispatchers.IO
        )
    }

    /**
     * Private helper calling the service's year lookup with headers only.
     */
    private suspend fun vehicleYearCall(
        licensingAuth: LicensingAuth?
    ) = service.getVehicleLicenseVehicleLookUpYEAR(licensingAuth.toHeadersMap())

    /**
     * Emits the model-year lookup list. It has its own response type, unlike the make, model and
     * colour lookups.
     */
    internal fun getVehicleLicenseVehicleLookUpVehicleYear(
        licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<VehicleLicenseCertificateModelYearLookupResponse>>> {
        return flow {
            emit(safeApiCall { vehicleYearCall(licensingAuth) })
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Named arguments map each value explicitly, because the helper's order (auth, code, type)
     * differs from the service's and from getJourneyDelivery's (type, code, auth).
     */
    private suspend fun journeyDeliveryCall(
        licensingAuth: LicensingAuth?, journeyCode: String, journeyType: String
    ) = service.getJourneyDelivery(
        journeyType = journeyType, journeyCode = journeyCode, licenseAuthHeaders = licensingAuth.toHeadersMap()
    )

    /**
     * Public wrapper that reorders its inputs into journeyDeliveryCall and emits the
     * delivery-method response.
     */
    fun getJourneyDelivery(
        journeyType: String, journeyCode: String, licensingAuth: LicensingAuth?
    ): Flow<NetworkResult<GetJourneyDeliveryMethodResponse>> {
        return flow {
            emit(safeApiCall { journeyDeliveryCall(licensingAuth, journeyCode, journeyType) })
        }.flowOn(Dispatchers.IO)
    }

    /** Update vehicle information: the chosen sections go to the application, which answers whether the vehicle is eligible. */
    fun submitUpdateVI(
        request: com.cysaria.vldl.dao.vehicle.UpdateVehicleInfoRequest
    ): Flow<NetworkResult<com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoResponse>> = flow {
        // No auth argument is passed: the request object is the only input to the service call.
        emit(safeApiCall { service.submitUpdateVI(request) })
    }.flowOn(Dispatchers.IO)

    /** Moves the update-vehicle-information application on with the chosen delivery option. */
    fun moveUpdateVehicleInfoPhase(
        request: com.cysaria.vldl.dao.vehicle.MovePhaseRequest
    ): Flow<NetworkResult<com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoResponse>> = flow {
        // Like submitUpdateVI, this sends only the MovePhaseRequest. The response is the same
        // update-vehicle-information type.
        emit(safeApiCall { service.moveUpdateVehicleInfoPhase(request) })
    }.flowOn(Dispatchers.IO)

    /** Moves the update-vehicle-information application past its courier step. */
    fun moveCourierUpdateVehicleInfoPhase(
        request: com.cysaria.vldl.dao.vehicle.MovePhaseRequest
    ): Flow<NetworkResult<com.cysaria.common.dao.vldl.updateVehicleInfo.UpdateVehicleInfoResponse>> = flow {
        // Shares the MovePhaseRequest type and response type with moveUpdateVehicleInfoPhase but
        // calls a separate service endpoint.
        emit(safeApiCall { service.moveCourierUpdateVehicleInfoPhase(request) })
    }.flowOn(Dispatchers.IO)

    /** The invoice of an update-vehicle-information application. */
    fun createUpdateVehicleInfoInvoice(
        applicationReferenceNo: String
    ): Flow<NetworkResult<InvoiceSummaryResponse>> = flow {
        // Only the reference number reaches the service. Unlike createInvoice, no auth strings are
        // involved.
        emit(safeApiCall { service.createUpdateVehicleInfoInvoice(applicationReferenceNo) })
    }.flowOn(Dispatchers.IO)
}
