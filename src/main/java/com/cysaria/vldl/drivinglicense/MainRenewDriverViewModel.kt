/*
 * Drives the driving-licence renew and replace flow. It holds the screen state, reacts to UI and
 * bottom-sheet events, and chains network calls that create the application or renew journey, then
 * a courier transaction or an invoice. Every state change goes through _uiState and is rebuilt
 * from the current value with an update object or a builder block. Progress and choices are also
 * shared through the DeliveryManager, DriverManager and IdentityVerificationManager singletons,
 * which the request chain reads at each call. handleProcessAction starts the chain, each success
 * callback picks the next call from the delivery method and the service type, and every error ends
 * in parseErrorMessage.
 */
package com.cysaria.vldl.drivinglicense

import androidx.lifecycle.viewModelScope
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.bottomsheet.vldlsheets.keys.InfoSheetKeys
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.InvoiceSummaryResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesEvents
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.DriverManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.common.utils.vldl.LicenseServiceStep
import com.cysaria.common.utils.vldl.checkRenewViolations
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.navigation.ServicesDirection
import com.cysaria.vldl.R
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.aramex.CreateAramexDeliveryTransactionResponse
import com.cysaria.vldl.dao.driver.createapp.CreateAppRequest
import com.cysaria.vldl.dao.driver.createinvoice.CreateRenewInvoiceRequest
import com.cysaria.vldl.dao.identityverification.LicensingAuthPayload
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.repository.AramexRepository
import com.cysaria.vldl.repository.DriverLicenseRepository
import com.cysaria.vldl.repository.PaymentRepository
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.withContext
import org.json.JSONException
import org.json.JSONObject

/**
 * View model for the renew and replace screens. The repositories are used only by the request
 * chain, and rtaDataStore is written only when navigating into the renew route.
 */
