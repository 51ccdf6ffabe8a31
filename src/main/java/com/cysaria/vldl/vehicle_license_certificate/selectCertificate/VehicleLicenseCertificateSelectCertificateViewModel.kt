/*
 * Drives a certificate-selection screen. It loads the list of certificate types once, records
 * which one the user picked, and sends that choice to the repository before moving to the next
 * screen. Every outcome goes into one immutable UI state, held in a MutableStateFlow and exposed
 * read-only, so the screen only observes state and calls the public methods. Submitting a choice
 * runs callGetVehicleLicenseAddVehicleRequest, then applySelectedCertificateType, which either
 * shows an error sheet through manageBlockingFlow or navigates through processNonBlockingFlow.
 * Each error stores a retry lambda that repeats the exact call that failed.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectCertificate

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavHostController
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.DriverServiceUiStateHandler.LoadingStateHandler
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateDetailsScreenExtra
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateDetailsScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectVehicleScreenExtra
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectVehicleScreenRoute
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSummaryScreenRoute
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The repository does all network work, and the application context is used only to read the
 * generic error string. Work started here runs in viewModelScope, so it is cancelled when the
 * ViewModel is cleared.
 */
class VehicleLicenseCertificateSelectCertificateViewModel @Inject constructor(
    private val repository: VehicleLicenseRepository,
    @ApplicationContext private val context: Context
) : ViewModel() {

    /**
     * The only writable state. Every change goes through update with copy, so concurrent
     * coroutines change individual fields atomically instead of overwriting one another's whole
     * state.
     */
    private val _uiState =
        MutableStateFlow(VehicleLicenseCertificateSelectCertificateUiState())
    val uiState: StateFlow<VehicleLicenseCertificateSelectCertificateUiState> =
        _uiState.asStateFlow()

    /**
     * Hides the sheet but passes the current entity and retry back in, so a later retry still
     * works. errorList is not passed, so it falls to its empty default and any blocker list is
     * cleared too.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(
            uiState.value.errorEntity,
            isShowErrorBottomSheet = false,
            onRetry = uiState.value.onRetry
        )
    }

    fun getVehicleLicenseCertificates(licensingAuth: LicensingAuth?) {
        // The list is fetched only while data is null. Repeated calls from the screen do nothing
        // once a success has been stored. A retry after a failure still fetches, because failures
        // never set data.
        if (uiState.value.data != null) return
        updateLoadingState(isLoading = true)
        // Clears any earlier error before the new request. onRetry is not passed, so the previous
        // retry lambda stays in state.
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
        viewModelScope.launch {
            // Each value the flow emits ends the loading state. A success replaces the list, and
            // anything else opens the error sheet with a retry that calls this method again with
            // the same auth.
            repository.getVehicleLicenseCertificateTypes(licensingAuth)
                .collect {
                    updateLoadingState(isLoading = false)
                    if (it is NetworkResult.Success) {
                        updateSuccessDataState(it.dataModel)
                    } else {
                        updateErrorState(
                            errorEntity = it.asErrorEntity(),
                            isShowErrorBottomSheet = true,
                            onRetry = {
                                getVehicleLicenseCertificates(licensingAuth)
                            }
                        )
                    }
                }
        }
    }

    /**
     * Sends the chosen type and decides the next step from the single response. Every argument is
     * passed through unchanged to the branch helpers and to the retry lambdas, so a retry repeats
     * the same request, scope and route choice.
     */
    private fun applySelectedCertificateType(
        request: VehicleLicenseCertificateSelectCertificateRequest,
        screenName: String,
        coroutineScope: CoroutineScope,
        loadingStateHandler: LoadingStateHandler,
        guestAuth: LicensingAuth?,
        navController: NavHostController,
        directPaymentPhase: Boolean = false,
        moveToDetailPhase: Boolean,
        serviceCode: VehicleCertificateCode?
    ) {
        // Shows the partial loading indicator before the call. In
        // callGetVehicleLicenseAddVehicleRequest this handler writes the screen's isLoading flag.
        loadingStateHandler.updateLoadingPartiallyState(show = true)
        coroutineScope.launch {
            repository.updateSelectedLicenseCertificateType(request, guestAuth)
                .let {
                    // Loading is hidden before the result is inspected, so the indicator closes on
                    // success and on failure alike.
                    loadingStateHandler.updateLoadingPartiallyState(show = false)
                    if (it is NetworkResult.Success) {
                        // The response is stored before branching, so it is in state even when the
                        // flow is blocked.
                        updateVehicleLicenseCertificateSelectedCertificate(it)
                        val blockers = it.dataModel.blockers
                        // A choice counts as blocked if any blockers exist or eligible is false.
                        // For example, no blockers with eligible=false still goes to
                        // manageBlockingFlow, which then shows the generic error because the list
                        // is empty.
                        if ((blockers.isNullOrEmpty()).not() || it.dataModel.eligible.not()) {
                            manageBlockingFlow(
                                it,
                                request,
                                screenName,
                                coroutineScope,
                                loadingStateHandler,
                                guestAuth,
                                navController,
                                directPaymentPhase,
                                moveToDetailPhase,
                                serviceCode
                            )
                        } else {
                            processNonBlockingFlow(
                                directPaymentPhase,
                                navController,
                                guestAuth,
                                it,
                                screenName,
                                request,
                                serviceCode,
                                moveToDetailPhase
                            )
                        }
                    } else {
                        // Network failure: the error comes from the result, the retry repeats this
                        // whole call, and the blocker list is cleared.
                        updateErrorState(
                            errorEntity = it.asErrorEntity(),
                            isShowErrorBottomSheet = true,
                            onRetry = {
                                applySelectedCertificateType(
                                    request,
                                    screenName,
                                    coroutineScope,
                                    loadingStateHandler,
                                    guestAuth,
                                    navController,
                                    directPaymentPhase,
                                    moveToDetailPhase,
                                    serviceCode
                                )
                            },
                            errorList = emptyList()
                        )
                    }
                }
        }
    }

    // Several blockers are shown as a list, a single one as the error message;
    // a missing blocker list falls back to the generic error.
    private fun manageBlockingFlow(
        it: NetworkResult.Success<VehicleLicenseCertificateSelectCertificateResponse>,
        request: VehicleLicenseCertificateSelectCertificateRequest,
        screenName: String,
        coroutineScope: CoroutineScope,
        loadingStateHandler: LoadingStateHandler,
        guestAuth: LicensingAuth?,
        navController: NavHostController,
        directPaymentPhase: Boolean,
        moveToDetailPhase: Boolean,
        serviceCode: VehicleCertificateCode?
    ) {
        // A null or empty blocker list reaches the generic-error branch below.
        it.dataModel.blockers?.takeIf { list -> list.isNotEmpty() }?.let { blockers ->
            if (blockers.size > 1) {
                // errorEntity is not passed, so it keeps whatever entity was already in state. The
                // sheet shows the list of blocker descriptions instead.
                updateErrorState(
                    isShowErrorBottomSheet = true,
                    onRetry = {
                        applySelectedCertificateType(
                            request,
                            screenName,
                            coroutineScope,
                            loadingStateHandler,
                            guestAuth,
                            navController,
                            directPaymentPhase,
                            moveToDetailPhase,
                            serviceCode
                        )
                    },
                    errorList = blockers.map { it.description }
                )
            } else {
                // This retry passes directPaymentPhase by name, so a retry from a single
                // blocker keeps the same route choice.
                updateErrorState(
                    errorEntity = ErrorEntity(
                        errorMessage = blockers.firstOrNull()?.description ?: ""
                    ),
                    isShowErrorBottomSheet = true,
                    onRetry = {
                        applySelectedCertificateType(
                            request,
                            screenName,
                            coroutineScope,
                            loadingStateHandler,
                            guestAuth,
                            navController,
                            directPaymentPhase = directPaymentPhase,
                            moveToDetailPhase = moveToDetailPhase,
                            serviceCode = serviceCode
                        )
                    }
                )
            }
        }
            ?: updateErrorState(
                errorEntity = ErrorEntity(
                    errorMessage = context.getString(R.string.generic_error_msg)
                ),
                isShowErrorBottomSheet = true,
                onRetry = {
                    applySelectedCertificateType(
                        request,
                        screenName,
                        coroutineScope,
                        loadingStateHandler,
                        guestAuth,
                        navController,
                        directPaymentPhase,
                        moveToDetailPhase,
                        serviceCode
                    )
                },
                errorList = emptyList()
            )
    }

    /**
     * Picks one of three destinations. directPaymentPhase wins over moveToDetailPhase, and the
     * select-vehicle screen is the default. A null referenceNo becomes an empty string in each
     * route.
     */
    private fun processNonBlockingFlow(
        directPaymentPhase: Boolean,
        navController: NavHostController,
        guestAuth: LicensingAuth?,
        it: NetworkResult.Success<VehicleLicenseCertificateSelectCertificateResponse>,
        screenName: String,
        request: VehicleLicenseCertificateSelectCertificateRequest,
        serviceCode: VehicleCertificateCode?,
        moveToDetailPhase: Boolean
    ) {
        if (directPaymentPhase) {
            // The summary route is given a select-vehicle extra, carrying the reference,
            // certificate code and service code straight through.
            VehicleLicenseCertificateSummaryScreenRoute.navigateTo(
                navController,
                VehicleLicenseCertificateSelectVehicleScreenExtra(
                    guestAuth,
                    applicationReferenceId = it.dataModel.referenceNo ?: "",
                    screenName = screenName,
                    certificateCode = request.certificateType,
                    serviceCode = serviceCode
                )
            )
        } else {
            if (moveToDetailPhase) {
                // The details screen is opened with no vehicle chosen yet.
                VehicleLicenseCertificateDetailsScreenRoute.navigateTo(
                    navController, VehicleLicenseCertificateDetailsScreenExtra(
                        guestLicensingAuth = guestAuth,
                        certificateName = screenName,
                        applicationReferenceId = it.dataModel.referenceNo ?: "",
                        selectVehicleItem = null,
                        certificateCode = request.certificateType,
                        serviceCode = serviceCode
                    )
                )
            } else {
                // Only this route passes the response's activePhase on to the next screen.
                VehicleLicenseCertificateSelectVehicleScreenRoute.navigateTo(
                    navController, VehicleLicenseCertificateSelectVehicleScreenExtra(
                        guestLicensingAuth = guestAuth,
                        applicationReferenceId = it.dataModel.referenceNo ?: "",
                        screenName = screenName,
                        certificateCode = request.certificateType,
                        serviceCode = serviceCode,
                        activePhase = it.dataModel.activePhase
                    )
                )
            }
        }
    }

    /**
     * Keeps the latest select-certificate response in state for the screen to read.
     */
    private fun updateVehicleLicenseCertificateSelectedCertificate(
        result: NetworkResult.Success<VehicleLicenseCertificateSelectCertificateResponse>
    ) {
        _uiState.update { state ->
            state.copy(
                vehicleLicenseCertificateSelectedCertificate = result.dataModel
            )
        }
    }

    /**
     * Public entry point for submitting a choice. moveToPayment becomes directPaymentPhase by
     * position, so true sends the user to the summary screen.
     */
    fun callGetVehicleLicenseAddVehicleRequest(
        certificateType: String,
        guestAuth: LicensingAuth?,
        navController: NavHostController,
        screenName: String,
        moveToPayment: Boolean = false,
        moveToDetailPhase: Boolean,
        serviceCode: VehicleCertificateCode?
    ) {
        // Adapts the loading-handler interface to this ViewModel, so partial loading drives the
        // same isLoading flag that the list fetch uses.
        val loadingStateHandler = object : LoadingStateHandler {
            override fun updateLoadingPartiallyState(isLoading: Boolean) {
                updateLoadingState(isLoading = isLoading)
            }
        }
        val request = VehicleLicenseCertificateSelectCertificateRequest(
            certificateType = certificateType
        )
        // Runs in viewModelScope, so the update request is cancelled if the ViewModel is cleared
        // while it is still running.
        this.applySelectedCertificateType(
            request,
            screenName,
            viewModelScope,
            loadingStateHandler,
            guestAuth,
            navController,
            moveToPayment,
            moveToDetailPhase,
            serviceCode
        )
    }

    /**
     * Only records the user's pick in state. Nothing is sent until
     * callGetVehicleLicenseAddVehicleRequest runs.
     */
    fun updateSelectedCertificate(vehicleLicenseCertificateInfo: VehicleLicenseCertificateInfo) {
        _uiState.update { state ->
            state.copy(
                selectedCertificate = vehicleLicenseCertificateInfo
            )
        }
    }

    /**
     * Public, so a caller can seed the list. Any non-null list also makes
     * getVehicleLicenseCertificates skip its fetch.
     */
    fun updateSuccessDataState(
        data: List<VehicleLicenseCertificateInfo>
    ) {
        _uiState.update { state ->
            state.copy(
                data = data
            )
        }
    }

    /**
     * Changes only the loading flag and leaves the data and error fields as they are.
     */
    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update { state ->
            state.copy(
                isLoading = isLoading
            )
        }
    }

    /**
     * The defaults for errorEntity and onRetry read the current state when the call is made, so
     * leaving them out keeps those values. errorList defaults to empty, so any call that omits it
     * clears the blocker list.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        onRetry: (() -> Unit)? = uiState.value.onRetry,
        errorList: List<String>? = emptyList()
    ) {
        // Writes all four error fields together in one update, so the screen never sees the sheet
        // flag out of step with its message or retry.
        _uiState.update { state ->
            state.copy(
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                errorEntity = errorEntity,
                onRetry = onRetry,
                errorList = errorList
            )
        }
    }
}
