/*
 * Backs the learning permit dashboard screen, holding one state flow that the screen observes and
 * that shared loading and error helpers write into. initialSetup fetches driving test eligibility
 * and the phase tracker in parallel, then checks for an active permit modification journey: it
 * either navigates to a modification screen or fills the dashboard state. Later user actions read
 * that state to download permit files, submit the license issue, show smart yard results, or build
 * extras for booking the theory test. Every network action shows loading first and clears it
 * before handling the result; failures go to an error bottom sheet.
 */
package com.cysaria.vldl.drivingLicenseNew.learningFile.dashboard

import android.content.Context

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.screen.BaseCommonUiState
import com.cysaria.common.components.screen.CommonUiStateHandler
import com.cysaria.common.dao.vldl.GetCheckEligibilityResponse
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.manager.downloadPdfFromUrl
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.network.findErrorEntity
import com.cysaria.common.network.isGeneralSuccess
import com.cysaria.common.network.toSuccessResult
import com.cysaria.common.network.unKnownError
import com.cysaria.common.utils.NavControllerUtils
import com.cysaria.common.utils.getContractFileName
import com.cysaria.common.utils.getLearningPermitFileName
import com.cysaria.common.utils.validateResultAndDownloadPdfFile
import com.cysaria.common.vldl.DriverServiceUiStateHandler
import com.cysaria.common.vldl.DrivingTestAppointmentCommonHelper
import com.cysaria.common.vldl.DrivingTestAppointmentUiExtra
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitUiExtra
import com.cysaria.common.vldl.learningPermits.DrivingLearningPermitsCommonHelper
import com.cysaria.navigation.drivingLearningPermit.DrivingLearningPermitsMainScreenNavRoute
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.DownloadLearningPermitRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.IssueLicenseSubmitRequest
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitActivePhaseEnum
import com.cysaria.vldl.dao.driverLicenseNew.learningPermit.modify.ModifyPermitOptionTypeEnum
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.dao.drivingTestScheduling.GetApplicationPhaseTrackerResponse
import com.cysaria.vldl.dao.drivingTestScheduling.ManeuverDetails
import com.cysaria.vldl.dao.drivingTestScheduling.TestResult
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.LearningPermitModifyMainScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.category.ModifyLearningPermitChangeCategoryScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.pendingApplication.ModifyLearningPermitPendingApplicationStatusScreenExtra
import com.cysaria.vldl.drivingLicenseNew.learningFile.modify.vip.ModifyProfileToVipScreenExtra
import com.cysaria.vldl.drivingLicenseNew.newLicense.training.TrainingContractStepScreenExtra
import com.cysaria.vldl.drivingTestScheduling.main.DrivingTestAppointmentPhaseData
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardParkingAssessmentResults
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardParkingResultStatus
import com.cysaria.vldl.drivingTestScheduling.main.SmartYardParkingTypes
import com.cysaria.vldl.navigation.driverLicenseNew.LearningPermitModifyMainScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyInstituteTrainingContractScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitChangeCategoryScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitChangeToVipScreenRoute
import com.cysaria.vldl.navigation.drivingLearningPermit.modify.ModifyLearningPermitPendingApplicationStatusScreenRoute
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenExtra
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.cysaria.vldl.repository.IssueNewDriverLicenseRepository

import dagger.Lazy
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Inject

import kotlin.coroutines.resume

import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update

/**
 * Each Lazy dependency is resolved with get() only when the action that needs it runs, so screens
 * that never trigger that action do not create it.
 */
