/*
 * Backs the first step of a renew, replace or amend driving licence flow: it loads the data the
 * step needs, builds a printed and a proposed licence view from it, tracks a chosen photo
 * attachment and submits the request. callNeededApis starts four parallel loads and keeps each
 * successful response in a cached field, so a retry or a repeat call only goes back to the network
 * for what has not yet succeeded. The results go into one StateFlow of
 * RenewReplaceAmendDriverLicenseFirstStepUiState. onAttachmentsListUpdated and callSubmitJourney
 * read and change that same state, so they depend on a load having filled it first. Loading and
 * error display go through the CommonUiStateHandler helpers, and failed loads offer a retry.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.driverLicenseStep

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.components.document.isValidAttachment
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.toGenericErrorResult
import com.cysaria.common.network.toSuccessResult
import com.cysaria.common.utils.takeIfNotEmpty
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.dao.driver.detailedInfo.ReviewSubmittedLicenseResponse
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewDriverLicenseNewLicenseInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseSubmitRequest
import com.cysaria.vldl.dao.internationalDriver.document.ResponseDocumentMatrix
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.PhotoChangeEnum
import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Hilt supplies the application context, which is used for attachment encoding and
 * toDriverInfoModel. It also supplies a dagger.Lazy repository, so the repository is only created
 * on the first get() call.
 */
