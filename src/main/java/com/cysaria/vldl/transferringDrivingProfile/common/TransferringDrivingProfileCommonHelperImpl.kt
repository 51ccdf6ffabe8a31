/*
 * Decides where the user goes when the transferring-driving-profile service starts. It fetches the
 * user's active journey and either opens the service's first screen or shows a bottom sheet that
 * lets the user resume or cancel that journey. The check method stores a resume/cancel callback in
 * currentJourneyActionCallback and raises showActiveJourneySheet; the composable reads that flag
 * to show the sheet, then invokes and clears the callback. Resuming picks a route from the
 * response subtype and its active phase. Cancelling calls the payment repository and, on success,
 * opens the first screen.
 */
package com.cysaria.vldl.transferringDrivingProfile.common

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.navigation.NavController
import com.cysaria.common.components.vldl.ServiceActiveJourneyCheckBottomSheet
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.TransferringDrivingProfileCommonHelper
import com.cysaria.vldl.dao.transferringDrivingProfile.TransferringDrivingLicenseScenarioEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDriverLicenseToDubaiActivePhaseEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDriverLicenseToEmiratesActivePhaseEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourney
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringDrivingProfileActiveJourneyResponse
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringLearningFileToDubaiActivePhaseEnum
import com.cysaria.vldl.dao.transferringDrivingProfile.journey.TransferringLearningFileToEmiratesActivePhaseEnum
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDriverLicenseSelectEmirateScreenRoute
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfileFirstScreenExtra
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfileFirstScreenRoute
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfileIdentityVerificationScreenRoute
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentResultScreenExtra
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentResultScreenRoute
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringDrivingProfilePaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.transferringDrivingProfile.TransferringLearningFileToEmiratesReviewSummaryScreenRoute
import com.cysaria.vldl.network.model.DriverLicensePaymentRequestBody
import com.cysaria.vldl.repository.DriverLicensePaymentRepository
import com.cysaria.vldl.repository.TransferringDrivingProfileRepository
import com.cysaria.vldl.transferringDrivingProfile.payment.summary.TransferringDrivingProfilePaymentSummaryScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.pendingStatus.TransferringDriverProfilePendingStatusHelper
import com.cysaria.vldl.transferringDrivingProfile.reviewSummary.learningFile.TransferringLearningFileToEmiratesReviewSummaryScreenExtra
import com.cysaria.vldl.transferringDrivingProfile.selectEmirate.driverLicense.TransferringDriverLicenseSelectEmirateScreenExtra
import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * The sheet flag and the pending callback are instance fields, so the composable and
 * checkActiveJourneyAndProceedNext only work together when both are called on the same instance.
 * Both repositories come through dagger Lazy, so get() creates each one on first use.
 */
class TransferringDrivingProfileCommonHelperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val repository: Lazy<TransferringDrivingProfileRepository>,
    private val paymentRepository: Lazy<DriverLicensePaymentRepository>
) : TransferringDrivingProfileCommonHelper {

    /**
     * Set only when the fetched journey is active. It is called with true to resume and false to
     * cancel, and is reset to null by either sheet button or a dismissal.
     */
    private var currentJourneyActionCallback: ((/*resume*/ Boolean) -> Unit)? = null
    /**
     * Compose state, so any composition reading it recomposes when the check flow sets it from its
     * coroutine.
     */
    private val showActiveJourneySheet = mutableStateOf(false)


    /**
     * Reading showActiveJourneySheet.value here subscribes this composable to the flag. The sheet
     * therefore appears only where this function is composed.
     */
    @Composable
    override fun HandleTransferringDrivingProfileActiveJourneySheet() {

        // Shared by dismissal and both buttons so every exit hides the sheet and drops the stored
        // callback together.
        val dismissSheetAndResetCurrentJourneyData: () -> Unit = {
            showActiveJourneySheet.value = false
            currentJourneyActionCallback = null
        }

        // Each button invokes the callback before resetting. If the reset ran first, the safe call
        // would see null and the chosen action would be lost. The negative button passes false,
        // which leads to cancellation.
        ServiceActiveJourneyCheckBottomSheet(
            isSheetVisible = showActiveJourneySheet.value,
            onDismissRequest = dismissSheetAndResetCurrentJourneyData,
            onClickNegativeButton = {
                currentJourneyActionCallback?.invoke(false)
                dismissSheetAndResetCurrentJourneyData()
            },
            // The positive button is the sheet's resume action. It passes true, and then clears
            // the state the same way the cancel action does.
            onClickPositiveButton = {
                currentJourneyActionCallback?.invoke(true)
                dismissSheetAndResetCurrentJourneyData()
            }
        )

    }

    /**
     * Delegates directly to the route; no journey check is made on this path.
     */
    override fun navigateToIdentityVerificationScreen(navController: NavController) {
        TransferringDrivingProfileIdentityVerificationScreenRoute.navigateTo(navController)
    }


    /**
     * Entry point of the active-journey check. The partial loading state is raised before the
     * request and lowered once it returns. A success goes on to the sheet or navigation logic, and
     * any other result is reported to errorStateHandler.
     */
    override fun checkActiveJourneyAndProceedNext(
        navController: NavController,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    ) {
        loadingStateHandler.updateLoadingPartiallyState(true)

        // Runs in the caller's scope, so cancelling that scope also abandons the request and any
        // navigation that would follow.
        coroutineScope.launch {
            val response =
                repository.get().getTransferringDrivingProfileActiveJourney(licensingAuth)
            // Lowered before branching, so the loading indicator is cleared on both success and
            // error.
            loadingStateHandler.updateLoadingPartiallyState(false)

            // Only NetworkResult.Success is treated as data; every other variant is turned into an
            // error entity.
            when (response) {
                is NetworkResult.Success -> {
                    handleActiveJourneySuccessResult(
                        dataModel = response.dataModel,
                        navController = navController,
                        coroutineScope = coroutineScope,
                        licensingAuth = licensingAuth,
                        loadingStateHandler = loadingStateHandler,
                        errorStateHandler = errorStateHandler
                    )

                }

                else -> {
                    // The same error path that cancelCurrentActiveJourney uses for its own
                    // failures.
                    errorStateHandler.updateErrorState(
                        errorResult = DriverServiceUiStateHandler.ErrorResult(
                            errorEntity = response.asErrorEntity()
                        )
                    )
                }
            }

        }
    }

    /**
     * Either navigates at once or arms the sheet, depending on hasActiveJourney. The auth is
     * forwarded unchanged to every later navigation and to the cancel request.
     */
    private fun handleActiveJourneySuccessResult(
        dataModel: TransferringDrivingProfileActiveJourney,
        navController: NavController,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler
    ) {
        // Built once and used in two places: right away when there is no active journey, and after
        // a successful cancel.
        val navigateToMainServiceScreenCallback: () -> Unit = {
            navigateToMainServiceScreen(
                navController = navController,
                licensingAuth = licensingAuth,
                activeJourneyModel = dataModel
            )
        }
        // Example: if hasActiveJourney() is false, no callback is stored, the sheet stays hidden
        // and the first screen opens at once.
        if (dataModel.activeJourney.hasActiveJourney()) {
            // if user has active journey, the callback either resumes it (move to current on-going screen)
            // or cancels it and refreshes the main service screen; the sheet lets the user choose
            currentJourneyActionCallback = { resume ->
                if (resume) {
                    // Resume depends on the journey data captured in this closure, not on a fresh
                    // fetch.
                    handleResumeCurrentActiveJourney(
                        guestLicensingAuth = licensingAuth,
                        dataModel = dataModel,
                        navController = navController
                    )

                } else {
                    // A null reference number is sent as an empty string, so the cancel request is
                    // still made.
                    val referenceNo = dataModel.activeJourney.referenceNo ?: ""

                    // The journey type comes from the scenario enum, so the cancel request names
                    // the same scenario that was fetched.
                    cancelCurrentActiveJourney(
                        coroutineScope = coroutineScope,
                        licensingAuth = licensingAuth,
                        request = DriverLicensePaymentRequestBody.CancelPaymentJourneyRequest(
                            journeyType = dataModel.scenarioEnum.journeyType.journeyType,
                            journeyRefNo = referenceNo
                        ),
                        loadingStateHandler = loadingStateHandler,
                        errorStateHandler = errorStateHandler,
                        successStateHandler = object :
                            DriverServiceUiStateHandler.SuccessStateHandler<Unit> {
                            override fun updateSuccessState(it: Unit) {
                                // Opens the first screen with the journey model fetched before the
                                // cancel. It is not fetched again after cancelling.
                                navigateToMainServiceScreenCallback.invoke()
                            }

                        }
                    )
                }
            }
            // The sheet is shown so the user can choose to resume or cancel. The stored callback
            // stays in place until a sheet action or a dismissal clears it, and the next
            // successful check overwrites it.
            showActiveJourneySheet.value = true

        } else
            navigateToMainServiceScreenCallback.invoke()
    }

    /**
     * Maps the active journey to a screen in two steps: first by response subtype, then by active
     * phase. Example: an Emirates driver-license journey in PAYMENT_SUMMARY with reference "R1"
     * opens the payment summary with appReferenceNumber "R1" and the journey's scenario. A null
     * phase, an unlisted phase or an unlisted subtype leads to no navigation, while the sheet
     * still closes.
     */
    private fun handleResumeCurrentActiveJourney(
        guestLicensingAuth: LicensingAuth?,
        dataModel: TransferringDrivingProfileActiveJourney,
        navController: NavController
    ) {
        // Computed once and shared by all branches; a missing reference becomes an empty string.
        val referenceNo = dataModel.activeJourney.referenceNo ?: ""
        when (val activeJourney = dataModel.activeJourney) {

            // if the current active journey is related to other sub phases of transferring DL scenario, need to show sub screen of journey based on active phase type
            is TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToDubaiActiveJourneyResponse -> {
                // The elvis return leaves the whole function, not just this branch, when
                // activePhase is null.
                when (activeJourney.activePhase ?: return) {
                    TransferringDriverLicenseToDubaiActivePhaseEnum.SENT_FOR_PAYMENT -> {
                        // A missing payment reference is passed as an empty string.
                        TransferringDriverProfilePendingStatusHelper.navigateToPendingPaymentResultScreen(
                            context,
                            navController,
                            activeJourney.rtaPaymentReference.orEmpty()
                        )
                    }

                    else -> {}
                }

            }
            is TransferringDrivingProfileActiveJourneyResponse.TransferringDriverLicenseToEmiratesActiveJourneyResponse -> {
                when (activeJourney.activePhase ?: return) {
                    // Resuming document verification reopens emirate selection with the existing
                    // reference so the application continues.
                    TransferringDriverLicenseToEmiratesActivePhaseEnum.DOCUMENT_VERIFICATION -> {
                        navigateToTransferDriverLicenseSelectEmirateScreen(
                            navController,
                            guestLicensingAuth,
                            appReferenceNo = referenceNo
                        )
                    }
                    TransferringDriverLicenseToEmiratesActivePhaseEnum.WAITING_DOCUMENTS_APPROVAL -> {
                        // Unlike the learning-file branches, this call passes an extra true
                        // argument.
                        TransferringDriverProfilePendingStatusHelper.navigateToPendingDocumentsApprovalStatusScreen(
                            context,
                            navController,
                            appReferenceNo = referenceNo,
                            true
                        )
                    }
                    // The scenario enum is passed so the summary screen gets the same scenario as
                    // the journey.
                    TransferringDriverLicenseToEmiratesActivePhaseEnum.PAYMENT_SUMMARY -> {
                        navigateToTransferDriverLicenseToEmiratesPaymentSummaryScreen(
                            navController,
                            guestLicensingAuth,
                            appReferenceNumber = referenceNo,
                            scenarioEnum = dataModel.scenarioEnum
                        )
                    }
                    // Handled the same way as the Dubai driver-license SENT_FOR_PAYMENT phase.
                    TransferringDriverLicenseToEmiratesActivePhaseEnum.SENT_FOR_PAYMENT -> {
                        TransferringDriverProfilePendingStatusHelper.navigateToPendingPaymentResultScreen(
                            context,
                            navController,
                            activeJourney.rtaPaymentReference.orEmpty()
                        )
                    }
                    else -> {}
                }
            }
            is TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToDubaiActiveJourneyResponse -> {
                when (activeJourney.activePhase ?: return) {
                    TransferringLearningFileToDubaiActivePhaseEnum.WAITING_DOCUMENT_APPROVAL -> {
                        // The learning-file branches call this helper without the extra flag the
                        // driver-license branch passes.
                        TransferringDriverProfilePendingStatusHelper.navigateToPendingDocumentsApprovalStatusScreen(
                            context,
                            navController,
                            referenceNo
                        )
                    }
                    // An approved Dubai learning-file journey opens the success result screen
                    // instead of a pending screen.
                    TransferringLearningFileToDubaiActivePhaseEnum.APPROVED -> {
                        moveToTransferLearningFileToDubaiSuccessStatusScreen(
                            navController,
                            referenceNumber = referenceNo,
                        )
                    }
                    else -> {}
                }
            }
            is TransferringDrivingProfileActiveJourneyResponse.TransferringLearningFileToEmiratesActiveJourneyResponse -> {
                when (activeJourney.activePhase ?: return) {
                    TransferringLearningFileToEmiratesActivePhaseEnum.WAITING_DOCUMENT_APPROVAL -> {
                        TransferringDriverProfilePendingStatusHelper.navigateToPendingDocumentsApprovalStatusScreen(
                            context,
                            navController,
                            referenceNo
                        )
                    }
                    // When journeyInfo is null, the emirate name and transfer reason reach the
                    // review screen as empty strings.
                    TransferringLearningFileToEmiratesActivePhaseEnum.REVIEW_APPLICATION -> {
                        moveToTransferLearningFileToEmiratesReviewSummaryScreen(
                            navController,
                            guestLicensingAuth,
                            referenceNo,
                            destinationEmirate = activeJourney.journeyInfo?.getEmirateName() ?: "",
                            transferReasonDescription = activeJourney.journeyInfo?.getTransferReasonDescription()
                                ?: ""
                        )
                    }
                    // Shown through the payment result route with SUCCESS status and the
                    // destination emirate name, which is empty when journeyInfo is absent.
                    TransferringLearningFileToEmiratesActivePhaseEnum.WAITING_DTS_APPROVAL -> {
                        moveToTransferLearningFileToEmiratesSuccessStatusScreen(
                            navController,
                            destinationEmirate = activeJourney.journeyInfo?.getEmirateName() ?: "",
                        )

                    }
                    else -> {}
                }
            }
            else -> {}
        }
    }

    /**
     * Used both when there is no active journey and after a successful cancel. The active journey
     * is passed positionally as the extra's second argument.
     */
    private fun navigateToMainServiceScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        activeJourneyModel: TransferringDrivingProfileActiveJourney
    ) {
        // The current emirate is the localized name from emirateModel. It is null when emirateModel
        // or any part of that chain is absent.
        TransferringDrivingProfileFirstScreenRoute.navigateTo(
            navController,
            extra = TransferringDrivingProfileFirstScreenExtra(
                guestLicensingAuth = licensingAuth,
                activeJourneyModel.activeJourney,
                currentEmirate = activeJourneyModel.emirateModel?.name?.localizedName
            )
        )

    }

    private fun navigateToTransferDriverLicenseSelectEmirateScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        appReferenceNo: String
    ) {
        // Packs the auth and the reference number into the extra that the emirate selection screen
        // receives.
        TransferringDriverLicenseSelectEmirateScreenRoute.navigateTo(
            navController,
            extra = TransferringDriverLicenseSelectEmirateScreenExtra(
                licensingAuth, appReferenceNo
            )
        )
    }

    /**
     * Uses the same loading, error and launch pattern as the active-journey check. Only a Success
     * result reaches successStateHandler.
     */
    private fun cancelCurrentActiveJourney(
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth?,
        request: DriverLicensePaymentRequestBody.CancelPaymentJourneyRequest,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        successStateHandler: DriverServiceUiStateHandler.SuccessStateHandler<Unit>
    ) {
        // Raised before launch, so the loading indicator is already showing while the coroutine is
        // scheduled.
        loadingStateHandler.updateLoadingPartiallyState(true)

        coroutineScope.launch {
            val response = paymentRepository.get().cancelPaymentJourney(
                licensingAuth, request
            )
            // Lowered before branching, so it is cleared whatever the result.
            loadingStateHandler.updateLoadingPartiallyState(false)
            when (response) {
                is NetworkResult.Success -> {
                    // The success value carries no data; the handler only has to react to the
                    // completion.
                    successStateHandler.updateSuccessState(Unit)
                }
                else -> {
                    errorStateHandler.updateErrorState(
                        errorResult = DriverServiceUiStateHandler.ErrorResult(
                            errorEntity = response.asErrorEntity()
                        )
                    )
                }
            }

        }
    }

    private fun navigateToTransferDriverLicenseToEmiratesPaymentSummaryScreen(
        navController: NavController,
        guestLicensingAuth: LicensingAuth?,
        appReferenceNumber: String,
        scenarioEnum: TransferringDrivingLicenseScenarioEnum
    ) {
        // The first argument is always false and the last always null on this resume path. Only
        // the auth, reference and scenario come from the journey.
        TransferringDrivingProfilePaymentSummaryScreenRoute.navigateTo(
            navController,
            extra = TransferringDrivingProfilePaymentSummaryScreenExtra(
                false, guestLicensingAuth, appReferenceNumber, scenarioEnum, null
            )
        )
    }

    private fun moveToTransferLearningFileToDubaiSuccessStatusScreen(
        navController: NavController,
        referenceNumber: String,

        ) {
        // Opens the payment result route with a learning-file-to-Dubai extra and SUCCESS status,
        // although no payment step is shown on this path.
        TransferringDrivingProfilePaymentResultScreenRoute.navigateTo(
            navController, extra = TransferringDrivingProfilePaymentResultScreenExtra.TransferringLearningFileToDubaiExtra(
                PaymentResultStatus.SUCCESS, referenceNumber = referenceNumber
            )
        )
    }

    private fun moveToTransferLearningFileToEmiratesReviewSummaryScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        appReferenceNo: String,
        destinationEmirate: String,
        transferReasonDescription: String
    ) {
        // Receives the reference and the two text fields that the caller has already turned from
        // null into empty strings.
        TransferringLearningFileToEmiratesReviewSummaryScreenRoute.navigateTo(
            navController,
            extra = TransferringLearningFileToEmiratesReviewSummaryScreenExtra(
                licensingAuth,
                appReferenceNo,
                destinationEmirate,
                transferReasonDescription
            )
        )
    }

    private fun moveToTransferLearningFileToEmiratesSuccessStatusScreen(
        navController: NavController,
        destinationEmirate: String
    ) {
        // Uses the other-emirate variant of the result extra, which carries only the status and
        // the destination emirate.
        TransferringDrivingProfilePaymentResultScreenRoute.navigateTo(
            navController, extra = TransferringDrivingProfilePaymentResultScreenExtra.TransferringLearningFileToOtherEmirateExtra(
                PaymentResultStatus.SUCCESS, selectedOtherEmirate = destinationEmirate
            )
        )
    }

}