class LearningPermitDashboardViewModel @Inject constructor(
    private val repository: Lazy<IssueNewDriverLicenseRepository>,
    private val driverLicenseRepository: DriverLicenseRepository,
    private val drivingTestAppointmentCommonHelper: Lazy<DrivingTestAppointmentCommonHelper>,
    private val drivingLearningPermitsCommonHelper: Lazy<DrivingLearningPermitsCommonHelper>,
    private val drivingLearningPermitsMainScreenNavRoute: Lazy<DrivingLearningPermitsMainScreenNavRoute>,
    @ApplicationContext private val context: Context
) : ViewModel(), CommonUiStateHandler {

    /**
     * This is the single source of screen state; it is written through update or copy and exposed
     * read-only as uiState.
     */
    private val _uiState: MutableStateFlow<LearningPermitDashboardUiState> = MutableStateFlow(
        LearningPermitDashboardUiState()
    )
    /**
     * Gives CommonUiStateHandler access to this screen's state flow, so the loading and error
     * updates called unqualified below act on _uiState.
     */
    override val mutableUiState: MutableStateFlow<out BaseCommonUiState>
        get() = _uiState
    val uiState: StateFlow<LearningPermitDashboardUiState> = _uiState.asStateFlow()
    /**
     * The reference number used by downloads, the license submit and the theory test extra;
     * orEmpty() at each call site sends an empty string when it is null.
     */
    private fun getAppRefNo(): String? = _uiState.value.appReferenceNo
    /**
     * Set only in initialSetup once both requests succeed, and read only when building the theory
     * test extra; it stays null until then.
     */
    private var drivingInstitute: String? = null
    /**
     * Copied from the phase tracker response in initialSetup and passed unchanged into
     * BookTheoryTestScreenExtra.
     */
    private var withTranslator: Boolean? = null

    internal fun initialSetup(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        appReferenceNoForOpenEvaluationFile: String?
    ) {
        // Skips repeat calls, for example on recomposition or returning to the screen, while a
        // load is running or once a reference number is present. The retry lambda below reaches
        // this guard with loading already cleared, so a retry passes unless a reference number has
        // been set.
        if (uiState.value.commonUiState.isLoading || !getAppRefNo().isNullOrEmpty()) return

        viewModelScope.launch {
            // Clears any previous error before loading, so a retry does not leave the old error
            // layout visible under the new attempt.
            resetErrorAndShowLoading()

            // Both requests start at once in viewModelScope. Awaiting both before checking either
            // means a failure in one still waits for the other to finish.
            val checkEligibilityDeferred = async {
                callCheckDrivingTestAppointmentEligibilityRequest(
                    licensingAuth,
                    appReferenceNoForOpenEvaluationFile
                )
            }
            val trackerDeferred = async {
                getDrivingTestJourneyPhasesTracker(licensingAuth, appReferenceNoForOpenEvaluationFile)
            }
            val checkEligibilityResult = checkEligibilityDeferred.await()
            val getApplicationPhaseTrackerResult = trackerDeferred.await()
            // Loading is cleared here, but callCheckModifyLearningPermitActiveJourney sets it
            // again for its own request, so the indicator briefly drops between the two stages.
            updateLoadingState(isLoading = false)

            // Both results must be Success. Otherwise one error entity is derived from the pair,
            // and both the error layout and the bottom sheet are shown with a retry that reruns
            // the whole setup.
            if (checkEligibilityResult !is NetworkResult.Success
                || getApplicationPhaseTrackerResult !is NetworkResult.Success
            ) {
                val errorEntity = findErrorEntity(
                    checkEligibilityResult,
                    getApplicationPhaseTrackerResult,
                )
                updateErrorState(
                    errorEntity = errorEntity,
                    isShowErrorLayout = true,
                    isShowErrorBottomSheet = true,
                ) {
                    initialSetup(navController, licensingAuth, appReferenceNoForOpenEvaluationFile)
                }
                return@launch
            }
            // The smart cast from the check above makes dataModel available on both results.
            val checkEligibilityResponse = checkEligibilityResult.dataModel
            val applicationPhaseTrackerResponse = getApplicationPhaseTrackerResult.dataModel
            withTranslator = applicationPhaseTrackerResponse.withTranslator
            drivingInstitute = checkEligibilityResponse.drivingInstitute
            // Dashboard state is filled only through handleNoModifyPermitActiveJourney. When the
            // modification check fails or navigates away, checkEligibilityResponse stays unset,
            // and checkModifyLearningPermitActiveJourneyAndProceed then returns early.
            callCheckModifyLearningPermitActiveJourney(
                navController = navController,
                licensingAuth = licensingAuth,
                checkEligibilityResponse = checkEligibilityResponse,
                popBackStackIfRequired = {
                    NavControllerUtils.popBackStackOfParent(navController)
                },
                handleNoModifyPermitActiveJourney = {
                    updateUiStateAfterEligibility(
                        checkEligibilityResponse,
                        getApplicationPhaseTrackerResult
                    )
                }
            )
        }
    }

    /**
     * Writes the eligibility response, the three phase rows and the amend flag in one atomic
     * update. isAmend is true only when toAmend is exactly true, so null counts as false.
     */
    private fun updateUiStateAfterEligibility(
        checkEligibilityResponse: GetCheckEligibilityResponse,
        getApplicationPhaseTrackerResult: NetworkResult.Success<GetApplicationPhaseTrackerResponse>,
    ) {
        _uiState.update {
            it.copy(
                checkEligibilityResponse = checkEligibilityResponse,
                drivingTestAppointmentPhaseDataList = getDrivingTestAppointmentPhaseDataList(
                    getApplicationPhaseTrackerResult.dataModel
                ),
                isAmend = getApplicationPhaseTrackerResult.dataModel.toAmend == true
            )
        }
    }

    /**
     * Wraps the callback-based eligibility helper as a suspend call so it can run inside async.
     * Whichever callback fires resumes the continuation: the error callback resumes with its raw
     * message as an unknown error, and the success callback resumes with the data, or an unknown
     * error when the data is null.
     */
    private suspend fun callCheckDrivingTestAppointmentEligibilityRequest(
        licensingAuth: LicensingAuth?,
        appRefNo: String?
    ): NetworkResult<GetCheckEligibilityResponse> {
        return suspendCancellableCoroutine { cancellableContinuation ->
            drivingTestAppointmentCommonHelper.get().checkDrivingTestEligibility(
                viewModelScope,
                licensingAuth,
                loadingStateHandler = object : DriverServiceUiStateHandler.LoadingStateHandler {
                    // Partial loading updates are ignored because initialSetup drives the loading
                    // indicator for both parallel requests itself.
                    override fun updateLoadingPartiallyState(isLoading: Boolean) {}
                },
                errorStateHandler = object : DriverServiceUiStateHandler.ErrorStateHandler {
                    override fun updateErrorState(
                        errorResult: DriverServiceUiStateHandler.ErrorResult
                    ) {
                        cancellableContinuation.resume(
                            unKnownError(errorResult.errorEntity.rawErrorMessage)
                        )
                    }
                },
                successStateHandler = object :
                    DriverServiceUiStateHandler.SuccessStateHandler<DrivingTestAppointmentUiExtra> {
                    override fun updateSuccessState(uiExtra: DrivingTestAppointmentUiExtra) {
                        cancellableContinuation.resume(uiExtra.data?.toSuccessResult() ?: unKnownError())
                    }
                }
            )
        }
    }

    private suspend fun getDrivingTestJourneyPhasesTracker(
        licensingAuth: LicensingAuth?,
        appRefNo: String?
    ): NetworkResult<GetApplicationPhaseTrackerResponse> {
        // Only licensingAuth is forwarded to the repository.
        return driverLicenseRepository.getDrivingTestJourneyPhasesTracker(licensingAuth)
    }

    /**
     * Always returns three rows in the fixed order knowledge, yard, road. Each row carries the
     * same active phase, and a null activePhase becomes NONE. getCurrentDrivingTestData depends on
     * this shared value.
     */
    private fun getDrivingTestAppointmentPhaseDataList(
        data: GetApplicationPhaseTrackerResponse
    ): List<DrivingTestAppointmentPhaseData> {
        val currentActivePhase = data.activePhase ?: DrivingTestAppointmentPhase.NONE
        return listOf(
            handlePhaseStatus(
                DrivingTestAppointmentPhase.KNOWLEDGE_TEST,
                data.knowledge,
                currentActivePhase
            ),
            handlePhaseStatus(
                DrivingTestAppointmentPhase.YARD_TEST,
                data.yard,
                currentActivePhase
            ),
            handlePhaseStatus(
                DrivingTestAppointmentPhase.ROAD_TEST,
                data.road,
                currentActivePhase
            )
        )
    }

    /**
     * Chooses which date to show from the test result: a PASSED test shows its result date, and
     * any other status, including null, shows the booking date. A null result is stored as NONE,
     * so the row always has a status.
     */
    private fun handlePhaseStatus(
        phase: DrivingTestAppointmentPhase,
        result: TestResult,
        currentActivePhase: DrivingTestAppointmentPhase
    ): DrivingTestAppointmentPhaseData {
        val testResult = result.result
        val dateTime = when (testResult) {
            DrivingTestAppointmentStatus.PASSED -> result.formatResultDate()
            else -> result.formatBookingDate()
        }
        return DrivingTestAppointmentPhaseData(
            currentPhase = phase,
            appointmentStatus = testResult ?: DrivingTestAppointmentStatus.NONE,
            activePhase = currentActivePhase,
            dateTime = dateTime,
            bookingStatus = result.status
        )
    }

    /**
     * Loading is shown before the launch, so the indicator appears before the request starts.
     */
    internal fun getDrivingTestYardAppointmentHistory() {
        updateLoadingState(isLoading = true)
        viewModelScope.launch {
            val result = driverLicenseRepository.getDrivingTestYardAppointmentHistory(
                null,
                referenceNo = getAppRefNo().orEmpty()
            )

            updateLoadingState(isLoading = false)
            if (result is NetworkResult.Success) {
                val historyList = result.dataModel.history
                // Only the first history entry's maneuvers are shown; a null or empty history
                // gives an empty results list.
                val maneuversDetail = historyList?.firstOrNull()?.maneuversDetails
                _uiState.update {
                    it.copy(
                        smartYardResultsList = mapToSmartYardList(maneuversDetail)
                    )
                }
                // The flag is flipped after the list update, so whatever shows the result already
                // sees the new maneuvers.
                uiState.value.showSmartYardResult.value = true
            } else {
                updateErrorState(
                    result.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                )
            }
        }
    }

    /**
     * Keeps only maneuvers whose code and status both map to known enum values, and drops the
     * rest. For example, two maneuvers where one has an unrecognised code yield a one-item list.
     * Null codes and statuses are looked up as empty strings, and a null input gives an empty
     * list.
     */
    private fun mapToSmartYardList(maneuversDetails: List<ManeuverDetails>?) =
        maneuversDetails?.mapNotNull { item ->
            val smartYardParkingTypes = SmartYardParkingTypes.getSmartYardType(item.code.orEmpty())
            val smartYardParkingResultStatus =
                SmartYardParkingResultStatus.getSmartYardResultStatus(item.status.orEmpty())
            if (smartYardParkingTypes != null
                && smartYardParkingResultStatus != null
            ) {
                SmartYardParkingAssessmentResults(
                    parkingType = smartYardParkingTypes,
                    status = smartYardParkingResultStatus
                )
            } else {
                null
            }
        } ?: emptyList()

    /**
     * The helper reports loading through the handler below, so this screen's indicator follows the
     * helper's request. On success the helper's extra is passed straight to the permits main
     * screen route.
     */
    fun checkRenewLearningPermitActiveJourneyAndProceed(
        navController: NavController,
        licensingAuth: LicensingAuth?
    ) {
        drivingLearningPermitsCommonHelper.get()
            .checkActiveJourneyAndGetDrivingLearningPermitsSummaryInfo(
                coroutineScope = viewModelScope,
                licensingAuth = licensingAuth,
                loadingStateHandler = object : DriverServiceUiStateHandler.LoadingStateHandler {
                    override fun updateLoadingPartiallyState(isLoading: Boolean) {
                        updateLoadingState(isLoading)
                    }
                },
                errorStateHandler = { errorResult ->
                    updateErrorState(errorResult.errorEntity, isShowErrorBottomSheet = true)
                },
                successStateHandler = object :
                    DriverServiceUiStateHandler.SuccessStateHandler<DrivingLearningPermitUiExtra> {
                    override fun updateSuccessState(data: DrivingLearningPermitUiExtra) {
                        drivingLearningPermitsMainScreenNavRoute.get().navigateTo(navController, data)
                    }
                }
            )
    }

    /**
     * Needs the eligibility response stored by initialSetup, so it does nothing until the
     * dashboard has loaded. No back stack pop is passed, and when no journey is active it opens
     * the modify main screen instead of filling dashboard state.
     */
    fun checkModifyLearningPermitActiveJourneyAndProceed(
        navController: NavController,
        licensingAuth: LicensingAuth?,
    ) {
        val checkEligibilityResponse = uiState.value.checkEligibilityResponse ?: return
        viewModelScope.launch {
            callCheckModifyLearningPermitActiveJourney(
                navController = navController,
                licensingAuth = licensingAuth,
                checkEligibilityResponse = checkEligibilityResponse,
                popBackStackIfRequired = {},
                handleNoModifyPermitActiveJourney = {
                    navigateToModifyPermitMainScreen(
                        navController,
                        licensingAuth,
                        checkEligibilityResponse
                    )
                }
            )
        }
    }

    /**
     * The caller chooses two behaviours. popBackStackIfRequired runs right before each navigation
     * to a journey screen. handleNoModifyPermitActiveJourney runs when no journey needs resuming:
     * when the phase is neither WAITING_APPROVAL nor APPROVED, or when it is APPROVED with a type
     * not handled below.
     */
    private suspend fun callCheckModifyLearningPermitActiveJourney(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        checkEligibilityResponse: GetCheckEligibilityResponse,
        popBackStackIfRequired: () -> Unit,
        handleNoModifyPermitActiveJourney: () -> Unit
    ) {
        // The reference number comes from the eligibility response, not from uiState, because on
        // first load the state is not yet populated.
        val applicationRefNo = checkEligibilityResponse.applicationReferenceNo.orEmpty()
        updateLoadingState(isLoading = true)
        val result = repository.get().getModifyLearningPermitActiveJourneyPhase(
            licensingAuth = licensingAuth ?: LicensingAuth(null, null),
            applicationRefNo = applicationRefNo
        )

        updateLoadingState(isLoading = false)
        // On failure only the error sheet is shown. Neither the fallback nor the pop runs, so the
        // user stays on the current screen.
        if (result !is NetworkResult.Success) {
            updateErrorState(
                result.asErrorEntity(),
                isShowErrorBottomSheet = true,
            )
            return
        }

        when (result.dataModel.activePhase) {
            // A pending request always goes to the status screen, whatever the modification type.
            ModifyPermitActivePhaseEnum.WAITING_APPROVAL -> {
                popBackStackIfRequired()
                val extra = ModifyLearningPermitPendingApplicationStatusScreenExtra(
                    licensingAuth = licensingAuth,
                    appReferenceNo = applicationRefNo
                )
                ModifyLearningPermitPendingApplicationStatusScreenRoute.navigateTo(
                    navController,
                    extra
                )
            }

            ModifyPermitActivePhaseEnum.APPROVED -> {
                // The fallback runs only when the approved type has no dedicated screen.
                if (!handleApprovedPermitModificationResult(
                        modifyPermitOptionTypeEnum = result.dataModel.typeEnum,
                        navController = navController,
                        licensingAuth = licensingAuth,
                        applicationRefNo = applicationRefNo,
                        checkEligibilityResponse = checkEligibilityResponse,
                        popBackStackIfRequired = { popBackStackIfRequired() }
                    )
                ) {
                    handleNoModifyPermitActiveJourney()
                }
            }

            else -> {
                handleNoModifyPermitActiveJourney()
            }
        }
    }

    /*
    * return true if navigation done else false
    * */
    private fun handleApprovedPermitModificationResult(
        modifyPermitOptionTypeEnum: ModifyPermitOptionTypeEnum?,
        navController: NavController,
        licensingAuth: LicensingAuth?,
        applicationRefNo: String,
        checkEligibilityResponse: GetCheckEligibilityResponse,
        popBackStackIfRequired: () -> Unit,
    ): Boolean {
        // Each recognised type pops first and then navigates, marking the approved state in the
        // extra where the extra supports it. A null or unlisted type returns false without
        // popping.
        when (modifyPermitOptionTypeEnum) {
            ModifyPermitOptionTypeEnum.CHANGE_PERMIT_CATEGORY -> {
                popBackStackIfRequired()
                navigateToModifyPermitCategoryScreen(
                    navController,
                    licensingAuth,
                    applicationRefNo,
                    checkEligibilityResponse
                )
            }

            ModifyPermitOptionTypeEnum.CHANGE_TO_VIP_PROFILE -> {
                popBackStackIfRequired()
                ModifyLearningPermitChangeToVipScreenRoute.navigateTo(
                    navController,
                    ModifyProfileToVipScreenExtra(
                        guestLicensingAuth = licensingAuth,
                        appReferenceNo = applicationRefNo,
                        isFromApprovedState = true
                    )
                )
            }

            ModifyPermitOptionTypeEnum.CHANGE_DRIVING_INSTITUTE -> {
                popBackStackIfRequired()
                // The institute change reuses the training contract step screen, with a
                // modify-permit title from resources and isModifyPermitScenario set so that screen
                // can tell this case apart.
                ModifyInstituteTrainingContractScreenRoute.navigateTo(
                    navController,
                    TrainingContractStepScreenExtra(
                        screenTitle = context.getString(R.string.label_modify_learning_permit),
                        appReferenceNo = applicationRefNo,
                        guestLicensingAuth = licensingAuth,
                        isModifyPermitScenario = true
                    )
                )
            }

            else -> return false
        }
        return true
    }

    /**
     * Passes the full eligibility response so the modify main screen can offer options without
     * fetching it again.
     */
    private fun navigateToModifyPermitMainScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        checkEligibilityResponse: GetCheckEligibilityResponse
    ) {
        LearningPermitModifyMainScreenRoute.navigateTo(
            navController = navController,
            extra = LearningPermitModifyMainScreenExtra(
                guestLicensingAuth = licensingAuth,
                checkEligibilityResponse = checkEligibilityResponse
            )
        )
    }

    private fun navigateToModifyPermitCategoryScreen(
        navController: NavController,
        licensingAuth: LicensingAuth?,
        applicationRefNo: String,
        checkEligibilityResponse: GetCheckEligibilityResponse
    ) {
        // Missing institute or category values become empty strings. Categories are passed by enum
        // name; for example, a current category enum B and a switchable A give fromCategory "B"
        // and toCategory "A".
        val drivingInstituteName = checkEligibilityResponse.drivingInstitute.orEmpty()
        val switchableCategoryName =
            checkEligibilityResponse.canSwitchToCategory?.name.orEmpty()
        val currentCategoryName =
            checkEligibilityResponse.licenseCategory?.name.orEmpty()
        ModifyLearningPermitChangeCategoryScreenRoute.navigateTo(
            navController, ModifyLearningPermitChangeCategoryScreenExtra(
                guestLicensingAuth = licensingAuth,
                appReferenceNo = applicationRefNo,
                drivingSchoolName = drivingInstituteName,
                toCategory = switchableCategoryName,
                fromCategory = currentCategoryName,
                isFromApprovedState = true
            )
        )
    }

    /**
     * Downloads the contract for the stored reference number and names the file from the same
     * number. Only request failures reach the error sheet here; the save result is not checked.
     */
    internal fun downloadLearningPermitContract(licensingAuth: LicensingAuth? = null) {
        updateLoadingState(isLoading = true)
        viewModelScope.launch {
            // The launched coroutine reads getAppRefNo() when it runs, so the reference number is
            // taken at that moment.
            val result = repository.get()
                .getTrainingContractFile(licensingAuth ?: LicensingAuth(null, null), getAppRefNo().orEmpty())
            updateLoadingState(isLoading = false)
            if (result is NetworkResult.Success) {
                validateResultAndDownloadPdfFile(
                    context,
                    result,
                    { result.dataModel },
                    { getContractFileName(getAppRefNo().orEmpty()) },
                )
            } else {
                updateErrorState(
                    errorEntity = result.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                )
            }
        }
    }

    /**
     * Errors can come from two stages: the request itself, and saving reportContent as a PDF. Both
     * are shown in the same error bottom sheet.
     */
    internal fun downloadLearningPermit(licensingAuth: LicensingAuth? = null) {
        updateLoadingState(isLoading = true)
        viewModelScope.launch {
            val result = repository.get()
                .downloadLearningPermit(
                    licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                    requestBody = DownloadLearningPermitRequest()
                )
            updateLoadingState(isLoading = false)
            if (result is NetworkResult.Success) {
                val downloadResult = validateResultAndDownloadPdfFile(
                    context,
                    result,
                    { result.dataModel.reportContent },
                    { getLearningPermitFileName(getAppRefNo().orEmpty()) },
                )
                if (downloadResult !is NetworkResult.Success) {
                    updateErrorState(errorEntity = downloadResult.asErrorEntity(), isShowErrorBottomSheet = true)
                }
            } else {
                updateErrorState(
                    errorEntity = result.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                )
            }
        }
    }

    internal fun downloadLearningPermitHandbook(licensingAuth: LicensingAuth? = null) {
        updateLoadingState(isLoading = true)
        viewModelScope.launch {
            // When the response has no handbook URL, nothing is downloaded and no error is shown.
            val result = repository.get().downloadLearningPermitHandbook(
                licensingAuth = licensingAuth ?: LicensingAuth(null, null),
                applicationRefNo = getAppRefNo().orEmpty()
            )
            updateLoadingState(isLoading = false)
            if (result is NetworkResult.Success) {
                result.dataModel.handbookUrl?.let {
                    downloadPdfFromUrl(
                        context,
                        pdfUrl = it,
                        featureName = context.getString(R.string.label_handbook)
                    )
                }
            } else {
                updateErrorState(
                    errorEntity = result.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                )
            }
        }
    }

    /**
     * The loading guard blocks a second submit while one is in flight. onProceedNext runs only
     * when isGeneralSuccess holds for the result, and otherwise the error sheet is shown.
     */
    fun callIssueLicenseSubmit(
        licensingAuth: LicensingAuth?,
        onProceedNext: () -> Unit,
    ) {
        if (uiState.value.commonUiState.isLoading) return
        resetErrorAndShowLoading()
        viewModelScope.launch {
            val issueLicenseSubmitRequest = IssueLicenseSubmitRequest(getAppRefNo().orEmpty())
            val result = repository.get().issueLicenseSubmit(
                licensingAuth ?: LicensingAuth(null, null),
                issueLicenseSubmitRequest
            )

            updateLoadingState(isLoading = false)
            if (result.isGeneralSuccess()) {
                onProceedNext()
            } else {
                updateErrorState(
                    errorEntity = result.asErrorEntity(),
                    isShowErrorBottomSheet = true,
                )
            }
        }
    }

    /**
     * Builds the theory test extra from the row matching the active phase. When no row matches,
     * phase and status are null and dateTime is empty.
     */
    internal fun getBookTheoryTestScreenExtra(licensingAuth: LicensingAuth?): BookTheoryTestScreenExtra {
        val currentDrivingTestData = getCurrentDrivingTestData()
        return BookTheoryTestScreenExtra(
            licenseAuth = licensingAuth,
            referenceNumber = getAppRefNo().orEmpty(),
            drivingInstitute = drivingInstitute,
            currentPhase = currentDrivingTestData?.activePhase,
            currentPhaseStatus = currentDrivingTestData?.appointmentStatus,
            dateTime = currentDrivingTestData?.dateTime.orEmpty(),
            withTranslator = withTranslator,
            isAmend = uiState.value.isAmend
        )
    }

    /**
     * The list built in getDrivingTestAppointmentPhaseDataList gives every row the same active
     * phase, so reading it from the first row is enough. For example, with active phase YARD_TEST
     * this returns the second row. With NONE, no row matches and the result is null.
     */
    private fun getCurrentDrivingTestData(): DrivingTestAppointmentPhaseData? {
        if (!uiState.value.drivingTestAppointmentPhaseDataList.isNullOrEmpty()) {
            val activePhase = uiState.value.drivingTestAppointmentPhaseDataList?.firstOrNull()?.activePhase
            // Find the matching `DrivingTestAppointmentPhaseData`
            return uiState.value.drivingTestAppointmentPhaseDataList?.firstOrNull {
                it.currentPhase == activePhase
            }
        }
        return null
    }
}
