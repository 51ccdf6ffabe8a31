/*
 * Gives the licensing screens one suspend method per backend step for issuing a new driver
 * license, modifying a learning permit and changing driving institute, and each method returns a
 * NetworkResult. Every method moves to Dispatchers.IO and passes its request to safeApiCall, which
 * is inherited from BaseApiResponse, so callers get a typed result value instead of a raw
 * response. Most requests are made by same-package helper functions, reached through aliased
 * imports or their own names, while a few call apiService directly with headers built by
 * LicensingAuth.toHeadersMap(). Several methods post-process the result: they narrow category
 * lists to code and name, map downloads to a String, rebuild the learning permit summary, or chain
 * the final offer into a second request. The class keeps no state besides apiService, so nothing
 * here carries data from one step to the next.
 */
package com.cysaria.vldl.repository

import com.cysaria.common.network.mapResult
import com.cysaria.vldl.repository.callChangeDrivingInstituteSubmitDestinationBranch as callChangeDrivingInstituteSubmitDestinationBranchCall
import com.cysaria.vldl.repository.callChangeDrivingInstituteSubmitReason as callChangeDrivingInstituteSubmitReasonCall
import com.cysaria.vldl.repository.callChangeInstituteAcceptTrainingContract as callChangeInstituteAcceptTrainingContractCall
import com.cysaria.vldl.repository.callDoctorHealthCertificateSubmitApplication as callDoctorHealthCertificateSubmitApplicationCall
import com.cysaria.vldl.repository.callModifyPermitCancelChange as callModifyPermitCancelChangeCall
import com.cysaria.vldl.repository.callModifyPermitChangeCategorySubmitRequest as callModifyPermitChangeCategorySubmitRequestCall
import com.cysaria.vldl.repository.callModifyPermitChangeCategoryVerifyRequest as callModifyPermitChangeCategoryVerifyRequestCall
import com.cysaria.vldl.repository.callModifyPermitChangeToGoldenChanceSubmitRequest as callModifyPermitChangeToGoldenChanceSubmitRequestCall
import com.cysaria.vldl.repository.callModifyPermitChangeToVipSubmitRequest as callModifyPermitChangeToVipSubmitRequestCall
import com.cysaria.vldl.repository.callModifyPermitChangeToVipVerifyRequest as callModifyPermitChangeToVipVerifyRequestCall
import com.cysaria.vldl.repository.callModifyPermitValidateJourney as callModifyPermitValidateJourneyCall
import com.cysaria.vldl.repository.callSubmitForeignDrivingLicenseAttachments as callSubmitForeignDrivingLicenseAttachmentsCall
import com.cysaria.vldl.repository.callSubmitForeignDrivingLicenseRequest as callSubmitForeignDrivingLicenseRequestCall
import com.cysaria.vldl.repository.cancelContractForNewDrivingLicense as cancelContractForNewDrivingLicenseCall
import com.cysaria.vldl.repository.getInitiateDiTrainingFees as getInitiateDiTrainingFeesCall
import com.cysaria.vldl.repository.getLearningPermitFileSummary as getLearningPermitFileSummaryCall
import com.cysaria.vldl.repository.getLicenseApplicationInfo as getLicenseApplicationInfoCall
import com.cysaria.vldl.repository.getMatchingRtaDriverLicenseCategoriesList as getMatchingRtaDriverLicenseCategoriesListCall
import com.cysaria.vldl.repository.getModifyLearningPermitActiveJourneyPhase as getModifyLearningPermitActiveJourneyPhaseCall
import com.cysaria.vldl.repository.getModifyLearningPermitChangeApplicationInfo as getModifyLearningPermitChangeApplicationInfoCall
import com.cysaria.vldl.repository.getNewDrivingLicenseInitialOffer as getNewDrivingLicenseInitialOfferCall
import com.cysaria.common.dao.vldl.toHeadersMap
import com.cysaria.common.dao.DomainValuesResponse
import com.cysaria.common.dao.GeneralJourneyRequest
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.driverLicense.GlobalDriverLicenseCategoryResponse
import com.cysaria.common.dao.vldl.driverLicense.MatchingRtaDriverLicenseCategoriesRequest
import com.cysaria.common.dao.vldl.driverLicense.RtaDriverLicenseCategoryResponse
import com.cysaria.common.dao.vldl.driverinfo.CustomerEyeTest
import com.cysaria.common.network.BaseApiResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.doctorHealth.DoctorHealthCertificateSubmitApplicationResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingInstituteLocationResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.DrivingSchoolsResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseApplicationInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseCheckCustomerEligibilityResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseInitialOfferResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDrivingInitiateDiTrainingFeesRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.PayInCenterCreateTransactionRequestBody
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.PayInCenterPayAndConfirmsResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitForeignDrivingLicenseRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.SubmitSelectedDrivingInstituteFinalOfferRequest
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseConfigResponse
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.SubmitForeignDrivingLicenseAttachmentsRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitHandbookResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueLicenseSubmitRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueLicenseVerifyRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueNewLicenseVerifyApiResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.CallChangeDrivingInstituteSubmitDestinationBranchRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ChangeDrivingInstituteSubmitReasonRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.DownloadModifiedTrainingContractRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitActiveJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitChangeApplicationInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitOptionTypeEnum
import com.cysaria.vldl.network.IssueNewDriverLicenseService

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * @param apiService - API service instance used to make network calls.
 */
