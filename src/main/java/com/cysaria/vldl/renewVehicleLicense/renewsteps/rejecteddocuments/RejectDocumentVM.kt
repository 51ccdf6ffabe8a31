/*
 * Drives the rejected-documents resubmission step. initState seeds the rejected list from the
 * renew extra, and onAttachedDocuments keeps one Base64 upload request per document id.
 * resubmitDocuments sends those requests and either navigates to payment status or reports an
 * error. All state lives in one MutableStateFlow, which is also the flow the CommonUiStateHandler
 * helpers write loading and error state into.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.rejecteddocuments

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.components.document.validAttachmentsSize
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.dao.vldl.renewVehicle.RequiredDocumentRequest
import com.cysaria.common.dao.vldl.renewVehicle.UploadDocumentRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.vldl.navigation.renewVehicle.RenewVehiclePaymentStatusScreenRoute
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

class RejectDocumentVM @Inject constructor(
    private val vLDLCommonRepository: VLDLCommonRepository,
    @ApplicationContext private val context: Context
) : ViewModel(), CommonUiStateHandler {

    /**
     * The same flow is returned by mutableUiState, so updateLoadingState and updateErrorState
     * change this state rather than a separate one.
     */
    private val _uiState = MutableStateFlow(RejectDocumentState())
    val uiState: StateFlow<RejectDocumentState> = _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState


    /**
     * Replaces only rejectedDocuments and keeps any upload entries already collected.
     */
    fun initState(renewVehicleExtra: RenewVehicleExtra) {
        _uiState.update {
            it.copy(rejectedDocuments = renewVehicleExtra.rejectedDocument)
        }
    }

    /**
     * toMutableMap builds a LinkedHashMap, so documents are sent in the order their ids were first
     * attached.
     */
    private fun getValidODocumentsToUpload() = uiState.value.validDocumentsToUpload.values.toList()

    fun resubmitDocuments(renewVehicleExtra: RenewVehicleExtra, navController: NavController) {
        viewModelScope.launch {
            val applicationRefNo =
                renewVehicleExtra.currentApplication?.applicationRefNo

            // Loading is switched on before the request and switched off again by each emission at
            // the start of the collect block, whatever the result.
            updateLoadingState(true)
                vLDLCommonRepository.submitRejectedDocuments(
                    authToken = renewVehicleExtra.guestLicensingAuth, uploadDocumentRequest = UploadDocumentRequest(
                        basketId = renewVehicleExtra.basketRefNo,
                        applicationId = renewVehicleExtra.currentApplication?.applicationRefNo,
                        documents = getValidODocumentsToUpload()
                    )
                ).collect {
                    updateLoadingState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            RenewVehiclePaymentStatusScreenRoute.navigateTo(navController, renewVehicleExtra)

                        }

                        else -> {
                            // Any result other than Success becomes an error entity flagged as a
                            // config error, and no navigation happens.
                            val error = it.asErrorEntity()
                            updateErrorState(error = error, isConfigError = true)
                        }
                    }

                }
        }
    }

    /**
     * Keyed by documentId, so attaching again replaces that document's entry and clearing its
     * valid attachments removes it. For example, two attaches to "A" followed by an empty list
     * leave no entry for "A".
     */
    fun onAttachedDocuments(documentId: String, list: List<AttachmentInfo>) {
        val validDocumentsToUpload = uiState.value.validDocumentsToUpload.toMutableMap()
        // Only the first valid attachment is encoded; any later valid ones in the list are
        // ignored.
        if (validAttachmentsSize(list) > 0) {
            val attachmentToUpload =
                list.first { it.isValidAttachment }
            validDocumentsToUpload[documentId] = RequiredDocumentRequest(
                documentId,
                base64Content = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                    context,
                    attachmentToUpload
                )
            )
        } else {
            validDocumentsToUpload.remove(documentId)
        }

        // Copying in a new map creates a new state instance, so isSubmitBtnEnabled is worked out
        // again from the updated count.
        _uiState.update {
            it.copy(validDocumentsToUpload = validDocumentsToUpload)
        }
    }


}
