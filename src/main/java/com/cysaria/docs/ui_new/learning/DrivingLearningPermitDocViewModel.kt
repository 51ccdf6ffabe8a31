/*
 * Drives a learning-permit document screen. It fetches a certificate as a Base64 string from the
 * repository, keeps it in memory per document, and passes it to the chosen share, download or
 * preview action. A second entry point asks the common helper to check for an active journey and
 * fetch summary info, then navigates to the permit main screen on success. Loading and error flags
 * go into one state flow that the screen observes. setController must run before any preview or
 * summary navigation, because both read the late-initialised navController.
 */
package com.cysaria.docs.ui_new.learning

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.docs.DocActionOptionType
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitUiExtra
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper
import com.cysaria.docs.repository.MyDocsRepository
import com.cysaria.docs.ui_new.cards.model.DocItemDataModel
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class DrivingLearningPermitDocViewModel @Inject constructor(
    private val repository: MyDocsRepository,
    private val drivingLearningPermitsCommonHelper: dagger.Lazy<DrivingLearningPermitsCommonHelper>,
    private val drivingLearningPermitsMainScreenNavRoute: dagger.Lazy<DrivingLearningPermitsMainScreenNavRoute>,
) : ViewModel() {

    /**
     * Every change goes through update with copy, so a loading change and an error change each
     * keep the other's fields.
     */
    private val _uiState = MutableStateFlow(DrivingLearningPermitDocScreenUiState())
    val uiState: StateFlow<DrivingLearningPermitDocScreenUiState> = _uiState.asStateFlow()
    /**
     * Reading this before setController throws UninitializedPropertyAccessException.
     */
    private lateinit var navController: NavController

    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * Entries are added but never removed, so a repeat request for the same document skips the
     * network for as long as this view model lives.
     */
    private val cachedImagesMap = HashMap<String, String>()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { it.copy(isLoading = isLoading) }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity
            )
        }
    }

    /**
     * Keeps the last error entity and only hides the sheet.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(
            errorEntity = _uiState.value.errorEntity,
            isShowErrorBottomSheet = false
        )
    }

    fun getPDFCertificateReport(
        context: Context,
        docItemData: DocItemDataModel,
        actionOption: DocActionOptionType
    ) {
        // If either id is null, the call does nothing: no loading state and no error.
        if (docItemData.transactionId != null && docItemData.serviceCode != null) {
            // For example, transaction "T1" and service "S2" give the key "T1-S2".
            // applicationRefNo is not in the key, so two requests that differ only in it share one
            // cache entry.
            val cacheKey = "${docItemData.transactionId}-${docItemData.serviceCode}"

            val cachedImage = cachedImagesMap[cacheKey]
            if (cachedImage != null) {
                // A cache hit never touches the loading flag.
                viewModelScope.launch {
                    handleDownloadOrShareImageBase64(
                        cacheKey,
                        context,
                        cachedImage,
                        actionOption
                    )
                }
                return
            }

            updateLoadingState(true)
            viewModelScope.launch {
                repository.getCertificatesPDF(
                    docItemData.transactionId,
                    docItemData.serviceCode,
                    docItemData.applicationRefNo
                )
                    .collect { result ->
                        updateLoadingState(false)
                        // Loading is cleared for each emission before this branch. A success with
                        // null or empty data is neither cached nor reported, so the screen shows
                        // nothing further.
                        if (result is NetworkResult.Success) {
                            val fontBase64 = result.data
                            if (!fontBase64.isNullOrEmpty()) {
                                cachedImagesMap[cacheKey] =
                                    fontBase64 // Use the same cache key here
                                handleDownloadOrShareImageBase64(
                                    cacheKey,
                                    context,
                                    fontBase64,
                                    actionOption
                                )
                            }
                        } else {
                            // Any result that is not a Success opens the error sheet with the
                            // converted error entity.
                            updateErrorState(result.asErrorEntity(), true)
                        }
                    }
            }
        }
    }

    private suspend fun handleDownloadOrShareImageBase64(
        key: String,
        context: Context,
        base64Image: String,
        actionOption: DocActionOptionType
    ) {
        // With the key above, this gives "LearningPermit_T1-S2", so share and download use the
        // same name for the same document.
        val fileName = "LearningPermit_$key"
        // Action types other than these three are ignored.
        when (actionOption) {
            is DocActionOptionType.Share -> {
                actionOption.shareAction(context, fileName, base64Image, true)
            }
            is DocActionOptionType.Download -> {
                actionOption.downloadAction(context, fileName, base64Image, false, true)
            }
            is DocActionOptionType.Preview -> {
                // Preview needs navController, so it fails if setController was never called.
                actionOption.previewAction(
                    base64Image,
                    R.string.title_driving_learning_permit,
                    navController
                )
            }
            else -> Unit
        }
    }


    /**
     * Public entry point for the permit option. It always starts a fresh summary request and does
     * not use the certificate cache.
     */
    fun handleClickOnDrivingLearningPermitOption() {
        callGetDrivingLearningPermitSummaryInfoRequest()
    }

    private fun openDrivingLearningPermitCertificateMainScreen(drivingLearningPermitUiExtra: DrivingLearningPermitUiExtra) {
        val navRoute = drivingLearningPermitsMainScreenNavRoute.get()
        navRoute.navigateTo(navController, drivingLearningPermitUiExtra)
    }

    private fun callGetDrivingLearningPermitSummaryInfoRequest() {
        // get() resolves the lazy helper on first use. The helper runs its work in viewModelScope,
        // so it is cancelled when this view model is cleared.
        drivingLearningPermitsCommonHelper.get()
            .checkActiveJourneyAndGetDrivingLearningPermitsSummaryInfo(
                coroutineScope = viewModelScope,
                licensingAuth = null,
                loadingStateHandler = object : DriverServiceUiStateHandler.LoadingStateHandler {
                    // The helper's partial-loading signal drives the screen's single isLoading
                    // flag.
                    override fun updateLoadingPartiallyState(show: Boolean) = updateLoadingState(show)
                },
                errorStateHandler = object : DriverServiceUiStateHandler.ErrorStateHandler {
                    // Errors from the summary flow always show the bottom sheet.
                    override fun updateErrorState(errorResult: DriverServiceUiStateHandler.ErrorResult) {
                        this@DrivingLearningPermitDocViewModel.updateErrorState(
                            errorResult.errorEntity,
                            true
                        )
                    }
                },
                successStateHandler = object : DriverServiceUiStateHandler.SuccessStateHandler<DrivingLearningPermitUiExtra> {
                    // Success passes the returned extra straight to the main screen route.
                    override fun updateSuccessState(data: DrivingLearningPermitUiExtra) =
                        openDrivingLearningPermitCertificateMainScreen(data)
                }
            )
    }

}