@HiltViewModel
class RenewReplaceAmendDriverLicenseFirstStepViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    internal val repository: dagger.Lazy<RenewReplaceDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    /**
     * Holds the screen state; each change made in this class goes through update with a copy of
     * the current value.
     */
    private val _uiState =
        MutableStateFlow(RenewReplaceAmendDriverLicenseFirstStepUiState())
    val uiState: StateFlow<RenewReplaceAmendDriverLicenseFirstStepUiState> = _uiState.asStateFlow()

    /**
     * Response caches. Each one is set only from a successful network result and is never cleared
     * here, so later calls on this ViewModel reuse it instead of calling the repository again.
     */
    internal var detailedDriverInfoCached: FullDriverCustomerInfoResponse? = null
    internal var documentMatrixResponseCached: ResponseDocumentMatrix? = null
    internal var newLicenseInfoResponseCached: RenewDriverLicenseNewLicenseInfoResponse? = null
    internal var reviewSubmittedLicenseResponseCached: ReviewSubmittedLicenseResponse? = null

    /**
     * Exposes the same backing flow under the handler's type, so the handler helpers called here
     * work on this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState

    /**
     * The equality check skips the state update when the action has not changed, for example on a
     * retry with the same arguments.
     */
    private fun updateDriverLicenseAction(driverLicenseAction: DriverLicenseAction) {
        if (_uiState.value.driverLicenseAction != driverLicenseAction) {
            _uiState.update {
                it.copy(
                    driverLicenseAction = driverLicenseAction
                )
            }
        }
    }

    /**
     * Only the first entry of the list feeds the preview image and the submit photo; any further
     * entries are only stored in attachmentList.
     */
    fun onAttachmentsListUpdated(list: List<AttachmentInfo>) {
        _uiState.update {
            // for proposed info
            val proposedDriverLicenseInfoOriginal = it.proposedDriverLicenseInfoOriginal

            // Starts from the image of the originally proposed licence. An empty list or an
            // invalid first attachment therefore brings that image back; for example, removing the
            // chosen photo shows the original one again.
            var driverImg = proposedDriverLicenseInfoOriginal?.driverLicenseCardModel?.driverImg
            list.firstOrNull()?.let { attachmentInfo ->
                if (attachmentInfo.isValidAttachment()) {
                    // A valid first attachment replaces the preview image with its Base64
                    // encoding.
                    driverImg =
                        AttachmentUtils.getBase64EncodedAttachment(context, attachmentInfo)
                }
            }
            
            // The updated proposal is changed only if it already exists; while it is null, only
            // the list and the submit photo are stored. The submit photo is encoded separately
            // from the same first attachment with the upload-document variant, and it is not
            // checked with isValidAttachment.
            val proposedDriverLicenseInfoUpdated = it.proposedDriverLicenseInfoUpdated
            it.copy(
                attachmentList = list,
                proposedDriverLicenseInfoUpdated = proposedDriverLicenseInfoUpdated?.copy(
                    driverLicenseCardModel = proposedDriverLicenseInfoUpdated.driverLicenseCardModel.copy(
                        driverImg = driverImg
                    )
                ),
                photoBase64ForSubmitPhotoApi = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                    context,
                    list.firstOrNull()
                )
                    .takeIfNotEmpty()

            )
        }
    }

    /**
     * The arguments are captured again by the retry lambda below, so a retry repeats exactly this
     * request.
     */
    fun callNeededApis(
        licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
        proposedPhotoBase64: String?,
        photoChangeEnum: PhotoChangeEnum?,
        appReferenceNo: String
    ) {
        updateDriverLicenseAction(driverLicenseAction)

        viewModelScope.launch {
            // Clears any earlier error before the loads begin.
            resetErrorAndShowLoading()

            // Customer info is needed for every action, and a cached copy skips the repository
            // call.
            val fullCustomerInfo = async {
                val response = detailedDriverInfoCached
                if (response != null) {
                    response.toSuccessResult()
                } else {
                    repository.get()
                        .getRenewReplaceAmendDriverLicenseFullDriverCustomerInfo(licensingAuth).let {
                            // Only the result mapping and the cache write run on the IO
                            // dispatcher; the repository call has already returned when this block
                            // starts.
                            withContext(Dispatchers.IO) {
                                if (it is NetworkResult.Success) {
                                    detailedDriverInfoCached = it.dataModel
                                    it.dataModel.toSuccessResult()
                                } else {
                                    it.toGenericErrorResult()
                                }
                            }
                        }
                }
            }

            // Renew needs no document matrix. It gets an empty success so that the all-success
            // check below still passes.
            val documentMatrix = async {
                when (driverLicenseAction) {
                    DriverLicenseAction.Renew -> {
                        ResponseDocumentMatrix().toSuccessResult()
                    }

                    DriverLicenseAction.Replace,
                    DriverLicenseAction.Amend -> {
                        // An approved photo needs no document matrix.
                        if (photoChangeEnum == PhotoChangeEnum.PHOTO_APPROVED) {
                            // Returning early with an empty success skips both the cache and the
                            // network; for example, Replace with PHOTO_APPROVED makes no matrix
                            // request.
                            return@async ResponseDocumentMatrix().toSuccessResult()
                        }
                        val response = documentMatrixResponseCached
                        if (response != null) {
                            response.toSuccessResult()
                        } else {
                            repository.get()
                                .getRenewReplaceAmendDriverLicenseDocumentMatrix(
                                    licensingAuth,
                                    driverLicenseAction
                                )
                                .let {
                                    withContext(Dispatchers.IO) {
                                        if (it is NetworkResult.Success) {
                                            documentMatrixResponseCached = it.dataModel
                                            it.dataModel.toSuccessResult()
                                        } else {
                                            it.toGenericErrorResult()
                                        }
                                    }
                                }
                        }
                    }
                }
            }

            // Only Renew fetches the new licence info, whose expiry date is later written into the
            // proposal. Replace and Amend get an empty placeholder.
            val renewLicenseInfo = async {
                when (driverLicenseAction) {
                    DriverLicenseAction.Renew -> {
                        val response = newLicenseInfoResponseCached
                        if (response != null) {
                            response.toSuccessResult()
                        } else {
                            repository.get().getRenewDriverLicenseNewLicenseInfo(licensingAuth)
                                .let {
                                    withContext(Dispatchers.IO) {
                                        if (it is NetworkResult.Success) {
                                            newLicenseInfoResponseCached = it.dataModel
                                            it.dataModel.toSuccessResult()
                                        } else {
                                            it.toGenericErrorResult()
                                        }
                                    }
                                }
                        }
                    }

                    DriverLicenseAction.Replace,
                    DriverLicenseAction.Amend -> {
                        RenewDriverLicenseNewLicenseInfoResponse().toSuccessResult()
                    }
                }
            }

            // The review of an already submitted licence is fetched only when the photo state is
            // PHOTO_APPROVED. Any other state, null included, gets an empty placeholder.
            val reviewSubmitted = async {
                if (photoChangeEnum != PhotoChangeEnum.PHOTO_APPROVED) {
                    return@async ReviewSubmittedLicenseResponse().toSuccessResult()
                }

                val response = reviewSubmittedLicenseResponseCached
                if (response != null) {
                    response.toSuccessResult()
                } else {
                    // This helper writes reviewSubmittedLicenseResponseCached on success, like the
                    // other loads do.
                    getReviewSubmittedLicenseForReplaceAmendDriverLicense(
                        licensingAuth,
                        appReferenceNo,
                        driverLicenseAction
                    )
                }
            }

            // call above 04 APIs in parallel and handle the result.
            val fullCustomerInfoResult = fullCustomerInfo.await()
            // All four loads are already running, so the await order does not change the timing.
            // It only means the loading flag is cleared after the slowest load finishes.
            val documentMatrixResult = documentMatrix.await()
            val renewLicenseInfoResult = renewLicenseInfo.await()
            val reviewSubmittedResult = reviewSubmitted.await()
            updateLoadingState(false)
            // Re-runs the whole load with the same arguments; cached successes make the repeat
            // cheaper.
            val retry = {
                callNeededApis(
                    licensingAuth,
                    driverLicenseAction,
                    proposedPhotoBase64,
                    photoChangeEnum,
                    appReferenceNo
                )
            }

            // Data is applied only when all four loads succeed. If any one fails, the data fields
            // of the state stay as they were and only the error is shown.
            if (fullCustomerInfoResult is NetworkResult.Success
                && documentMatrixResult is NetworkResult.Success
                && renewLicenseInfoResult is NetworkResult.Success
                && reviewSubmittedResult is NetworkResult.Success
            ) {
                // Order matters here. This call sets the proposed info that
                // updateNewExpiryDateInProposedLicenseInfo reads next; run the other way round,
                // the expiry date would land on the old proposal and then be overwritten.
                handleReviewedSubmittedLicenseWithOriginalDriverLicenseDetails(
                    reviewSubmittedResult,
                    fullCustomerInfoResult,
                    proposedPhotoBase64
                )
                // Handle documentMatrixResult
                _uiState.update {
                    it.copy(
                        documentMatrixResponse = documentMatrixResult.dataModel
                    )
                }

                updateNewExpiryDateInProposedLicenseInfo(
                    renewLicenseInfoResult.dataModel
                )

            } else {
                // Only the first failure is reported, in this order: customer info, document
                // matrix, review, then new licence info. The last branch needs no check, because
                // reaching this else means at least one result failed.
                if (fullCustomerInfoResult !is NetworkResult.Success) {
                    handleError(fullCustomerInfoResult, retry)
                } else if (documentMatrixResult !is NetworkResult.Success) {
                    handleError(documentMatrixResult, retry)
                } else if (reviewSubmittedResult !is NetworkResult.Success) {
                    handleError(reviewSubmittedResult, retry)
                } else {
                    handleError(renewLicenseInfoResult, retry)
                }
            }
        }
    }

    /**
     * Chooses where the proposed licence comes from. If the review response has customer summary
     * info, the proposal is built from the submitted data; otherwise it is the current licence
     * with the caller's proposed photo.
     */
    private fun handleReviewedSubmittedLicenseWithOriginalDriverLicenseDetails(
        reviewSubmittedLicenseResult: NetworkResult.Success<ReviewSubmittedLicenseResponse>,
        fullCustomerInfoResult: NetworkResult.Success<FullDriverCustomerInfoResponse>,
        proposedPhotoBase64: String?
    ) {
        // In this branch the review's photo and customer summary replace the ones from the full
        // customer info, and proposedPhotoBase64 is ignored.
        if (reviewSubmittedLicenseResult.dataModel.customerSummaryInfo != null) {
            val photo = reviewSubmittedLicenseResult.dataModel.photoContent
            // If individualProfileDocument is null, the copy leaves it null, so the review's
            // customer info is dropped and only the photo changes.
            val driverLicenseInfoFromReviewSubmittedLicenseApi = fullCustomerInfoResult.dataModel.driverLicenseInfoResponse?.copy(
                individualProfileDocument = fullCustomerInfoResult.dataModel.driverLicenseInfoResponse?.individualProfileDocument?.copy(
                    customerInfo = reviewSubmittedLicenseResult.dataModel.customerSummaryInfo
                ),
                driverPhotoBase64 = photo
            )
            
            val proposedDrivingLicenseInfo = driverLicenseInfoFromReviewSubmittedLicenseApi?.toDriverInfoModel(
                context = context
            )
            
            handleDriverCustomerInfoSuccessResult(
                fullCustomerInfoResult.dataModel,
                proposedDrivingLicenseInfo
            )
        } else {
            // Without review data, the proposal is the current licence with its image swapped for
            // proposedPhotoBase64, which may be null. A null driverLicenseInfoResponse gives a
            // null proposal.
            val proposedDrivingLicenseInfo = fullCustomerInfoResult.dataModel.driverLicenseInfoResponse?.toDriverInfoModel(
                context = context
            )?.let {
                it.copy(
                    driverLicenseCardModel = it.driverLicenseCardModel.copy(
                        driverImg = proposedPhotoBase64
                    )
                )
            }

            handleDriverCustomerInfoSuccessResult(
                fullCustomerInfoResult.dataModel,
                proposedDrivingLicenseInfo
            )
        }
    }

    /**
     * The printed info always comes from the unmodified full customer info. Both proposal fields
     * get the same model, so the updated proposal starts equal to the original until an attachment
     * or an expiry update changes it.
     */
    private fun handleDriverCustomerInfoSuccessResult(
        originalFullDriverInfo: FullDriverCustomerInfoResponse,
        proposedDrivingLicenseInfo: DriverInfoModel?
    ) {
        _uiState.update {
            val originalDriverLicenseInfo = originalFullDriverInfo.driverLicenseInfoResponse
            it.copy(
                printedDriverLicenseInfo = originalDriverLicenseInfo?.toDriverInfoModel(
                    context = context
                ),
                proposedDriverLicenseInfoOriginal = proposedDrivingLicenseInfo,
                proposedDriverLicenseInfoUpdated = proposedDrivingLicenseInfo
            )
        }
    }

    private fun handleDriverCustomerInfoSuccessResult(
        detailedDriverInfo: FullDriverCustomerInfoResponse,
        proposedPhotoBase64: String?
    ) {
        val proposedDrivingLicenseInfo = detailedDriverInfo.driverLicenseInfoResponse?.toDriverInfoModel(
            context = context
        )?.let {
            it.copy(
                driverLicenseCardModel = it.driverLicenseCardModel.copy(
                    driverImg = proposedPhotoBase64
                )
            )
        }

        _uiState.update {
            val originalDriverLicenseInfo = detailedDriverInfo.driverLicenseInfoResponse
            it.copy(
                printedDriverLicenseInfo = originalDriverLicenseInfo?.toDriverInfoModel(
                    context = context
                ),
                proposedDriverLicenseInfoOriginal = proposedDrivingLicenseInfo,
                proposedDriverLicenseInfoUpdated = proposedDrivingLicenseInfo
            )
        }
    }

    /**
     * Does nothing when expiryDate is null. Otherwise both proposal fields are set to a copy of
     * the original with the new expiry date, which replaces any earlier change to the updated
     * proposal, such as an attachment photo.
     */
    private fun updateNewExpiryDateInProposedLicenseInfo(newLicenseInfoResponse: RenewDriverLicenseNewLicenseInfoResponse) {
        newLicenseInfoResponse.expiryDate?.let {
            _uiState.update {
                // for proposed info
                val proposedDriverLicenseInfoOriginal = it.proposedDriverLicenseInfoOriginal
                val proposedInfo = proposedDriverLicenseInfoOriginal?.copy(
                    driverLicenseCardModel = proposedDriverLicenseInfoOriginal.driverLicenseCardModel.copy(
                        expiryDate = newLicenseInfoResponse.expiryDate
                    )
                )
                it.copy(
                    proposedDriverLicenseInfoOriginal = proposedInfo,
                    proposedDriverLicenseInfoUpdated = proposedInfo
                )
            }
        }
    }

    /**
     * Builds the submit request from the current state and the action, sends it, and calls
     * onProceedNext only after a successful response.
     */
    fun callSubmitJourney(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        driverLicenseAction: DriverLicenseAction,
        onProceedNext: () -> Unit
    ) {
        // The names come from the final proposed info; when that info or a name is missing, an
        // empty string is sent.
        val driverInfo = uiState.value.finalProposedDriverLicenseInfo
        val nameAr = driverInfo?.driverLicenseCardModel?.nameAr.orEmpty()
        val nameEn = driverInfo?.driverLicenseCardModel?.nameEn.orEmpty()

        val renewReplaceAmendDriverLicenseSubmitRequest = when (driverLicenseAction) {
            // Renew sends only the reference number and the names, with no reason and no photo
            // fields.
            DriverLicenseAction.Renew -> {
                RenewReplaceAmendDriverLicenseSubmitRequest(
                    applicationReferenceNo = appReferenceNo,
                    nameAr = nameAr,
                    nameEn = nameEn
                )
            }

            // For Replace, a missing reason makes the elvis return leave callSubmitJourney at
            // once: no loading, no request and no onProceedNext call.
            DriverLicenseAction.Replace -> {
                RenewReplaceAmendDriverLicenseSubmitRequest(
                    applicationReferenceNo = appReferenceNo,
                    nameAr = nameAr,
                    nameEn = nameEn,
                    reason = uiState.value.selectedReplaceDriverReason.value
                        ?: return,
                    changePersonalPhoto = uiState.value.isPhotoDifferent,
                    photoContent = uiState.value.photoBase64ForSubmitPhotoApi
                )
            }

            // Amend sends the photo fields but no reason.
            DriverLicenseAction.Amend -> {
                RenewReplaceAmendDriverLicenseSubmitRequest(
                    applicationReferenceNo = appReferenceNo,
                    nameAr = nameAr,
                    nameEn = nameEn,
                    changePersonalPhoto = uiState.value.isPhotoDifferent,
                    photoContent = uiState.value.photoBase64ForSubmitPhotoApi
                )
            }
        }


        // Loading is shown synchronously before the coroutine starts, and only once the request
        // has been built.
        resetErrorAndShowLoading()

        viewModelScope.launch {

            val result = repository.get().callRenewReplaceAmendDriverLicenseReplaceSubmit(
                licensingAuth,
                renewReplaceAmendDriverLicenseSubmitRequest,
                driverLicenseAction
            )
            updateLoadingState(false)
            // On success the caller's callback moves the flow on. On failure the error state is
            // set with no retry action, unlike the load errors.
            if (result.isGeneralSuccess()) {
                onProceedNext()
            } else {
                updateErrorState(
                    result.asErrorEntity(),
                    false,
                    true
                )
            }
        }
    }


    /**
     * Fetches the submitted-licence review and caches it on success, the same way the other loads
     * in callNeededApis do.
     */
    private suspend fun getReviewSubmittedLicenseForReplaceAmendDriverLicense(
        licensingAuth: LicensingAuth?, appReferenceNo: String,
        driverLicenseAction: DriverLicenseAction
    ): NetworkResult<ReviewSubmittedLicenseResponse> {
        return repository.get().getReviewSubmittedLicenseForReplaceAmendDriverLicense(
            licensingAuth = licensingAuth,
            appReferenceNo = appReferenceNo,
            driverLicenseAction = driverLicenseAction
        ).let {
            withContext(Dispatchers.IO) {
                if (it is NetworkResult.Success) {
                    reviewSubmittedLicenseResponseCached = it.dataModel
                    it.dataModel.toSuccessResult()
                } else {
                    it.toGenericErrorResult()
                }
            }
        }
    }

    /**
     * Turns a failed result into an error entity and attaches a retry action that relaunches
     * callNeededApis in viewModelScope. Responses already cached are reused, so the retry only
     * goes back to the network for loads that have not yet succeeded.
     */
    private fun handleError(
        result: NetworkResult<*>,
        retry: () -> Unit
    ) {
        val error = result.asErrorEntity()
        updateErrorState(
            error,
            true,
            true
        ) {
            viewModelScope.launch {
                // Call Retry
                retry()
            }
        }
    }
}
