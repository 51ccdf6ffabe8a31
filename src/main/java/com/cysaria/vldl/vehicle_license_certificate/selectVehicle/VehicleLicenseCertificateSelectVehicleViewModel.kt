/*
 * Drives the screen where a user picks a vehicle for a vehicle license certificate, keeping all
 * screen data in one immutable state flow that each method replaces through copy. Network calls
 * run in coroutines and turn the loading flag off once a response arrives. On failure they store
 * an error entity and usually a retry lambda that calls the same method again with the same
 * arguments. Choosing a certificate type posts it and then loads the plate list, while adding a
 * vehicle checks violations and eligibility before passing the result to a success handler
 * supplied by the caller. Booking an appointment creates an inspection application, stores its
 * reference in a shared manager and then navigates on.
 */
package com.cysaria.vldl.vehicle_license_certificate.selectVehicle

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.addVehicle.VehicleLicenseCertificateAddVehicleResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleCertificateCode
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateRequest
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectCertificate.VehicleLicenseCertificateSelectCertificateResponse
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.selectVehicle.VehicleLicensePlatesResponse
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.VehicleServiceUiStateHandler
import com.cysaria.vldl.common.cards.SelectSpecialVehicleCardItem
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSelectVehicleScreenExtra
import com.cysaria.vldl.navigation.vehicleLicenseCertificate.VehicleLicenseCertificateSummaryScreenRoute
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import com.cysaria.navigation.VehicleInspectionDirection
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Dependencies arrive through the injected constructor; the application context is used only to
 * look up the generic error string when a vehicle comes back not eligible.
 */
