/*
 * A view model for the screen where the user picks between vehicle registration and possession of
 * a non-registered vehicle. It resumes the journey by loading the user's active basket and routing
 * on its activePhase string. All screen state is one SelectServiceState held in a
 * MutableStateFlow, and every change goes through update and copy. Each request follows the same
 * pattern: set the flags, launch in viewModelScope, and collect the repository Flow with a
 * collector object that receives this view model. setController must run before any path that
 * navigates.
 */
package com.cysaria.vldl.vehicleregistration.selectservice

import android.util.Log

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.dao.getObjectValue
import com.cysaria.common.dao.getStringValue
import com.cysaria.common.dao.vldl.RegistrationBlockers
import com.cysaria.common.dao.vldl.vehicleregistration.LoadBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.PossessionNonRegisteredActivePhase
import com.cysaria.common.dao.vldl.vehicleregistration.PossessionSteps
import com.cysaria.common.dao.vldl.vehicleregistration.SubmitBasketResponse
import com.cysaria.common.dao.vldl.vehicleregistration.VRDeliveryType
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationActivePhase
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationExtra
import com.cysaria.common.dao.vldl.vehicleregistration.VehicleRegistrationSteps
import com.cysaria.common.dao.vldl.vehicleregistration.getVehicleRegistrationFlowStep
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.payment.common.PaymentResultStatus
import com.cysaria.common.utils.isArabic
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationRequest
import com.cysaria.vldl.dao.vehicleregistration.CreateBasketRequest
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.navigation.vehicleregistration.PossessionMainStepsScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.PossessionNonRegisteredMainScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.RejectedDocumentScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationMainStepsScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationPaymentStatusScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationProfileRegistrationScreenRoute
import com.cysaria.vldl.navigation.vehicleregistration.VehicleRegistrationSelectCenterScreenRoute
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.repository.VehicleRegistrationPossessionNonRegisterRepository
import com.cysaria.vldl.repository.VehicleRegistrationRepository
import com.cysaria.vldl.vehicleregistration.utils.ReasonOption
import com.cysaria.vldl.vehicleregistration.utils.ServiceVehicleRegistration

import javax.inject.Inject

import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update

/**
 * The three repositories are constructor-injected; the vehicle registration and possession
 * repositories mirror each other's operations, and the inspection repository is used only for
 * booking an appointment.
 */
