/*
 * Wraps each driver-licence endpoint of DriverLicenseService so the request runs on Dispatchers.IO
 * and comes back as a NetworkResult built by the inherited safeApiCall. Application, renewal,
 * card, experience-certificate and international-licence calls are cold Flows that emit one result
 * per collection. The driving-test scheduling calls are suspend functions that return the result
 * directly. Authorisation is passed either as two raw strings or as a LicensingAuth turned into a
 * header map by toHeadersMap. No state is kept between calls; the only member shared by every
 * method is the injected service.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.driverinfo.CertificationPurposesOfIssuance
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.dao.driver.DriverLicenseCardDetailsResponse
import com.cysaria.vldl.dao.driver.createapp.CreateAppRequest
import com.cysaria.vldl.dao.driver.createapp.CreateAppResponse
import com.cysaria.vldl.dao.driver.createinvoice.CreateRenewInvoiceRequest
import com.cysaria.vldl.dao.driver.createrenewjourney.CreateRenewJourney
import com.cysaria.vldl.dao.driver.driverExperience.DriverExperiencePaymentSummaryRequest
import com.cysaria.vldl.dao.drivingTestScheduling.ConfirmAppointmentRequest
import com.cysaria.vldl.dao.drivingTestScheduling.ConfirmAppointmentResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetApplicationPhaseTrackerResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotRequest
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetCurrentPhaseHistoryResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysRequest
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetYardResultsResponse
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentRequest
import com.cysaria.vldl.dao.drivingTestScheduling.SubmitAppointmentResponse
import com.cysaria.vldl.dao.internationalDriver.applicationInfo.GetApplicationInfoResponse
import com.cysaria.vldl.dao.internationalDriver.centre.RequestCreateDeliveryTransaction
import com.cysaria.vldl.dao.internationalDriver.centre.ResponseCollectionCentreItem
import com.cysaria.vldl.dao.internationalDriver.courier.ProceedDeliveryTransactionCourierResponse
import com.cysaria.vldl.dao.internationalDriver.courier.RequestCreateDeliveryTransactionCourier
import com.cysaria.vldl.dao.internationalDriver.courier.ResponseCreateDeliveryCourier
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.internationalDriver.payment.verify.InternationalDrivingLicenseVerifyRequest
import com.cysaria.vldl.dao.internationalDriver.submit.PlaceOfBirth
import com.cysaria.vldl.dao.internationalDriver.submit.SubmitLicenseRequest
import com.cysaria.vldl.network.DriverLicenseService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.withContext

/**
 * Every method routes its service call through safeApiCall, inherited from BaseApiResponse, to get
 * a NetworkResult. The service is constructor-injected and internal, so other code in this module
 * can reach it directly.
 */
