/*
 * Drives the start of the renew, replace and amend driver license flows: it loads the driver's
 * details once, then for a chosen action runs a chain of requests and picks the next screen. The
 * chain is a service availability check, a load of any active journey, a driver info and
 * violations request, and the creation of a new journey. It ends on the stepper screen, a payment
 * summary screen or a pending status screen. Each request step passes control on through a
 * callback. All steps share one state flow that holds the loading flag, the driver models, the
 * violations data and the stored continuation `createJourneyAndNavigateNext`. Each step returns
 * early while loading is set, and clears that flag before it runs its callback, so the next step's
 * guard lets it through.
 */
package com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.GeneralJourneyResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.servicesAvailability.ServicesAvailabilityManager
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.vldl.dao.driver.detailedInfo.DetailedDriverInfoResponse
import com.cysaria.vldl.dao.driver.detailedInfo.DriverInfoModel
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.EvaluationFileCreateJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseActiveJourneyResponse
import com.cysaria.vldl.dao.driverLicenseNew.renewReplaceAmend.RenewReplaceAmendDriverLicenseDriverInfoResponse
import com.cysaria.vldl.drivingLicenseNew.pendingStatus.NewRenewReplaceAmendDriverLicensePendingStatusHelper
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.common.DriverLicenseAction
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.expired10years.paymentSummary.RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.PhotoChangeEnum
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.RenewReplaceAmendDriverLicenseStepperScreenExtra
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.stepper.RenewReplaceAmendDriverLicenseStepperStepEnum
import com.cysaria.vldl.navigation.driverLicenseNew.RenewDriverLicenseExpired10YearsPaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicenseStepperScreenRoute
import com.cysaria.vldl.repository.RenewReplaceDriverLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * Hilt view model whose repository and availability manager come as `dagger.Lazy`. Each one is
 * created on its first `get()`, which here only happens inside a launched coroutine, not at
 * construction.
 */
