/*
 * Runs the vehicle licence renew and replace journey: it collects the stored vehicle list, login
 * flag, licence service specifications and language into one immutable RenewReplaceVehicleState,
 * moves a step counter forward and back, and chains network calls for each delivery method.
 * Renewal adds the vehicle to a basket, replacement creates an application, Courier inserts an
 * Aramex delivery transaction, and every path ends in an invoice. The DeliveryManager singleton is
 * the shared slot between these steps: the reference number, method and service written early are
 * read by the later calls, so they must be set first. IdentityVerificationManager supplies the
 * licensing auth sent with every request. The same state also drives the violation,
 * expired-licence and info sheets, and the inspection booking chain of application, slot and
 * centres.
 */
package com.cysaria.vldl.vehiclelicense

import android.util.Log
import androidx.lifecycle.viewModelScope
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.BookAppointmentSlotRequest
import com.cysaria.common.dao.vldl.CenterNameData
import com.cysaria.common.dao.vldl.CreateApplicationRequest
import com.cysaria.common.dao.vldl.InspectionServiceResponse
import com.cysaria.common.dao.vldl.VehicleLicenseResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.common.utils.isDateExpired
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.common.utils.vldl.checkExpiredVehicleLicense
import com.cysaria.navigation.NavigationCommand
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.dao.vehicle.AddVehicleBasketRequest
import com.cysaria.vldl.dao.vehicle.DeliveryOption
import com.cysaria.vldl.dao.vehicle.VLCreateApplication
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.repository.AramexRepository
import com.cysaria.vldl.repository.PaymentRepository
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Every network call here is collected inside viewModelScope, so it runs in that scope's coroutine
 * context and stops when the view model is cleared.
 */
