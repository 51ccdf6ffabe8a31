/*
 * Keeps the state of the step where an existing foreign driving license is provided, and changes
 * it from attachment callbacks, a config fetch and a result posted back by the preview screen. All
 * state sits in one MutableStateFlow, which is also handed to CommonUiStateHandler so its loading
 * and error helpers can write to it. A fetched config that differs from the stored one clears
 * earlier attachments. listenForForeignLicenseConfirmResult needs a NavController and replaces any
 * earlier listener.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.existingDrivingLicense

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.components.document.AttachmentInfo
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.foreignLicense.ForeignDrivingLicenseConfigResponse
import com.cysaria.vldl.navigation.driverLicenseNew.ExistingForeignDrivingLicensePreviewScreenRoute
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel
class ExistingForeignDrivingLicenseStepViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: dagger.Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    /**
     * Reference to the running result collector, cancelled on the next listen call.
     */
    private var listenForForeignLicenseConfirmResultJob: Job? = null

    private val _uiState = MutableStateFlow(
        ExistingForeignDrivingLicenseStepUiState.getDefaultUiStateInstance(context)
    )

    val uiState: StateFlow<ExistingForeignDrivingLicenseStepUiState> = _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState


    /**
     *
     * bindings related functions
     *
     */

    fun onLicenseAttachmentsListUpdated(updatedList: List<AttachmentInfo>) {
        // Each attachment callback replaces the whole list in state rather than merging into it.
        _uiState.update { it.copy(licenseAttachmentList = updatedList) }
    }

    fun onLegalizedLetterAttachmentsListUpdated(updatedList: List<AttachmentInfo>) {
        _uiState.update { it.copy(legalizedLetterAttachmentList = updatedList) }
    }

    fun onEmbassyLetterAttachmentsListUpdated(updatedList: List<AttachmentInfo>) {
        _uiState.update { it.copy(embassyLetterAttachmentList = updatedList) }
    }


    /**
     * Clears the license and legalized letter attachments together with the config, and leaves the
     * embassy letter list as it is.
     */
    private fun resetData() {
        _uiState.update {
            it.copy(
                licenseAttachmentList = null,
                legalizedLetterAttachmentList = null,
                foreignLicenseConfig = null
            )
        }
    }

    fun getForeignDrivingLicenseConfig(licensingAuth: LicensingAuth?, appReferenceNo: String) {
        // Skips the call while a loader is shown; silent refreshes never set isLoading, so this
        // check does not block them.
        if (uiState.value.commonUiState.isLoading)
            return
        // once the data was fetched, later refreshes run silently (no loader, no error screen)
        val isLoadingAlreadyShown = uiState.value
            .isDateFetched
        if (!isLoadingAlreadyShown) {
            resetErrorAndShowLoading()
        }
        viewModelScope.launch {
            // A null licensingAuth is replaced by a LicensingAuth built from two nulls, so the
            // repository always receives an instance.
            val result = repository.get().getForeignDrivingLicenseConfig(licensingAuth ?: LicensingAuth(null, null), appReferenceNo)
            // Only the call that showed the loader hides it, which keeps silent refreshes away
            // from the loading state.
            if (!isLoadingAlreadyShown) {
                updateLoadingState(false)
            }
            when (result) {
                is NetworkResult.Success -> {
                    val response = result.dataModel as ForeignDrivingLicenseConfigResponse
                    // The != check uses equals, so an identical config leaves the attachments
                    // untouched, while a different one first clears the old attachments and then
                    // stores the new config.
                    if (uiState.value.foreignLicenseConfig != response) {
                        resetData()
                        _uiState.update {
                            it.copy(foreignLicenseConfig = response)
                        }
                    }
                }

                else -> {
                    // Errors during a silent refresh are dropped, so the screen keeps its loaded
                    // content.
                    if (!isLoadingAlreadyShown) {
                        updateErrorState(
                            result.asErrorEntity(),
                            true,
                            true
                        ) {
                            // The retry action reruns the same fetch with the original arguments.
                            getForeignDrivingLicenseConfig(licensingAuth, appReferenceNo)
                        }
                    }
                }
            }
        }
    }


    fun listenForForeignLicenseConfirmResult(navController: NavController) {
        listenForForeignLicenseConfirmResultJob?.cancel()
        listenForForeignLicenseConfirmResultJob = viewModelScope.launch {
            ExistingForeignDrivingLicensePreviewScreenRoute
                .collectResultAsStateFlow(navController).collect { licenseInfoSummary ->
                    if (licenseInfoSummary != null) {
                        // The stored result is reset before it is acted on, so the same summary is
                        // not handled again when collection resumes.
                        ExistingForeignDrivingLicensePreviewScreenRoute
                            .resetTheSuccessResult(navController)
                        _uiState.update { it.copy(updatedForeignDrivingLicenseInfoSummaryModel = licenseInfoSummary) }
                        // foreignLicenseConfirmedSuccessfully is a mutable holder inside the
                        // state, so it is set directly rather than through copy. It is written
                        // after the summary, so observers of the flag already find the new summary
                        // in uiState.
                        uiState.value.foreignLicenseConfirmedSuccessfully.value = true
                    }
                }
        }
    }
}
