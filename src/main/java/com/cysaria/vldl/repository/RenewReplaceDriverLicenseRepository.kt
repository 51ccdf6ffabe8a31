/*
 * Maps each renew, replace and amend licensing step onto a RenewReplaceDriverLicenseService call,
 * running every request on Dispatchers.IO inside safeApiCall inherited from BaseApiResponse.
 * Several methods choose an endpoint with a when on DriverLicenseAction whose else branch falls to
 * the renew endpoint, while others call one shared endpoint, pass the action along as a value or
 * hand it to a package-level helper. The evaluation-file method is the only one that chains two
 * calls: the submit step needs the appReferenceNo returned by the create step, so they run in that
 * order and the caller gets the create result.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.dao.GeneralJourneyResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.vldl.dao.driver.detailedInfo.ReviewSubmittedLicenseResponse
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.EvaluationFileCreateJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewDriverLicenseNewLicenseInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseActiveJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseDriverInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseSubmitRequest
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceDriverLicenseRequestBody
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.network.RenewReplaceDriverLicenseService
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Routes each renew, replace or amend step to its service endpoint and wraps the response in
 * NetworkResult through safeApiCall. Every call sends licensingAuth as its header map.
 */
class RenewReplaceDriverLicenseRepository @Inject constructor(
    internal val service: RenewReplaceDriverLicenseService
) : BaseApiResponse() {

    /**
     * License Type : Renew OR Replace
     */
    internal suspend fun callRenewReplaceAmendDriverLicenseVerifySelectedDeliveryMethod(
        licensingAuth: LicensingAuth?,
        requestBody: RenewReplaceDriverLicenseRequestBody.VerifyDeliveryMethodRequest,
        driverLicenseAction: DriverLicenseAction,
    ): NetworkResult<Unit> {
        // Replace and Amend have their own endpoints; any other action goes to the renew endpoint.
        return withContext(Dispatchers.IO) {
            // One safeApiCall wraps the whole when, so whichever endpoint is chosen, its response
            // or failure is turned into a NetworkResult the same way.
            safeApiCall {
                when (driverLicenseAction) {
                    DriverLicenseAction.Replace -> {
                        service.callReplaceDriverLicenseVerifySelectedDeliveryMethod(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                            requestBody = requestBody
                        )
                    }

                    DriverLicenseAction.Amend -> {
                        service.callAmendDriverLicenseVerifySelectedDeliveryMethod(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                            requestBody = requestBody
                        )
                    }

                    else -> {
                        // New or added DriverLicenseAction values also land here, because the else
                        // branch catches every action other than Replace and Amend.
                        service.callRenewDriverLicenseVerifySelectedDeliveryMethod(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                            requestBody = requestBody
                        )
                    }
                }

            }
        }
    }

    /**
     * License Type : Renew, Replace, Amend
     */
    internal suspend fun getRenewReplaceAmendDriverLicenseDriverInfo(
        licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
    ): NetworkResult<RenewReplaceAmendDriverLicenseDriverInfoResponse> {
        // Same three-way split as the delivery method check; the response type is shared by all
        // three endpoints, so no mapping is needed after the call.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                when (driverLicenseAction) {
                    DriverLicenseAction.Replace -> {
                        service.getReplaceDriverLicenseDriverInfo(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                        )
                    }

                    DriverLicenseAction.Amend -> {
                        service.getAmendDriverLicenseDriverInfo(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                        )
                    }

                    else -> {
                        service.getRenewDriverLicenseDriverInfo(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                        )
                    }
                }
            }
        }
    }

    /**
     * License Type : Renew, Replace, Amend
     */
    internal suspend fun getRenewReplaceAmendDriverLicenseLoadActiveJourney(
        licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
    ): NetworkResult<RenewReplaceAmendDriverLicenseActiveJourneyResponse> {
        // Unlike the methods around it, this one does not branch: one endpoint serves all actions,
        // and the action's loadJourneyType is sent as an argument to tell the server which journey
        // to load.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                service.getRenewReplaceAmendDriverLicenseLoadActiveJourney(
                    licensingAuth.toHeadersMap(),
                    driverLicenseAction.loadJourneyType
                )
            }
        }
    }

    /**
     * License Type : Renew, Replace, Amend
     */
    internal suspend fun callRenewReplaceAmendDriverLicenseCreateJourney(
        licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
    ): NetworkResult<GeneralJourneyResponse> {
        return withContext(Dispatchers.IO) {
            // Here safeApiCall sits inside each branch rather than around the when, because the
            // Amend branch needs the two-argument form with a mapping step.
            when (driverLicenseAction) {
                DriverLicenseAction.Replace -> {
                    safeApiCall { service.callReplaceDriverLicenseCreateJourney(licensingAuth.toHeadersMap()) }
                }

                DriverLicenseAction.Amend -> {
                    // The amend endpoint returns a different response type, so the lambda after
                    // the call turns it into a GeneralJourneyResponse; that keeps all three
                    // branches at NetworkResult<GeneralJourneyResponse>.
                    safeApiCall({ service.callAmendDriverLicenseCreateJourneyValidateEligibility(licensingAuth.toHeadersMap()) }) { it.toGeneralJourneyResponse() }
                }

                else -> {
                    safeApiCall { service.callRenewDriverLicenseCreateJourney(licensingAuth.toHeadersMap()) }
                }
            }
        }
    }

    /**
     * Renew-only step with no DriverLicenseAction parameter, so callers use it only inside a renew
     * journey.
     */
    internal suspend fun getRenewDriverLicenseNewLicenseInfo(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<RenewDriverLicenseNewLicenseInfoResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                service.getRenewDriverLicenseNewLicenseInfo(
                    licenseAuthHeaders = licensingAuth.toHeadersMap(),
                )
            }
        }
    }

    /**
     * Creates the journey, then submits the follow-up; a failed follow-up turns into a generic error.
     */
    internal suspend fun callOpenEvaluationFileCreateSubmitJourney(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<EvaluationFileCreateJourneyResponse> {
        return withContext(Dispatchers.IO) {
            // The create call runs first because its payload holds the appReferenceNo that the
            // submit call below must send.
            val firstResult = safeApiCall {
                service.callOpenEvaluationFileCreateJourney(
                    licenseAuthHeaders = licensingAuth.toHeadersMap()
                )
            }
            // Any non-Success result from the create step, such as an error, is passed back
            // unchanged and the submit call is skipped; after this check the smart cast to Success
            // lets firstResult.data be read below.
            if (firstResult !is NetworkResult.Success) {
                return@withContext firstResult
            }
            val secondResult = safeApiCall {
                service.callOpenEvaluationFileSubmitJourney(
                    licenseAuthHeaders = licensingAuth.toHeadersMap(),
                    appReferenceNo = firstResult.data?.appReferenceNo ?: ""
                )
            }
            // Success is judged with isGeneralSuccess rather than a plain Success check, so the
            // submit response body decides the outcome as well.
            if (secondResult.isGeneralSuccess()) {
                // The submit response is dropped on success; the caller receives the create result
                // so the appReferenceNo stays available to it.
                return@withContext firstResult
            }
            // The submit step's failure is reshaped into a generic error result, which takes the
            // place of the create result, so the caller does not receive the create payload in
            // this case.
            return@withContext secondResult.toGenericErrorResult()
        }
    }

    /**
     * License Type : Renew, Replace, Amend
     */
    internal suspend fun getRenewReplaceAmendDriverLicenseDocumentMatrix(
        licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction
    ): NetworkResult<ResponseDocumentMatrix> {
        // Work is done by a package-level function with the same name; the full package path makes
        // the call resolve to it rather than to this member, and the repository itself is passed
        // so that function can reach the internal service.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // Renew has no document matrix endpoint in this service; the call throws for it.
                com.cysaria.vldl.repository.getRenewReplaceAmendDriverLicenseDocumentMatrix(
                    this@RenewReplaceDriverLicenseRepository, driverLicenseAction, licensingAuth
                )

            }
        }
    }

    /**
     * Gets the full driver customer info.
     */
    internal suspend fun getRenewReplaceAmendDriverLicenseFullDriverCustomerInfo(
        licensingAuth: LicensingAuth?,
    ): NetworkResult<FullDriverCustomerInfoResponse> {
        // No action parameter: one endpoint returns the full customer info for renew, replace and
        // amend alike.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                service.getRenewReplaceAmendDriverLicenseFullDriverCustomerInfo(
                    licenseAuthHeaders = licensingAuth.toHeadersMap(),
                )
            }
        }
    }

    /**
     * License Type : Renew, Replace, Amend
     */
    internal suspend fun callRenewReplaceAmendDriverLicenseReplaceSubmit(
        licensingAuth: LicensingAuth?,
        requestBody: RenewReplaceAmendDriverLicenseSubmitRequest,
        driverLicenseAction: DriverLicenseAction,
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            // Mirrors the delivery method check: Replace and Amend have their own submit
            // endpoints, and every other action submits through the renew endpoint with the same
            // request body.
            safeApiCall {
                when (driverLicenseAction) {
                    DriverLicenseAction.Replace -> {
                        service.callReplaceDriverLicenseSubmitJourney(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                            requestBody = requestBody
                        )
                    }

                    DriverLicenseAction.Amend -> {
                        service.callAmendDriverLicenseSubmitJourney(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                            requestBody = requestBody
                        )
                    }

                    else -> {
                        service.callRenewDriverLicenseSubmitJourney(
                            licenseAuthHeaders = licensingAuth.toHeadersMap(),
                            requestBody = requestBody
                        )
                    }
                }
            }
        }
    }

    /**
     * License Type : Renew, Replace, Amend
     */
    internal suspend fun getReviewSubmittedLicenseForReplaceAmendDriverLicense(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        driverLicenseAction: DriverLicenseAction,
    ): NetworkResult<ReviewSubmittedLicenseResponse> {
        return withContext(Dispatchers.IO) {
            // Delegates to a package-level helper and hands it the service directly along with the
            // action, headers source and appReferenceNo, which picks the review endpoint for the
            // action.
            safeApiCall {
                // Renew has no review endpoint in this service; the call throws for it.
                fetchReviewSubmittedLicense(driverLicenseAction, service, licensingAuth, appReferenceNo)

            }
        }
    }
}
