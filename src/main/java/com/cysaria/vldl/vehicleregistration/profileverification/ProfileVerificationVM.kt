/*
 * A view model for a profile-verification step that keeps all screen state in one StateFlow and
 * replaces it by copy on every change. Choosing a reason fetches that reason's document matrix.
 * Attachments the user picks are stored and gate the submit flag. Submitting Base64-encodes the
 * attachments, creates a basket, then loads phase info for the returned basket reference and
 * navigates with it. That last navigation uses the controller stored through setController, so it
 * must be set before submitting.
 */
package com.cysaria.vldl.vehicleregistration.profileverification

import android.content.Context
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.document.AttachmentUtils
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.vehicleregistration.BasketDocuments
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketRequest
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrix
import com.cysaria.vldl.dao.vehicleregistration.DocumentMatrixRequest
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationSelectSourceScreenRoute
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ReasonOption
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import javax.inject.Inject

class ProfileVerificationVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    @ApplicationContext val context: Context,
) : VLBaseViewModel() {

    /**
     * The single source of truth; the methods below also read it back through uiState.value when
     * building new state.
     */
    private val _uiState = MutableStateFlow(ProfileVerificationState())

    val uiState: StateFlow<ProfileVerificationState> = _uiState

    fun setController(controller: NavController) {
        this.navController = controller
    }

    fun onOptionSelected(reasonOption: ReasonOption) {
        // The loader is switched on before the coroutine starts and switched off inside collect,
        // so it clears on the first emitted result, whether success or error.
        updateLoader(true)

        viewModelScope.launch {
            vehicleRegistrationRepository.getDocumentMatrix(DocumentMatrixRequest(reasonOption.designation))
                .collect { result ->

                    updateLoader(false)

                    when (result) {
                        is NetworkResult.Success -> {
                            Log.d("profile result", "${result.data}")
                            val documentList = mutableListOf<DocumentMatrix>()
                            // A null payload or null matrix leaves the list empty, which still
                            // replaces any matrix shown for an earlier reason.
                            result.data?.documentMatrix?.let { matrix ->
                                for (item in matrix) {
                                    documentList.add(item)
                                }
                            }
                            // The reason is recorded only on success, so a failed fetch keeps the
                            // previous selection and submitEnabled cannot yet count it.
                            _uiState.update { currentUiState ->
                                currentUiState.copy(
                                    selectedOptionReason = reasonOption,
                                    listReasonOption = uiState.value.listReasonOption,
                                    documentMatrix = documentList,
                                )
                            }

                        }

                        else -> {
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }
        }
    }

    fun onCallBackList(attachmentInfos: List<AttachmentInfo>) {
        // submitEnabled is computed only here; for example, attaching two files before any reason
        // is chosen leaves it false, and choosing a reason afterwards does not recompute it until
        // attachments change again.
        _uiState.update { currentUiState ->
            currentUiState.copy(
                documentList = attachmentInfos,
                submitEnabled = attachmentInfos.isNotEmpty() && uiState.value.selectedOptionReason != null
            )
        }
        Log.d("onCallBackList", attachmentInfos.size.toString())
    }


    fun createVRInvoice() {
        updateLoader(true)
        // The attachments are encoded synchronously on the calling thread before the coroutine
        // launches, and personaType is null when no reason has been selected.
        val requestBody = CreateBasketRequest(
            basketDocuments = convertDocumentToBase64(uiState.value.documentList),
            personaType = uiState.value.selectedOptionReason?.designation,
            representativeType = "OWNER"
        )
        println("create ${requestBody.personaType}")
        viewModelScope.launch {
            vehicleRegistrationRepository.createBasket(requestBody)
                .collect { result ->
                    Log.d("onServiceSelected", "$result")
                    updateLoader(false)
                    when (result) {
                        is NetworkResult.Success -> {
                            Log.d("createVRInvoice", "${result.data?.status}")
                            // A missing basket reference becomes an empty string and is still
                            // passed to the phase lookup.
                            loadVehicleActivePhase(basketRefNum = result.data?.basketReferenceNo ?: "")
                        }

                        else -> {
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }
        }

    }

    /**
     * Second step of the submit chain; it runs only after a successful basket creation and
     * navigates only if this call succeeds too.
     */
    private fun loadVehicleActivePhase(basketRefNum: String) {
        updateLoader(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.loadVehiclePhaseInfo(basketRefNum)
                .collect { result ->
                    Log.d("loadVehicleActivePhase", "$result")
                    updateLoader(false)
                    when (result) {
                        is NetworkResult.Success -> {
                            Log.d("loadVehicleActivePhase", "${result.data}")
                            // Absent flags in the response default to false, and the basket
                            // reference is carried forward so the next screen can continue the
                            // same basket.
                            VehicleRegistrationSelectSourceScreenRoute.navigateTo(
                                navController,
                                VehicleRegistrationExtra(
                                    spaExists = result.data?.spaExists ?: false,
                                    ownershipVehiclesExists = result.data?.ownershipVehiclesExists
                                        ?: false,
                                    basketRefNo = basketRefNum
                                )
                            )
                        }

                        else -> {
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
                }
        }

    }

    /**
     * A null list gives an empty result; otherwise each attachment yields one entry, in input
     * order, keyed by its attachmentId.
     */
    private fun convertDocumentToBase64(documentList: List<AttachmentInfo>?): List<BasketDocuments> {
        return mutableListOf<BasketDocuments>().apply {
            documentList?.let { documents ->
                for (item in documents) {
                    add(
                        BasketDocuments(
                            documentMatrixRefNo = item.attachmentId,
                            content = AttachmentUtils.getBase64EncodedAttachmentForUploadDocumentApi(
                                context = context,
                                item = item
                            )
                        )
                    )
                }
            }
        }
    }

    /**
     * Both fields are overwritten together; every caller in this class passes true along with the
     * entity converted from the failed result.
     */
    fun updateErrorState(
        errorEntity: ErrorEntity?,
        isShowErrorBottomSheet: Boolean
    ) {
        _uiState.update { currentUiState ->
            currentUiState.copy(
                isShowErrorMessage = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    /**
     * Touches only isLoading, so overlapping calls from the two chained requests simply follow the
     * most recent call.
     */
    private fun updateLoader(isLoading: Boolean) {
        _uiState.update { currentUiState ->
            currentUiState.copy(isLoading = isLoading)
        }
    }


}