class MainRenewVehicleViewModel @Inject constructor(
    internal val vehicleLicenseRepository: VehicleLicenseRepository,
    private val aramexRepository: AramexRepository,
    private val paymentRepository: PaymentRepository,
    private val vldlCommonRepository: VLDLCommonRepository,
    private val rtaDataStore: RtaDataStore
) : VLBaseViewModel() {

    /**
     * State is never changed in place. Each write builds a new value from the current one with
     * build and assigns it back, so observers of uiState see one snapshot per assignment.
     */
    internal val _uiState: MutableStateFlow<RenewReplaceVehicleState> =
        MutableStateFlow(RenewReplaceVehicleState())
    val uiState: StateFlow<RenewReplaceVehicleState> = _uiState
    /**
     * Read from the current state on every access. It is null until the list builder or
     * onOptionSelected sets selectedVL.
     */
    val selectedVehicleResponse: VehicleLicenseResponse? get() = uiState.value.selectedVL
    /**
     * Null whenever no vehicle is selected. The request builders then send an empty string in its
     * place.
     */
    val selectedVehicleId: String? get() = selectedVehicleResponse?.vehicleId

    init {
        // Runs at construction, so the store collectors are already running before any screen
        // calls into the view model.
        initiateValues()
    }

    /**
     * Starts four independent coroutines, each collecting one store flow for the life of
     * viewModelScope. Their relative order is not fixed, which is why several steps tolerate
     * values arriving late.
     */
    private fun initiateValues() {
        rtaDataStore.getVehicleList().let { vehicleList ->
            viewModelScope.launch {
                // The list is kept with its first vehicle as the default selection, which the screen
                // takes too (the licence service's rebuild may have come before the list).
                vehicleList.collect {
                    // Each emitted list is wrapped in a one-value flow, so collectVehicleList only
                    // handles that single list. DeliveryBuilder is then applied to the state that
                    // results.
                    collectVehicleList(flowOf(it))
                    _uiState.value = _uiState.value.build(DeliveryBuilder(this@MainRenewVehicleViewModel))
                }
            }
        }
        rtaDataStore.getIsUserLoggedin().let { isUserLoggedIn ->
            viewModelScope.launch {
                // Every emission, not just the first, reapplies the logged-in values, so a logout
                // or login while the screen is open rebuilds that part of the state.
                isUserLoggedIn.collect { initLoggedInValues(it) }
            }
        }
        rtaDataStore.getLicenseServiceSpecifications().let { specifications ->
            viewModelScope.launch {
                specifications.collect {
                    // The specifications are written to state before LicenceServiceCollector is
                    // given them.
                    _uiState.value = _uiState.value.build { licenseServiceSpecifications = it }
                    // The licence flow's service and role (title, tabs, delivery methods) follow it.
                    LicenceServiceCollector(this@MainRenewVehicleViewModel).emit(it)
                }
            }
        }
        rtaDataStore.getLanguage().let { language ->
            viewModelScope.launch {
                language.collect {
                    _uiState.value = _uiState.value.build { this.currentLocale = it }
                }
            }
        }
    }

    /**
     * Only sets showVehicleDetails. It is reached from showViolationsVL after the chassis number
     * has been stored.
     */
    private fun getVehicleDetails(vehicleDetails: VehicleLicenseResponse) {
        _uiState.value = _uiState.value.build { showVehicleDetails = true }
    }

    /**
     * HANDLE PROCESS ACTION
     *
     * Routes the selected service to [replaceVL] or [renewVL].
     */
    fun handleProcessAction(
        licenseServiceType: LicenceServiceType,
        licenseServiceTabMethodType: LicenseServiceTabMethodType
    ) {
        // Both values are written to DeliveryManager before routing, so later steps and other
        // screens see them even when the routed branch ignores the method.
        DeliveryManager.instance.licenseServiceTabMethodType = licenseServiceTabMethodType
        DeliveryManager.instance.licenseService = licenseServiceType

        // Only Replace and Renew start a request. Any other service type goes to
        // debugNotAllowedAccess, and the loader is left as it was.
        when (licenseServiceType) {
            LicenceServiceType.Replace -> replaceVL(licenseServiceTabMethodType)
            LicenceServiceType.Renew -> renewVL(licenseServiceTabMethodType)
            else -> debugNotAllowedAccess(licenseServiceType.name)
        }
    }

    /**
     * ReplaceVL
     *
     * Create Application
     */
    private fun replaceVL(method: LicenseServiceTabMethodType) {
        // Replace accepts only Courier and Kiosk; any other method does nothing. Courier maps to
        // DeliveryOption.COURIER, and Kiosk maps to DIGITAL_CARD.
        when (method) {
            LicenseServiceTabMethodType.Courier, LicenseServiceTabMethodType.Kiosk -> {
                // The request is built inside the same build pass that turns the loader on. It is
                // captured through a nullable var, so the request is only sent if the lambda ran
                // and assigned it.
                var application: VLCreateApplication? = null
                _uiState.value = _uiState.value.build {
                    loader = true
                    application = VLCreateApplication(
                        // The vehicle chosen in the list (its first one unless the user picks another).
                        chassisNumber = selectedVehicleId ?: "",
                        deliveryOption = if (method == LicenseServiceTabMethodType.Courier) DeliveryOption.COURIER else DeliveryOption.DIGITAL_CARD
                    )
                }
                application?.let {
                    createApplication(it, method)
                }
            }
            else -> {}
        }
    }

    /**
     * RenewVLAddToBasket
     *
     * Add vehicle to basket
     */
    private fun renewVL(method: LicenseServiceTabMethodType) {
        // Renew accepts only Courier and DigitalCard; any other method does nothing and leaves the
        // loader off.
        when (method) {
            LicenseServiceTabMethodType.Courier, LicenseServiceTabMethodType.DigitalCard -> {
                // Captured the same way as the replace request, in the build pass that turns the
                // loader on.
                var addVehicleBasketRequest: AddVehicleBasketRequest? = null
                _uiState.value = _uiState.value.build {
                    loader = true
                    addVehicleBasketRequest = AddVehicleBasketRequest(
                        // The vehicle chosen in the list, as for a replacement.
                        chassisNumber = selectedVehicleId ?: ""
                    )
                }
                addVehicleBasketRequest?.let {
                    addVehicleToBasket(it, method)
                }
            }
            else -> {}
        }
    }

    private fun addVehicleToBasket(
        addVehicleBasketRequest: AddVehicleBasketRequest,
        method: LicenseServiceTabMethodType
    ) {
        viewModelScope.launch {
            // On Success, basketRefNo goes into the same DeliveryManager slot that replacement
            // uses for its application reference, then the journey continues. Results other than
            // Success and Error are ignored.
            vehicleLicenseRepository.addVehicleToBasket(
                licencingAuth = IdentityVerificationManager.getInstance().licensingAuth,
                addVehicleBasketRequest = addVehicleBasketRequest
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // May store null; submitJourneyRenewVL and createAramexTransactionRenewVL
                        // both check it before paying.
                        DeliveryManager.instance.applicationReferenceNo = result.data?.basketRefNo
                        submitJourneyRenewVL(method)
                    }
                    is NetworkResult.Error -> {
                        parseErrorMessage(result.message)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * SubmitJourneyRenewVL
     *
     * Courier delivery starts an Aramex transaction, other methods go to payment.
     */
    internal fun submitJourneyRenewVL(method: LicenseServiceTabMethodType) {
        // The basket reference is read inside the build lambda, in the same pass that records the
        // method and turns the loader on.
        var basketRef: String? = null
        _uiState.value = _uiState.value.build {
            loader = true
            licenseServiceTabMethodType = method
            basketRef = DeliveryManager.instance.applicationReferenceNo
        }

        viewModelScope.launch {
            // Courier payment waits for the Aramex transaction, which then pays against the stored
            // reference. Other methods pay straight away.
            if (method == LicenseServiceTabMethodType.Courier) {
                createAramexTransactionRenewVL(method)
            } else {
                // If the basket call returned no basketRef, no invoice is requested and the
                // loader is hidden.
                basketRef?.let { initiatePaymentRenewVL(it) }
                    ?: run { _uiState.value = _uiState.value.build(StopLoaderState) }
            }
        }
    }

    /**
     * InitiatePaymentRenewVL
     *
     * Creates the invoice for the renew basket
     */
    internal fun initiatePaymentRenewVL(basketRef: String) {
        viewModelScope.launch {
            // The auth type and payload are passed as they are, possibly null. createInVoice, by
            // contrast, substitutes empty strings.
            paymentRepository.createInvoiceRenewVL(
                basketRef,
                IdentityVerificationManager.getInstance().licensingAuthType,
                IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // The loader is turned off and invoiceSummary set before the collector
                        // runs, so the state already holds the invoice when the payment summary is
                        // emitted.
                        _uiState.value = _uiState.value.build {
                            loader = false
                            invoiceSummary = result.data
                        }
                        // The invoice's payment summary, then the payment step.
                        PaymentSummaryCollector(this@MainRenewVehicleViewModel).emit(result)
                    }
                    is NetworkResult.Error -> {
                        parseErrorMessage(result.message)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * HANDLE COMMON EVENTS
     *
     * Handles the delivery method selected in the bottom sheet.
     */
    fun handleCommonEvents(
        event: CommonEvent
    ) {
        // Only list selections from a bottom sheet are handled; every other common event is
        // ignored.
        when (event) {
            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheet(event.key, event.value)
            }
            else -> {}
        }
    }

    private fun handleBottomSheet(key: String?, value: String?) {
        // The key is compared with the enum constant's name string, and other keys are ignored. A
        // null value clears the selected delivery method while still closing the sheet.
        if (key == BottomSheetEventKeys.SELECTED_DELIVERY_METHOD.name) {
            _uiState.value = _uiState.value.build {
                selectedDeliveryMethod = value
                showDeliveryBottomSheet = false
            }
        }
    }

    /**
     * INIT LOGGED IN VALUES
     *
     * Init Logged in Values
     */
    internal fun initLoggedInValues(userLoggedIn: Boolean) {
        // Two builds are chained: LoggedInValuesState is applied to the state that already has the
        // new isUserLoggedIn flag.
        _uiState.value = _uiState.value.build { isUserLoggedIn = userLoggedIn }.build(LoggedInValuesState(userLoggedIn))
    }

    /**
     * HANDLE EVENTS
     *
     * This function handles Service Specific Events
     */
    fun handleEvents(event: VLDLEvents) {
        // UpdateLicenceCurrentStep advances the step, and the rest toggle loader and sheet flags.
        // Example: a logged-in user starting at VehicleList with counter 1 goes to DeliveryMethod
        // with counter 2, then to Payment with counter 3; the next event navigates to payment
        // options and leaves 3 unchanged.
        when (event) {
            is VLDLEvents.UpdateLicenceCurrentStep -> {
                _uiState.value = _uiState.value.build {
                    when (currentServiceStep) {
                        LicenseServiceStep.VehicleList -> {
                            currentLicenceServiceStep = currentLicenceServiceStep.plus(1)
                            currentServiceStep = LicenseServiceStep.DeliveryMethod
                            licenseServiceNextStepString = R.string.delivery_method_text
                        }
                        // For users who are not logged in, identity verification leads straight to
                        // delivery method, and the next-step label reads payment summary instead
                        // of delivery method.
                        LicenseServiceStep.IdentityVerification -> {
                            currentLicenceServiceStep = currentLicenceServiceStep.plus(1)
                            currentServiceStep = LicenseServiceStep.DeliveryMethod
                            licenseServiceNextStepString = R.string.payment_summary_text
                        }

                        LicenseServiceStep.DeliveryMethod -> {
                            currentLicenceServiceStep = currentLicenceServiceStep.plus(1)
                            currentServiceStep = LicenseServiceStep.Payment
                        }
                        // At Payment the counter is not advanced; the event only navigates. Steps
                        // other than the four listed leave the state as it was.
                        LicenseServiceStep.Payment -> {
                            navController.navigate(RenewReplaceDirections.paymentOptions.destination)
                            currentServiceStep = LicenseServiceStep.Payment
                        }
                        else -> {}
                    }
                }
            }
            is VLDLEvents.LaunchLoader -> {
                _uiState.value = _uiState.value.build { loader = true }
            }
            is VLDLEvents.ResetLoader -> {
                _uiState.value = _uiState.value.build { loader = false }
            }
            is VLDLEvents.ShowOtpNumberSheet -> {
                _uiState.value = _uiState.value.build { showOtpSheet = true }
            }
            VLDLEvents.HideOtpNumberSheet -> {
                _uiState.value = _uiState.value.build { showOtpSheet = false }
            }
            VLDLEvents.ShowOtpVerificationSheet -> {
                _uiState.value = _uiState.value.build { showOtpVerificationSheet = true }
            }
            VLDLEvents.HideOtpVerificationSheet -> {
                _uiState.value = _uiState.value.build { showOtpVerificationSheet = false }
            }
            VLDLEvents.HideViolationSheet -> {
                _uiState.value = _uiState.value.build { showViolationSheet = false }
            }
            is VLDLEvents.ShowErrorSheet -> {
                // The loader is turned off and showError set first, so a non-JSON error still
                // leaves the screen unblocked, with only errorMessage left unchanged.
                _uiState.value = _uiState.value.build {
                    loader = false
                    showError = true
                }
                parseErrorMessage(error = event.error)
            }
            is VLDLEvents.ShowViolationSheet -> {
                // Shows whichever sheet type the event carries on the shared violation sheet.
                _uiState.value = _uiState.value.build {
                    vldlBottomSheetType = event.type
                    showViolationSheet = true
                }
            }
            else -> {}
        }
    }

    /**
     * The step counter starts from the caller's value, and the screen step is chosen from the
     * login flag.
     */
    fun initCurrentServiceValue(step: Int) {
        // The starting step depends on login, read from the store (the login collector may not
        // have run yet). Logged-in users begin at the vehicle list, and others begin at identity
        // verification.
        viewModelScope.launch {
            // first() suspends until the store emits once, then stops collecting. The long-running
            // login collector keeps updating the state afterwards.
            val authLogin = rtaDataStore.getIsUserLoggedin().first()
            initLoggedInValues(authLogin)
            _uiState.value =
                _uiState.value.build {
                    currentLicenceServiceStep = step
                    isUserLoggedIn = authLogin
                    currentServiceStep =
                        if (authLogin) LicenseServiceStep.VehicleList else LicenseServiceStep.IdentityVerification
                }
        }
    }

    /**
     * Only the numeric counter moves back, for example from 2 to 1 or from 1 to 0.
     * currentServiceStep is left as it was.
     */
    fun backToPreviousStep() {
        _uiState.value = _uiState.value.build {
            currentLicenceServiceStep = currentLicenceServiceStep.minus(1)
        }
    }

    /**
     * CreateReplaceVehicleApplication
     * 1- Create Replace Vehicle Application
     * 2- Create Aramex Transaction
     * 3- Get Created Invoice
     */
    private fun createApplication(data: VLCreateApplication, method: LicenseServiceTabMethodType) {
        // The auth type and payload fall back to empty strings when missing. On Success the
        // application reference is stored; Courier goes through the Aramex transaction before the
        // invoice, and Kiosk goes straight to the invoice.
        viewModelScope.launch {
            vehicleLicenseRepository.createReplaceVehicleApplication(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType ?: "",
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues() ?: "",
                application = data
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // May be null; createInVoice then sends an empty reference.
                        DeliveryManager.instance.applicationReferenceNo =
                            result.data?.applicationReferenceNo
                        if (method == LicenseServiceTabMethodType.Courier) {
                            createAramexTransaction(method)
                        } else {
                            createInVoice()
                        }
                    }
                    is NetworkResult.Error -> {
                        parseErrorMessage(result.message)
                    }
                    else -> {}
                }
            }
        }
    }

    /**
     * CreateAramexTransaction
     */
    internal fun createAramexTransaction(method: LicenseServiceTabMethodType) {
        // The method is recorded again here, so a direct call to this internal method leaves
        // DeliveryManager consistent with the courier path.
        DeliveryManager.instance.licenseServiceTabMethodType = method
        viewModelScope.launch {
            // Sends the application reference stored by createApplication. Success leads on to the
            // invoice for that same reference.
            aramexRepository.createVLAramexDeliveryTransaction(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                applicationRef = DeliveryManager.instance.applicationReferenceNo
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> createInVoice()
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * CreateAramexTransactionRenewVL
     */
    internal fun createAramexTransactionRenewVL(method: LicenseServiceTabMethodType) {
        // Same as createAramexTransaction, but uses the renew endpoint and pays through
        // initiatePaymentRenewVL instead of createInVoice.
        DeliveryManager.instance.licenseServiceTabMethodType = method
        viewModelScope.launch {
            aramexRepository.createRenewVLAramexDeliveryTransaction(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType,
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                applicationRef = DeliveryManager.instance.applicationReferenceNo
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // On success the renew flow pays against the stored basket reference. If
                        // that reference is null, payment is skipped and the loader is hidden.
                        DeliveryManager.instance.applicationReferenceNo?.let {
                            initiatePaymentRenewVL(it)
                        } ?: run { _uiState.value = _uiState.value.build(StopLoaderState) }
                    }
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * CreateInVoice
     */
    internal fun createInVoice() {
        viewModelScope.launch {
            // Every argument falls back to an empty string when null, including the application
            // reference read from DeliveryManager.
            vehicleLicenseRepository.createInvoice(
                licencingAuthType = IdentityVerificationManager.getInstance().licensingAuthType ?: "",
                licencingAuthPayload = IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues() ?: "",
                applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo ?: ""
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // As in the renew payment, the state gets the invoice before
                        // InvoiceCollector is given the result.
                        _uiState.value = _uiState.value.build {
                            loader = false
                            invoiceSummary = result.data
                        }
                        // The invoice's payment summary, then the payment step.
                        InvoiceCollector(this@MainRenewVehicleViewModel).emit(result)
                    }
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * Handles Error states
     */
    internal fun parseErrorMessage(error: String?) {
        // A null error does nothing, so the loader stays on. Example: {"message":"X"} sets
        // errorMessage to X. A JSON object with no message key gives an empty string. Text that is
        // not a JSON object throws JSONException, which only turns the loader off.
        error?.let {
            try {
                val errorObject = JSONObject(error)
                _uiState.value = _uiState.value.build {
                    loader = false
                    errorMessage = errorObject.optString("message")
                }
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.build { loader = false }
            }
        }
    }

    fun onOptionSelected(option: VehicleLicenseResponse) {
        // The chosen vehicle becomes selectedVL, which selectedVehicleId then reads when the renew
        // and replace requests are built.
        _uiState.value = _uiState.value.build { selectedVL = option }
    }

    /**
     * Check Vehicle Expired license type
     */
    fun checkExpiredVL(events: (VLDLEvents) -> Unit, scrollToZero: () -> Unit) {
        // Any sheet that is open is hidden first, so a vehicle that passes the check does not
        // leave an old sheet showing.
        _uiState.value = _uiState.value.build { showViolationSheet = false }

        // Check whether vehicle license is expired or not
        val selectedVehicleExpired =
            checkExpiredVehicleLicense(VehicleManager.getInstance().selectedVehicle)
        if (selectedVehicleExpired != null) {
            _uiState.value = _uiState.value.build {
                vldlBottomSheetType = selectedVehicleExpired
                showViolationSheet = true
            }
        } else {
            updateCurrentState(
                events = events,
                scrollToZero = scrollToZero
            )
        }
    }

    fun resetViolationSheet(visibility: Boolean) {
        _uiState.value = _uiState.value.build { showViolationSheet = visibility }
    }

    /**
     * The chassis number comes from the vehicle summary and may be null.
     */
    fun showViolationsVL(vehicleDetails: VehicleLicenseResponse) {
        DeliveryManager.instance.chassisNumber =
            vehicleDetails.vehicleSummaryInfo?.chassisNumber
        resetViolationSheet(visibility = false)
        getVehicleDetails(vehicleDetails)
    }

    fun performViolationActions() {
        Log.e("type vlbottomsheet", _uiState.value.vldlBottomSheetType.toString())
        // Branches on whichever sheet type was last stored by checkExpiredVL, ShowViolationSheet
        // or showInfoSheet.
        when (_uiState.value.vldlBottomSheetType) {
            BottomSheetType.VehicleViolation -> {
                // A null hasViolation counts as no violation, a null hasInspection counts as
                // inspected, and the insurance expiry must not be past. The sheet is then hidden.
                if (VehicleManager.getInstance().vehicleDetailsResponse?.hasViolation != true &&
                    VehicleManager.getInstance().vehicleDetailsResponse?.hasInspection != false &&
                    !VehicleManager.getInstance().vehicleDetailsResponse?.insuranceSummaryInfo?.expiryDate.isDateExpired()
                ) {
                    _uiState.value = _uiState.value.build { showViolationSheet = false }
                } else resetViolationSheet(visibility = false)
            }
            BottomSheetType.ExpiredVehicleLicense -> {
                // An expired licence leaves for service details. Info and any other type do
                // nothing.
                navController.navigate(ServicesDirection.serviceDetails.destination)
            }
            else -> {}
        }
    }

    fun showInfoSheet() {
        // The info sheet reuses the violation sheet flag, told apart only by vldlBottomSheetType.
        _uiState.value = _uiState.value.build {
            vldlBottomSheetType = BottomSheetType.Info
            showViolationSheet = true
        }
    }

    /**
     * Both store writes suspend and complete, in order, before navigation inside one coroutine, so
     * the destination can read the new role and type.
     */
    private fun setVLDLValues(
        licenceServiceType: LicenceServiceType,
        licenceServiceRole: LicenceServiceRole,
        navigationDestination: NavigationCommand
    ) {
        viewModelScope.launch {
            rtaDataStore.setLicenseServiceRole(licenceServiceRole)
            rtaDataStore.setLicenseServiceType(licenceServiceType)
            navController.navigate(navigationDestination.destination)
        }
    }

    /**
     * First link of the inspection booking chain: application, then slot, then centres. Any Error
     * turns the loader off through parseErrorMessage, but a null message leaves it on.
     */
    fun bookAppointment(vehicleDetails: VehicleLicenseResponse) {
        resetViolationSheet(visibility = false)
        _uiState.value = _uiState.value.build { loader = true }

        viewModelScope.launch {
            vldlCommonRepository.createApplication(
                IdentityVerificationManager.getInstance().licensingAuthType,
                IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                CreateApplicationRequest(
                    listOf(vehicleDetails.vehicleSummaryInfo?.chassisNumber ?: "")
                )
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> bookAppointmentSlot(result.data?.applicationRefNo)
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * Books against the given application reference, which may be null. The inspection service
     * values are fixed here rather than taken from the vehicle.
     */
    internal fun bookAppointmentSlot(appReference: String?) {
        _uiState.value = _uiState.value.build { loader = true }

        viewModelScope.launch {
            vldlCommonRepository.bookAppointmentSlot(
                IdentityVerificationManager.getInstance().licensingAuthType,
                IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                BookAppointmentSlotRequest(
                    appReference,
                    InspectionServiceResponse(
                        1006,
                        CenterNameData(
                            ar = "فحص التجديد",
                            en = "Renewal Test"
                        ),
                        serviceCode = "1"
                    )
                )
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> getBookAppointmentCenters(
                        result.data?.applicationRefNo,
                        result.data?.applicationCriteria?.appointmentId
                    )
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * The vehicle is read from VehicleManager before the request starts, and on success it
     * replaces selectedVL, so a later selection in VehicleManager does not change what is stored.
     */
    internal fun getBookAppointmentCenters(appReference: String?, appointmentId: Int?) {
        val vehicleDetails = VehicleManager.getInstance().selectedVehicle

        _uiState.value = _uiState.value.build { loader = true }

        viewModelScope.launch {
            // A null reference is sent as an empty string.
            vldlCommonRepository.getInspectionCenters(
                IdentityVerificationManager.getInstance().licensingAuthType,
                IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                appReference ?: ""
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> {
                        // The centres, reference, appointment id and vehicle are written in one
                        // build, so the screen gets them together with the loader off.
                        _uiState.value = _uiState.value.build {
                            loader = false
                            inspectionCenters = result.data
                            appointmentReference = appReference
                            selectedAppointmentId = appointmentId
                            selectedVL = vehicleDetails
                        }
                    }
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }
}
