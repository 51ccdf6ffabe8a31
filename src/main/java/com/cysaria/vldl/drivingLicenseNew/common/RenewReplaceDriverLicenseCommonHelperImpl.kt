/*
 * Routes a driver into the right licence screen after a guest licensing check: it fetches the
 * customer's licence info, then opens the learning permit dashboard or the renew/replace screen,
 * or, for customers without a licence, asks for new-licence eligibility and picks among the Dubai
 * health, payment summary, stepper, pending status and pending payment screens. Control runs from
 * checkActiveJourneyAndProceedNext through checkCustomerLicenseInfo, checkNewDriverLicenseFlow,
 * handleActiveJourneySuccessResult and, when a phase is active, handleResumeCurrentActiveJourney,
 * calling the caller's pre-navigation hook before each navigate. Two Compose state fields and one
 * callback field are shared between these paths and the composable
 * HandleRenewReplaceDriverLicenseActiveJourneySheet, so a sheet raised by a check shows only where
 * that same instance's composable is in the composition. Any non-success response is reported
 * through the passed error handler and ends the flow.
 */
package com.cysaria.vldl.drivingLicenseNew.common

import android.content.Context

import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.navigation.NavController

import com.cysaria.common.components.vldl.ServiceActiveJourneyCheckBottomSheet
import com.cysaria.common.components.vldl.eyeTest.CommonEyeTestViolationAndGeneralViolationsBottomSheet
import com.cysaria.common.dao.vldl.DrivingLicenseInvoiceSummaryResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.RenewReplaceDriverLicenseCommonHelper
import com.cysaria.vldl.dao.driver.detailedInfo.ShortDriverInfoDetails
import com.cysaria.vldl.dao.driverLicenseNew.FullDriverCustomerInfoResponse
import com.cysaria.vldl.dao.driverLicenseNew.NeedEyeTestOrMedicalTestEnum
import com.cysaria.vldl.dao.driverLicenseNew.ShortDriverCustomerInfoModel
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseActivePhaseEnum
import com.cysaria.vldl.dao.driverLicenseNew.issueNew.NewDriverLicenseCheckCustomerEligibilityResponse
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.main.DubaiHealthMainScreenExtra
import com.cysaria.vldl.drivingLicenseNew.dubaiHealth.paymentSummary.DubaiHealthPaymentSummaryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard.LearningPermitDashboardScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.common.HandleCancelApplicationSheetUiAndLogic
import com.cysaria.vldl.drivingLicenseNew.newLicense.pendingApplication.NewDrivingLicensePendingApplicationStatusScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.stepper.NewDriverLicenseStepperStepEnum
import com.cysaria.vldl.drivingLicenseNew.pendingStatus.NewRenewReplaceAmendDriverLicensePendingStatusHelper
import com.cysaria.vldl.drivingLicenseNew.renewReplaceAmend.main.RenewReplaceAmendDriverLicenseMainScreenExtra
import com.cysaria.vldl.navigation.driverLicenseNew.DubaiHealthMainScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.DubaiHealthPaymentSummaryScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.NewDriverLicenseStepperScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.NewDrivingLicensePendingApplicationStatusScreenRoute
import com.cysaria.vldl.navigation.driverLicenseNew.RenewReplaceAmendDriverLicenseMainScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.learningPermitNew.LearningPermitDashboardScreenRoute
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository

import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hilt-injected implementation; the repository is wrapped in dagger.Lazy, so it is created on the
 * first get() inside a check rather than at construction, and the application context is used only
 * by the pending payment helper.
 */
