/*
 * Drives the manage-vehicle screen: it holds one ManageVehicleMainUiState in a StateFlow, steps
 * through ManageVehicleViewStep entries, and sends a chosen chassis into the vehicle-renewal or
 * inspection-booking flows. On creation it starts collecting the login flag and traffic file
 * number from RtaDataStore for the life of the view model. The renewal entry points load the
 * vehicle's renew basket or application and branch on its activePhase string. Depending on that
 * phase, they fetch vehicle details to open the renew sheet, list violation blockers, navigate to
 * payment status or the renew steps, or open a cancel-journey sheet. The basket and application
 * stored for that sheet are later read by cancelJourney and loadRenewVehicleApplication. Network
 * results switch isLoading off and route failures to updateErrorState, and the chassis number and
 * license response must be set first or the calls that read them skip their request.
 */
package com.cysaria.vldl.managevehicle.v2

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.dao.vldl.renewVehicle.RenewVLViolation
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.nextItemOf
import com.cysaria.common.utils.previousItemOf
import com.cysaria.common.utils.vldl.RenewVLPhases
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.navigation.renewVehicle.RenewVehicleMainStepsScreenRoute
import com.cysaria.vldl.navigation.renewVehicle.RenewVehiclePaymentStatusScreenRoute
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * rtaDataStore is a plain constructor parameter rather than a property, so it is only reachable
 * from the init block, which hands it to the two collectors.
 */