class VehicleLicenseCertificateSelectVehicleViewModel @Inject constructor(
    private val repository: VehicleLicenseRepository,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Single source of truth for the screen; each change shown here goes through update with copy,
     * so collectors receive a whole new state object rather than one that was partly changed.
     */
    private val _uiState = MutableStateFlow(VehicleLicenseCertificateSelectVehicleUiState())
    /**
     * Read-only view exposed to the UI; the methods below also read it directly to get their
     * guards and default values.
     */
    val uiState = _uiState.asStateFlow()

    private fun updateLoadingState(isLoading: Boolean) {
        _uiState.update {
            it.copy(isLoading = isLoading)
        }
    }

    /**
     * Writes all error fields at once. errorEntity and onRetry default to the values already in
     * state, so a caller that leaves them out keeps the earlier error or retry. errorList defaults
     * to empty, so it is cleared on every call that does not pass it.
     */
    private fun updateErrorState(
        errorEntity: ErrorEntity? = uiState.value.errorEntity,
        isShowErrorBottomSheet: Boolean,
        errorList: List<String> = emptyList(),
        onRetry: (() -> Unit)? = uiState.value.onRetry,
    ) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                errorList = errorList,
                isShowErrorBottomSheet = isShowErrorBottomSheet,
                onRetry = onRetry,
            )
        }
    }

    /**
     * Hides the error sheet but leaves the current error entity and retry action in state.
     */
    fun resetIsShowErrorBottomSheet() {
        updateErrorState(
            errorEntity = uiState.value.errorEntity,
            isShowErrorBottomSheet = false
        )
    }

    /**
     * Loads the plate list only while data is null; once a load succeeds, later calls, including
     * retries and the call from applySelectedCertificateType, return at once. A null
     * certificateCode is sent as an empty string.
     */
    fun loadCustomVehicleLicensePlates(licensingAuth: LicensingAuth?,certificateCode:String?) {
        if (uiState.value.data != null) return
        updateLoadingState(true)
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
        viewModelScope.launch {
            // Loading is switched off on every emission. A failure leaves data null, which lets
            // the retry lambda get past the guard above and run again.
            repository.getAvailableCustomVehiclePlates(certificateCode.orEmpty(), licensingAuth).collect {
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> {
                        updateSuccessDataState(it.dataModel)
                    }

                    else -> {
                        // The trailing lambda becomes onRetry and calls this same method with the
                        // original arguments.
                        updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true) {
                            loadCustomVehicleLicensePlates(licensingAuth,certificateCode)
                        }
                    }
                }
            }
        }
    }

    private fun updateSuccessDataState(data: List<VehicleLicensePlatesResponse>) {
        _uiState.update {
            it.copy(data = data)
        }
    }

    /**
     * Posts the reference number and chassis number to add a vehicle, then sorts the response into
     * success or error. If violations is null and eligible is true, the result is a success; if
     * violations is null and eligible is false or null, the generic error is shown; non-empty
     * violations become the error message; violations that are present but empty count as a
     * success without checking eligible. Each error path stores a retry that repeats this call in
     * the same scope.
     */
    private fun updateCustomVehicleLicensePlate(
        coroutineScope: CoroutineScope,
        successStateHandler: VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse>,
        guestLicenseAuth: LicensingAuth?,
        chassisNumber: String,
        rtaReferenceNo: String,
        certificateCode: String?
    ) {
        // Skips the request entirely when dataVehicle is already set in state.
        if (uiState.value.dataVehicle != null) return
        val requestBody = VehicleLicenseCertificateAddVehicleRequest(
            applicationRefNo = rtaReferenceNo,
            chassisNumber = chassisNumber
        )
        updateLoadingState(true)
        // Clears the earlier error and hides the sheet before the request; onRetry is not passed
        // here, so the previous retry lambda stays in state.
        updateErrorState(errorEntity = null, isShowErrorBottomSheet = false)
        coroutineScope.launch {
            // This repository call returns a single result rather than a flow, so loading is
            // switched off exactly once per request.
            repository.postVehicleLicenseAddVehicleRequest(
                requestBody,
                guestLicenseAuth,
                certificateCode
            ).let {
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> {
                        // Example: violations null with eligible true reaches the success handler,
                        // while eligible false or null falls to the generic error branch.
                        if (it.dataModel.violations == null) {
                            if (it.dataModel.eligible == true) {
                                successStateHandler.updateSuccessState(it.dataModel)
                            } else {
                                val errorList = ErrorEntity(errorMessage = context.getString(R.string.generic_error_msg))
                                updateErrorState(errorEntity = errorList, isShowErrorBottomSheet = true) {
                                    updateCustomVehicleLicensePlate(
                                        coroutineScope,
                                        successStateHandler,
                                        guestLicenseAuth,
                                        chassisNumber,
                                        rtaReferenceNo,
                                        certificateCode
                                    )
                                }
                            }
                        } else {
                            // Reached only when violations is not null; an empty value means no
                            // violations and leads to the success branch below.
                            if (!it.dataModel.violations.isNullOrEmpty()) {
                                val errorList = ErrorEntity(errorMessage = it.dataModel.violations.orEmpty())
                                updateErrorState(
                                    errorEntity = errorList, isShowErrorBottomSheet = true
                                ) {
                                    updateCustomVehicleLicensePlate(
                                        coroutineScope,
                                        successStateHandler,
                                        guestLicenseAuth,
                                        chassisNumber,
                                        rtaReferenceNo,
                                        certificateCode
                                    )
                                }
                            } else {
                                successStateHandler.updateSuccessState(it.dataModel)
                            }
                        }
                    }

                    else -> {
                        updateErrorState(
                            errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true
                        ) {
                            updateCustomVehicleLicensePlate(
                                coroutineScope,
                                successStateHandler,
                                guestLicenseAuth,
                                chassisNumber,
                                rtaReferenceNo,
                                certificateCode
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Public entry point that ties the add-vehicle request to viewModelScope, so the request and
     * any retries it starts are cancelled when this ViewModel is cleared.
     */
    fun callGetVehicleLicenseAddVehicleRequest(
        guestLicenseAuth: LicensingAuth?,
        chassisNumber: String,
        rtaReferenceNo: String,
        successStateHandler: VehicleServiceUiStateHandler.SuccessStateHandler<VehicleLicenseCertificateAddVehicleResponse>,
        certificateCode: String?
    ) {
        updateCustomVehicleLicensePlate(
            viewModelScope,
            successStateHandler,
            guestLicenseAuth,
            chassisNumber,
            rtaReferenceNo,
            certificateCode
        )
    }

    /**
     * Creates an inspection application for a single chassis. On success it writes the returned
     * reference, or an empty string if there is none, and the one-item chassis list to the shared
     * VehicleInspectionManager instance. Only then does it navigate to the ServiceType step, so
     * those values are already set when that destination opens.
     */
    fun bookAppointmentCreateApplication(
        licensingAuth: LicensingAuth?,
        chassisNumber: String,
        navController: NavController
    ) {
        updateLoadingState(true)
        viewModelScope.launch {
            vehicleInspectionRepository.createApplication(
                licensingAuth?.licensingAuthType, licensingAuth?.licensingAuthJsonPayload,
                createApplicationRequest = CreateApplicationRequest(
                    vehicleChassis = listOf(chassisNumber)
                )
            )
                .collect {
                    updateLoadingState(false)
                    when (it) {
                        is NetworkResult.Success -> {
                            VehicleInspectionManager.instance.applicationRefNo =
                                it.data?.applicationRefNo.orEmpty()
                            VehicleInspectionManager.instance.vehicleChassisList =
                                listOf(chassisNumber)
                            navController.navigate(
                                VehicleInspectionDirection.bookAppointmentWithStep(
                                    stepNo = BookInspectionAppointmentStep.ServiceType.step
                                ).destination
                            )
                        }

                        else -> {
                            // No retry lambda is given here, so onRetry keeps whatever an earlier
                            // failure stored.
                            updateErrorState(
                                errorEntity = it.asErrorEntity(),
                                isShowErrorBottomSheet = true
                            )
                        }
                    }
                }
        }
    }

    /**
     * Stores the plate picked for an appointment; the booking sheet reads it from
     * selectedVehiclePlate, and passing null hides it.
     */
    fun updateVehicleLicenseAddVehicleRequest(
        selectedVehicle: VehicleLicensePlatesResponse?
    ) {
        _uiState.update { vehicleCertificateUiState ->
            vehicleCertificateUiState.copy(
                selectedVehiclePlate = selectedVehicle
            )
        }
    }

    /**
     * Only changes the sheet flag; the selected plate is set separately through
     * updateVehicleLicenseAddVehicleRequest.
     */
    fun showBookAppointment(isShowBookAppointment: Boolean) {
        _uiState.update { vehicleCertificateUiState ->
            vehicleCertificateUiState.copy(
                showAppointMeentSheet = isShowBookAppointment
            )
        }
    }

    /**
     * Stores the phase string exactly as given, with no checking.
     */
    fun updateActivePhase(activePhase: String) {
        _uiState.update { vehicleCertificateUiState ->
            vehicleCertificateUiState.copy(
                activePhase = activePhase
            )
        }
    }

    /**
     * Builds the screen extra from the arguments and navigates to the summary route; it neither
     * reads nor changes state.
     */
    fun openSummaryScreen(
        navController: NavController,
        guestLicensingAuth: LicensingAuth?,
        applicationReferenceId: String,
        selectVehicleListItem: SelectVehicleListItem?,
        selectSpecialVehicleItem: SelectSpecialVehicleCardItem?,
        screenName: String?,
        certificateCode: String?,
        serviceCode: VehicleCertificateCode?,
    ) {
        VehicleLicenseCertificateSummaryScreenRoute.navigateTo(
            navController, VehicleLicenseCertificateSelectVehicleScreenExtra(
                guestLicensingAuth = guestLicensingAuth,
                applicationReferenceId = applicationReferenceId,
                selectVehicleItem = selectVehicleListItem,
                selectSpecialVehicleItem = selectSpecialVehicleItem,
                screenName = screenName,
                certificateCode = certificateCode,
                serviceCode = serviceCode
            )
        )
    }

    /**
     * Posts the chosen certificate code, or an empty string when it is null. Only on success does
     * it store the response and then load plates for that code. The plate load runs after the
     * selected certificate is saved, and it does nothing if plates were already loaded.
     */
    fun applySelectedCertificateType(
        certificateCode: String?,
        guestAuth: LicensingAuth?,
    ) {
        updateLoadingState(true)
        val selectCertificateRequest = VehicleLicenseCertificateSelectCertificateRequest(
            certificateCode.orEmpty()
        )
        viewModelScope.launch {
            repository.updateSelectedLicenseCertificateType(
                selectCertificateRequest, guestAuth
            ).let {
                updateLoadingState(false)
                when (it) {
                    is NetworkResult.Success -> {
                        updateVehicleLicenseCertificateSelectedCertificate(it)
                        loadCustomVehicleLicensePlates(guestAuth, certificateCode)
                    }

                    else -> {
                        updateErrorState(errorEntity = it.asErrorEntity(), isShowErrorBottomSheet = true) {
                            // The retry repeats the certificate update with the same code and
                            // auth; if that succeeds, it tries the plate load again.
                            applySelectedCertificateType(certificateCode, guestAuth)
                        }
                    }
                }
            }
        }
    }

    /**
     * Keeps the whole response model from a successful certificate update in state.
     */
    private fun updateVehicleLicenseCertificateSelectedCertificate(it: NetworkResult.Success<VehicleLicenseCertificateSelectCertificateResponse>) {
        _uiState.update { uiState ->
            uiState.copy(
                vehicleLicenseCertificateSelectedCertificate = it.dataModel
            )
        }
    }
}
