/*
 * Wraps the driver licence service endpoints that move a driving profile, either a driver licence
 * or a learning file, to Dubai or another emirate, and returns each call as a NetworkResult. Most
 * methods switch to Dispatchers.IO and send the LicensingAuth as headers through toHeadersMap.
 * They then either pass the service result through or map a success into a UI model, and re-type
 * failures with toGenericErrorResult. The active-journey lookup chains its calls: the
 * allowed-services response picks the scenario, the scenario picks the endpoint, and some
 * learning-file phases fetch extra journey info before the combined model is built. Journey
 * creation also branches on the scenario, and the NOC report download is a one-shot Flow whose
 * HTTP failures become localized error descriptions.
 */
package com.cysaria.vldl.repository

import android.content.Context
import com.cysaria.common.dao.vldl.DriverLicenseCardModel
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.vldl.driverinfo.ViolationsInfo
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.dao.DownloadContentPdfResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.driver.detailedInfo.toDrivingLearningFileSummaryModel
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.dao.driver.detailedInfo.DrivingLearningFileSummaryModel
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.dao.transferringDrivingProfile.EmirateStateResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToDubaiCreateJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToOtherEmirateSubmitJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileCreateJourneyModel
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody.GeneralJourneyRequest
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody.TransferDriverLicenseToOtherEmirateRequest
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody.TransferLearningFileToOtherEmirateRequest
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody.UploadDocumentForTransferDriverLicenseToOtherEmirateRequest
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody.UploadDocumentForTransferLearningFileToDubaiRequest
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody.UploadDocumentForTransferLearningFileToOtherEmirateRequest
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDrivingProfileRequestBody.VerifyDeliveryMethodRequest
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferLearningFileToOtherEmirateSubmitJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferReasonListResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingProfileAllowedServiceResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourney
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringLearningFileToEmiratesActivePhaseEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringLearningFileToEmiratesJourneyInfoResponse
import com.cysaria.vldl.network.DriverLicenseService
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import org.json.JSONObject
import retrofit2.Response

/**
 * Inherits safeApiCall from BaseApiResponse, and every method uses it to turn a service call into
 * a NetworkResult. The application context is used only by the context-taking model mappers and to
 * resolve error strings in the download overload at the bottom.
 */