class SelectServiceVM @Inject constructor(
    private val vehicleRegistrationRepository: VehicleRegistrationRepository,
    private val vehicleRegistrationPossessionNonRegisterRepository: VehicleRegistrationPossessionNonRegisterRepository,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
) :
    VLBaseViewModel() {

    /**
     * Internal rather than private, so code elsewhere in the module, such as the collectors that
     * receive this view model, can update it. The UI observes uiState, which is the same flow
     * typed as read-only.
     */
    internal val _uiState = MutableStateFlow(SelectServiceState())
    val uiState: StateFlow<SelectServiceState> = _uiState

    /**
     * Stores the controller that every redirect and verifyProfile later pass to a route, so it
     * must be set before any of them run.
     */
    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * The loader is cleared before the request starts so a spinner left from an earlier action
     * does not linger. The selection is stored first so later redirect and submit calls can read
     * it from state.
     */
    fun onServiceSelected(item: ServiceVehicleRegistration) {
        updateLoaderState(false)
        _uiState.update { currentState ->
            currentState.copy(
                selectedService = item
            )
        }
        // Each branch switches the loader on itself and hands the active-basket result to its
        // collector, which decides what happens next.
        when (item) {
            ServiceVehicleRegistration.VEHICLE_REGISTRATION -> {
                loadActiveBasket()
            }

            ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE -> {
                loadActiveForPossession()
            }

            else -> {}
        }

    }

    /**
     * Dispatches a loaded basket to the redirect matching the service. A null item falls to else
     * and does nothing.
     */
    fun redirectToMainService(item: ServiceVehicleRegistration?, loadBasketResponse: LoadBasketResponse?) {

        when (item) {
            ServiceVehicleRegistration.VEHICLE_REGISTRATION -> {
                redirectVehicleRegistrationStep(loadBasketResponse)
            }

            ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE -> {
                redirectPossessionNonRegisteredStep(loadBasketResponse)
            }

            else -> {}
        }
    }

    /**
     * Starts the possession eligibility check with the loader on; the collector handles both the
     * success and the failure case.
     */
    internal fun checkEligibilityForPossessedNoRegistered() {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.checkEligibility()
                .collect(CheckEligibilityForPossessedNoRegisteredCollector(this@SelectServiceVM))
        }
    }

    /**
     * Only onServiceSelected calls this; it fetches the user's active possession basket, if any.
     */
    private fun loadActiveForPossession() {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.loadActive()
                .collect(LoadActiveForPossessionCollector(this@SelectServiceVM))
        }
    }

    /**
     * Fetches one possession basket by its reference number; the result goes to
     * PossessionBasketCollector.
     */
    internal fun loadPossessionBasketByReferenceNumber(activeBasketReferenceNumber: String) {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.loadBasketByReferenceNumber(
                activeBasketReferenceNumber
            )
                .collect(PossessionBasketCollector(this@SelectServiceVM))
        }
    }

    /**
     * The possession basket request sets only representativeType, unlike createVRInvoice, which
     * also passes a reason. This method leaves the loader state unchanged.
     */
    internal fun createPossessionInvoice() {
        val createBasketRequest = CreateBasketRequest(representativeType = "OWNER")
        println("create $createBasketRequest")
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.createBasket(createBasketRequest)
                .collect(CreatePossessionInvoiceCollector(this@SelectServiceVM))
        }
    }

    /**
     * The collector receives basketRefNo as well as the response, so it can still use the
     * reference once the phase info arrives.
     */
    internal fun loadVehicleActivePhase(basketRefNo: String) {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.loadVehiclePhaseInfo(basketRefNo)
                .collect(VehiclePhaseCollector(this@SelectServiceVM, basketRefNo))
        }
    }

    /**
     * Only onServiceSelected calls this; it is the vehicle registration counterpart of
     * loadActiveForPossession.
     */
    private fun loadActiveBasket() {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.loadActiveBasket()
                .collect(LoadActiveBasketCollector(this@SelectServiceVM))
        }
    }

    /**
     * Fetches one vehicle registration basket by its reference number; LoadBasketCollector takes
     * the result.
     */
    internal fun loadBasketByReferenceNumber(activeBasketReferenceNumber: String) {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.loadBasketByReferenceNumber(activeBasketReferenceNumber)
                .collect(LoadBasketCollector(this@SelectServiceVM))
        }
    }

    /**
     * Checks whether the user may start a vehicle registration, with the loader on while the
     * request runs.
     */
    internal fun checkVehicleRegistrationEligibility() {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.checkUserEligibility()
                .collect(CheckVehicleRegistrationEligibilityCollector(this@SelectServiceVM))
        }
    }

    internal fun createVRInvoice() {
        // The reason designation is passed positionally, so it fills the second parameter of
        // CreateBasketRequest.
        val createBasketRequest =
            CreateBasketRequest(representativeType = "OWNER", ReasonOption.DUBAI_RESIDENT.designation)
        println("create $createBasketRequest")
        viewModelScope.launch {
            vehicleRegistrationRepository.createBasket(createBasketRequest)
                .collect(CreateVRInvoiceCollector(this@SelectServiceVM))
        }
    }

    /**
     * Turns server blockers into display strings. For each blocker it first works out a localized
     * name from the object form of the description: Arabic when isArabic() is true, English
     * otherwise, and "" if that side is missing. Example: a description object with en "X" in an
     * English UI yields "X".
     */
    internal fun parseVRBlockers(blockers: List<RegistrationBlockers>?) {
        val listBlockersError = mutableListOf<String>()
        blockers?.forEach {
            val name = if (isArabic()) {
                it.description.getObjectValue()?.ar
                    ?: ""

            } else {
                it.description.getObjectValue()?.en
                    ?: ""
            }
            // a plain string description takes precedence over the localized one
            listBlockersError.add(
                it.description.getStringValue() ?: name
            )
        }
        // The list replaces any earlier one, and the error flag is set even when blockers is null,
        // which shows an empty list. errorEntity is left as it was.
        _uiState.update { currentState ->
            currentState.copy(
                stringBlockersList = listBlockersError,
                isShowErrorMessage = true
            )
        }
    }

    /**
     * Loads the user's individual details with the loader on; CheckIndividualDetailsCollector
     * decides what to do with them.
     */
    internal fun checkIndividualDetails() {
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.loadIndividualDetails()
                .collect(CheckIndividualDetailsCollector(this@SelectServiceVM))
        }
    }

    /**
     * Routes a vehicle registration basket by comparing its activePhase string with enum names.
     * Bottom sheets are closed first, and a missing reference becomes "". A null response or an
     * unmatched phase only closes the sheets; unlike the possession redirect, this method never
     * switches the loader off.
     */
    internal fun redirectVehicleRegistrationStep(loadeBasketResponse: LoadBasketResponse?) {
        val activePhase = loadeBasketResponse?.activePhase
        Log.d("activePhase", loadeBasketResponse.toString())
        resetBottomSheet()
        val basketRefNo: String = loadeBasketResponse?.basketRefNo ?: ""
        // Instead of navigating, this shows the cancel sheet and stores the response. In this
        // class it is the only place that stores loadeBasketResponse, which submitBasket later
        // reads for its reference.
        if (activePhase == VehicleRegistrationActivePhase.APPLICATION_VIOLATION.name) {
            _uiState.update { currentState ->
                currentState.copy(
                    showCancelJourneyBottomSheet = true,
                    loadeBasketResponse =  loadeBasketResponse
                )
            }
        } else if (activePhase == VehicleRegistrationActivePhase.VEHICLE_INFORMATION.name) {
            // No navigation here; another request fetches the vehicle phase info, and its
            // collector continues the flow.
            loadVehicleActivePhase(basketRefNo)
        } else if (
            activePhase == VehicleRegistrationActivePhase.SELECT_PLATE.name ||
            activePhase == VehicleRegistrationActivePhase.READY_FOR_PAYMENT.name ||
            activePhase == VehicleRegistrationActivePhase.SELECT_DELIVERY_TYPE.name ||
            activePhase == VehicleRegistrationActivePhase.SELECT_DELIVERY_DATE.name
        ) {
            // These four phases share one route; getVehicleRegistrationFlowStep turns the phase
            // into the step index to open.
            VehicleRegistrationMainStepsScreenRoute.navigateTo(
                navController,
                VehicleRegistrationExtra(
                    basketRefNo = basketRefNo,
                    step = getVehicleRegistrationFlowStep(activePhase),
                    loadBasketResponse = loadeBasketResponse,
                    serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                )
            )
        } else if (activePhase == VehicleRegistrationActivePhase.REQUIRED_DOCUMENTS.name)
        {
            Log.d("REQUIRED DOCUMENT", basketRefNo.toString())
            // Only an exact "REJECTED" back-office status leads to the rejected document screen.
            // For any other status in this phase, nothing happens.
            if (loadeBasketResponse?.backOfficeStatus == "REJECTED")
            {
                RejectedDocumentScreenRoute.navigateTo(
                    navController,
                    VehicleRegistrationExtra(
                        basketRefNo = basketRefNo,
                        loadBasketResponse = loadeBasketResponse,
                        serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                    )
                )
            }
        }
        else if (activePhase == VehicleRegistrationActivePhase.CUSTOMER_VERIFICATION.name){
            // Only the first application's criteria are consulted. If delivery is SERVICE_CENTER
            // with no corporate chosen, the user picks a center. If delivery is PDS with no
            // traffic transaction id, the user goes to the delivery method step. Anything else
            // goes to review and signature. Example: SERVICE_CENTER with a corporate already set
            // fails both tests and opens REVIEW_SIGNATURE.
            if (loadeBasketResponse?.plateDeliveryType  == VRDeliveryType.SERVICE_CENTER.name &&
                loadeBasketResponse?.applications?.get(0)?.applicationCriteria?.plateDeliveryCorporate == null )
            {
                VehicleRegistrationSelectCenterScreenRoute.navigateTo(
                    navController,
                    VehicleRegistrationExtra(
                        basketRefNo = basketRefNo,
                        loadBasketResponse = loadeBasketResponse,
                        serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                    )
                )
            }
            else  if (loadeBasketResponse?.plateDeliveryType  == VRDeliveryType.PDS.name &&
                loadeBasketResponse?.applications?.get(0)?.applicationCriteria?.trafficTransactionId == null ){
                VehicleRegistrationMainStepsScreenRoute.navigateTo(
                    navController,
                    VehicleRegistrationExtra(
                        basketRefNo = basketRefNo,
                        step = VehicleRegistrationSteps.DELIVERY_METHOD.step,
                        loadBasketResponse = loadeBasketResponse,
                        serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                    )
                )
            }
            else{
                VehicleRegistrationMainStepsScreenRoute.navigateTo(
                    navController,
                    VehicleRegistrationExtra(
                        basketRefNo = basketRefNo,
                        step = VehicleRegistrationSteps.REVIEW_SIGNATURE.step,
                        loadBasketResponse = loadeBasketResponse,
                        serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                    )
                )
            }
        }

        else if (activePhase == VehicleRegistrationActivePhase.SELECT_PLATE_CENTER.name) {
            // Plate center selection is handled inside the delivery method step, so this phase
            // opens that step.
            VehicleRegistrationMainStepsScreenRoute.navigateTo(
                navController,
                VehicleRegistrationExtra(
                    basketRefNo = basketRefNo,
                    step = VehicleRegistrationSteps.DELIVERY_METHOD.step,
                    loadBasketResponse = loadeBasketResponse,
                    serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name
                )
            )
        }
        else if(
            activePhase == VehicleRegistrationActivePhase.SENT_FOR_PAYMENT.name ||
            activePhase == VehicleRegistrationActivePhase.DOCUMENT_VERIFICATION.name

        ){
            // Both phases mean a payment is under way, so the status screen opens as PENDING,
            // carrying the first application's payment reference.
            VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
                navController,
                VehicleRegistrationExtra(
                    paymentResultStatus = PaymentResultStatus.PENDING ,
                    basketRefNo = basketRefNo,
                    serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name,
                    loadBasketResponse = loadeBasketResponse,
                    rtaPaymentReference = loadeBasketResponse?.applications?.get(0)?.applicationCriteria?.paymentRefNo,
                )
            )
        }
        else if (activePhase == VehicleRegistrationActivePhase.PLATE_DELIVERY.name) {
            // The same status screen opens with SUCCESS for the plate delivery phase.
            VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
                navController,
                VehicleRegistrationExtra(
                    paymentResultStatus = PaymentResultStatus.SUCCESS ,
                    basketRefNo = basketRefNo,
                    serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name,
                    loadBasketResponse = loadeBasketResponse,
                    rtaPaymentReference = loadeBasketResponse?.applications?.get(0)?.applicationCriteria?.paymentRefNo,
                )
            )
        } else if (activePhase == VehicleRegistrationActivePhase.APPLICATION_SUBMISSION.name) {
            // An approved submission goes on to the prerequisite check. Any other status,
            // including null, shows the pending status screen.
            if(loadeBasketResponse?.backOfficeStatus  ==  "APPROVED"){
                journeyPrerequisite(loadeBasketResponse)
            }
            else{
                VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
                    navController,
                    VehicleRegistrationExtra(
                        paymentResultStatus = PaymentResultStatus.PENDING ,
                        basketRefNo = basketRefNo,
                        serviceRegistration = ServiceVehicleRegistration.VEHICLE_REGISTRATION.name,
                        loadBasketResponse = loadeBasketResponse,
                        rtaPaymentReference = loadeBasketResponse?.applications?.get(0)?.applicationCriteria?.paymentRefNo,
                    )
                )
            }

        }

    }


    /**
     * The possession counterpart of redirectVehicleRegistrationStep. It also switches the loader
     * off, so an unmatched phase or a null response leaves the screen idle.
     */
    internal fun redirectPossessionNonRegisteredStep(loadeBasketResponse: LoadBasketResponse?) {
        val activePhase = loadeBasketResponse?.activePhase
        Log.d("activePhase redirectPossessionNonRegisteredStep", loadeBasketResponse.toString())
        resetBottomSheet()
        updateLoaderState(false)
        val basketRefNo: String = loadeBasketResponse?.basketRefNo ?: ""
        if (
            activePhase == PossessionNonRegisteredActivePhase.CUSTOMER_VERIFICATION.name ||
            activePhase == PossessionNonRegisteredActivePhase.APPLICATION_REVIEW.name
        ) {
            // Both phases resume at the review and signature step of the possession flow.
            PossessionMainStepsScreenRoute.navigateTo(
                navController,
                VehicleRegistrationExtra(
                    basketRefNo = basketRefNo,
                    step = PossessionSteps.REVIEW_SIGNATURE.step,
                    loadBasketResponse = loadeBasketResponse,
                    serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name
                )
            )
        } else if (activePhase == PossessionNonRegisteredActivePhase.VEHICLE_INFORMATION.name) {
            // This route is given no step, so it opens at its own starting point.
            PossessionNonRegisteredMainScreenRoute.navigateTo(
                navController, VehicleRegistrationExtra(
                    basketRefNo = basketRefNo,
                    loadBasketResponse = loadeBasketResponse,
                    serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name
                )
            )
        } else if (activePhase == PossessionNonRegisteredActivePhase.VEHICLE_INSPECTION.name) {
            // This phase runs the same prerequisite request as vehicle registration, through
            // vehicleRegistrationRepository rather than the possession repository.
            journeyPrerequisite(loadeBasketResponse)
        } else if (
            activePhase == PossessionNonRegisteredActivePhase.DOCUMENT_VERIFICATION.name ||
            activePhase == PossessionNonRegisteredActivePhase.SENT_FOR_PAYMENT.name
        ) {
            // Payment under way, so the status screen opens as PENDING with the first
            // application's payment reference.
            VehicleRegistrationPaymentStatusScreenRoute.navigateTo(
                navController,
                VehicleRegistrationExtra(
                    paymentResultStatus = PaymentResultStatus.PENDING,
                    basketRefNo = basketRefNo,
                    serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name,
                    loadBasketResponse = loadeBasketResponse,
                    rtaPaymentReference = loadeBasketResponse?.applications?.get(0)?.applicationCriteria?.paymentRefNo,
                )
            )
        }
        else if(
            activePhase == PossessionNonRegisteredActivePhase.REQUIRED_DOCUMENTS.name)
        {
            // As in the vehicle registration flow, only an exact "REJECTED" status navigates.
            if(loadeBasketResponse?.backOfficeStatus  ==  "REJECTED"){
                RejectedDocumentScreenRoute.navigateTo(
                    navController,
                    VehicleRegistrationExtra(
                        basketRefNo = basketRefNo,
                        loadBasketResponse = loadeBasketResponse,
                        serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name
                    )
                )
            }
        }
        else if (activePhase == PossessionNonRegisteredActivePhase.READY_FOR_PAYMENT.name)
        {
            // A basket ready for payment opens the possession payment summary step.
            PossessionMainStepsScreenRoute.navigateTo(
                navController,
                VehicleRegistrationExtra(
                    basketRefNo = basketRefNo,
                    step = PossessionSteps.PAYMENT_SUMMARY.step,
                    loadBasketResponse = loadeBasketResponse,
                    serviceRegistration = ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE.name
                )
            )
        }
    }

    /**
     * Shared by both redirects. It closes the sheets, turns the loader on, and requests journey
     * prerequisites for the first application's chassis number. If any part of that path is null,
     * it sends "" instead.
     */
    private fun journeyPrerequisite(loadeBasketResponse: LoadBasketResponse?) {
        resetBottomSheet()
        updateLoaderState(true)
        // Read before the launch and handed to the collector with the response, so the collector
        // has the vehicle details without parsing the basket again.
        val vehicleInfo = loadeBasketResponse?.applications
            ?.get(0)?.applicationCriteria
            ?.vehicleInfo
        viewModelScope.launch {
            vehicleRegistrationRepository.getJourneyPreRequiste(
                loadeBasketResponse?.applications?.get(0)?.applicationCriteria
                    ?.vehicleInfo?.chassisNumber ?: "",
            ).collect(JourneyPrerequisiteCollector(this@SelectServiceVM,loadeBasketResponse, vehicleInfo))
        }
    }

    /**
     * Returns the repository's Flow without collecting it. Because when is used as an expression
     * with no else, the compiler requires every ServiceVehicleRegistration value to have a branch.
     */
    fun submitBasketRequest(
        serviceVehicleRegistration: ServiceVehicleRegistration,
        basketNumber: String
    ): Flow<NetworkResult<SubmitBasketResponse>> {
        Log.d("submitBasketRequest", serviceVehicleRegistration.toString())
        return when (serviceVehicleRegistration) {
            ServiceVehicleRegistration.VEHICLE_REGISTRATION -> {
                vehicleRegistrationRepository.submitBasket(basketNumber)
            }

            ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE -> {
                vehicleRegistrationPossessionNonRegisterRepository.submitBasket(
                    basketNumber
                )
            }
        }
    }

    /**
     * Takes the request as a function rather than a Flow, so SubmitBasketAction decides when to
     * call it. The value passed as ref is the basket reference from the stored response, even
     * though the local is named activePhase. It is null unless a response was stored earlier, such
     * as by the APPLICATION_VIOLATION branch.
     */
    fun submitBasket(
        serviceVehicleRegistration: ServiceVehicleRegistration,
        submitBasketRequest: () -> Flow<NetworkResult<SubmitBasketResponse>>,
    ) {
        Log.d("submitBasket", _uiState.value.loadeBasketResponse?.basketRefNo.toString())
        resetBottomSheet()
        val activePhase = _uiState.value.loadeBasketResponse?.basketRefNo
        updateLoaderState(true)
        viewModelScope.launch {
            SubmitBasketAction(
                submitBasketRequest = submitBasketRequest,
                vm = this@SelectServiceVM,
                serviceVehicleRegistration = serviceVehicleRegistration,
                ref = activePhase
            ).run()
        }
    }

    /**
     * Dispatches the cancel request to the repository that owns the service's basket.
     */
    fun cancelJourney(
        loadBasketResponse: LoadBasketResponse?,
        serviceVehicleRegistration: ServiceVehicleRegistration
    ) {
        when (serviceVehicleRegistration) {
            ServiceVehicleRegistration.VEHICLE_REGISTRATION -> {
                cancelVRJourney(loadBasketResponse)
            }

            ServiceVehicleRegistration.POSSESSION_NON_REGISTRED_VEHICLE -> {
                cancelPossessionJourney(loadBasketResponse)
            }

            else -> {}
        }
    }

    /**
     * Sends the basket reference, or "" when there is none, to cancelJourney;
     * CancelVRJourneyCollector handles the outcome with the loader on.
     */
    private fun cancelVRJourney(loadeBasketResponse: LoadBasketResponse?) {
        val activePhaseId = loadeBasketResponse?.basketRefNo ?: ""
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationRepository.cancelJourney(
                activePhaseId
            ).collect(CancelVRJourneyCollector(this@SelectServiceVM))
        }
    }

    /**
     * Same as cancelVRJourney, but cancels through the possession repository and its own
     * collector.
     */
    private fun cancelPossessionJourney(loadeBasketResponse: LoadBasketResponse?) {
        val activePhaseId = loadeBasketResponse?.basketRefNo ?: ""
        updateLoaderState(true)
        viewModelScope.launch {
            vehicleRegistrationPossessionNonRegisterRepository.cancelJourney(
                activePhaseId
            ).collect(CancelPossessionJourneyCollector(this@SelectServiceVM))
        }
    }

    /**
     * Opens profile registration carrying only the emirate; a null emirate is passed through as
     * is.
     */
    internal fun verifyProfile(emirate: String?) {
        VehicleRegistrationProfileRegistrationScreenRoute.navigateTo(
            navController,
            VehicleRegistrationExtra(
                profileEmirate = emirate
            )
        )
    }

    /**
     * Closes both bottom sheets. Redirects and requests call it first, so a sheet opened for an
     * earlier basket does not stay over the next screen.
     */
    fun resetBottomSheet() {
        _uiState.update { currentState ->
            currentState.copy(
                showPrerequisteSheet = false,
                showCancelJourneyBottomSheet = false
            )
        }
    }

    /**
     * The only setter for isLoading; callers pass true before a request and false once nothing is
     * pending.
     */
    internal fun updateLoaderState(boolean: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                isLoading = boolean,
            )
        }
    }

    /**
     * Sets the error and its visibility together; passing null and false clears both at once.
     */
    fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        _uiState.update { currentState ->
            currentState.copy(
                errorEntity = errorEntity,
                isShowErrorMessage = isShowErrorBottomSheet
            )
        }
    }

    /**
     * This only runs when a vehicle with a chassis number is selected. Otherwise no request is made
     * and the loader is turned off again.
     */
    fun bookAppointmentCreateApplication() {
        // The sheets are closed and the loader turned on before the chassis check, so the elvis at
        // the end must switch the loader off again.
        resetBottomSheet()
        updateLoaderState(true)
        val  chassisNumber = _uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber
        Log.d("bookAppointmentCreateApplication", chassisNumber.toString())
        _uiState.value.selectedVehicle?.vehicleInfo?.chassisNumber?.let { chassisNumber ->
            viewModelScope.launch {
                // The licensing type and payload come from the IdentityVerificationManager
                // singleton. The payload is serialized with only its non-null fields, and the
                // chassis is sent as a one-element list.
                vehicleInspectionRepository.createApplication(
                    licencingAuthType = IdentityVerificationManager.instance.licensingAuthType,
                    licencingAuthPayload = IdentityVerificationManager.instance.licensingAuthPayload?.toJsonWithNonNullValues(),
                    createApplicationRequest = CreateApplicationRequest(
                        vehicleChassis = listOf(
                            chassisNumber
                        )
                    )
                )
                    .collect(BookAppointmentCreateApplicationCollector(
                        viewModel = this@SelectServiceVM,
                        chassisNumber = chassisNumber,
                    ))
            }

        } ?: updateLoaderState(false)



    }

}
