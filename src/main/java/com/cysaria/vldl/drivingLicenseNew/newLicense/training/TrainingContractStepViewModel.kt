/*
 * Runs the training-contract step of a new driving licence application. It loads the application
 * info once, downloads the training contract PDF, accepts a contract for a changed driving
 * institute, and tracks OTP verification of the stored mobile number. Each network call follows
 * the same path: reset errors and show loading, call the repository in viewModelScope, hide
 * loading, then either store the result in the state or raise an error bottom sheet. The
 * modify-permit flag chooses which repository endpoint is used for the info and contract calls.
 */
package com.cysaria.vldl.drivingLicenseNew.newLicense.training

import android.content.Context
import androidx.compose.runtime.mutableStateOf
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.utils.getContractFileName
import com.cysaria.common.utils.validateResultAndDownloadPdfFile
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.DownloadModifiedTrainingContractRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitOptionTypeEnum
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository
import dagger.Lazy
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository is wrapped in dagger Lazy, so it is only created when the first network method
 * calls get().
 */
@HiltViewModel
class TrainingContractStepViewModel @Inject constructor(
    rtaDataStore: RtaDataStore,
    @ApplicationContext private val context: Context,
    private val repository: Lazy<IssueNewDriverLicenseRepository>
) : ViewModel(), CommonUiStateHandler {

    private val _uiState = MutableStateFlow(TrainingContractStepUiState())
    val uiState = _uiState.asStateFlow()
    /**
     * Exposes the same flow as uiState to CommonUiStateHandler, so the loading and error helpers
     * used below act on this screen's state.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    init {
        getMobileNumber(rtaDataStore)
    }

    /**
     * Collection runs for the life of viewModelScope. Each emitted phone number replaces
     * mobileNumber with a new mutableStateOf instead of changing the old state object.
     */
    private fun getMobileNumber(rtaDataStore: RtaDataStore) {
        viewModelScope.launch {
            rtaDataStore.getPhoneNumber().collect { phoneNumber ->
                _uiState.update {
                    it.copy(mobileNumber = mutableStateOf(phoneNumber))
                }
            }
        }
    }

    /**
     * Holds the current listener, so a second call to listenForOtpVerificationResult cancels the
     * earlier collector instead of adding another.
     */
    private var listenForOtpVerificationResultJob: Job? = null

    fun listenForOtpVerificationResult(navController: NavController) {
        listenForOtpVerificationResultJob?.cancel()
        listenForOtpVerificationResultJob = viewModelScope.launch {
            CommonOtpVerificationScreenRoute.collectResultAsStateFlow(navController = navController)
                .collect {
                    // A null value means there is no OTP result yet, so nothing changes.
                    if (it != null) {
                        // Clear the stored OTP result before marking the mobile number as verified
                        CommonOtpVerificationScreenRoute.resetTheSuccessResult(navController)
                        // The flag is set in place on the current state value, not through update,
                        // so the flow itself emits nothing new.
                        uiState.value.mobileVerificationDoneSuccessfully.value = true
                    }
                }
        }
    }

    fun requestGetLicenseApplicationInfo(
        appReferenceNo: String,
        licensingAuth: LicensingAuth?,
        isModifyPermitScenario: Boolean
    ) {
        // Once a response is stored, later calls do nothing. While a request is still in flight,
        // the response is still null, so a second call starts another request.
        if (uiState.value.applicationInfoResponse.value != null) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = if (isModifyPermitScenario) {
                // A missing licensingAuth is replaced with LicensingAuth(null, null). The two
                // endpoints take the reference number and auth in opposite order.
                repository.get().getLearningPermitFileSummary(licensingAuth ?: LicensingAuth(null, null), appReferenceNo)
            } else {
                repository.get().getLicenseApplicationInfo(appReferenceNo, licensingAuth ?: LicensingAuth(null, null))
            }
            // Loading is hidden before the branch, so both the success and the failure path clear
            // it.
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                _uiState.value.applicationInfoResponse.value = result.dataModel
            } else {
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    fun getAndDownloadTrainingContractFile(
        appReferenceNo: String,
        licensingAuth: LicensingAuth?,
        isModifyPermitScenario: Boolean
    ) {
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result =
                if (!isModifyPermitScenario)
                    repository.get().getTrainingContractFile(licensingAuth ?: LicensingAuth(null, null), appReferenceNo)
                else {
                    // In the modify scenario, the request always uses the CHANGE_DRIVING_INSTITUTE
                    // option.
                    repository.get().downloadModifiedTrainingContract(
                        licensingAuth ?: LicensingAuth(null, null),
                        DownloadModifiedTrainingContractRequest(
                            applicationReferenceNo = appReferenceNo,
                            modifyPermitOptionType = ModifyPermitOptionTypeEnum.CHANGE_DRIVING_INSTITUTE,
                        )
                    )
                }
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                _uiState.update {
                    // A successful download keeps the contract file in the state.
                    it.copy(trainingContractFile = mutableStateOf(result.dataModel))
                }
                // The file name is derived from the reference number.
                validateResultAndDownloadPdfFile(
                    context,
                    result,
                    { contractFile -> contractFile },
                    { getContractFileName(appReferenceNo) })
            } else {
                updateErrorState(result.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }
    }

    fun callChangeInstituteAcceptTrainingContractRequest(
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,

        onProceedNext: () -> Unit,
    ){
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val resultAcceptContract =  repository.get().callChangeInstituteAcceptTrainingContract(licensingAuth ?: LicensingAuth(null, null), appReferenceNo)
            updateLoadingState(false)
            // Success is judged by isGeneralSuccess, not by a NetworkResult.Success check, and
            // onProceedNext runs only in that case, after loading is hidden.
            if(resultAcceptContract.isGeneralSuccess()){
                onProceedNext()
            }else{
                updateErrorState(resultAcceptContract.asErrorEntity(), isShowErrorBottomSheet = true)
            }
        }

    }
}