class DriverLicenseRepository @Inject constructor(
    internal val service: DriverLicenseService
) : BaseApiResponse() {

    /** Create Application */
    fun createApp(
        createAppRequest: CreateAppRequest?,
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = ""
    ): Flow<NetworkResult<CreateAppResponse>> {
        // The flow is cold. No request is sent when createApp returns; one is sent each time the
        // Flow is collected, so collecting it twice sends two create requests. flowOn moves this
        // builder block, including the service call, onto Dispatchers.IO, while the collector
        // keeps its own context.
        return flow {
            // Exactly one value is emitted and then the flow completes, so collectors should not
            // wait for further updates.
            emit(
                safeApiCall {
                    // The request and both auth strings are forwarded unchanged. The strings
                    // default to empty, but callers may still pass null explicitly because the
                    // parameter types are nullable.
                    service.createApp(
                        createAppRequest,
                        licencingAuthType,
                        licencingAuthPayload
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /** get Renew Journey Details */
    fun createRenewJourney(
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = ""
    ): Flow<NetworkResult<CreateRenewJourney>> {
        // Takes no request body; only the two auth strings go with the call, so with the defaults
        // both are sent as empty strings.
        return flow {
            emit(
                safeApiCall {
                    service.createRenewJourney(
                        licencingAuthType,
                        licencingAuthPayload
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Emits NetworkResult<Unit>, so a collector learns only whether the submission went through,
     * not any returned data.
     */
    fun submitRenewDLJourney(
        createAppRequest: CreateRenewInvoiceRequest?,
        licencingAuthType: String? = "",
        licencingAuthPayload: String? = ""
    ): Flow<NetworkResult<Unit>> {
        return flow {
            emit(
                safeApiCall {
                    service.submitRenewDLJourney(
                        createAppRequest,
                        licencingAuthType,
                        licencingAuthPayload
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * Passes no arguments to the service at all, neither auth strings nor a header map.
     */
    fun getDriverCardDetails(): Flow<NetworkResult<DriverLicenseCardDetailsResponse>> {
        return flow {
            emit(
                safeApiCall {
                    service.driverLicenseCardDetails()
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /// Driver Experience Certificate
    internal fun getDriverExperienceCertificatePurposeOfIssuance(licensingAuth: LicensingAuth?): Flow<NetworkResult<CertificationPurposesOfIssuance>> =
        flow {
            // The experience-certificate calls are internal, so only this module can reach them.
            // They use expression bodies but behave like the block-bodied flows above: one
            // emission on Dispatchers.IO per collection.
            emit(
                safeApiCall {
                    // toHeadersMap is called on a nullable LicensingAuth without a safe call. That
                    // compiles only because the extension accepts a nullable receiver, so a null
                    // auth still reaches the service as whatever map that extension builds for
                    // null.
                    service.getDriverExperienceCertificatePurposeOfIssuance(
                        licensingAuth.toHeadersMap()
                    )
                }
            )
        }.flowOn(Dispatchers.IO)

    internal fun getDriverExperienceCertificateViolationsInfo(licensingAuth: LicensingAuth?): Flow<NetworkResult<ViolationsInfo>> =
        flow {
            emit(
                safeApiCall {
                    // Same shape as the purpose-of-issuance call; only the endpoint and the
                    // ViolationsInfo result type differ.
                    service.getDriverExperienceCertificateViolationsInfo(
                        licensingAuth.toHeadersMap()
                    )
                }
            )
        }.flowOn(Dispatchers.IO)

    /**
     * Unlike the two reads above, this call needs a non-null request body, which is sent alongside
     * the header map. Its result type, DrivingLicenseInvoiceSummaryResponse, is the same one
     * verifyInternationalLicensePayment emits.
     */
    internal fun getDriverExperienceCertificatePaymentSummaryInfo(
        licensingAuth: LicensingAuth?,
        requestBody: DriverExperiencePaymentSummaryRequest
    ): Flow<NetworkResult<DrivingLicenseInvoiceSummaryResponse>> =
        flow {
            emit(
                safeApiCall {
                    service.getDriverExperienceCertificatePaymentSummaryInfo(
                        licensingAuth.toHeadersMap(),
                        requestBody
                    )
                }
            )
        }.flowOn(Dispatchers.IO)

    //Start of International Driving License
    fun getInternationalLicenseApplicationInfo(
        guestLicensingAuth: LicensingAuth?,
        applicationReferenceNo: String
    ): Flow<NetworkResult<GetApplicationInfoResponse>> {

        // The guest auth is turned into headers inside the flow block. toHeadersMap therefore runs
        // on Dispatchers.IO at collection time, not when this method is called, and a later
        // collection reads the LicensingAuth again.
        return flow {
            emit(
                safeApiCall {
                    service.getInternationalLicenseApplicationInfo(
                        guestLicensingAuth.toHeadersMap(),
                        applicationReferenceNo
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getInternationalLicenseCollectionCentre(
        guestLicensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<ResponseCollectionCentreItem>>> {

        return flow {
            emit(
                safeApiCall {
                    // The whole list of centres arrives inside one NetworkResult rather than one
                    // item at a time.
                    service.getInternationalLicenseCollectionCentre(
                        guestLicensingAuth.toHeadersMap()
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun verifyInternationalLicensePayment(
        guestLicensingAuth: LicensingAuth?,
        requestBody: InternationalDrivingLicenseVerifyRequest,
    ): Flow<NetworkResult<DrivingLicenseInvoiceSummaryResponse>> {
        // This is a one-shot cold flow, so re-collecting it sends a second verification request
        // with the same body.
        return flow {
            emit(
                safeApiCall {
                    service.verifyInternationalLicensePayment(
                        guestLicensingAuth.toHeadersMap(),
                        requestBody
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun submitInternationalDriverLicenseApplication(
        guestLicensingAuth: LicensingAuth?,
        submitRequest: SubmitLicenseRequest,
    ): Flow<NetworkResult<Unit>> {
        // Emits NetworkResult<Unit>; a successful submission carries no payload back to the
        // caller.
        return flow {
            emit(
                safeApiCall {
                    service.submitInternationalDriverLicenseApplication(
                        guestLicensingAuth.toHeadersMap(),
                        submitRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getInternationalLicenseDocumentMatrix(
        guestLicensingAuth: LicensingAuth?
    ): Flow<NetworkResult<ResponseDocumentMatrix>> {

        return flow {
            emit(
                safeApiCall {
                    // Needs only the guest header map; nothing about the application is sent with
                    // this request.
                    service.getInternationalLicenseDocumentMatrix(
                        guestLicensingAuth.toHeadersMap()
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun getInternationalLicenseCountryList(
        guestLicensingAuth: LicensingAuth?
    ): Flow<NetworkResult<List<PlaceOfBirth>>> {

        return flow {
            emit(
                safeApiCall {
                    // Emits the countries as a list of PlaceOfBirth items in a single result.
                    service.getInternationalLicenseCountryList(
                        guestLicensingAuth.toHeadersMap()
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun createInternationalLicenseDeliveryTransactionCourier(
        guestLicensingAuth: LicensingAuth?,
        createDeliveryRequest: RequestCreateDeliveryTransactionCourier,
    ): Flow<NetworkResult<ResponseCreateDeliveryCourier>> {

        return flow {
            emit(
                safeApiCall {
                    // Takes the same RequestCreateDeliveryTransactionCourier type as the proceed
                    // call below, but yields ResponseCreateDeliveryCourier.
                    service.createInternationalLicenseDeliveryTransactionCourier(
                        guestLicensingAuth.toHeadersMap(),
                        createDeliveryRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun proceedInternationalLicenseDeliveryTransaction(
        guestLicensingAuth: LicensingAuth?,
        proceedDeliveryRequest: RequestCreateDeliveryTransactionCourier,
    ): Flow<NetworkResult<ProceedDeliveryTransactionCourierResponse>> {

        return flow {
            emit(
                safeApiCall {
                    // Reuses the courier request type from the create call but hits a separate
                    // endpoint and yields ProceedDeliveryTransactionCourierResponse. Nothing here
                    // links the two calls, so the caller decides their order.
                    service.proceedInternationalLicenseDeliveryTransaction(
                        guestLicensingAuth.toHeadersMap(),
                        proceedDeliveryRequest
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    fun saveInternationalLicenseDeliveryCentre(
        guestLicensingAuth: LicensingAuth?,
        requestCreateDeliveryTransaction: RequestCreateDeliveryTransaction,
    ): Flow<NetworkResult<Boolean>> {
        // For collection-centre delivery this takes RequestCreateDeliveryTransaction instead of
        // the courier request, and reports a Boolean inside the NetworkResult.
        return flow {
            emit(
                safeApiCall {
                    service.saveInternationalLicenseDeliveryCentre(
                        guestLicensingAuth.toHeadersMap(),
                        requestCreateDeliveryTransaction
                    )
                }
            )
        }.flowOn(Dispatchers.IO)
    }

    /**
     * From here on, calls are suspend functions instead of Flows. withContext runs the request on
     * Dispatchers.IO and resumes the caller with the NetworkResult, so each invocation sends
     * exactly one request and the caller suspends until it completes.
     */
    suspend fun getDrivingTestJourneyPhasesTracker(licensingAuth: LicensingAuth?): NetworkResult<GetApplicationPhaseTrackerResponse> = withContext(Dispatchers.IO) {
        // The label is required: withContext's block is not inline, so a bare return would not
        // compile here.
        return@withContext safeApiCall {
            service.getDrivingTestJourneyPhasesTracker(
                licensingAuth.toHeadersMap()
            )
        }
    }

    /**
     * referenceNo is nullable and passed through unchecked, so a null reference reaches the
     * service as given.
     */
    suspend fun getDrivingTestYardAppointmentHistory(licensingAuth: LicensingAuth?, referenceNo: String?): NetworkResult<GetYardResultsResponse> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            service.getDrivingTestYardAppointmentHistory(
                licensingAuth.toHeadersMap(),
                referenceNo
            )
        }
    }

    /**
     * Takes the same header map and nullable reference as the yard history call, but targets the
     * current phase and returns GetCurrentPhaseHistoryResponse.
     */
    suspend fun getDrivingTestCurrentPhaseHistory(licensingAuth: LicensingAuth?, referenceNo: String?): NetworkResult<GetCurrentPhaseHistoryResponse> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            service.getDrivingTestCurrentPhaseHistory(
                licensingAuth.toHeadersMap(),
                referenceNo
            )
        }
    }

    /**
     * The nullable request goes to the service unchanged, and the available days come back as a
     * list inside one NetworkResult.
     */
    suspend fun getAvailableDrivingTestDates(licensingAuth: LicensingAuth?, request: GetKnowledgeAvailableDaysRequest?): NetworkResult<List<GetKnowledgeAvailableDaysResponse>> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            service.getAvailableDrivingTestDates(
                licensingAuth.toHeadersMap(),
                request
            )
        }
    }

    /**
     * Same pattern as the available-dates call, with its own request type and a list of time slots
     * as the result.
     */
    suspend fun getAvailableDrivingTestTimeSlots(licensingAuth: LicensingAuth?, request: GetAvailableTimeSlotRequest?): NetworkResult<List<GetAvailableTimeSlotResponse>> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            service.getAvailableDrivingTestTimeSlots(
                licensingAuth.toHeadersMap(),
                request
            )
        }
    }

    /**
     * Needs only the header map; the languages come back as a list of
     * GetAppointmentLanguageResponse.
     */
    suspend fun getDrivingTestAvailableExamLanguages(licensingAuth: LicensingAuth?): NetworkResult<List<GetAppointmentLanguageResponse>> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            service.getDrivingTestAvailableExamLanguages(
                licensingAuth.toHeadersMap()
            )
        }
    }

    /**
     * Shares its response type with getDrivingTestAvailableExamLanguages but calls a separate
     * endpoint, so the two lists can differ.
     */
    suspend fun getTheoryTestLanguagesWithoutTranslator(licensingAuth: LicensingAuth?): NetworkResult<List<GetAppointmentLanguageResponse>> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            service.getTheoryTestLanguagesWithoutTranslator(
                licensingAuth.toHeadersMap()
            )
        }
    }

    suspend fun submitDrivingTestAppointment(licensingAuth: LicensingAuth?, request: SubmitAppointmentRequest?): NetworkResult<SubmitAppointmentResponse> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            // The nullable request is sent as is. Nothing from this response is stored here for
            // the confirm step.
            service.submitDrivingTestAppointment(
                licensingAuth.toHeadersMap(),
                request
            )
        }
    }

    /**
     * Submit and confirm are separate calls. This repository does not chain them or copy data from
     * the submit response into the confirm request, so the caller owns that sequence.
     */
    suspend fun confirmDrivingTestAppointment(licensingAuth: LicensingAuth?, request: ConfirmAppointmentRequest?): NetworkResult<ConfirmAppointmentResponse> = withContext(Dispatchers.IO) {
        return@withContext safeApiCall {
            service.confirmDrivingTestAppointment(
                licensingAuth.toHeadersMap(),
                request
            )
        }
    }

}