@HiltViewModel
class RenewReplaceAmendDriverLicenseMainViewModel @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: dagger.Lazy<RenewReplaceDriverLicenseRepository>,
    private val servicesAvailabilityManager: dagger.Lazy<ServicesAvailabilityManager>,
) : ViewModel(), CommonUiStateHandler {

    /**
     * Single source of state for the screen. The same flow is also exposed as `mutableUiState`,
     * typed as `BaseCommonUiState`, so `CommonUiStateHandler` works on this very instance.
     */
    private val _uiState = MutableStateFlow(RenewReplaceAmendDriverLicenseMainUiState())
    val uiState: StateFlow<RenewReplaceAmendDriverLicenseMainUiState> = _uiState.asStateFlow()

    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState

    /**
     * Used as a re-entry guard by every request step except the initial details load. A call made
     * while a request is in flight returns silently and does nothing.
     */
    private fun isLoading() = uiState.value.commonUiState.isLoading

    /**
     * Hands `proceedIfAvailable` to the manager unchanged, and the manager decides whether it
     * runs. The call is launched in `viewModelScope`, so it is cancelled if the view model is
     * cleared.
     */
    private fun checkIfServiceUnAvailableOrProceed(
        serviceInfoType: InfoSheetType,
        proceedIfAvailable: (() -> Unit)
    ) {
        viewModelScope.launch {
            servicesAvailabilityManager.get().checkIfServiceUnAvailableOrProceed(
                serviceInfoType,
                proceedIfAvailable
            )
        }
    }

    /**
     * Setting `printedDriverInfoModel` also marks the details as loaded, because
     * `getUserDriverLicenseDetailedInfo` skips its request once that field is non-null.
     */
    fun updateSuccessData(
        detailedDriverInfoResponse: DetailedDriverInfoResponse,
    ) = _uiState.update {
        // Both models come from the same response; the proposed one later takes the proposed photo.
        it.copy(
            proposedDriverInfoModel = detailedDriverInfoResponse.toDriverInfoModel(context),
            printedDriverInfoModel = detailedDriverInfoResponse.toDriverInfoModel(context),
        )
    }

    fun hideViolationsBottomSheet() {
        _uiState.hideViolationsStepperBottomSheet()
    }

    /**
     * Loads the driver's details at most once. After a success that filled
     * `printedDriverInfoModel`, later calls return at once. If the response has no
     * `driverLicenseInfoResponse`, nothing is stored and no error is shown, so a later call will
     * request again. Unlike the other steps, this load has no `isLoading` guard.
     */
    fun getUserDriverLicenseDetailedInfo(licensingAuth: LicensingAuth?) {
        _uiState.value.also {
            if (it.printedDriverInfoModel != null) return
        }
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result =
                repository.get().getRenewReplaceAmendDriverLicenseFullDriverCustomerInfo(
                    licensingAuth
                )
            // Loading is cleared before the branch, so a retry or another step can start right
            // away.
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                (result.dataModel as FullDriverCustomerInfoResponse).also { response ->
                    response.driverLicenseInfoResponse?.also {
                        updateSuccessData(it)
                    }
                }
            } else {
                // On failure, the error carries a retry that repeats this same load with the same
                // `licensingAuth`.
                updateErrorState(result.asErrorEntity(), true, true, onRetry = {
                    getUserDriverLicenseDetailedInfo(licensingAuth)
                })
            }
        }
    }

    /**
     * Main entry point for an action. It checks availability for the action's `infoSheetType`,
     * then loads any active journey. Only when no resumable state matches does it go on to the
     * driver info and violations check, which may end with a new journey and the stepper.
     */
    fun checkJourneyAndInitiateFlow(
        navController: NavController, licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
    ) {
        checkIfServiceUnAvailableOrProceed(driverLicenseAction.infoSheetType) {
            callServiceLoadActiveJourney(
                navController, licensingAuth,
                driverLicenseAction
            ) {
                checkDrivingLicenseInfoAndViolationsIfThere(
                    navController,
                    licensingAuth,
                    driverLicenseAction
                )
            }
        }
    }

    /**
     * Alternative entry for the open evaluation file case. It skips the availability and
     * active-journey checks, always uses `DriverLicenseAction.Renew`, and leads to the payment
     * summary screen instead of the stepper.
     */
    fun checkViolationsThenHandleOpenEvaluationFileLogic(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse,
    ) {
        checkDrivingLicenseInfoAndViolationsIfThere(
            navController,
            licensingAuth,
            DriverLicenseAction.Renew,
            isOpenEvaluationFileLogic = true,
            fullDriverCustomerInfoResponse = fullDriverCustomerInfoResponse
        )
    }

    /**
     * Fetches driver info and violations for the action. The default arguments give the normal
     * stepper path. A failure is shown without a retry callback, unlike the initial details load.
     */
    private fun checkDrivingLicenseInfoAndViolationsIfThere(
        navController: NavController, licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
        isOpenEvaluationFileLogic: Boolean = false,
        fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse? = null,
    ) {
        if (isLoading()) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result =
                repository.get().getRenewReplaceAmendDriverLicenseDriverInfo(
                    licensingAuth,
                    driverLicenseAction
                )
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                handleCheckDrivingLicenseInfoAndViolationsRequestSuccessResult(
                    licensingAuth, navController,
                    driverLicenseAction, isOpenEvaluationFileLogic,
                    fullDriverCustomerInfoResponse, result.dataModel
                )
            } else {
                updateErrorState(result.asErrorEntity(), false, true)
            }
        }
    }

    /**
     * Stores the violations results and a continuation in state. The continuation runs now, or
     * later from the violations sheet, which is the only way the flow can continue once that sheet
     * is up.
     */
    private fun handleCheckDrivingLicenseInfoAndViolationsRequestSuccessResult(
        licensingAuth: LicensingAuth?,
        navController: NavController,
        driverLicenseAction: DriverLicenseAction,
        isOpenEvaluationFileLogic: Boolean,
        fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse?,
        dataModel: RenewReplaceAmendDriverLicenseDriverInfoResponse
    ) {
        // This closure reads `proposedDriverInfoModel` from state when it runs, not when it is
        // built. If that model is still null, the journey is created but no navigation follows. In
        // the evaluation branch, a null `fullDriverCustomerInfoResponse` likewise ends the flow
        // after the journey request.
        val proceedNext: () -> Unit = {
            if (isOpenEvaluationFileLogic) {
                callOpenEvaluationFileCreateSubmitJourney(
                    licensingAuth,
                    navController
                ) { appReferenceNo ->
                    fullDriverCustomerInfoResponse?.also {
                        navigateToOpenEvaluationFilePaymentSummaryScreen(
                            navController, licensingAuth,
                            appReferenceNo, fullDriverCustomerInfoResponse
                        )
                    }
                }
            } else {
                // Uses the proposed photo from this driver info response, and navigates only once
                // the create-journey call returns an application reference.
                createJourneyForRenewReplaceAmendDrivingLicense(
                    licensingAuth, driverLicenseAction
                ) { appReferenceNo ->
                    _uiState.value.proposedDriverInfoModel?.also {
                        navigateToServiceStepperScreen(
                            navController, licensingAuth,
                            it,
                            dataModel.proposedPhotoBase64, driverLicenseAction,
                            appReferenceNo,
                        )
                    }
                }
            }
        }
        // Eye test fields apply only to Renew. For example, Replace with a server
        // `hasEyeTestViolation` of true stores false here, and `alwaysShowEyeTestStatus` is false
        // too.
        _uiState.update {
            it.copy(
                alwaysShowEyeTestStatus = driverLicenseAction == DriverLicenseAction.Renew,
                hasEyeTestViolation = driverLicenseAction == DriverLicenseAction.Renew && dataModel.hasEyeTestViolation,
                violationsInfo = dataModel.violationsInfo,
                createJourneyAndNavigateNext = proceedNext,
            )
        }
        // When the violations sheet is shown, it triggers proceedNext itself
        if (!_uiState.value.isShowViolationsStepperSheet()) {
            // Loading was cleared at the start of the coroutine, so the create-journey step's
            // guard does not block this call.
            proceedNext()
        }
    }

    /**
     * Requests the driver info again only to take `proposedPhotoBase64` when resuming a journey. A
     * null photo is passed on, and the stepper then keeps the existing card image.
     */
    private fun getProposedDriverPhoto(
        licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
        onProceedNext: (photoBase64: String?) -> Unit,
    ) {
        if (isLoading()) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result =
                repository.get().getRenewReplaceAmendDriverLicenseDriverInfo(
                    licensingAuth,
                    driverLicenseAction
                )
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                onProceedNext((result.dataModel as RenewReplaceAmendDriverLicenseDriverInfoResponse).proposedPhotoBase64)
            } else {
                updateErrorState(result.asErrorEntity(), false, true)
            }
        }
    }

    /**
     * Creates and submits the open evaluation file journey and passes the returned application
     * reference to `onProceedNext`.
     */
    private fun callOpenEvaluationFileCreateSubmitJourney(
        licensingAuth: LicensingAuth?,
        navController: NavController,
        onProceedNext: (String) -> Unit
    ) {
        if (isLoading()) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = repository.get().callOpenEvaluationFileCreateSubmitJourney(licensingAuth)
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                onProceedNext((result.dataModel as EvaluationFileCreateJourneyResponse).appReferenceNo)
            } else {
                val errorEntity = result.asErrorEntity()
                // A pending e-payment error is treated as a state rather than a failure: the user
                // is sent to the pending payment screen with a null payment reference, and no
                // error is shown.
                if (errorEntity.errorCode == "EPAY.PENDING_TRANSACTION") {
                    NewRenewReplaceAmendDriverLicensePendingStatusHelper.navigateToPendingPaymentResultScreen(
                        context,
                        navController,
                        null
                    )
                } else {
                    updateErrorState(errorEntity, false, true)
                }
            }
        }
    }

    /**
     * Asks whether the user already has a journey for this action. On success,
     * `handleJourneySuccess` decides whether to resume it or call `proceedWithNewJourney`.
     */
    private fun callServiceLoadActiveJourney(
        navController: NavController, licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
        proceedWithNewJourney: () -> Unit
    ) {
        if (isLoading()) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result = repository.get().getRenewReplaceAmendDriverLicenseLoadActiveJourney(
                licensingAuth,
                driverLicenseAction
            )
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                handleJourneySuccess(
                    result = result,
                    navController = navController,
                    licensingAuth = licensingAuth,
                    driverLicenseAction = driverLicenseAction,
                    proceedWithNewJourney = proceedWithNewJourney
                )
            } else {
                updateErrorState(result.asErrorEntity(), false, true)
            }
        }
    }

    /**
     * The whole decision needs `proposedDriverInfoModel` to be non-null. When it is null, nothing
     * happens at all, not even the new-journey callback. A missing application reference becomes
     * an empty string so the navigation extras get a non-null value.
     */
    private fun handleJourneySuccess(
        result: NetworkResult.Success<RenewReplaceAmendDriverLicenseActiveJourneyResponse>,
        navController: NavController,
        licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
        proceedWithNewJourney: () -> Unit
    ) {
        result.dataModel.also { dataModel ->
            val appReferenceNo = dataModel.applicationReferenceNo.orEmpty()
            _uiState.value.proposedDriverInfoModel?.also { proposedDriverInfoModel ->
                when {
                    // The branches are checked in order and the first match wins, so a photo
                    // decision comes before pending approval and the payment phases. An approved
                    // change maps to `PHOTO_APPROVED`, and a rejected one to `PHOTO_REJECTED`.
                    dataModel.isPhotoChangeApproved() || dataModel.isPhotoChangeRejected() -> {
                        getProposedDriverPhoto(licensingAuth, driverLicenseAction) {
                            navigateToServiceStepperScreen(
                                navController = navController,
                                licensingAuth = licensingAuth,
                                proposedDriverInfoModel = proposedDriverInfoModel,
                                proposedPhotoBase64 = it,
                                driverLicenseAction = driverLicenseAction,
                                appReferenceNo = appReferenceNo,
                                photoChangeEnum = if (dataModel.isPhotoChangeApproved()) PhotoChangeEnum.PHOTO_APPROVED else PhotoChangeEnum.PHOTO_REJECTED
                            )
                        }
                    }

                    // While a photo change still awaits approval, the user goes to the pending
                    // status screen for that application instead of the stepper.
                    dataModel.isPendingPhotoChangeApproval() -> {
                        NewRenewReplaceAmendDriverLicensePendingStatusHelper.navigateToPendingFromPhotoChangeStatusScreen(
                            context,
                            navController,
                            appReferenceNo
                        )
                    }

                    // A journey already at the payment step resumes in the stepper, starting
                    // directly at `PAYMENT_SUMMARY`.
                    dataModel.isPaymentSummaryPhase() -> {
                        getProposedDriverPhoto(licensingAuth, driverLicenseAction) {
                            navigateToServiceStepperScreen(
                                navController = navController,
                                licensingAuth = licensingAuth,
                                proposedDriverInfoModel = proposedDriverInfoModel,
                                proposedPhotoBase64 = it,
                                driverLicenseAction = driverLicenseAction,
                                appReferenceNo = appReferenceNo,
                                initialStepEnum = RenewReplaceAmendDriverLicenseStepperStepEnum.PAYMENT_SUMMARY
                            )
                        }
                    }

                    // A journey already sent for payment opens the pending payment screen with the
                    // stored payment reference.
                    dataModel.isSentForPaymentPhase() -> {
                        NewRenewReplaceAmendDriverLicensePendingStatusHelper.navigateToPendingPaymentResultScreen(
                            context,
                            navController,
                            dataModel.rtaPaymentReference
                        )
                    }

                    else -> proceedWithNewJourney()
                }
            }
        }
    }

    /**
     * Creates a new journey for the action and passes its application reference to
     * `onProceedNext`. Failures are shown without a retry.
     */
    private fun createJourneyForRenewReplaceAmendDrivingLicense(
        licensingAuth: LicensingAuth?,
        driverLicenseAction: DriverLicenseAction,
        onProceedNext: (String) -> Unit
    ) {
        if (isLoading()) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val result =
                repository.get().callRenewReplaceAmendDriverLicenseCreateJourney(
                    licensingAuth,
                    driverLicenseAction
                )
            updateLoadingState(false)
            if (result is NetworkResult.Success) {
                onProceedNext((result.dataModel as GeneralJourneyResponse).appReferenceNo)
            } else {
                updateErrorState(result.asErrorEntity(), false, true)
            }
        }
    }

    /**
     * Builds the stepper extras from a copy of the proposed model, with the card image replaced by
     * `proposedPhotoBase64` when it is non-null. For example, a null photo keeps the current
     * `driverImg`. The model held in state is left as it was.
     */
    private fun navigateToServiceStepperScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        proposedDriverInfoModel: DriverInfoModel,
        proposedPhotoBase64: String?,
        driverLicenseAction: DriverLicenseAction,
        appReferenceNo: String,
        photoChangeEnum: PhotoChangeEnum? = null,
        initialStepEnum: RenewReplaceAmendDriverLicenseStepperStepEnum? = null,
    ) {
        val routePassedExtra =
            RenewReplaceAmendDriverLicenseStepperScreenExtra(
                guestLicensingAuth = licensingAuth,
                appReferenceNo = appReferenceNo,
                driverLicenseAction = driverLicenseAction,
                proposedDriverInfoModel = proposedDriverInfoModel.copy(
                    driverLicenseCardModel = proposedDriverInfoModel.driverLicenseCardModel.copy(
                        driverImg = proposedPhotoBase64 ?: proposedDriverInfoModel.driverLicenseCardModel.driverImg
                    )
                ),
                photoChangeEnum = photoChangeEnum,
                initialStepEnum = initialStepEnum,
            )
        RenewReplaceAmendDriverLicenseStepperScreenRoute.navigateTo(
            navController = navController,
            extra = routePassedExtra
        )
    }

    /**
     * Opens the payment summary screen of the open evaluation file flow, using short driver
     * details derived from the full customer info response.
     */
    private fun navigateToOpenEvaluationFilePaymentSummaryScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse,
    ) {
        RenewDriverLicenseExpired10YearsPaymentSummaryScreenRoute.navigateTo(
            navController,
            RenewDriverLicenseExpired10YearsPaymentSummaryScreenExtra(
                guestLicensingAuth = licensingAuth,
                appReferenceNo = appReferenceNo,
                shortDriverInfoDetails = fullDriverCustomerInfoResponse.toShortDriverInfoDetails()
            )
        )
    }
}