class ManageVehicleMainViewModel @Inject constructor(
    rtaDataStore: RtaDataStore,
    internal val vldlCommonRepository: VLDLCommonRepository,
    internal val paymentRepository: PaymentRepository,
    private val vehicleInspectionRepository: VehicleInspectionRepository
) : ViewModel() {

    /**
     * Every write goes through update, which retries its copy lambda until the swap succeeds, so
     * concurrent coroutines changing different fields do not drop each other's changes.
     */
    internal val _uiState = MutableStateFlow(ManageVehicleMainUiState())
    val uiState: StateFlow<ManageVehicleMainUiState> = _uiState

    /**
     * Holds false until the first emission from isUserLoggedin arrives, and then mirrors each
     * later value.
     */
    internal val isUserLogin = AtomicBoolean()

    /**
     * Both collectors are launched in viewModelScope, so they keep running until the view model is
     * cleared.
     */
    init {
        getCurrentUserStatus(rtaDataStore)
        getTFN(rtaDataStore)
    }

    private fun getCurrentUserStatus(rtaDataStore: RtaDataStore) {
        viewModelScope.launch {
            rtaDataStore.isUserLoggedin.collect {
                isUserLogin.set(it)
            }
        }
    }

    /**
     * Each emitted traffic file number replaces trafficFileNumber in the UI state, so the screen
     * always shows the latest stored value.
     */
    private fun getTFN(rtaDataStore: RtaDataStore) {
        viewModelScope.launch {
            rtaDataStore.getTFN().collect { tfn ->
                _uiState.update {
                    it.copy(
                        trafficFileNumber = tfn
                    )
                }
            }
        }
    }

    /**
     * Loads every ManageVehicleViewStep in declaration order as the step list and then picks the
     * step to show. If a current step is already set, the screen moves to the one after it instead
     * of restarting.
     */
    suspend fun updateInitialVehicleDetailsStepScreen() {
        coroutineScope {
            _uiState.update {
                it.copy(
                    steps = ManageVehicleViewStep.values().toList()
                )
            }
            initializeFirstStepScreen()
        }
    }
    /**
     * The step number is one-based: a step at index 2 becomes step 3. A step missing from the list
     * gets indexOf -1 and so number 0, and a null step list gives a null number.
     */
    private fun setCurrentStep(step: ManageVehicleViewStep?) {
        _uiState.update {
            it.copy(
                currentStepEnum = step,
                currentStepNumber = it.steps?.indexOf(step)?.plus(1)
            )
        }
    }
    private fun initializeFirstStepScreen() {
        // Move past the current step if there is a next one, otherwise start from the first step
        uiState.value.currentStepEnum?.let {
            uiState.value.steps.nextItemOf(it)?.let { step ->
                setCurrentStep(step)
                // This return is non-local out of the inlined let, so it leaves
                // initializeFirstStepScreen and skips the reset to the first step below.
                return
            }
        }
        setCurrentStep(uiState.value.steps?.firstOrNull())
    }

    /**
     * Returns false and leaves the state untouched when the helper finds no earlier step, which
     * lets the caller handle back navigation itself.
     */
    fun goToPreviousStepScreenIfThereOrReturn(): Boolean {
        uiState.value.steps.previousItemOf(uiState.value.currentStepEnum).also {
            if (it == null) return false
            setCurrentStep(it)
        }
        return true
    }

    /**
     * Mirrors the previous-step method: false means there is no later step and nothing changed,
     * true means currentStepEnum and currentStepNumber moved forward.
     */
    fun goToNextStepScreenIfThereOrReturn(): Boolean {
        uiState.value.steps.nextItemOf(uiState.value.currentStepEnum).also {
            if (it == null) return false
            setCurrentStep(it)
        }
        return true
    }

    fun setChassisNumber(chassisNumber: String) {
        _uiState.update {
            it.copy(chassisNumber = chassisNumber)
        }
    }

    fun setVehicleLicenseResponse(vehicleLicenseResponse: VehicleLicenseResponse) {
        _uiState.update {
            it.copy(
                vehicleLicenseResponse = vehicleLicenseResponse
            )
        }
    }

    /**
     * Nothing happens unless setVehicleLicenseResponse has stored a response. The loader is
     * switched on before the coroutine starts, so the spinner shows at once.
     */
    internal fun getVehicleDetails() {
        _uiState.value.vehicleLicenseResponse?.let { vehicleLicenseResponse ->
            updateLoaderState(loading = true)
            viewModelScope.launch {
                val licensingAuth = IdentityVerificationManager.getInstance().licensingAuth

                // The chassis comes from the stored license response's summary, not from the
                // chassisNumber field, and falls back to an empty string when the summary or
                // chassis is missing.
                vldlCommonRepository.getVehicleDetailsInfo(licensingAuth,vehicleLicenseResponse.vehicleSummaryInfo?.chassisNumber.orEmpty()
                ).collect { result ->
                    updateLoaderState(loading = false)
                    // On success the details are stored and renewVehicleBottomSheet is raised, so
                    // the renew sheet opens with them. Any other result becomes an error sheet.
                    if (result is NetworkResult.Success) {
                        Log.e("Response", "$result")
                        _uiState.update {
                            it.copy(
                                renewVehicleBottomSheet = true,
                                vehicleDetailsResponse = result.data
                            )
                        }
                    } else {
                        val errorEntity = result.asErrorEntity()
                        updateErrorState(errorEntity, true)
                    }
                }
            }
        }
    }

    /**
     * Checks whether the chassis already has a renewal in progress and sends the user to the
     * matching place. Nothing is requested when chassisNumber has not been set.
     */
    fun loadActiveByChassisNumber(navController: NavController) {
        viewModelScope.launch {
            _uiState.value.chassisNumber?.let { chassisNumber ->
                updateLoaderState(true)
                vldlCommonRepository.loadRenewVLBasketByChassisNumber(
                    guestLicencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                    chassisNumber = chassisNumber
                ).collect { result ->
                    updateLoaderState(false)
                    if (result is NetworkResult.Success) {
                        // activePhase is a string, so each branch matches it against the enum
                        // constant's name rather than the enum itself.
                        when (result.data?.activePhase) {
                            // With no active phase, or with the renewal still at inspection or
                            // insurance, the vehicle details are fetched. That second request
                            // turns the loader back on and opens the renew sheet.
                            null,
                            RenewVLPhases.INSPECTION.name,
                                RenewVLPhases.INSURANCE.name -> {
                                getVehicleDetails()
                            }

                            RenewVLPhases.APPLICATION_VIOLATION.name -> {
                                // Only the first application's violations are shown as blockers.
                                parseViolationsBlockers(result.data?.applications?.first()?.violations)
                            }

                            // The existing renewVehicleExtra is copied, so earlier values such as
                            // the chassis and vehicle are kept, and only the application reference
                            // is overwritten.
                            RenewVLPhases.SENT_FOR_PAYMENT.name -> {
                                RenewVehiclePaymentStatusScreenRoute.navigateTo(
                                    navController,
                                    uiState.value.renewVehicleExtra.copy(
                                        applicationReference = result.data?.applications?.first()?.applicationRefNo ,
                                    )
                                )
                            }

                            // For a plate being returned, the payment status screen opens already
                            // marked SUCCESS, with the phase, application, delivery type and
                            // basket criteria it needs.
                            RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name -> {
                                RenewVehiclePaymentStatusScreenRoute.navigateTo(
                                    navController,
                                    uiState.value.renewVehicleExtra.copy(
                                        applicationReference = result.data?.applications?.first()?.applicationRefNo,
                                        activePhase = result.data?.activePhase,
                                       currentApplication= result.data?.applications?.first(),
                                        deliveryType = result.data?.plateDeliveryCategory,
                                        basketCriteria = result.data?.basketCriteria,
                                        paymentResultStatus = PaymentResultStatus.SUCCESS
                                        )
                                    )
                            }
                            else -> {
                                Log.e(
                                    "active",
                                    "${result.data?.applications?.first()?.applicationRefNo}"
                                )

                                // Any other phase opens the cancel-journey sheet. The basket
                                // reference and current application stored here are read later by
                                // cancelJourney and loadRenewVehicleApplication.
                                _uiState.update {
                                    it.copy(
                                        showCancelJourneyRenewVLBottomSheet = true,
                                        renewVLBasketResponse = result.data,
                                        renewVehicleExtra = uiState.value.renewVehicleExtra.copy(
                                             currentApplication = result.data?.applications?.first(),
                                            deliveryType = result.data?.plateDeliveryCategory,
                                            basketCriteria = result.data?.basketCriteria,
                                            basketRefNo = result.data?.basketRefNo,
                                            applicationReference = result.data?.applicationReferenceNo
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        val errorEntity = result.asErrorEntity()
                        updateErrorState(errorEntity, true)
                    }
                }
            }
        }
    }

    /**
     * Closes any open sheet and then reloads the basket. Unlike loadActiveByChassisNumber, it
     * builds fresh RenewVehicleExtra objects instead of copying the ones in the UI state.
     */
    fun renewVehicleProceedClicked(navController: NavController) {
        resetBottomSheet()
        viewModelScope.launch {
            _uiState.value.chassisNumber?.let { chassisNumber ->
                updateLoaderState(true)
                vldlCommonRepository.loadRenewVLBasketByChassisNumber(
                    guestLicencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                    chassisNumber = chassisNumber
                ).collect { result ->
                    updateLoaderState(false)
                    if (result is NetworkResult.Success) {
                        when (result.data?.activePhase) {
                            // With no active renewal, the main renew steps start at the
                            // NUMBER_PLATE step, with payment PENDING and the loaded basket
                            // attached.
                            null -> {
                              RenewVehicleMainStepsScreenRoute.navigateTo(
                                    navController,
                                    RenewVehicleExtra(
                                        paymentResultStatus = PaymentResultStatus.PENDING,
                                        moveToMainRenewSteps = true,
                                        selectedVehicleChassisNumber = chassisNumber,
                                        step = RenewVLPhases.NUMBER_PLATE.step,
                                        currentApplication = result.data?.applications?.first(),
                                        basket = result.data,
                                        basketCriteria = result.data?.basketCriteria,
                                        applicationReference =  result.data?.applicationReferenceNo
                                    )
                                )
                            }
                            RenewVLPhases.APPLICATION_VIOLATION.name -> {
                                parseViolationsBlockers(result.data?.applications?.first()?.violations)
                            }
                            RenewVLPhases.SENT_FOR_PAYMENT.name -> {
                                RenewVehiclePaymentStatusScreenRoute.navigateTo(
                                    navController,
                                    RenewVehicleExtra(
                                        applicationReference = result.data?.applications?.first()?.applicationRefNo
                                    )
                                )
                            }
                            else -> {
                                Log.e(
                                    "active",
                                    "${result.data?.applications?.first()?.applicationRefNo}"
                                )

                                // This branch stores a fresh extra that also carries the first
                                // application's traffic transaction ID, for whichever sheet action
                                // runs next.
                                _uiState.update {
                                    it.copy(
                                        showCancelJourneyRenewVLBottomSheet = true,
                                        renewVLBasketResponse = result.data,
                                        renewVehicleExtra = RenewVehicleExtra(
                                            currentApplication = result.data?.applications?.first(),
                                            transactionID = result.data?.applications?.first()?.applicationCriteria?.trafficTransactionId,
                                            basketCriteria = result.data?.basketCriteria,
                                            basketRefNo = result.data?.basketRefNo,
                                            applicationReference = result.data?.applicationReferenceNo
                                        )
                                    )
                                }
                            }
                        }
                    } else {
                        val errorEntity = result.asErrorEntity()
                        updateErrorState(errorEntity, true)
                    }
                }
            }
        }
    }

    /**
     * Creates an inspection application for the current chassis and opens the booking flow at its
     * service-type step.
     */
    fun bookAppointmentCreateApplication(navController: NavController) {
        resetBottomSheet()
        updateLoaderState(loading = true)
       val chassisNumber  = _uiState.value.chassisNumber
        chassisNumber?.let {
            viewModelScope.launch {
                vehicleInspectionRepository.createApplication(
                    licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                    licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                    createApplicationRequest = CreateApplicationRequest(
                        vehicleChassis = listOf(chassisNumber),
                    ),
                ).collect { result ->
                    updateLoaderState(loading = false)
                    when (result) {
                        is NetworkResult.Success -> {
                            // The application reference (an empty string if the response has none)
                            // and the chassis list are put on the VehicleInspectionManager
                            // singleton before navigating, so the booking screens read them from
                            // there.
                            VehicleInspectionManager.getInstance().apply {
                                applicationRefNo = result.data?.applicationRefNo ?: ""
                            }
                            VehicleInspectionManager.getInstance().vehicleChassisList = listOf(chassisNumber)
                            navController.navigate(
                                VehicleInspectionDirection.bookAppointmentWithStep(BookInspectionAppointmentStep.ServiceType.step).destination
                            )
                        }

                        else -> {
                            val errorEntity = result.asErrorEntity()
                            updateErrorState(errorEntity, true)
                        }
                    }
                }
            }
        }
    }

    /**
     * Resumes the application stored by the cancel-journey sheet branch. If no current application
     * reference is stored, the launched coroutine does nothing.
     */
    fun loadRenewVehicleApplication(navController: NavController) {
        resetBottomSheet()
       val applicationRefNo = _uiState.value.renewVehicleExtra.currentApplication?.applicationRefNo

        Log.e("loadRenewVehicleApplication", "${applicationRefNo}")

        viewModelScope.launch {
            applicationRefNo?.let {

                updateLoaderState(true)
                vldlCommonRepository.loadRenewVLApplication(
                    guestLicencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                    appReference = it
                ).collect { result ->
                    updateLoaderState(false)
                    if (result is NetworkResult.Success) {
                        // Here the violations come from the application itself rather than from a
                        // basket's first application.
                        when (result.data?.activePhase) {
                            RenewVLPhases.APPLICATION_VIOLATION.name -> {
                                parseViolationsBlockers(result.data?.violations)
                            }
                            RenewVLPhases.SENT_FOR_PAYMENT.name -> {
                                RenewVehiclePaymentStatusScreenRoute.navigateTo(
                                    navController,
                                    uiState.value.renewVehicleExtra.copy(
                                        applicationReference = result.data?.applicationRefNo
                                    )
                                )
                            }
                            RenewVLPhases.RECEIVE_PLATE_FROM_CUSTOMER.name -> {
                                RenewVehiclePaymentStatusScreenRoute.navigateTo(
                                    navController,
                                    uiState.value.renewVehicleExtra.copy(
                                        applicationReference = result.data?.applicationRefNo,
                                        activePhase = result.data?.activePhase,
                                        paymentResultStatus = PaymentResultStatus.SUCCESS
                                    )
                                )
                            }
                            else -> {
                                // Any other phase reopens the main renew steps where the
                                // application stands. For example, activePhase "INSURANCE"
                                // resolves to RenewVLPhases.INSURANCE.step, while a string that
                                // matches no constant starts at NUMBER_PLATE.step.
                                RenewVehicleMainStepsScreenRoute.navigateTo(
                                    navController,
                                    uiState.value.renewVehicleExtra.copy(
                                        paymentResultStatus = PaymentResultStatus.PENDING,
                                        moveToMainRenewSteps = true,
                                        selectedVehicle = uiState.value.vehicleLicenseResponse,
                                        selectedVehicleChassisNumber = result.data?.applicationCriteria?.vehicleInfo?.chassisNumber,
                                        step = RenewVLPhases
                                            .values()
                                            .find { it.name == result.data?.activePhase }?.step
                                            ?: RenewVLPhases.NUMBER_PLATE.step,
                                        transactionID = result.data?.applicationCriteria?.trafficTransactionId,
                                        currentApplication = result.data,
                                        basketRefNo = result.data?.basketRefNo,
                                        applicationReference = result.data?.applicationRefNo,
                                        vehicleRenewStatus = result.data?.vehicleRenewStatus,
                                        damaged = result.data?.applicationCriteria?.inspectionInfo?.damaged,
                                        lost = result.data?.applicationCriteria?.inspectionInfo?.lost
                                    )
                                )
                            }
                        }
                    } else {
                        val errorEntity = result.asErrorEntity()
                        updateErrorState(errorEntity, true)
                    }
                }
            }
        }
    }

    /**
     * Cancels the renewal basket named by renewVehicleExtra.basketRefNo and then starts renewal
     * again from scratch.
     */
    fun cancelJourney(
        navController: NavController,
        renewVehicleExtra: RenewVehicleExtra
    ) {
        resetBottomSheet()
        updateLoaderState(loading = true)
        viewModelScope.launch {
            Log.e("Cancel journey", "$renewVehicleExtra")
            paymentRepository.cancelRenewVLJourney(
                licencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                cancelPaymentRequest = renewVehicleExtra.basketRefNo
            ).collect { result ->
                if (result is NetworkResult.Success) {
                    // The loader is not cleared here because renewVehicleProceedClicked turns it
                    // on again and clears it when its own basket request returns.
                    renewVehicleProceedClicked(navController)
                } else {
                    updateLoaderState(loading = false)
                    val errorEntity = result.asErrorEntity()
                    updateErrorState(errorEntity, true)
                }
            }
        }
    }


    /**
     * Sets the error and the sheet flag together in one update, so the sheet never opens with an
     * old error.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update {
            it.copy(
                errorEntity = errorEntity,
                isShowErrorBottomSheet = isShowErrorBottomSheet
            )
        }
    }

    /**
     * Keeps only each violation's description for display. A null list still opens the error
     * sheet, with an empty blocker list.
     */
    internal fun parseViolationsBlockers(blockers: List<RenewVLViolation>?) {
        Log.e("parseViolationsBlockers", "$blockers")
        val violations = arrayListOf<String>()
        blockers?.forEach {
            violations.add(it.description)
        }
        _uiState.update {
            it.copy( isShowErrorBottomSheet = true, listBlockers = violations)
        }
    }

    fun updateLoaderState(loading: Boolean) {
        _uiState.update {
            it.copy(isLoading = loading)
        }
    }

    /**
     * Closes both the renew sheet and the cancel-journey sheet. The sheet actions call this first,
     * so the sheet they came from is dismissed before the request runs.
     */
    fun resetBottomSheet() {
        _uiState.update {
            it.copy(renewVehicleBottomSheet = false, showCancelJourneyRenewVLBottomSheet = false)
        }
    }
}