class IssueNewDriverLicenseRepository @Inject constructor(
    internal val apiService: IssueNewDriverLicenseService
) : BaseApiResponse() {

    /**
     * Takes appReferenceNo before licensingAuth, the reverse of most methods in this class, and
     * the helper it calls uses the same order.
     */
    suspend fun getLicenseApplicationInfo(
        appReferenceNo: String,
        licensingAuth: LicensingAuth
    ): NetworkResult<NewDriverLicenseApplicationInfoResponse> {
        // The switch to Dispatchers.IO happens inside the repository, so callers on the main
        // thread can call this method directly and resume with the result once the block
        // completes; almost every method below follows this same pattern.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // The import alias is needed because this member has the same name as the
                // top-level function, and a plain call here would resolve to the member itself and
                // recurse; every other aliased call in this class relies on the same trick.
                getLicenseApplicationInfoCall(appReferenceNo, licensingAuth)
            }
        }
    }

    /**
     * licensingAuth is nullable here and is passed on unchanged, so what a null auth leads to is
     * decided by the helper, not by this method.
     */
    internal suspend fun callDoctorHealthCertificateSubmitApplication(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        hasHealthIssue: Boolean
    ): NetworkResult<DoctorHealthCertificateSubmitApplicationResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // Arguments go in the order auth, reference number, health flag, which matches the
                // helper's positional parameters; reordering them would swap the values silently
                // only if the types matched, so the compiler guards the Boolean here.
                callDoctorHealthCertificateSubmitApplicationCall(
                    licensingAuth,
                    appReferenceNo,
                    hasHealthIssue
                )
            }
        }
    }

    /**
     * One of the few methods that calls apiService directly instead of a helper; the headers are
     * rebuilt from licensingAuth on every call, because this class caches nothing.
     */
    internal suspend fun getFullDriverCustomerInfo(
        licensingAuth: LicensingAuth
    ): NetworkResult<FullDriverCustomerInfoResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                apiService.getFullDriverCustomerInfo(licensingAuth.toHeadersMap())
            }
        }
    }

    /**
     * Fetches list of available RTA (local) driver license categories.
     * Currently defaults to ARE code (United Arab Emirates).
     */
    suspend fun getRtaDriverLicenseCategoriesList(
        licensingAuth: LicensingAuth
    ): NetworkResult<List<RtaDriverLicenseCategoryResponse>> {
        // The global lookup already runs on IO and wraps its call in safeApiCall, so this method
        // only adds the mapping step; "ARE" is sent as the code with isSearchByStateCode false,
        // and each global entry such as code "B" with name "Light" becomes an
        // RtaDriverLicenseCategoryResponse with code "B" and name "Light".
        return getGlobalDriverLicenseCategoriesList(
            licensingAuth,
            "ARE",
            isSearchByStateCode = false
        ).let { result ->
            withContext(Dispatchers.IO) {
                // Only the code and name are copied from each global category into the local type.
                // Any other field of the global response is dropped.
                result.mapResult { globalCategories ->
                    globalCategories.map { global ->
                        RtaDriverLicenseCategoryResponse(
                            code = global.code,
                            name = global.name
                        )
                    }
                }
            }
        }
    }

    /**
     * Shared by the RTA list above and any caller that needs the full category objects;
     * isSearchByStateCode and code are forwarded untouched to the fetch helper.
     */
    suspend fun getGlobalDriverLicenseCategoriesList(
        licensingAuth: LicensingAuth,
        code: String,
        isSearchByStateCode: Boolean
    ): NetworkResult<List<GlobalDriverLicenseCategoryResponse>> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // The qualified this@IssueNewDriverLicenseRepository names the repository instance
                // explicitly, so the helper receives this object no matter which receiver the
                // safeApiCall lambda has.
                fetchGlobalDriverLicenseCategoriesList(
                    repository = this@IssueNewDriverLicenseRepository,
                    isSearchByStateCode = isSearchByStateCode,
                    licensingAuth = licensingAuth,
                    code = code
                )
            }
        }
    }

    /**
     * Unlike the RTA list above, this sends a request body and returns
     * RtaDriverLicenseCategoryResponse items straight from the helper, with no mapping in this
     * class.
     */
    suspend fun getMatchingRtaDriverLicenseCategoriesList(
        licensingAuth: LicensingAuth,
        request: MatchingRtaDriverLicenseCategoriesRequest
    ): NetworkResult<List<RtaDriverLicenseCategoryResponse>> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                getMatchingRtaDriverLicenseCategoriesListCall(licensingAuth, request)
            }
        }
    }

    /**
     * The eligibility and eye test checks are separate requests, and no order between them is
     * enforced here; a caller wanting both must call and combine them itself.
     */
    internal suspend fun checkCustomerEligibilityForNewDriverLicense(
        licensingAuth: LicensingAuth
    ): NetworkResult<NewDriverLicenseCheckCustomerEligibilityResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestCustomerEligibility(licensingAuth)
            }
        }
    }

    internal suspend fun checkCustomerEyeTestForNewDriverLicense(
        licensingAuth: LicensingAuth
    ): NetworkResult<CustomerEyeTest> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestCustomerEyeTest(licensingAuth)
            }
        }
    }

    /**
     * The success body is typed Any, so callers can learn only whether the submission succeeded
     * and cannot rely on a specific data shape.
     */
    internal suspend fun callSubmitForeignDrivingLicenseRequest(
        licensingAuth: LicensingAuth,
        requestBody: SubmitForeignDrivingLicenseRequest
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callSubmitForeignDrivingLicenseRequestCall(licensingAuth, requestBody)
            }
        }
    }

    internal suspend fun getNewDrivingLicenseInitialOffer(
        licensingAuth: LicensingAuth,
        requestBody: NewDriverLicenseInitialOfferRequest
    ): NetworkResult<NewDriverLicenseInitialOfferResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                getNewDrivingLicenseInitialOfferCall(licensingAuth, requestBody)
            }
        }
    }

    /**
     * Calls apiService directly, passing the header map first and the reference number second.
     */
    internal suspend fun getForeignDrivingLicenseConfig(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<ForeignDrivingLicenseConfigResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                apiService.getForeignDrivingLicenseConfig(licensingAuth.toHeadersMap(), appReferenceNo)
            }
        }
    }

    /**
     * Attachments go in a request separate from callSubmitForeignDrivingLicenseRequest, and this
     * class does not check that the request was submitted first.
     */
    internal suspend fun callSubmitForeignDrivingLicenseAttachments(
        licensingAuth: LicensingAuth,
        requestBody: SubmitForeignDrivingLicenseAttachmentsRequest
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callSubmitForeignDrivingLicenseAttachmentsCall(
                    licensingAuth,
                    requestBody
                )
            }
        }
    }

    /**
     * Returns the same DrivingSchoolsResponse type as getChangeableDrivingInstituteList, but only
     * this method runs its result through mapDrivingSchoolsResult.
     */
    internal suspend fun getDrivingInstitutesAndBranchesList(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<DrivingSchoolsResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // The mapping runs on the safeApiCall result while still inside the IO context, so
                // failed results also reach mapDrivingSchoolsResult and that helper decides how to
                // treat them.
                fetchDrivingInstitutesAndBranchesList(this@IssueNewDriverLicenseRepository, licensingAuth, appReferenceNo)
            }.let { mapDrivingSchoolsResult(it) }
        }
    }

    /**
     * tradeLicense comes before licensingAuth in the signature, yet apiService receives the
     * headers first and the trade license second.
     */
    internal suspend fun getDrivingInstituteBranchDetails(
        tradeLicense: String,
        licensingAuth: LicensingAuth
    ): NetworkResult<DrivingInstituteLocationResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                apiService.getDrivingInstituteBranchDetails(licensingAuth.toHeadersMap(), tradeLicense)
            }
        }
    }

    /**
     * Two requests make up one step: if both succeed, the caller receives only the second
     * request's result.
     */
    internal suspend fun submitFinalOfferForNewDrivingLicense(
        licensingAuth: LicensingAuth,
        requestBody: SubmitSelectedDrivingInstituteFinalOfferRequest
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // The same requestBody object is sent to both the offer call and the application
                // call, so it must satisfy both helpers.
                submitFinalOfferCall(licensingAuth, requestBody)
            }.let { result ->
                // The confirmation is only sent once the offer submission succeeded.
                if (result is NetworkResult.Success) {
                    // This second safeApiCall runs only after a Success, so the first call's data
                    // is discarded and the return value reflects the application call alone.
                    safeApiCall {
                        submitFinalOfferApplicationCall(licensingAuth, requestBody)
                    }
                } else {
                    // Any non-Success result from the first call is returned unchanged, and the
                    // second request is never sent.
                    result
                }
            }
        }
    }

    /**
     * Accepts a nullable licensingAuth and returns Unit on success, so callers learn only whether
     * the cancellation went through.
     */
    suspend fun cancelContractForNewDrivingLicense(
        licensingAuth: LicensingAuth?,
        requestBody: GeneralJourneyRequest
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                cancelContractForNewDrivingLicenseCall(licensingAuth, requestBody)
            }
        }
    }

    /**
     * The helper's response is turned into a String by mapToContractAttachment, the same mapper
     * that downloadModifiedTrainingContract uses, so both contract downloads yield the same String
     * form.
     */
    suspend fun getTrainingContractFile(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<String> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                fetchTrainingContractFile(licensingAuth, appReferenceNo)
            }.let { mapToContractAttachment(it) }
        }
    }

    /**
     * Returns Any like the other submit-style calls, so the success body carries no fixed type for
     * callers.
     */
    internal suspend fun getInitiateDiTrainingFees(
        licensingAuth: LicensingAuth,
        requestBody: NewDrivingInitiateDiTrainingFeesRequest
    ): NetworkResult<Any> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                getInitiateDiTrainingFeesCall(licensingAuth, requestBody)
            }
        }
    }

    /**
     * Returns an invoice summary for the journey in requestBody; this class does not keep it for
     * the pay call below.
     */
    suspend fun payInCenterCreateTransaction(
        licensingAuth: LicensingAuth,
        requestBody: GeneralJourneyRequest
    ): NetworkResult<DrivingLicenseInvoiceSummaryResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                createPayInCenterTransaction(licensingAuth, requestBody)
            }
        }
    }

    /**
     * Takes a PayInCenterCreateTransactionRequestBody that the caller must build; nothing returned
     * by payInCenterCreateTransaction is copied into it here.
     */
    suspend fun submitPayInCenterPayAndConfirms(
        licensingAuth: LicensingAuth,
        requestBody: PayInCenterCreateTransactionRequestBody
    ): NetworkResult<PayInCenterPayAndConfirmsResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                submitPayInCenterPayAndConfirmsCall(licensingAuth, requestBody)
            }
        }
    }

    /**
     * The trailing comma after the single parameter is allowed in Kotlin and has no effect.
     */
    suspend fun requestDownloadDriverLicenseCard(
        licensingAuth: LicensingAuth,
    ): NetworkResult<String> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // mapToCardBase64 turns the raw result into a String result after safeApiCall, so
                // failures pass through that mapper as well.
                fetchDownloadDriverLicenseCard(licensingAuth)
            }.let { mapToCardBase64(it) }
        }
    }

    /**
     * Shares its licensingAuth and applicationRefNo parameters with
     * getModifyLearningPermitChangeApplicationInfo below, but the two results are independent
     * requests.
     */
    suspend fun getModifyLearningPermitActiveJourneyPhase(
        licensingAuth: LicensingAuth,
        applicationRefNo: String
    ): NetworkResult<ModifyPermitActiveJourneyResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                getModifyLearningPermitActiveJourneyPhaseCall(licensingAuth, applicationRefNo)
            }
        }
    }

    suspend fun getModifyLearningPermitChangeApplicationInfo(
        licensingAuth: LicensingAuth,
        applicationRefNo: String
    ): NetworkResult<ModifyPermitChangeApplicationInfoResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                getModifyLearningPermitChangeApplicationInfoCall(
                    licensingAuth,
                    applicationRefNo
                )
            }
        }
    }

    /**
     * Returns the summary type NewDriverLicenseApplicationInfoResponse, rebuilt from the wrapped
     * file summary, not the raw helper response.
     */
    suspend fun getLearningPermitFileSummary(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<NewDriverLicenseApplicationInfoResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                getLearningPermitFileSummaryCall(licensingAuth, appReferenceNo)
            }.let {
                // Reads the category from the response data first; if data is null, this value is
                // null too.
                val licenseCategoryResponse = it.data?.getLicenseCategory()
                // copy receives the category positionally as its first constructor argument, and
                // every other field keeps its value from issueLicenseSummary.
                val applicationInfoResponse = it.data?.issueLicenseSummary?.copy(
                    licenseCategoryResponse
                )
                // If data or issueLicenseSummary is null, the original result is turned into a
                // generic error, so even a Success whose summary is missing reaches the caller as
                // an error.
                applicationInfoResponse?.let { dataSuccess ->
                    dataSuccess.toSuccessResult()
                } ?: it.toGenericErrorResult()
            }
        }
    }

    /**
     * The helper takes type first, then licensingAuth and appReferenceNo, which differs from the
     * order in this method's signature.
     */
    suspend fun callModifyPermitValidateJourney(
        licensingAuth: LicensingAuth,
        appReferenceNo: String,
        type: ModifyPermitOptionTypeEnum,
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callModifyPermitValidateJourneyCall(
                    type,
                    licensingAuth,
                    appReferenceNo
                )
            }
        }
    }

    /**
     * Takes a request body instead of a reference number, but maps its result the same way
     * getTrainingContractFile does.
     */
    suspend fun downloadModifiedTrainingContract(
        licensingAuth: LicensingAuth,
        requestBody: DownloadModifiedTrainingContractRequest
    ): NetworkResult<String> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestDownloadModifiedTrainingContract(licensingAuth, requestBody)
            }.let { mapToContractAttachment(it) }
        }
    }

    /**
     * When the customer wants to change the permit options to the Golden Chance.
     */
    suspend fun callModifyPermitChangeToGoldenChanceSubmitRequest(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // Only licensingAuth and appReferenceNo are sent, so the helper must build
                // whatever the Golden Chance request needs from these two values.
                callModifyPermitChangeToGoldenChanceSubmitRequestCall(
                    licensingAuth,
                    appReferenceNo
                )
            }
        }
    }

    /**
     * When the customer wants to change the permit options to the VIP service.
     */
    suspend fun callModifyPermitChangeToVipSubmitRequest(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // The submit and verify calls for VIP take identical arguments, and this class
                // stores nothing between them.
                callModifyPermitChangeToVipSubmitRequestCall(
                    licensingAuth,
                    appReferenceNo
                )
            }
        }
    }

    /**
     * When the customer confirms the VIP option.
     */
    suspend fun callModifyPermitChangeToVipVerifyRequest(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callModifyPermitChangeToVipVerifyRequestCall(
                    licensingAuth,
                    appReferenceNo
                )
            }
        }
    }

    /**
     * Submits the customer's request to change the license category of the permit.
     */
    suspend fun callModifyPermitChangeCategorySubmitRequest(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                // Like the VIP pair, the category submit and verify calls are independent requests
                // here, and no order between them is enforced by this class.
                callModifyPermitChangeCategorySubmitRequestCall(
                    licensingAuth,
                    appReferenceNo
                )
            }
        }
    }

    /**
     * Confirms the customer's requested license category change.
     */
    suspend fun callModifyPermitChangeCategoryVerifyRequest(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callModifyPermitChangeCategoryVerifyRequestCall(
                    licensingAuth,
                    appReferenceNo
                )
            }
        }
    }

    /**
     * Cancels the modification request.
     */
    suspend fun callModifyPermitCancelChange(
        licensingAuth: LicensingAuth,
        requestBody: GeneralJourneyRequest
    ): NetworkResult<Unit> {
        // Unlike the other modify-permit calls, this one takes a GeneralJourneyRequest body
        // instead of a bare reference number.
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callModifyPermitCancelChangeCall(licensingAuth, requestBody)
            }
        }
    }

    /**
     * Returns Unit, so acceptance of the training contract is reported only as success or failure.
     */
    suspend fun callChangeInstituteAcceptTrainingContract(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callChangeInstituteAcceptTrainingContractCall(licensingAuth, appReferenceNo)
            }
        }
    }

    /**
     * Sends only the auth headers to apiService and returns the reason values as a
     * DomainValuesResponse.
     */
    suspend fun getDrivingInstituteReasonsList(
        licensingAuth: LicensingAuth
    ): NetworkResult<DomainValuesResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                apiService.getDrivingInstituteReasonsList(licensingAuth.toHeadersMap())
            }
        }
    }

    /**
     * The signature lists appReferenceNo first, but the helper receives licensingAuth first;
     * unlike getDrivingInstitutesAndBranchesList, no mapping is applied to the result.
     */
    suspend fun getChangeableDrivingInstituteList(
        appReferenceNo: String,
        licensingAuth: LicensingAuth
    ): NetworkResult<DrivingSchoolsResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestChangeableDrivingInstituteList(licensingAuth, appReferenceNo)
            }
        }
    }

    /**
     * Sends the chosen reason as its own request, separate from the destination branch submission
     * below.
     */
    suspend fun callChangeDrivingInstituteSubmitReason(
        licensingAuth: LicensingAuth,
        requestBody: ChangeDrivingInstituteSubmitReasonRequest
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callChangeDrivingInstituteSubmitReasonCall(licensingAuth, requestBody)
            }
        }
    }

    /**
     * Sends the destination branch in its own request; this class neither checks nor records
     * whether a reason was submitted first.
     */
    suspend fun callChangeDrivingInstituteSubmitDestinationBranch(
        licensingAuth: LicensingAuth,
        requestBody: CallChangeDrivingInstituteSubmitDestinationBranchRequest
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                callChangeDrivingInstituteSubmitDestinationBranchCall(
                    licensingAuth,
                    requestBody
                )
            }
        }
    }

    /**
     * Returns Unit, so the caller learns only whether the cancellation succeeded.
     */
    suspend fun cancelLearningPermit(
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestCancelLearningPermit(licensingAuth, appReferenceNo)
            }
        }
    }

    /**
     * Takes applicationRefNo, while the permit download below takes a request body.
     */
    internal suspend fun downloadLearningPermitHandbook(
        licensingAuth: LicensingAuth,
        applicationRefNo: String
    ): NetworkResult<DownloadLearningPermitHandbookResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestDownloadLearningPermitHandbook(licensingAuth, applicationRefNo)
            }
        }
    }

    /**
     * Returns the helper's DownloadLearningPermitResponse unchanged, unlike the contract and card
     * downloads, which are mapped to String.
     */
    internal suspend fun downloadLearningPermit(
        licensingAuth: LicensingAuth,
        requestBody: DownloadLearningPermitRequest
    ): NetworkResult<DownloadLearningPermitResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                requestDownloadLearningPermit(licensingAuth, requestBody)
            }
        }
    }

    /**
     * Submit and verify for issuing the license are separate calls, and this class passes nothing
     * from one to the other.
     */
    internal suspend fun issueLicenseSubmit(
        licensingAuth: LicensingAuth,
        requestBody: IssueLicenseSubmitRequest
    ): NetworkResult<Unit> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                submitIssueLicense(licensingAuth, requestBody)
            }
        }
    }

    /**
     * licensingAuth is nullable here, unlike in issueLicenseSubmit, and is passed unchanged to the
     * verify helper.
     */
    internal suspend fun issueLicenseVerify(
        licensingAuth: LicensingAuth?,
        requestBody: IssueLicenseVerifyRequest
    ): NetworkResult<IssueNewLicenseVerifyApiResponse> {
        return withContext(Dispatchers.IO) {
            safeApiCall {
                verifyIssueLicense(licensingAuth, requestBody)
            }
        }
    }
}
