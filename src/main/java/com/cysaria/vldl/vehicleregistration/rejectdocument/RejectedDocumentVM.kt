/*
 * Loads the documents rejected on a vehicle registration journey, holds the user's replacement
 * attachments and submits them. The fetch and submit paths each pick a repository by comparing the
 * service string with the name of VEHICLE_REGISTRATION; any other value goes to the
 * possession/non-register repository. All results land in one RejectedDocumentState. Fetching
 * fills rejectedDocumentResponse and documentMatrix, onCallBackList fills documentList, and
 * submitting reads all three. Submission depends on a finished fetch, because attachments are
 * matched by position to the fetched rejected documents. Navigation after a submit uses the
 * controller given to setController.
 */
package com.cysaria.vldl.vehicleregistration.rejectdocument

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.vehicleregistration.AddVehicleToBasketResponse
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrix
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentRequest
import com.cysaria.vldl.dao.vehicleregistration.RejectedDocumentResponse
import com.cysaria.vldl.dao.vehicleregistration.RequiredDocument
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The application context is only passed to the attachment encoder when the submit request is
 * built.
 */
class RejectedDocumentVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository,
    @param:ApplicationContext
    val context: Context,
) : VLBaseViewModel() {

    /**
     * Every write goes through update on this private flow, and the screen sees only the read-only
     * uiState view.
     */
    private val _uiState = MutableStateFlow(RejectedDocumentState())
    val uiState: StateFlow<RejectedDocumentState> = _uiState

    /**
     * This must be called before a submit succeeds, since that success path hands this controller
     * to the payment status route.
     */
    fun setController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Returns the repository flow without collecting it, so it can be passed as the lambda to
     * getRejectedDocument. Only an exact match on the enum name selects the vehicle registration
     * repository.
     */
    fun createVehicleRegistrationRejectDocumentRequest(
        serviceVehicleRegistration: String,
        requestBody: String,
    ): Flow<NetworkResult<RejectedDocumentResponse?>> {
        Log.d("createVehicleRegistrationRejectDocumentRequest", serviceVehicleRegistration)
        return if (serviceVehicleRegistration == ServiceVehicleRegistration.VEHICLE_REGISTRATION.name) {
            vehicleRegistrationRepository.getRejectedDocument(requestBody)
        } else
            vehicleRegistrationPossessionNonRegisterRepository.getRejectedDocuments(requestBody)
    }

    /**
     * The loader is switched on before launching and switched off on every emission. On success,
     * documentMatrix keeps only the non-null documentInfo entries. For example, three rejected
     * documents with one lacking documentInfo give a documentMatrix of two, so two attachments are
     * then required.
     */
    fun getRejectedDocument(
        createVehicleRegistrationRejectDocumentRequest: () -> Flow<NetworkResult<RejectedDocumentResponse?>>,
    ) {
        updateLoader(true)
        viewModelScope.launch {
            createVehicleRegistrationRejectDocumentRequest().collect {
                updateLoader(false)
                Log.d("getRejectedDocument", it?.message.toString())
                if (it is NetworkResult.Success) {
                    val listDocument = ArrayList<DocumentMatrix>()
                    it.data?.rejectedDocuments?.map { documentInfo ->
                        documentInfo.documentInfo?.let { science ->
                            listDocument.add(
                                science,
                            )
                        }
                    }
                    // A null payload is stored as a default RejectedDocumentResponse, so later
                    // reads of journeyReferenceNo and rejectedDocuments go through a non-null
                    // response.
                    _uiState.update { state ->
                        state.copy(
                            rejectedDocumentResponse = it.data ?: RejectedDocumentResponse(),
                            documentMatrix = listDocument,
                        )
                    }
                } else {
                    // Any result other than Success is recorded as an error with the bottom sheet
                    // flag set.
                    updateErrorState(it?.asErrorEntity(), true)
                }
            }
        }
    }

    /**
     * The request is built when this is called, taking a snapshot of the journey reference and the
     * current attachments. Attachments changed after this call are not part of the returned flow.
     */
    fun createVehicleRegistrationSubmitDocumentRequest(
        serviceVehicleRegistration: String,
    ): Flow<NetworkResult<AddVehicleToBasketResponse?>> {
        val submitRejectedDocumentRequest = RejectedDocumentRequest(
            _uiState.value.rejectedDocumentResponse.journeyReferenceNo,
            convertDocumentToBase64(_uiState.value.documentList),
        )
        Log.d(
            "createVehicleRegistrationSubmitDocumentRequest",
            serviceVehicleRegistration,
        )
        return if (serviceVehicleRegistration == ServiceVehicleRegistration.VEHICLE_REGISTRATION.name) {
            vehicleRegistrationRepository.submitRejectedDocuments(submitRejectedDocumentRequest)
        } else
            vehicleRegistrationPossessionNonRegisterRepository.submitRejectedDocument(
                submitRejectedDocumentRequest,
            )
    }

    /**
     * On success it navigates to payment status with applicationRefNo set to the journey
     * reference. The response's activePhase is copied into loadBasketResponse, which stays null if
     * it was null.
     */
    fun submitRejectedDocument(
        vehicleRegistrationExtra: VehicleRegistrationExtra,
        createVehicleRegistrationSubmitDocumentRequest: () -> Flow<NetworkResult<AddVehicleToBasketResponse?>>,
    ) {
        updateLoader(true)
        viewModelScope.launch {
            createVehicleRegistrationSubmitDocumentRequest().collect {
                updateLoader(false)
                Log.d("submitRejectedDocument", it.toString())
                if (it is NetworkResult.Success) {
                    // Navigate to the next screen
                    VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
                        navController,
                        vehicleRegistrationExtra.copy(
                            applicationRefNo = _uiState.value.rejectedDocumentResponse.journeyReferenceNo,
                            loadBasketResponse = vehicleRegistrationExtra.loadBasketResponse?.copy(
                                activePhase = it.data?.activePhase,
                            ),
                        ),
                    )
                } else {
                    updateErrorState(it?.asErrorEntity(), true)
                }
            }
        }
    }

    private fun convertDocumentToBase64(documentList: List<AttachmentInfo>?): List<RequiredDocument> {
        val listDocument = ArrayList<RequiredDocument>()
        // Each attachment is tagged with the reference, type and document reference of the rejected
        // document at the same position among those that carry documentInfo; a missing entry throws
        // IndexOutOfBounds here, and a null document reference is sent as 0. A null documentList
        // yields an empty list.
        val rejectedDocuments = _uiState.value.rejectedDocumentResponse.rejectedDocuments.filter {
            it.documentInfo != null
        }
        // Example: rejected documents A (documentInfo ref 7), B (no documentInfo) and C
        // (documentInfo ref 9) filter to [A, C]. Attachments [x, y] are then sent as x tagged with
        // A and 7, and y tagged with C and 9.
        documentList?.mapIndexed { index, attachmentInfo ->
            listDocument.add(
                RequiredDocument(
                    referenceNo = rejectedDocuments[index].referenceNo,
                    documentType = rejectedDocuments[index].documentType,
                    documentMatrixRefNo = rejectedDocuments[index].documentInfo?.referenceNo
                        ?: 0,
                    content = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                        context,
                        attachmentInfo,
                    ),
                ),
            )
        }
        return listDocument
    }

    /**
     * Each call replaces the whole attachment list rather than appending to it.
     */
    fun onCallBackList(attachmentInfos: List<AttachmentInfo>) {
        _uiState.update {
            it.copy(
                documentList = attachmentInfos,
            )
        }
        Log.d("onCallBackList", attachmentInfos.size.toString())
    }

    private fun updateLoader(isLoader: Boolean) {
        _uiState.update {
            it.copy(
                isLoading = isLoader,
            )
        }
    }

    /**
     * Only the counts are compared, not which documents were attached. Before any fetch both lists
     * are empty, so 0 == 0 returns true.
     */
    fun isButtonEnabled(): Boolean {
        return uiState.value.documentList.size == uiState.value.documentMatrix.size
    }

    /**
     * Both error fields are written in one update, so a state snapshot never pairs a new entity
     * with an old bottom-sheet flag.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
            )
        }
    }
}