class MainRenewDriverViewModel @Inject constructor(
    internal val rtaDataStore: RtaDataStore,
    private val repository: DriverLicenseRepository,
    private val aramexRepository: AramexRepository,
    private val paymentRepository: PaymentRepository
) : VLBaseViewModel() {

    /**
     * Single holder of screen state. Each change assigns uiState.value.build(...) so that it
     * stacks on the latest state. A change made from a stale copy would drop earlier updates.
     */
    internal val _uiState = MutableStateFlow(RenewReplaceDriverState())
    /**
     * Read-only view of the same flow for the UI to collect.
     */
    val uiState: StateFlow<RenewReplaceDriverState> = _uiState


    /**
     * step is passed through to CurrentServiceValueUpdate. The launched coroutine finishes after
     * this function returns, so setReplaceReasonList below runs before the logged-in and service
     * values are in the state.
     */
    fun initiateValues(step: Int) {
        viewModelScope.launch {
            val isLoggedIn: Boolean = withContext(Dispatchers.IO) {
                // The login flag is read first and is later used both for the logged-in update and
                // for the current-service update.
                fetchUserLoggedIn()
            }
            // Both values are read off the main thread in one hop, as DeliveryManager receives them.
            val values: Pair<LicenceServiceType, LicenceServiceRole> = withContext(Dispatchers.IO) {
                fetchLicenseServiceValues()
            }
            // DeliveryManager is given the service type and role before the two updates that take
            // the view model are built, so any read of it from those updates sees the new values.
            initLoggedInValues(isLoggedIn)
            DeliveryManager.setCurrentService(values.first, values.second)
            _uiState.value = uiState.value.build(InitiateValuesUpdate(this@MainRenewDriverViewModel))
            // Applied last, after the logged-in flag and the initial values are already in the
            // state.
            initCurrentServiceValue(step, isLoggedIn)
        }

        setReplaceReasonList()
    }

    /**
     * Runs synchronously from initiateValues, independent of the data-store reads.
     */
    private fun setReplaceReasonList() {
        _uiState.value = uiState.value.build(SetReplaceReasonList)
    }


    private fun initLoggedInValues(loggedIn: Boolean) {
        _uiState.value = uiState.value.build(LoggedInValuesUpdate(loggedIn))
    }

    private fun initCurrentServiceValue(currentStep: Int, isLoggedIn: Boolean) {
        _uiState.value = uiState.value.build(CurrentServiceValueUpdate(currentStep, isLoggedIn, this))
    }



    /**
     * Routes generic component and list events. Keys that match no branch, and event types other
     * than these two, are ignored.
     */
    fun handleCommonEvents(event: CommonEvent) {
        when (event) {

            is CommonEvent.BottomSheetListSelected -> {
                // Forwards only the key, value and id, so the sheet handler stays independent of
                // the event type.
                handleBottomSheet(event.key, event.value, event.selectedValueId)
            }

            is CommonEvent.ComponentClickedEvent -> when (event.key) {
                // Shows the loader for a fixed 1000 ms, then hides it and opens the
                // link-traffic-file screen from the dashboard graph.
                ServicesEvents.LinkTrafficFile.name -> {
                    _uiState.value = uiState.value.build {
                        loader = true
                    }

                    viewModelScope.launch {
                        delay(1000)
                        _uiState.value = uiState.value.build {
                            loader = false
                        }
                        navController.navigate(DashboardDirection.linkTrafficFile.destination)
                    }
                }
                InfoSheetKeys.OnLeftClicked.name -> {
                    // DeliveryManager is initialised before the service-details screen opens.
                    // launchSingleTop keeps repeated taps from stacking a second copy of that
                    // destination on top of the back stack.
                    initDeliveryManager()
                    navController.navigate(ServicesDirection.serviceDetails.destination) {
                        launchSingleTop = true
                    }
                }
                InfoSheetKeys.OnRightClicked.name -> {
                    // The right-hand info-sheet button only hides the violation sheet and does not
                    // navigate.
                    _uiState.value = uiState.value.build(CommonEventsHideViolationSheet)
                }
            }
            else -> {
                //no op
            }
        }
    }

    /**
     * A null value becomes an empty string before it reaches the update. Keys other than the two
     * listed change nothing.
     */
    private fun handleBottomSheet(key: String?, value: String?, selectedValueId: Int?) {
        when (key) {
            BottomSheetEventKeys.SELECTED_DELIVERY_METHOD.name -> {
                _uiState.value = uiState.value.build(BottomSheetDeliveryMethodUpdate(value.orEmpty(), this))
            }
            BottomSheetEventKeys.SELECTED_REPLACE_REASON.name -> {
                _uiState.value = uiState.value.build(BottomSheetReplaceReasonUpdate(value.orEmpty(), selectedValueId))
            }
        }
    }


    /**
     * Handles flow-specific events. Sheet visibility is toggled through dedicated update objects,
     * and the loader through builder blocks.
     */
    fun handleEvents(event: VLDLEvents) {
        when (event) {
            is VLDLEvents.UpdateLicenceCurrentStep -> {
                // Step machine: IdentityVerification moves to DeliveryMethod and DeliveryMethod
                // moves to Payment, each raising currentLicenceServiceStep by one. For example, 1
                // becomes 2 and then 3. At Payment the counter is left unchanged and the user is
                // sent to payment options.
                _uiState.value = uiState.value.build {
                    when (currentServiceStep) {
                        LicenseServiceStep.IdentityVerification -> {
                            currentLicenceServiceStep++
                            currentServiceStep = LicenseServiceStep.DeliveryMethod
                            // Only the move into DeliveryMethod changes the next-button text, to
                            // the payment-summary string.
                            licenseServiceNextStepString = R.string.payment_summary_text
                        }
                        LicenseServiceStep.DeliveryMethod -> {
                            currentLicenceServiceStep++
                            currentServiceStep = LicenseServiceStep.Payment
                        }
                        LicenseServiceStep.Payment -> {
                            // Navigation happens inside the builder block, so it runs while the
                            // new state is being built.
                            navController.navigate(RenewReplaceDirections.paymentOptions.destination)
                            currentServiceStep = LicenseServiceStep.Payment
                        }
                        else -> {
                            //no op
                        }
                    }

                    // Runs for every current step, including those the when ignores, so
                    // DeliveryManager always mirrors the state's step number after this event.
                    DeliveryManager.instance.currentServiceStep = currentServiceStep.step
                }
            }
            VLDLEvents.LaunchLoader -> {
                _uiState.value = uiState.value.build {
                    loader = true
                }
            }

            VLDLEvents.ResetLoader -> {
                _uiState.value = uiState.value.build {
                    loader = false
                }
            }

            is VLDLEvents.ShowErrorSheet -> {
                _uiState.value = uiState.value.build {
                    // The loader is cleared before the error is parsed, so the error sheet is not
                    // shown over a spinner.
                    loader = false
                }
                parseErrorMessage(event.error)
            }
            is VLDLEvents.ShowViolationSheet -> {
                _uiState.value = uiState.value.build(EventsShowViolationSheet(event))
            }
            VLDLEvents.ShowOtpNumberSheet -> {
                _uiState.value = uiState.value.build(EventsShowOtpSheet)
            }
            VLDLEvents.HideOtpNumberSheet -> {
                _uiState.value = uiState.value.build(EventsHideOtpSheet)
            }
            VLDLEvents.ShowOtpVerificationSheet -> {
                _uiState.value = uiState.value.build(EventsShowOtpVerificationSheet)
            }
            VLDLEvents.HideOtpVerificationSheet -> {
                _uiState.value = uiState.value.build(EventsHideOtpVerificationSheet)
            }
            VLDLEvents.HideViolationSheet -> {
                _uiState.value = uiState.value.build(EventsHideViolationSheet)
            }
            else -> {
                //no op
            }
        }
    }

    /**
     * Stores the tab method in DeliveryManager, builds the create-app request, then starts one
     * request chain. DigitalCard, and Courier with Renew, go renew journey, then submit journey,
     * then invoice or courier. Courier with Replace goes create app, then courier. Kiosk goes
     * create app, then invoice.
     */
    fun handleProcessAction(licenseServiceTabMethodType: LicenseServiceTabMethodType) {
        DeliveryManager.instance.licenseServiceTabMethodType = licenseServiceTabMethodType

        // The request is built inside the state builder so that it can read the chosen replace
        // reason from the current state; it is then used outside the builder below.
        val createAppRequest = Ref.ObjectRef<CreateAppRequest>()
        _uiState.value = uiState.value.build(BuildCreateAppRequest(createAppRequest, licenseServiceTabMethodType))

        // The loader is switched on before each network call; it is cleared on success only by the
        // courier path and on error by parseErrorMessage.
        when (licenseServiceTabMethodType) {
            // DigitalCard always takes the renew-journey path, whatever the service type, and the
            // built createAppRequest is not used.
            LicenseServiceTabMethodType.DigitalCard -> {
                _uiState.value = uiState.value.build {
                    loader = true
                }
                createDriverRenewJourney(licenseServiceTabMethodType)
            }
            LicenseServiceTabMethodType.Courier -> {
                _uiState.value = uiState.value.build {
                    loader = true
                }
                // Courier needs the service type to choose between the renew journey and create
                // app. Any other type leaves the loader on with no request started.
                when (DeliveryManager.instance.licenseService) {
                    LicenceServiceType.Renew -> createDriverRenewJourney(licenseServiceTabMethodType)
                    LicenceServiceType.Replace -> createApp(createAppRequest.element, licenseServiceTabMethodType)
                    else -> {
                        //no op
                    }
                }
            }
            LicenseServiceTabMethodType.Kiosk -> {
                _uiState.value = uiState.value.build {
                    loader = true
                }
                // Kiosk always goes through create app, for both renew and replace.
                createApp(createAppRequest.element, licenseServiceTabMethodType)
            }
            else -> {
                //no op
            }
        }
    }

    /**
     * The request may be null and is passed on as is. The auth type and payload are read when the
     * coroutine runs, and only a non-null payload is converted to JSON.
     */
    private fun createApp(
        createAppRequest: CreateAppRequest?,
        licenseServiceTabMethodType: LicenseServiceTabMethodType
    ) {
        viewModelScope.launch {
            val authType: String? = IdentityVerificationManager.getInstance().licensingAuthType
            val authPayload: LicensingAuthPayload? =
                IdentityVerificationManager.getInstance().licensingAuthPayload
            repository.createApp(
                createAppRequest,
                authType,
                authPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> performCreateAppSuccess(licenseServiceTabMethodType)
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * Opens the renew journey with the current auth data. On success the chain continues in
     * performCreateRenewJourneySuccess with the same tab method.
     */
    private fun createDriverRenewJourney(licenseServiceTabMethodType: LicenseServiceTabMethodType) {
        viewModelScope.launch {
            val authType: String? = IdentityVerificationManager.getInstance().licensingAuthType
            val authPayload: LicensingAuthPayload? =
                IdentityVerificationManager.getInstance().licensingAuthPayload
            repository.createRenewJourney(
                authType,
                authPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> performCreateRenewJourneySuccess(licenseServiceTabMethodType)
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * After create app, Courier continues to the courier transaction and Kiosk to the invoice.
     * Other methods stop here.
     */
    internal fun performCreateAppSuccess(licenseServiceTabMethodType: LicenseServiceTabMethodType) {
        when (licenseServiceTabMethodType) {
            LicenseServiceTabMethodType.Courier -> createAramexTransaction()
            LicenseServiceTabMethodType.Kiosk -> createInVoice()
            else -> {}
        }
    }

    /**
     * Only DigitalCard and Courier continue to submit the journey. Kiosk never reaches this call,
     * because it uses create app.
     */
    internal fun performCreateRenewJourneySuccess(licenseServiceTabMethodType: LicenseServiceTabMethodType) {
        when (licenseServiceTabMethodType) {
            LicenseServiceTabMethodType.DigitalCard, LicenseServiceTabMethodType.Courier -> submitJourney(
                licenseServiceTabMethodType
            )
            else -> {}
        }
    }

    /**
     * The reference number is read from DeliveryManager when this method is called, before the
     * coroutine starts.
     */
    private fun submitJourney(licenseServiceTabMethodType: LicenseServiceTabMethodType) {
        val renewInvoice = CreateRenewInvoiceRequest(
            applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
            deliveryOption = licenseServiceTabMethodType.let {
                if (it == LicenseServiceTabMethodType.Courier) {
                    // Courier becomes "COURIER". Locale.ROOT keeps the result independent of the
                    // device locale; a Turkish locale would otherwise turn the i into a dotted
                    // capital İ.
                    licenseServiceTabMethodType.name.uppercase(Locale.ROOT)
                } else "DIGITAL_CARD"
            }
        )

        viewModelScope.launch {
            val authType: String? = IdentityVerificationManager.getInstance().licensingAuthType
            val authPayload: LicensingAuthPayload? =
                IdentityVerificationManager.getInstance().licensingAuthPayload
            repository.submitRenewDLJourney(
                renewInvoice,
                authType,
                authPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> performSubmitJourneySuccess(licenseServiceTabMethodType)
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * After submitting, DigitalCard ends in an invoice and Courier in a courier transaction.
     */
    internal fun performSubmitJourneySuccess(licenseServiceTabMethodType: LicenseServiceTabMethodType) {
        when (licenseServiceTabMethodType) {
            LicenseServiceTabMethodType.DigitalCard -> createInVoice()
            LicenseServiceTabMethodType.Courier -> createAramexTransaction()
            else -> {}
        }
    }

    /**
     * Chooses the courier endpoint by service type. Any other type starts no request.
     */
    private fun createAramexTransaction() {
        when (DeliveryManager.instance.licenseService) {
            LicenceServiceType.Renew -> createRenewAramexTransaction()
            LicenceServiceType.Replace -> createReplaceAramexTransaction()
            else -> {}
        }
    }

    /**
     * Sends the application reference number to the renew courier endpoint. isUserLoggedIn is read
     * when the result arrives and decides the step count shown next.
     */
    private fun createRenewAramexTransaction() {
        viewModelScope.launch {
            val appRefNumber = DeliveryManager.instance.applicationReferenceNo
            val authType: String? = IdentityVerificationManager.getInstance().licensingAuthType
            val authPayload: LicensingAuthPayload? =
                IdentityVerificationManager.getInstance().licensingAuthPayload
            aramexRepository.createAramexRenewDeliveryTransaction(
                appRefNumber,
                authType,
                authPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> performCreateAramexTransactionSuccess(
                        result,
                        DeliveryManager.instance.isUserLoggedIn
                    )
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * Same as the renew courier call, but against the replace endpoint.
     */
    private fun createReplaceAramexTransaction() {
        viewModelScope.launch {
            val appRefNumber = DeliveryManager.instance.applicationReferenceNo
            val authType: String? = IdentityVerificationManager.getInstance().licensingAuthType
            val authPayload: LicensingAuthPayload? =
                IdentityVerificationManager.getInstance().licensingAuthPayload
            aramexRepository.createAramexReplaceDeliveryTransaction(
                appRefNumber,
                authType,
                authPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> performCreateAramexTransactionSuccess(
                        result,
                        DeliveryManager.instance.isUserLoggedIn
                    )
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * The second parameter is given DeliveryManager.instance.isUserLoggedIn by both callers.
     */
    internal fun performCreateAramexTransactionSuccess(
        it: NetworkResult.Success<CreateAramexDeliveryTransactionResponse>,
        isTwoStepVerification: Boolean
    ) {
        // For Renew the transactionId is preferred and transactionNumber is used only when
        // transactionId is null. For any other service only transactionId is stored, even if it is
        // null.
        if (DeliveryManager.instance.licenseService == LicenceServiceType.Renew) {
            if (it.data?.transactionId == null) {
                DriverManager.getInstance().transactionId = it.data?.transactionNumber
            } else {
                DriverManager.getInstance().transactionId = it.data?.transactionId
            }
        } else {
            DriverManager.getInstance().transactionId = it.data?.transactionId
        }
        // Logged in gives 2 steps with current step 1; otherwise 3 steps with current step 2.
        val numberOfSteps = if (isTwoStepVerification) 2 else 3
        val currentStep = if (isTwoStepVerification) 1 else 2
        _uiState.value = uiState.value.build {
            // This success path is the only one that clears the loader in the same update that
            // moves to the courier screen.
            loader = false
            navigateToCourier(numberOfSteps, currentStep)
        }
    }

    /**
     * The replace invoice takes only the reference number.
     */
    private fun createReplaceDlInVoice() {
        viewModelScope.launch {
            val appRefNumber = DeliveryManager.instance.applicationReferenceNo
            val authType: String? = IdentityVerificationManager.getInstance().licensingAuthType
            val authPayload: LicensingAuthPayload? =
                IdentityVerificationManager.getInstance().licensingAuthPayload
            paymentRepository.createInvoiceDL(
                appRefNumber,
                authType,
                authPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> performCreateInvoiceSuccess(result)
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * The renew invoice always sends "DIGITAL_CARD" as the delivery option, whichever tab method
     * led here.
     */
    private fun createRenewDlInVoice() {
        val renewInvoice = CreateRenewInvoiceRequest(
            applicationReferenceNo = DeliveryManager.instance.applicationReferenceNo,
            deliveryOption = "DIGITAL_CARD"
        )
        viewModelScope.launch {
            val authType: String? = IdentityVerificationManager.getInstance().licensingAuthType
            val authPayload: LicensingAuthPayload? =
                IdentityVerificationManager.getInstance().licensingAuthPayload
            paymentRepository.createInvoiceRenewDL(
                renewInvoice,
                authType,
                authPayload?.toJsonWithNonNullValues()
            ).collect { result ->
                when (result) {
                    is NetworkResult.Success -> performCreateInvoiceSuccess(result)
                    is NetworkResult.Error -> parseErrorMessage(result.message)
                    else -> {}
                }
            }
        }
    }

    /**
     * Chooses the invoice endpoint by service type. Any other type starts no request.
     */
    private fun createInVoice() {
        when (DeliveryManager.instance.licenseService) {
            LicenceServiceType.Renew -> createRenewDlInVoice()
            LicenceServiceType.Replace -> createReplaceDlInVoice()
            else -> {}
        }
    }

    /**
     * setInvoiceDriverData runs first, so the null check below sees whatever that call stores.
     * With summary data the state is updated in place; without it the user goes straight to
     * payment options.
     */
    internal fun performCreateInvoiceSuccess(it: NetworkResult.Success<InvoiceSummaryResponse>) {
        setInvoiceDriverData(it)
        if (DeliveryManager.instance.paymentSummaryData != null) {
            _uiState.value = uiState.value.build(CreateInvoiceSuccessUpdate)
        } else {
            navController.navigate(RenewReplaceDirections.paymentOptions.destination)
        }
    }

    internal fun parseErrorMessage(it: String?) {
        // The loader is cleared in every case, including a null message.
        _uiState.value = uiState.value.build {
            loader = false
        }
        // With a null message the existing API error state is left as it is.
        if (it != null) {
            try {
                // A JSON body such as {"message":"x"} is handed to ParseErrorMessageUpdate. Plain
                // text such as "timeout" throws a JSONException and ends in ClearApiError.
                val jsonObject = JSONObject(it)
                _uiState.value = uiState.value.build(ParseErrorMessageUpdate(jsonObject))
            } catch (ex: JSONException) {
                _uiState.value = uiState.value.build(ClearApiError)
            }
        }
    }

    fun showTermsAndConditions(value: Boolean) {
        // Toggles the terms sheet through its update object.
        _uiState.value = uiState.value.build(ShowTermsAndConditions(value))
    }


    /**
     * Records whether the terms box is ticked.
     */
    fun isTermsAndConditionsChecked(value: Boolean) {
        _uiState.value = uiState.value.build(TermsAndConditionsCheckedUpdate(value))
    }


    /**
     * The role and type are written to the data store before navigating, so the renew route opens
     * with Driver and Renew already stored. step is passed as part of the route.
     */
    private fun navigateToRenew(step: Int) {
        viewModelScope.launch {
            rtaDataStore.setLicenseServiceRole(LicenceServiceRole.Driver)
            rtaDataStore.setLicenseServiceType(LicenceServiceType.Renew)
            navController.navigate(
                RenewReplaceDirections.licenseDLRoute(step).destination
            )
        }
    }

    /**
     * Acts on the sheet type currently in the state. Types not listed do nothing.
     */
    fun performViolationActions() {
        when (_uiState.value.vldlBottomSheetType) {
            BottomSheetType.ExpiredLicense -> {
                // The expired-licence sheet is reset before the renew checks, so a new violation
                // sheet or the navigation replaces it.
                resetViolationSheet()
                // A logged-in user skips identity verification and starts at DeliveryMethod.
                val step = if (DeliveryManager.instance.isUserLoggedIn) {
                    LicenseServiceStep.DeliveryMethod
                } else LicenseServiceStep.IdentityVerification
                val violationSheetType =
                    checkRenewViolations(
                        DriverManager.getInstance().violationBottomSheetData?.fines,
                        DriverManager.getInstance().violationBottomSheetData?.blockers,
                        DriverManager.getInstance().violationBottomSheetData?.eyeTest,
                    )
                // A non-null result from checkRenewViolations shows that sheet instead of starting
                // the renew flow.
                if (violationSheetType != null) {
                    _uiState.value = uiState.value.build(ViolationActionsUpdate(violationSheetType))
                } else {
                    navigateToRenew(step.step)
                }
            }
            BottomSheetType.Violation -> {
                // The sheet advances only when there are no blockers (null or empty) and eye-test
                // data is present. Otherwise the sheet is reset.
                if (DriverManager.getInstance().violationBottomSheetData?.blockers.isNullOrEmpty() &&
                    DriverManager.getInstance().violationBottomSheetData?.eyeTest != null
                ) {
                    _uiState.value = uiState.value.build(ViolationActionsAdvance)
                } else resetViolationSheet()
            }
            // For a licence that has not expired, the only action is to close the sheet.
            BottomSheetType.NotExpiredDriverLicense -> resetViolationSheet()
            else -> {}
        }
    }

    private fun resetViolationSheet() {
        // Clears the violation sheet state through its update object.
        _uiState.value = uiState.value.build(ResetViolationSheet)
    }

    fun showInfoSheet() {
        // Shows the info sheet. Its left and right buttons come back through handleCommonEvents.
        _uiState.value = uiState.value.build(ShowInfoSheet)
    }
}
