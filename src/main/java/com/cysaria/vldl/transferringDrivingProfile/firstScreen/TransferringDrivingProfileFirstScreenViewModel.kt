/*
 * Drives the first screen of the driving-profile transfer flows. It loads driver or learning-file
 * details, checks violations, visa emirate and eye test, validates and creates transfer journeys,
 * and saves a report as a PDF. Each network action follows the same steps: an early-return guard,
 * resetting errors and showing loading, a repository call in viewModelScope, clearing loading,
 * then storing the result or showing an error bottom sheet. Results reach the UI in three ways:
 * copies pushed through the StateFlow, writes into holders carried by the current state object, or
 * callbacks supplied by the caller. Six of the eight network actions refuse to start while loading
 * is already shown.
 */
package com.cysaria.vldl.transferringDrivingProfile.firstScreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.R
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.unKnownError
import com.cysaria.common.utils.getCertificateFileName
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferDriverLicenseToDubaiCreateJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.UUID
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository is wrapped in Dagger's Lazy, so it is not created until the first get() call, and
 * later calls reuse the same instance.
 */
class TransferringDrivingProfileFirstScreenViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: Lazy<TransferringDrivingProfileRepository>,
) : ViewModel(), CommonUiStateHandler {

    /**
     * This is the only writable copy of the screen state; the UI reads it through the read-only
     * uiState below.
     */
    private val _uiState = MutableStateFlow(TransferringDrivingProfileFirstScreenUiState())
    val uiState: StateFlow<TransferringDrivingProfileFirstScreenUiState> = _uiState.asStateFlow()

    /**
     * Gives CommonUiStateHandler the same flow that backs uiState, so the inherited loading and
     * error helpers used throughout act on this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState> get() = _uiState

    /**
     * Shows the error sheet from a local string resource with no network call and no retry action.
     */
    fun showNotResidentInDubaiErrorSheet(){
        val error = context.getString(R.string.error_message_not_dubai_resident)
        updateErrorState(ErrorEntity(errorMessage = error), isShowErrorBottomSheet = true)
    }

    fun showTransferringDriverLicenseToDubaiInvalidJourneyErrorSheet(){
        val error = context.getString(R.string.error_message_invalid_transfer_driver_license_to_dubai)
        updateErrorState(ErrorEntity(errorMessage = error), isShowErrorBottomSheet = true)
    }

    fun getTransferringDrivingProfileDriverInfo(licensingAuth: LicensingAuth?, isCurrentEmirateDubai: Boolean) {
        // Guards on already-loaded data rather than on loading. A second call after success does
        // nothing. After a failure the model stays null, so the onRetry closure below can run the
        // request again.
        if (uiState.value.driverInfoModel != null) { return }
        resetErrorAndShowLoading()
        viewModelScope.launch {

            // The Dubai flag picks the endpoint: detailed driver info for Dubai, and the
            // transfer-to-Dubai licence info otherwise. Both results are handled the same way.
            val driverInfoFlow = if(isCurrentEmirateDubai){
                repository.get().getDriverDetailedInfo(licensingAuth = licensingAuth)
            }else{
                repository.get().getTransferringDriverLicenseToDubaiLicenseInfo(licensingAuth = licensingAuth)
            }

            val driverInfo = driverInfoFlow
            // Loading is cleared before branching, so the spinner is gone whether the data or the
            // error sheet is shown next.
            updateLoadingState(isLoading = false)
            if (driverInfo is NetworkResult.Success) {
                _uiState.update { it.copy(driverInfoModel = driverInfo.dataModel) }
            } else {
                // The retry re-enters this method with the same arguments, so it goes through the
                // null-model guard again.
                updateErrorState(
                    errorEntity = driverInfo.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                    onRetry = { getTransferringDrivingProfileDriverInfo(licensingAuth, isCurrentEmirateDubai) }
                )
            }
        }

    }

    fun getTransferLearningFileToOtherEmiratesFileSummary(
        licensingAuth: LicensingAuth?,
        referenceNo: String,
    ) {
        // Works like the driver-info loader: it is skipped once a summary is stored, and it
        // retries with the same reference number on failure.
        if (uiState.value.learningFileSummaryModel != null) { return }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val learningFileSummary = repository.get().getTransferLearningFileToOtherEmiratesFileSummary(
                licensingAuth = licensingAuth,
                referenceNo = referenceNo
            )
            updateLoadingState(isLoading = false)
            if (learningFileSummary is NetworkResult.Success) {
                _uiState.update { it.copy(learningFileSummaryModel = learningFileSummary.dataModel) }
            } else {
                updateErrorState(
                    errorEntity = learningFileSummary.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                    onRetry = { getTransferLearningFileToOtherEmiratesFileSummary(licensingAuth,referenceNo) }
                )
            }
        }

    }

    fun getTransferringDriverLicenseToOtherEmiratesViolationsInfo(licensingAuth: LicensingAuth?) {
        // Unlike the loaders above, this action guards on loading, so a second tap while a request
        // is in flight is ignored.
        if (uiState.value.isLoading()) { return }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val violationsInfo = repository.get().getTransferringDriverLicenseToOtherEmiratesViolationsInfo(licensingAuth = licensingAuth)
            updateLoadingState(isLoading = false)
            if (violationsInfo is NetworkResult.Success) {
                // Exactly one outcome is recorded. The navigation flag is set when there are no
                // fines or blockers; otherwise the violations data is set for display.
                if(violationsInfo.dataModel.hasNoFinesAndBlockersViolations){
                    // This writes into a holder inside the current state object instead of copying
                    // the state, so uiState itself does not emit. The holder has to be observed
                    // directly.
                    uiState.value.navigateNextAsNoFinesAndBlockersViolations.value = true
                }else{
                    uiState.value.violationsInfo.value = violationsInfo.dataModel
                }
            } else {
                updateErrorState(errorEntity = violationsInfo.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    /**
     * On success the response goes straight to the caller's callback and is not stored in state.
     * On failure only the error sheet is shown and the callback is never called.
     */
    fun callTransferringDriverLicenseToDubaiValidateJourney(
        licensingAuth: LicensingAuth?,
        onProceedNext: (TransferDriverLicenseToDubaiCreateJourneyResponse) -> Unit,
    ){
        if(uiState.value.isLoading()){return}
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val validateJourney = repository.get().callTransferringDriverLicenseToDubaiValidateJourney(licensingAuth = licensingAuth)
            updateLoadingState(isLoading = false)
            if (validateJourney is NetworkResult.Success) {
                onProceedNext(validateJourney.dataModel)
            } else {
                updateErrorState(errorEntity = validateJourney.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    /**
     * The four public create-journey entry points differ only in the scenario enum they pass to
     * the shared private method.
     */
    fun callTransferringDriverLicenseToOtherEmirateCreateJourney(licensingAuth: LicensingAuth?){
        callTransferringDrivingProfileCreateJourney(licensingAuth, TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_OTHER_EMIRATES)
    }

    fun callTransferringDriverLicenseToDubaiCreateJourney(licensingAuth: LicensingAuth?){
        callTransferringDrivingProfileCreateJourney(licensingAuth, TransferringDrivingLicenseScenarioEnum.TRANSFERRING_DRIVER_LICENSE_TO_DUBAI)
    }

    fun callTransferringLearningFileToDubaiCreateJourney(licensingAuth: LicensingAuth?){
        callTransferringDrivingProfileCreateJourney(licensingAuth, TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_DUBAI)
    }

    fun callTransferringLearningFileToOtherEmirateCreateJourney(licensingAuth: LicensingAuth?){
        callTransferringDrivingProfileCreateJourney(licensingAuth, TransferringDrivingLicenseScenarioEnum.TRANSFERRING_LEARNING_FILE_TO_OTHER_EMIRATES)
    }

    private fun callTransferringDrivingProfileCreateJourney(licensingAuth: LicensingAuth?, scenarioEnum: TransferringDrivingLicenseScenarioEnum){
        if(uiState.value.isLoading()){return}
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val createJourney = repository.get().callTransferringDrivingProfileCreateJourney(licensingAuth = licensingAuth, scenarioEnum = scenarioEnum)
            updateLoadingState(isLoading = false)
            if (createJourney is NetworkResult.Success) {
                // The created journey is published through a holder in the current state, the same
                // way as the violations result.
                uiState.value.createJourneyApiResponse.value = createJourney.dataModel
            } else {
                updateErrorState(errorEntity = createJourney.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    /**
     * On success the callback always runs, with true or false. On failure it is not called at all.
     */
    fun getIsDriverVisaStateFromDubai(licensingAuth: LicensingAuth?,proceedNext:(Boolean)->Unit){

        if(uiState.value.isLoading()){return}
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().getDriverVisaStateInfo(licensingAuth = licensingAuth)
            updateLoadingState(isLoading = false)
            if (response is NetworkResult.Success) {
                // The visa emirate code tells whether the driver is a Dubai resident
                proceedNext(response.dataModel.code == "DXB")
            } else {
                updateErrorState(errorEntity = response.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }

    }

    /**
     * Success is judged by isGeneralSuccess rather than by the Success type. The callback takes no
     * data and only signals that the eye-test check passed.
     */
    fun getDriverEyeTestCheckInfo(licensingAuth: LicensingAuth?,proceedNext:()->Unit){

        if(uiState.value.isLoading()){return}
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val response = repository.get().getDriverEyeTestCheckInfo(licensingAuth = licensingAuth)
            updateLoadingState(isLoading = false)
            if (response.isGeneralSuccess()) {
                proceedNext()
            } else {
                val errorEntity = response.asErrorEntity()
                // This single error code opens the dedicated eye-test sheet instead of the generic
                // error sheet. Any other failure, including one without this code, falls through
                // to the generic sheet.
                if(errorEntity.errorCode == "ERROR.EYE_TEST.NOT_FOUND") {
                    uiState.value.showEyeTestNotValidSheet.value = true
                }else{
                    updateErrorState(errorEntity = errorEntity, isShowErrorBottomSheet = true)
                }
            }
        }

    }

    /**
     * The repository returns a flow here, so each emitted result is first passed through the PDF
     * helper and then collected. Loading is cleared on every emission.
     */
    fun callDownloadNocReport(guestLicensingAuth: LicensingAuth?) {

        if(uiState.value.isLoading()){return}
        resetErrorAndShowLoading()
        viewModelScope.launch {

            repository.get().callDownloadNocReport(guestLicensingAuth = guestLicensingAuth)
                .map { result ->
                    validateResultAndDownloadPdfFile(
                        result = result,
                        receiptBase64 = { it.data },
                        fileName = { getCertificateFileName(UUID.randomUUID().toString()) }
                    )
                }
                .collect { result ->
                    updateLoadingState(isLoading = false)
                    // Success needs no state change because the helper has already saved and
                    // shared the file. Errors include both network failures and the unKnownError
                    // the helper returns when saving fails.
                    if (result is NetworkResult.Error) {
                        updateErrorState(
                            errorEntity = result.asErrorEntity(),
                            isShowErrorBottomSheet = true
                        )
                    }
                }

        }
    }

    /**
     * Generic over the result type, so any call returning base64 PDF data can reuse it. The caller
     * supplies how to extract the data and how to name the file.
     */
    private suspend fun <T> validateResultAndDownloadPdfFile(
        result: NetworkResult<T>,
        receiptBase64: (NetworkResult.Success<T>) -> String?,
        fileName: () -> String,
    ): NetworkResult<T> {

        // Failures pass through unchanged, so their original error details reach the error sheet.
        if (result !is NetworkResult.Success) {
            return result
        }

        val receiptBlob = receiptBase64(result)
        // A null or empty payload counts as a failure even when the network call succeeded.
        if (receiptBlob.isNullOrEmpty()) {
            return unKnownError()
        }

        // The fileName lambda is evaluated only here, so for the report download a new UUID is
        // generated only when there is data to save.
        val isFileDownloaded = shareAndSavePdf(
            base64Image = receiptBlob,
            context = context,
            fileName = fileName()
        )

        // A false result from shareAndSavePdf turns a successful response into unKnownError, so
        // the user sees an error sheet instead of silence.
        return if (isFileDownloaded) {
            result
        } else {
            return unKnownError()
        }

    }

}