class TransferringDrivingProfileRepository @Inject constructor(
    @ApplicationContext private val context: Context, val service: DriverLicenseService,
) : BaseApiResponse() {

    /**
     * Private, and reached only through getTransferringDrivingProfileActiveJourney, where its
     * scenarioType and emirate decide the rest of that lookup.
     */
    private suspend fun getTransferringDrivingProfileAllowedService(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<TransferringDrivingProfileAllowedServiceResponse> {
        return withContext(Dispatchers.IO) {
            // toHeadersMap is called on the nullable LicensingAuth with no null check, so a null
            // auth still reaches the service call; the same pattern repeats in every method below.
            safeApiCall { service.getTransferringDrivingProfileAllowedService(licensingAuth.toHeadersMap()) }
        }
    }

    internal suspend fun getDriverVisaStateInfo(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<EmirateStateResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.getTransferringDrivingProfileDriverVisaStateInfo(licensingAuth.toHeadersMap()) }
        }
    }

    /**
     * Two-step lookup. It fails with the allowed-services error if that call fails, and it also
     * fails when that call succeeds without a scenarioType, since nothing else tells which journey
     * endpoint to ask. For example, a success with TRANSFERRING_LEARNING_FILE_TO_OTHER_EMIRATES
     * leads to the learning-file endpoint and possibly the journey-info call. If both succeed, the
     * result is a model holding that scenario, the allowed-services emirate and the journey data.
     */
    internal suspend fun getTransferringDrivingProfileActiveJourney(
        licensingAuth: LicensingAuth?
    ): NetworkResult<TransferringDrivingProfileActiveJourney> {
        return withContext(Dispatchers.IO) {
            val allowedServices = getTransferringDrivingProfileAllowedService(licensingAuth)
            when {
                allowedServices is NetworkResult.Success -> {
                    // A successful response with no scenario is turned into an error result here,
                    // so callers never get a journey model without a scenarioEnum.
                    val activeJourney = allowedServices.dataModel.scenarioType ?: return@withContext allowedServices.toGenericErrorResult()
                    // Headers are built once and shared by whichever branch runs below.
                    val headers = licensingAuth.toHeadersMap()
                    // This when is used as an expression, so it must cover every enum entry;
                    // adding a scenario will not compile until it gets a branch here.
                    val response = when (activeJourney) {
                        TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_DUBAI -> safeApiCall {
                            transferringDriverLicenseToDubaiActiveJourney(
                                licenseAuthHeaders = headers,
                                scenario = activeJourney
                            )
                        }

                        TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES -> safeApiCall {
                            service.getTransferringDriverLicenseToEmiratesActiveJourney(
                                licenseAuthHeaders = headers,
                                scenarioType = activeJourney
                            )
                        }

                        TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_DUBAI -> safeApiCall {
                            transferringLearningFileToDubaiActiveJourney(
                                licenseAuthHeaders = headers
                            )
                        }

                        // This is the only branch that is post-processed: its result may gain
                        // journey info, or be replaced by the journey-info call's error.
                        TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_OTHER_EMIRATES -> {
                            val activeJourneyResponse = safeApiCall {
                                service.getTransferringLearningFileToOtherEmiratesActiveJourney(
                                    licenseAuthHeaders = headers
                                )
                            }

                            mapTransferringLearningFileToEmiratesActiveJourneyResponse(
                                activeJourneyResponse, licensingAuth
                            )
                        }
                    }

                    // Each branch yields a NetworkResult of its own response type. Only a success
                    // payload is kept, and any other result is re-typed to the combined model's
                    // result type.
                    when (response) {
                        is NetworkResult.Success -> {
                            TransferringDrivingProfileActiveJourney(
                                scenarioEnum = activeJourney,
                                emirateModel = allowedServices.dataModel.emirate,
                                activeJourney = response.dataModel,
                            ).toSuccessResult()
                        }

                        else -> response.toGenericErrorResult()
                    }
                }

                else -> {
                    // The allowed-services failure is passed on re-typed, and no scenario endpoint
                    // is called.
                    allowedServices.toGenericErrorResult()
                }
            }
        }
    }

    /**
     * Returns the input untouched unless it is a success whose activePhase is REVIEW_APPLICATION
     * or WAITING_DTS_APPROVAL; a null activePhase also returns it as is. It has no withContext of
     * its own, so it runs on its caller's dispatcher. At its only call site that is
     * Dispatchers.IO, and the journey-info call switches to IO itself anyway.
     */
    private suspend fun mapTransferringLearningFileToEmiratesActiveJourneyResponse(
        activeJourneyResponse: NetworkResult<TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToEmiratesActiveJourneyResponse>,
        licensingAuth: LicensingAuth?,
    ): NetworkResult<TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToEmiratesActiveJourneyResponse> {
        when {
            activeJourneyResponse is NetworkResult.Success -> {
                val drivingProfileJourneyInfoEnum =
                    activeJourneyResponse.dataModel.activePhase ?: return activeJourneyResponse
                when (drivingProfileJourneyInfoEnum) {
                    // These phases also need the journey info attached to the response
                    TransferringLearningFileToEmiratesActivePhaseEnum.REVIEW_APPLICATION, TransferringLearningFileToEmiratesActivePhaseEnum.WAITING_DTS_APPROVAL -> {
                        val journeyInfoResponse = getTransferringLearningFileToOtherEmiratesJourneyInfo(
                            licensingAuth = licensingAuth,
                            appReferenceNo = activeJourneyResponse.dataModel.referenceNo.orEmpty(),
                        )
                        // If the journey info cannot be fetched, the whole active-journey result
                        // becomes an error, even though the active journey itself loaded.
                        return when (journeyInfoResponse) {
                            is NetworkResult.Success -> {
                                // copy keeps the rest of the active-journey data as returned and
                                // only fills journeyInfo.
                                activeJourneyResponse.dataModel.copy(journeyInfo = journeyInfoResponse.dataModel).toSuccessResult()
                            }

                            else -> journeyInfoResponse.toGenericErrorResult()
                        }
                    }

                    else -> {
                        return activeJourneyResponse
                    }
                }
            }

            else -> {
                return activeJourneyResponse
            }
        }
    }

    /**
     * Private helper for the two phases above; appReferenceNo is forwarded exactly as given, empty
     * or not.
     */
    private suspend fun getTransferringLearningFileToOtherEmiratesJourneyInfo(
        licensingAuth: LicensingAuth?, appReferenceNo: String,
    ): NetworkResult<TransferringLearningFileToEmiratesJourneyInfoResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                service.getTransferringLearningFileToOtherEmiratesJourneyInfo(
                    licenseAuthHeaders = licensingAuth.toHeadersMap(),
                    appReferenceNo = appReferenceNo
                )
            }
        }
    }

    /**
     * Reuses the detailed driver info request and keeps only its card model, so it costs the same
     * network call. The switch to IO happens inside getDriverDetailedInfo.
     */
    internal suspend fun getNewDriverLicenseCardInfo(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<DriverLicenseCardModel> {
        val response = getDriverDetailedInfo(licensingAuth)

        return if (response is NetworkResult.Success) {
            response.dataModel.driverLicenseCardModel.toSuccessResult()
        } else {
            response.toGenericErrorResult()
        }
    }

    /**
     * On success the raw body is converted with toDriverInfoModel, which needs the context;
     * failures are only re-typed to the model's result type.
     */
    internal suspend fun getTransferringDriverLicenseToDubaiLicenseInfo(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<DriverInfoModel> {
        return withContext(Dispatchers.IO) {
            val response = safeApiCall { service.getTransferringDriverLicenseToDubaiLicenseInfo(licensingAuth.toHeadersMap()) }
            if (response is NetworkResult.Success) {
                response.dataModel.toDriverInfoModel(context).toSuccessResult()
            } else {
                response.toGenericErrorResult()
            }
        }
    }

    /**
     * Same shape as the Dubai licence-info lookup above, but it hits the general detailed-info
     * endpoint. getNewDriverLicenseCardInfo depends on this method, so any change to its mapping
     * also changes the card it returns.
     */
    internal suspend fun getDriverDetailedInfo(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<DriverInfoModel> {
        return withContext(Dispatchers.IO) {
            val response = safeApiCall { service.getTransferringDrivingProfileDriverDetailedInfo(licensingAuth.toHeadersMap()) }
            if (response is NetworkResult.Success) {
                response.dataModel.toDriverInfoModel(context).toSuccessResult()
            } else {
                response.toGenericErrorResult()
            }
        }
    }

    /**
     * referenceNo is passed straight to the service, and a successful summary is then mapped with
     * the context.
     */
    internal suspend fun getTransferLearningFileToOtherEmiratesFileSummary(
        licensingAuth: LicensingAuth?,
        referenceNo: String,
    ): NetworkResult<DrivingLearningFileSummaryModel> {
        return withContext(Dispatchers.IO) {
            val response = safeApiCall {
                service.getTransferringLearningFileToOtherEmiratesFileSummary(
                    licenseAuthHeaders = licensingAuth.toHeadersMap(), referenceNo = referenceNo
                )
            }

            if (response is NetworkResult.Success) {
                response.dataModel.toDrivingLearningFileSummaryModel(context).toSuccessResult()
            } else {
                response.toGenericErrorResult()
            }
        }
    }

    /**
     * Passes the violations result through as the service returns it, with no mapping.
     */
    internal suspend fun getTransferringDriverLicenseToOtherEmiratesViolationsInfo(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<ViolationsInfo> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.getTransferringDriverLicenseToOtherEmiratesViolationsInfo(licensingAuth.toHeadersMap()) }
        }
    }

    /**
     * The payload is typed Any, so callers can tell success from failure but cannot read a typed
     * body.
     */
    internal suspend fun getDriverEyeTestCheckInfo(licensingAuth: LicensingAuth?): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.getTransferringDrivingProfileDriverEyeTestCheckInfo(licensingAuth.toHeadersMap()) }
        }
    }

    /**
     * Has no withContext, so it runs on the calling coroutine's dispatcher and returns the service
     * result unchanged.
     */
    internal suspend fun callTransferringDriverLicenseToDubaiValidateJourney(licensingAuth: LicensingAuth?): NetworkResult<TransferDriverLicenseToDubaiCreateJourneyResponse> {
        return safeApiCall { service.callTransferringDriverLicenseToDubaiValidateJourney(licensingAuth.toHeadersMap()) }
    }

    /**
     * Each scenario hits its own endpoint. Three branches map their response into a
     * TransferDrivingProfileCreateJourneyModel, so callers get one type whatever the scenario.
     * Every branch returns from withContext explicitly, and the when covers all four enum entries.
     */
    internal suspend fun callTransferringDrivingProfileCreateJourney(
        licensingAuth: LicensingAuth?,
        scenarioEnum: TransferringDrivingLicenseScenarioEnum,
    ): NetworkResult<TransferDrivingProfileCreateJourneyModel> {
        return withContext(Dispatchers.IO) {
            when (scenarioEnum) {
                TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_DUBAI -> {
                    val response = safeApiCall { service.callTransferringLearningFileToDubaiCreateJourney(licensingAuth.toHeadersMap()) }

                    if (response is NetworkResult.Success) {
                        return@withContext response.dataModel.toTransferDrivingProfileCreateJourneyModel().toSuccessResult()
                    } else {
                        return@withContext response.toGenericErrorResult()
                    }
                }

                TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_DUBAI -> {
                    val response = safeApiCall { service.callTransferringDriverLicenseToDubaiCreateJourney(licensingAuth.toHeadersMap()) }

                    if (response is NetworkResult.Success) {
                        return@withContext response.dataModel.toTransferDrivingProfileCreateJourneyModel().toSuccessResult()
                    } else {
                        return@withContext response.toGenericErrorResult()
                    }
                }

                TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_OTHER_EMIRATES -> {
                    // This scenario only validates here; the journey's reference comes later.
                    val response = safeApiCall { service.callTransferringLearningFileToOtherEmirateValidateJourney(licensingAuth.toHeadersMap()) }

                    // Checked with isGeneralSuccess rather than a type check, and the body is
                    // never read, so a passing result in this branch always gives a
                    // default-constructed model.
                    if (response.isGeneralSuccess()) {
                        return@withContext TransferDrivingProfileCreateJourneyModel().toSuccessResult()
                    } else {
                        return@withContext response.toGenericErrorResult()
                    }
                }

                TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES -> {
                    val response = safeApiCall { service.callTransferringDriverLicenseToOtherEmirateCreateJourney(licensingAuth.toHeadersMap()) }

                    if (response is NetworkResult.Success) {
                        return@withContext response.dataModel.toTransferDrivingProfileCreateJourneyModel().toSuccessResult()
                    } else {
                        return@withContext response.toGenericErrorResult()
                    }
                }
            }
        }
    }

    /**
     * Returns the lookup list exactly as the service result holds it; nothing is filtered or
     * sorted here.
     */
    internal suspend fun getOtherEmiratesLookup(licensingAuth: LicensingAuth?): NetworkResult<List<EmirateStateResponse>> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.getTransferringDrivingProfileOtherEmiratesLookup(licensingAuth.toHeadersMap()) }
        }
    }

    /**
     * Passes the transfer-reason list through unmapped.
     */
    internal suspend fun getTransferringLearningFileToOtherEmirateTransferReasons(licensingAuth: LicensingAuth?): NetworkResult<TransferReasonListResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.getTransferringLearningFileToOtherEmirateTransferReasons(licensingAuth.toHeadersMap()) }
        }
    }

    /**
     * The request body is forwarded as given, and no field is checked or changed here. The same
     * holds for the submit and review calls below.
     */
    internal suspend fun callTransferringDriverLicenseToDubaiVerifySelectedDeliveryMethod(
        licensingAuth: LicensingAuth?,
        requestBody: VerifyDeliveryMethodRequest,
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.callTransferringDriverLicenseToDubaiVerifySelectedDeliveryMethod(licensingAuth.toHeadersMap(), requestBody) }
        }
    }

    internal suspend fun callTransferringDriverLicenseToOtherEmirateSubmitJourney(
        licensingAuth: LicensingAuth?,
        requestBody: TransferDriverLicenseToOtherEmirateRequest,
    ): NetworkResult<TransferDriverLicenseToOtherEmirateSubmitJourneyResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.callTransferringDriverLicenseToOtherEmirateSubmitJourney(licensingAuth.toHeadersMap(), requestBody) }
        }
    }

    internal suspend fun callTransferringLearningFileToOtherEmirateSubmitJourney(
        licensingAuth: LicensingAuth?,
        requestBody: TransferLearningFileToOtherEmirateRequest,
    ): NetworkResult<TransferLearningFileToOtherEmirateSubmitJourneyResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.callTransferringLearningFileToOtherEmirateSubmitJourney(licensingAuth.toHeadersMap(), requestBody) }
        }
    }

    /**
     * Unlike its neighbours this method is public rather than internal, but it runs the same way:
     * IO dispatcher, auth headers and an untyped payload.
     */
    suspend fun callTransferringLearningFileToOtherEmirateSubmitJourneyReviewApplication(
        licensingAuth: LicensingAuth?,
        requestBody: GeneralJourneyRequest,
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.callTransferringLearningFileToOtherEmirateSubmitJourneyReviewApplication(licensingAuth.toHeadersMap(), requestBody) }
        }
    }

    /**
     * The three document-matrix lookups share ResponseDocumentMatrix but call endpoints specific
     * to each scenario, so the caller must pick the one that matches the active scenario.
     */
    internal suspend fun getTransferringDriverLicenseToOtherEmirateDocumentMatrix(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<ResponseDocumentMatrix> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.getTransferringDriverLicenseToOtherEmirateDocumentMatrix(licensingAuth.toHeadersMap()) }
        }
    }

    internal suspend fun getTransferringLearningFileToOtherEmirateDocumentMatrix(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<ResponseDocumentMatrix> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.getTransferringLearningFileToOtherEmirateDocumentMatrix(licensingAuth.toHeadersMap()) }
        }
    }

    internal suspend fun getTransferringLearningFileToDubaiDocumentMatrix(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<ResponseDocumentMatrix> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.getTransferringLearningFileToDubaiDocumentMatrix(licensingAuth.toHeadersMap()) }
        }
    }

    /**
     * The three upload methods differ only in endpoint and request type, and each returns an
     * untyped payload whose only use is to signal success or failure.
     */
    internal suspend fun uploadAttachedDocumentsForTransferringDriverLicenseToOtherEmirate(
        licensingAuth: LicensingAuth?,
        requestBody: UploadDocumentForTransferDriverLicenseToOtherEmirateRequest,
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.uploadAttachedDocumentsForTransferringDriverLicenseToOtherEmirate(licensingAuth.toHeadersMap(), requestBody) }
        }
    }

    internal suspend fun uploadAttachedDocumentsForTransferringLearningFileToOtherEmirate(
        licensingAuth: LicensingAuth?,
        requestBody: UploadDocumentForTransferLearningFileToOtherEmirateRequest,
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.uploadAttachedDocumentsForTransferringLearningFileToOtherEmirate(licensingAuth.toHeadersMap(), requestBody) }
        }
    }

    internal suspend fun uploadAttachedDocumentsForTransferringLearningFileToDubai(
        licensingAuth: LicensingAuth?,
        requestBody: UploadDocumentForTransferLearningFileToDubaiRequest,
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall { service.uploadAttachedDocumentsForTransferringLearningFileToDubai(licensingAuth.toHeadersMap(), requestBody) }
        }
    }


    /**
     * Cold flow: nothing is requested until it is collected, each collection sends a new request,
     * and exactly one result is emitted. flowOn moves the request and the emission upstream onto
     * Dispatchers.IO. It calls the private overload below so that HTTP failures carry a localized
     * message.
     */
    fun callDownloadNocReport(guestLicensingAuth: LicensingAuth?): Flow<NetworkResult<String>> = flow {
        emit(
            safeApiCall(
                call = { service.callTransferringDriverLicenseToDubaiDownloadNocReport(guestLicensingAuth.toHeadersMap()) },
                errorHandler = { response ->
                    when {
                        // Status 404 and status 495 both map to the NOC report message. The status
                        // is read from the raw OkHttp response here and from Response.code()
                        // below, and both give the same HTTP status.
                        response.raw().code == 404 -> {
                            R.string.driver_application_transfer_learning_file_noc_report_error
                        }

                        response.code() == 495 -> {
                            R.string.driver_application_transfer_learning_file_noc_report_error
                        }

                        else -> {
                            // Any other failed status gets the common message.
                            R.string.common_error_msg
                        }
                    }
                }
            )
        )
    }.flowOn(Dispatchers.IO)

    /**
     * Download call whose failure status picks the message shown: errorHandler gives the string
     * that becomes the error's description. A success gives the PDF's Base64 content.
     */
    private suspend fun safeApiCall(
        call: suspend () -> Response<DownloadContentPdfResponse>,
        errorHandler: (Response<DownloadContentPdfResponse>) -> Int,
    ): NetworkResult<String> {
        // Set inside the lambda when the HTTP response is unsuccessful, so the original response
        // survives the base safeApiCall's conversion. It stays null on success, or if the call
        // throws before it returns a response.
        var failure: Response<DownloadContentPdfResponse>? = null
        // mapper turns a successful body into its Base64 text through contentBase64OrEmpty.
        val result = safeApiCall(apiCall = { call().also { if (!it.isSuccessful) failure = it } }, mapper = { it.contentBase64OrEmpty })
        // Read only after the base call returns. When no failure was captured, the base result,
        // success or error, is returned unchanged.
        val response = failure ?: return result
        // The resolved message is wrapped in a JSON object under errorDescription. For a 404 this
        // gives a JSON string with one errorDescription field that holds the NOC report error
        // text.
        val description = JSONObject().put("errorDescription", context.getString(errorHandler(response)))
        // The base call's own error result is dropped in favour of this one, which keeps the HTTP
        // status as its code, for example 404 with the JSON description above.
        return NetworkResult.Error(response.code(), description.toString())
    }
}