class RenewReplaceDriverLicenseCommonHelperImpl @Inject constructor(
    @ApplicationContext private val context: Context,
    private val newLicenseRepository: Lazy<IssueNewDriverLicenseRepository>
) : RenewReplaceDriverLicenseCommonHelper {

    /**
     * Visibility of the active journey sheet; every way of closing the sheet sets it back to
     * false.
     */
    private val showActiveJourneySheet = mutableStateOf(false)

    /**
     * Decision handler for the active journey sheet: true resumes the stored journey, false does
     * nothing; it is reset to null whenever the sheet closes so a later tap cannot act on an
     * earlier journey.
     */
    private var currentJourneyActionCallback: ((Boolean) -> Unit)? = null

    /**
     * Must be composed by the screen that calls checkActiveJourneyAndProceedNext on the same
     * instance, because both sheets read state fields of this object; it draws the journey sheet
     * and then the eye test sheet.
     */
    @Composable
    override fun HandleRenewReplaceDriverLicenseActiveJourneySheet() {
        // Each button first passes the choice to the stored callback, then hides the sheet and
        // drops the callback; dismissing skips the callback entirely.
        ServiceActiveJourneyCheckBottomSheet(
            isSheetVisible = showActiveJourneySheet.value,
            onDismissRequest = {
                showActiveJourneySheet.value = false
                currentJourneyActionCallback = null
            },
            onClickNegativeButton = {
                currentJourneyActionCallback?.invoke(false)
                showActiveJourneySheet.value = false
                currentJourneyActionCallback = null
            },
            onClickPositiveButton = {
                currentJourneyActionCallback?.invoke(true)
                showActiveJourneySheet.value = false
                currentJourneyActionCallback = null
            }
        )

        // Composed on every pass of this handler, but it draws nothing until
        // showEyeTestViolationSheet has stored data.
        HandleEyeTestViolationSheet()
    }

    /**
     * Draws the eye test or medical violation sheet and the cancel application sheet that can
     * follow it, from the data stored by showEyeTestViolationSheet.
     */
    @Composable
    private fun HandleEyeTestViolationSheet() {
        // Null until the first violation is found; after that the data object stays set and only
        // its visibility flag changes.
        val eyeTestViolationNeededData = eyeTestViolationNeededDataState.value ?: return
        // Hides the sheet by copying the data with the flag off instead of clearing it, so the
        // navController, reference number and handlers stay available to the cancel sheet below.
        val onDismiss = {
            eyeTestViolationNeededDataState.value = eyeTestViolationNeededData.copy(
                showEyeTestViolationSheet = false
            )
        }
        // Remembered across recompositions; it becomes true only through onProceedNext, and the
        // cancel sheet receives the state itself to control its own visibility.
        val showCancelPermitBottomSheet = remember { mutableStateOf(false) }
        // hasEyeTestViolation is fixed to true because this sheet only gets data when a non-null
        // eye test or medical requirement was found; needMedicalAssessment comes from that
        // requirement.
        CommonEyeTestViolationAndGeneralViolationsBottomSheet(
            navController = eyeTestViolationNeededData.navController,
            visible = eyeTestViolationNeededData.showEyeTestViolationSheet,
            onDismissRequest = onDismiss,
            hasEyeTestViolation = true,
            needMedicalAssessment = eyeTestViolationNeededData.needMedicalAssessment,
            // Closes the eye test sheet and opens the cancel application sheet
            onProceedNext = {
                onDismiss()
                showCancelPermitBottomSheet.value = true
            },
            showCancelApplicationActionAsPositiveButton = true
        )
        // Cancels the application identified by appReferenceNo with the stored auth; loading and
        // errors go through the adapters built in showEyeTestViolationSheet, and nothing further
        // happens here after a successful cancellation.
        HandleCancelApplicationSheetUiAndLogic(
            updateLoadingState = eyeTestViolationNeededData.updateLoadingState,
            updateErrorState = eyeTestViolationNeededData.updateErrorState,
            auth = eyeTestViolationNeededData.licensingAuth,
            appReferenceNo = eyeTestViolationNeededData.appReferenceNo,
            isCancelApplicationSheetVisible = showCancelPermitBottomSheet,
            onApplicationCancelled = { }
        )
    }

    /**
     * Entry point: starts the whole check on the given scope and returns at once; the outcome
     * arrives later as a navigation, a sheet, or an error passed to errorStateHandler.
     */
    override fun checkActiveJourneyAndProceedNext(
        navController: NavController,
        coroutineScope: CoroutineScope,
        licensingAuth: LicensingAuth,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        onPreNavigateToTargetScreenIfSuccessful: () -> Unit
    ) {
        // All later steps run one after another in this single coroutine, so the eligibility
        // request starts only after the customer info request has finished and chosen the new
        // licence path.
        coroutineScope.launch {
            // The trailing lambda runs only for customers who are neither sent to the learning
            // permit dashboard nor marked as holding a licence.
            checkCustomerLicenseInfo(
                navController = navController,
                licensingAuth = licensingAuth,
                updateLoadingState = loadingStateHandler,
                updateErrorState = errorStateHandler,
                onPreNavigateToTargetScreenIfSuccessful = onPreNavigateToTargetScreenIfSuccessful
            ) { customerInfo ->
                checkNewDriverLicenseFlow(
                    coroutineScope = coroutineScope,
                    navController = navController,
                    licensingAuth = licensingAuth,
                    customerInfo = customerInfo,
                    updateLoadingState = loadingStateHandler,
                    updateErrorState = errorStateHandler,
                    onPreNavigateToTargetScreenIfSuccessful = onPreNavigateToTargetScreenIfSuccessful
                )
            }
        }
    }

    /**
     * Fetches the full customer record and routes on it; handleNewDriverLicenseFlow is the
     * fallback when neither the learning permit nor the renew/replace screen applies.
     */
    private suspend fun checkCustomerLicenseInfo(
        navController: NavController,
        licensingAuth: LicensingAuth,
        updateLoadingState: DriverServiceUiStateHandler.LoadingStateHandler,
        updateErrorState: DriverServiceUiStateHandler.ErrorStateHandler,
        onPreNavigateToTargetScreenIfSuccessful: () -> Unit,
        handleNewDriverLicenseFlow: suspend (driverCustomerInfo: FullDriverCustomerInfoResponse) -> Unit
    ) {
        // The partial loading flag brackets only the request and is cleared before the result is
        // examined, so both the success and error branches run with loading off.
        updateLoadingState.updateLoadingPartiallyState(true)
        val customerInfoResponse =
            newLicenseRepository.get().getFullDriverCustomerInfo(licensingAuth = licensingAuth)
        updateLoadingState.updateLoadingPartiallyState(false)
        // Any result other than Success is turned into an error entity and the flow stops here.
        if (customerInfoResponse is NetworkResult.Success<FullDriverCustomerInfoResponse>) {
            val customerInfo = customerInfoResponse.dataModel
            // Learning permit checks come first, so a customer with hasDrivingLicense true who is
            // in an active road test phase still goes to the dashboard; bookAppointmentEligibility
            // is compared with true, so null counts as not eligible.
            if (customerInfo.isRoadTestActivePhase || customerInfo.bookAppointmentEligibility == true) {
                onPreNavigateToTargetScreenIfSuccessful()
                // Only this path passes appReferenceNoForOpenEvaluationFile; the resume path
                // leaves it at null.
                navigateToLearningPermitMainScreen(
                    navController = navController,
                    licensingAuth = licensingAuth,
                    shortDriverInfoDetails = customerInfo.toShortDriverInfoDetails(),
                    appReferenceNoForOpenEvaluationFile = customerInfo.appReferenceNoForOpenEvaluationFile
                )
            } else if (customerInfo.hasDrivingLicense == true) {
                // hasDrivingLicense is nullable, and null, like false, falls through to the new
                // licence flow. Example: isRoadTestActivePhase false, bookAppointmentEligibility
                // null, hasDrivingLicense true reaches this branch.
                onPreNavigateToTargetScreenIfSuccessful()
                // The whole response goes into the screen extra instead of a short model.
                navigateToRenewReplaceLicenseMainScreen(
                    navController = navController,
                    licensingAuth = licensingAuth,
                    fullDriverCustomerInfoResponse = customerInfo
                )
            } else {
                // Runs checkNewDriverLicenseFlow through the lambda from
                // checkActiveJourneyAndProceedNext, suspending until the eligibility check
                // finishes.
                handleNewDriverLicenseFlow(customerInfo)
            }
        } else {
            updateErrorState.updateErrorState(
                DriverServiceUiStateHandler.ErrorResult(customerInfoResponse.asErrorEntity())
            )
        }
    }

    /**
     * Second request of the new licence path: asks whether the customer may apply for a new
     * licence and hands the answer, with the earlier customer record, to
     * handleActiveJourneySuccessResult.
     */
    private suspend fun checkNewDriverLicenseFlow(
        coroutineScope: CoroutineScope,
        navController: NavController,
        licensingAuth: LicensingAuth,
        customerInfo: FullDriverCustomerInfoResponse,
        updateLoadingState: DriverServiceUiStateHandler.LoadingStateHandler,
        updateErrorState: DriverServiceUiStateHandler.ErrorStateHandler,
        onPreNavigateToTargetScreenIfSuccessful: () -> Unit
    ) {
        // Same loading bracket as the customer info request, so the two requests show the partial
        // loader one after the other, never overlapping.
        updateLoadingState.updateLoadingPartiallyState(true)
        val eligibilityResponse =
            newLicenseRepository.get()
                .checkCustomerEligibilityForNewDriverLicense(licensingAuth = licensingAuth)
        updateLoadingState.updateLoadingPartiallyState(false)
        if (eligibilityResponse is NetworkResult.Success<NewDriverLicenseCheckCustomerEligibilityResponse>) {
            handleActiveJourneySuccessResult(
                coroutineScope = coroutineScope,
                loadingStateHandler = updateLoadingState,
                errorStateHandler = updateErrorState,
                onPreNavigateToTargetScreenIfSuccessful = onPreNavigateToTargetScreenIfSuccessful,
                dataModel = eligibilityResponse.dataModel,
                customerInfo = customerInfo,
                navController = navController,
                licensingAuth = licensingAuth
            )
        } else {
            updateErrorState.updateErrorState(
                DriverServiceUiStateHandler.ErrorResult(eligibilityResponse.asErrorEntity())
            )
        }
    }

    /**
     * Gate before resuming the training contract: a null requirement means the eye test is valid
     * and onValidEyeTest runs at once; any non-null value raises the violation sheet instead.
     */
    private fun checkCustomerEyeTestValidityOrMedicalAssessment(
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        navController: NavController,
        licensingAuth: LicensingAuth,
        appReferenceNo: String,
        needEyeTestOrMedicalTestEnum: NeedEyeTestOrMedicalTestEnum?,
        onValidEyeTest: () -> Unit
    ) {
        if (needEyeTestOrMedicalTestEnum == null) {
            onValidEyeTest()
        } else {
            // onValidEyeTest is not passed on, so the stepper is not opened from this branch.
            showEyeTestViolationSheet(
                appReferenceNo = appReferenceNo,
                navController = navController,
                needMedicalAssessment = needEyeTestOrMedicalTestEnum.needMedicalAssessment,
                loadingStateHandler = loadingStateHandler,
                errorStateHandler = errorStateHandler,
                licensingAuth = licensingAuth
            )
        }
    }

    /**
     * Chooses the new licence destination from the eligibility response; each branch navigates
     * directly except an active phase, which goes through handleResumeCurrentActiveJourney.
     */
    private fun handleActiveJourneySuccessResult(
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        onPreNavigateToTargetScreenIfSuccessful: () -> Unit,
        dataModel: NewDriverLicenseCheckCustomerEligibilityResponse,
        customerInfo: FullDriverCustomerInfoResponse,
        navController: NavController,
        licensingAuth: LicensingAuth
    ) {
        // Built on demand so the short model is converted only on branches that navigate with it.
        val shortDriverCustomerInfoModel = { customerInfo.toShortDriverCustomerInfoModel() }
        // Opens the stepper with no initial step, for an eligible customer with no active phase
        // and no Dubai health request.
        val openMainServiceScreen: () -> Unit = {
            onPreNavigateToTargetScreenIfSuccessful()
            navigateToMainServiceScreen(
                navController = navController,
                licensingAuth = licensingAuth,
                appReferenceNo = dataModel.referenceNo,
                fullDriverCustomerInfoResponse = customerInfo,
                shortCustomerInfo = shortDriverCustomerInfoModel()
            )
        }

        // Doctor checks win over everything else: if the doctor application was submitted or the
        // certificate is at the payment summary phase, the payment summary opens even when
        // requiredDhaRequest or activePhase is set. Example: submitted true and requiredDhaRequest
        // true still take the else branch.
        if (!dataModel.isDoctorApplicationSubmitted() && !dataModel.isDoctorCertificatePaymentSummaryPhase()) {
            // requiredDhaRequest takes precedence over resuming an active phase.
            if (dataModel.requiredDhaRequest) {
                onPreNavigateToTargetScreenIfSuccessful()
                navigateToDubaiHealthMainScreen(
                    navController = navController,
                    licensingAuth = licensingAuth,
                    appReferenceNo = dataModel.referenceNo,
                    fullDriverCustomerInfoResponse = customerInfo,
                    shortCustomerInfo = shortDriverCustomerInfoModel()
                )
            } else if (dataModel.activePhase != null) {
                // The resume action is stored as the journey sheet's callback; false is ignored,
                // true resumes the phase.
                currentJourneyActionCallback = { shouldResume ->
                    if (shouldResume) {
                        handleResumeCurrentActiveJourney(
                            coroutineScope = coroutineScope,
                            loadingStateHandler = loadingStateHandler,
                            errorStateHandler = errorStateHandler,
                            onPreNavigateToTargetScreenIfSuccessful = onPreNavigateToTargetScreenIfSuccessful,
                            customerInfo = customerInfo,
                            dataModel = dataModel,
                            navController = navController,
                            licensingAuth = licensingAuth
                        )
                    }
                }
                // Invoked with true right after it is stored, so the active phase resumes at once;
                // the stored callback stays set until the journey sheet is closed.
                currentJourneyActionCallback?.invoke(true)
            } else {
                // Eligible, no active phase and no health request: start a fresh stepper.
                openMainServiceScreen()
            }
        } else {
            onPreNavigateToTargetScreenIfSuccessful()
            // invoiceSummaryDetails may be null and is forwarded as is.
            navigateToDubaiHealthPaymentSummaryScreen(
                navController = navController,
                licensingAuth = licensingAuth,
                appReferenceNo = dataModel.referenceNo,
                invoiceSummaryResponse = dataModel.invoiceSummaryDetails
            )
        }
    }

    /**
     * Maps the active application phase to the screen where the customer left off; every branch
     * except TRAINING_CONTRACT navigates unconditionally.
     */
    private fun handleResumeCurrentActiveJourney(
        coroutineScope: CoroutineScope,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        onPreNavigateToTargetScreenIfSuccessful: () -> Unit,
        customerInfo: FullDriverCustomerInfoResponse,
        dataModel: NewDriverLicenseCheckCustomerEligibilityResponse,
        navController: NavController,
        licensingAuth: LicensingAuth
    ) {
        // Checks for null again because this runs from the stored callback; a null phase does
        // nothing.
        val activePhase = dataModel.activePhase ?: return
        when (activePhase) {
            // Both approval-waiting phases open the pending application status for the same
            // reference number, with or without a foreign licence.
            NewDriverLicenseActivePhaseEnum.WAITING_APPLICATION_APPROVAL_NO_FOREIGN_LICENSE,
            NewDriverLicenseActivePhaseEnum.WAITING_APPLICATION_APPROVAL_WITH_FOREIGN_LICENSE,
                -> {
                onPreNavigateToTargetScreenIfSuccessful()
                navigateToPendingApplicationStatusScreen(
                    navController = navController,
                    licensingAuth = licensingAuth,
                    appReferenceNo = dataModel.referenceNo
                )
            }

            // Test and issuing phases reopen the learning permit dashboard, leaving
            // appReferenceNoForOpenEvaluationFile at its null default.
            NewDriverLicenseActivePhaseEnum.KNOWLEDGE_TEST,
            NewDriverLicenseActivePhaseEnum.YARD_TEST,
            NewDriverLicenseActivePhaseEnum.ROAD_TEST,
            NewDriverLicenseActivePhaseEnum.ISSUE_DRIVING_LICENSE,
                -> {
                onPreNavigateToTargetScreenIfSuccessful()
                navigateToLearningPermitMainScreen(
                    navController = navController,
                    licensingAuth = licensingAuth,
                    shortDriverInfoDetails = customerInfo.toShortDriverInfoDetails()
                )
            }

            // Training contract resumes in the stepper only after the eye test gate passes.
            NewDriverLicenseActivePhaseEnum.TRAINING_CONTRACT -> {
                checkCustomerEyeTestValidityOrMedicalAssessment(
                    coroutineScope = coroutineScope,
                    loadingStateHandler = loadingStateHandler,
                    errorStateHandler = errorStateHandler,
                    navController = navController,
                    licensingAuth = licensingAuth,
                    appReferenceNo = dataModel.referenceNo,
                    needEyeTestOrMedicalTestEnum = customerInfo.needEyeTestOrMedicalTestEnum
                ) {
                    onPreNavigateToTargetScreenIfSuccessful()
                    // Starts the stepper at TRAINING_CONTRACT, unlike openMainServiceScreen, which
                    // leaves the start step unset.
                    navigateToMainServiceScreen(
                        navController = navController,
                        licensingAuth = licensingAuth,
                        appReferenceNo = dataModel.referenceNo,
                        fullDriverCustomerInfoResponse = customerInfo,
                        shortCustomerInfo = customerInfo.toShortDriverCustomerInfoModel(),
                        initialStepEnum = NewDriverLicenseStepperStepEnum.TRAINING_CONTRACT
                    )
                }
            }

            // Payment phases go to the pending payment result keyed only by rtaPaymentReference,
            // which may be null; auth and reference number are not passed.
            NewDriverLicenseActivePhaseEnum.DOCTOR_CERTIFICATE_SENT_FOR_PAYMENT,
            NewDriverLicenseActivePhaseEnum.SENT_FOR_PAYMENT,
                -> {
                onPreNavigateToTargetScreenIfSuccessful()
                navigateToPendingPaymentResultScreen(
                    navController = navController,
                    rtaPaymentReference = dataModel.rtaPaymentReference
                )
            }
        }
    }

    /**
     * Written by showEyeTestViolationSheet from the check path and read by the composable; as
     * Compose state, each write recomposes the sheet handler.
     */
    private val eyeTestViolationNeededDataState = mutableStateOf<EyeTestViolationNeededData?>(null)

    /**
     * Arms the violation sheet by replacing the stored data with visibility on; an earlier entry
     * is overwritten, not queued.
     */
    private fun showEyeTestViolationSheet(
        navController: NavController,
        needMedicalAssessment: Boolean,
        loadingStateHandler: DriverServiceUiStateHandler.LoadingStateHandler,
        errorStateHandler: DriverServiceUiStateHandler.ErrorStateHandler,
        licensingAuth: LicensingAuth,
        appReferenceNo: String
    ) {
        // Adapts the caller's handlers for the cancel sheet: loading maps straight to the partial
        // loader by method reference.
        eyeTestViolationNeededDataState.value = EyeTestViolationNeededData(
            showEyeTestViolationSheet = true,
            needMedicalAssessment = needMedicalAssessment,
            navController = navController,
            appReferenceNo = appReferenceNo,
            licensingAuth = licensingAuth,
            updateLoadingState = loadingStateHandler::updateLoadingPartiallyState,
            updateErrorState = { entity, boolean ->
                if (boolean && entity != null) {
                    // Errors are forwarded only when the flag is true and an entity exists; every
                    // other combination is ignored.
                    errorStateHandler.updateErrorState(DriverServiceUiStateHandler.ErrorResult(entity))
                }
            }
        )
    }

    /**
     * Target for customers who already hold a licence; the auth is passed as guestLicensingAuth
     * along with the full customer response.
     */
    private fun navigateToRenewReplaceLicenseMainScreen(
        navController: NavController,
        licensingAuth: LicensingAuth,
        fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse
    ) {
        val extra = RenewReplaceAmendDriverLicenseMainScreenExtra(
            guestLicensingAuth = licensingAuth,
            fullDriverCustomerInfoResponse = fullDriverCustomerInfoResponse
        )
        RenewReplaceAmendDriverLicenseMainScreenRoute.navigateTo(
            navController = navController,
            extra = extra
        )
    }

    private fun navigateToDubaiHealthMainScreen(
        navController: NavController,
        licensingAuth: LicensingAuth,
        appReferenceNo: String,
        fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse,
        shortCustomerInfo: ShortDriverCustomerInfoModel
    ) {
        // Carries both the full response and the short model, built by the caller's lazy
        // converter.
        val extra = DubaiHealthMainScreenExtra(
            guestLicensingAuth = licensingAuth,
            appReferenceNo = appReferenceNo,
            fullDriverCustomerInfoResponse = fullDriverCustomerInfoResponse,
            shortCustomerInfo = shortCustomerInfo
        )
        DubaiHealthMainScreenRoute.navigateTo(
            navController = navController,
            extra = extra
        )
    }

    private fun navigateToDubaiHealthPaymentSummaryScreen(
        navController: NavController,
        licensingAuth: LicensingAuth,
        appReferenceNo: String,
        invoiceSummaryResponse: DrivingLicenseInvoiceSummaryResponse?
    ) {
        val extra = DubaiHealthPaymentSummaryScreenExtra(
            guestLicensingAuth = licensingAuth,
            appReferenceNo = appReferenceNo,
            invoiceSummaryResponse = invoiceSummaryResponse
        )
        DubaiHealthPaymentSummaryScreenRoute.navigateTo(
            navController = navController,
            extra = extra
        )
    }

    /**
     * @param initialStepEnum optional step for the stepper screen to start from
     */
    private fun navigateToMainServiceScreen(
        navController: NavController,
        licensingAuth: LicensingAuth,
        appReferenceNo: String,
        fullDriverCustomerInfoResponse: FullDriverCustomerInfoResponse,
        shortCustomerInfo: ShortDriverCustomerInfoModel,
        initialStepEnum: NewDriverLicenseStepperStepEnum? = null
    ) {
        // A null initialStepEnum leaves the start step to the stepper screen.
        val extra = NewDriverLicenseStepperScreenExtra(
            guestLicensingAuth = licensingAuth,
            appReferenceNo = appReferenceNo,
            fullDriverCustomerInfoResponse = fullDriverCustomerInfoResponse,
            shortCustomerInfo = shortCustomerInfo,
            initialStepEnum = initialStepEnum
        )
        NewDriverLicenseStepperScreenRoute.navigateTo(
            navController = navController,
            extra = extra
        )
    }

    private fun navigateToPendingPaymentResultScreen(
        navController: NavController,
        rtaPaymentReference: String?
    ) {
        // The injected application context is used only here, passed to the shared pending status
        // helper.
        NewRenewReplaceAmendDriverLicensePendingStatusHelper.navigateToPendingPaymentResultScreen(
            context = context,
            navController = navController,
            rtaPaymentReference = rtaPaymentReference
        )
    }

    private fun navigateToPendingApplicationStatusScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        appReferenceNo: String
    ) {
        // Only auth and reference number reach the status screen; no customer data is passed.
        NewDrivingLicensePendingApplicationStatusScreenRoute.navigateTo(
            navController = navController,
            extra = NewDrivingLicensePendingApplicationStatusScreenExtra(
                licensingAuth = licensingAuth,
                appReferenceNo = appReferenceNo
            )
        )
    }

    /**
     * appReferenceNoForOpenEvaluationFile defaults to null; only checkCustomerLicenseInfo supplies
     * it.
     */
    private fun navigateToLearningPermitMainScreen(
        navController: NavController,
        licensingAuth: LicensingAuth,
        shortDriverInfoDetails: ShortDriverInfoDetails,
        appReferenceNoForOpenEvaluationFile: String? = null
    ) {
        val args = LearningPermitDashboardScreenExtra(
            guestLicensingAuth = licensingAuth,
            shortDriverInfoDetails = shortDriverInfoDetails,
            appReferenceNoForOpenEvaluationFile = appReferenceNoForOpenEvaluationFile
        )
        LearningPermitDashboardScreenRoute.navigateTo(
            navController = navController,
            extra = args
        )
    }
}
