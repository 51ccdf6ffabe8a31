/*
 * Drives the parking payment screen. It holds a PaymentOptionState in a StateFlow, offers payment
 * methods based on login and parking type, and turns UI click events into repository calls. Every
 * state change goes through uiState.value.build with a block object, and each network flow is
 * collected in viewModelScope by a collector that is handed this ViewModel. setController should
 * run first, because it stores the NavController used after the multi-storey checkout and starts
 * the login-type lookup; saveInitiatePurchase then fills the request and the method list before
 * Pay is clicked. A purchase argument kept outside the state feeds the account confirmation and
 * the holiday card request.
 */
package com.cysaria.parking.searchParking

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cards.ParkingFilter
import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.dao.ConfirmRequestCardPay
import com.cysaria.common.dao.InitiatePurchase
import com.cysaria.common.dao.ParkingInitiatePurchaseHolidayRequest
import com.cysaria.common.dao.PaymentArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentOptionKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.dao.parking.CheckOutRequestMSCP
import com.cysaria.parking.dao.parking.ConfirmPurchaseRequest
import com.cysaria.parking.repository.ParkingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import org.json.JSONException
import org.json.JSONObject
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class PaymentOptionViewModel @Inject constructor(
    private val parkingRepository: ParkingRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon,
    private val rtaDataStore: RtaDataStore
) : ViewModel() {
    /**
     * Writable state kept internal so the block and collector objects built with this ViewModel
     * can replace it; the UI only sees the read-only uiState view below.
     */
    internal val _uiState: MutableStateFlow<PaymentOptionState> =
        MutableStateFlow(PaymentOptionState())
    /**
     * Set by setController and read only in checkoutMSCP, where the navigate call sits inside the
     * try block, so an unset controller ends in the fallback error state.
     */
    lateinit var navController: NavController
    val uiState: StateFlow<PaymentOptionState> = _uiState
    /**
     * Kept outside uiState. confirmPurchase reads its amount, paymentId and vpId, the holiday card
     * request sends it whole, and checkoutMSCP overwrites it before navigating to the receipt.
     */
    internal var initiatePurchaseArgument: InitiatePurchase = InitiatePurchase()

    /**
     * Must be called before any click that can reach checkoutMSCP; it also starts the login-type
     * lookup.
     */
    fun setController(controller: NavController) {
        navController = controller
        initUserType()
    }

    /**
     * The login flag is read from the data store synchronously, and only the hand-off to the
     * initUserType helper runs in a coroutine.
     */
    private fun initUserType() {
        val isUserLoggedIn = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            initUserType(isUserLoggedIn, this@PaymentOptionViewModel)
        }
    }

    /**
     * The argument is applied to the state first, so paymentMethodList reads the parking filter
     * from the state as updated by that build.
     */
    fun saveInitiatePurchase(
        argument: PaymentArguments
    ) {
        _uiState.value = uiState.value.build(SaveInitiatePurchaseBlock(argument))
        // Signed-in users get the full method list and a balance request; that request runs in its
        // own coroutine, so the list is set before any balance result arrives.
        if (uiState.value.isUserLoggedIn) {
            getParkingAccountBalance()
            _uiState.value = uiState.value.build {
                paymentOptionData = paymentMethodList()
            }

        } else {
            // Guests cannot pay from a parking account
            _uiState.value = uiState.value.build {
                // For a guest with multi-storey parking the list holds only the account entry, so
                // this filter leaves an empty list while CreditOrDebitPay is still preselected.
                paymentOptionData = paymentMethodList().filter {
                    it.isMethod != ParkingEnumPaymentOptions.ParkingAccountPay
                }
                selectedOption = ParkingEnumPaymentOptions.CreditOrDebitPay.name
            }
        }
    }

    fun saveInitiate(
        argument: InitiatePurchase
    ) {
        _uiState.value = uiState.value.build {
            initiatePurchaseArgument = argument
            Log.i("PurchaseArgument", "Purchase1" + initiatePurchaseArgument)
        }
    }

    /**
     * Routes UI component events to the changed, clicked and focused handlers.
     */
    fun handleCommonEventStates(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(event.key, event.value)
            is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(event.key)
            is CommonEvent.ComponentFocusedEvent -> handleComponentFocusedEvent(event.key, event.focused)
            else -> TODO("Invalid State")
        }
    }

    private fun handleComponentChangedEvent(key: String, value: String) {}

    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {}

    /**
     * Only the Pay and public-holiday Yes keys cause work; any other key is ignored.
     */
    private fun handleComponentClickedEvent(key: String) {
        when (key) {
            PaymentOptionKeys.PayClicked.name -> {
                // Dispatches on the option name stored by onOptionSelected; SMS and unknown
                // options do nothing here.
                when (uiState.value.selectedOption) {
                    ParkingEnumPaymentOptions.CreditOrDebitPay.name -> {
                        initiateParkingPurchaseCreditCard()
                    }

                    ParkingEnumPaymentOptions.ParkingAccountPay.name -> {
                        // Account payment for multi-storey parking goes through the ticket
                        // checkout instead of the purchase initiation used for other parking
                        // types.
                        if (uiState.value.initiatePurshaseRequest.parkingFilter == ParkingFilter.MultiStory)
                            checkoutMSCP()
                        else
                            initiateParkingPurchase()
                    }

                    ParkingEnumPaymentOptions.SmsPay.name -> {}
                    else -> {}
                }
            }

            // After the public-holiday prompt, the isUseParkingAccountPay flag picks the path:
            // when it is false the holiday card request is sent, otherwise the account purchase is
            // confirmed with the stored argument.
            PaymentOptionKeys.PublicHolidayYesClick.name -> {
                if (!uiState.value.isUseParkingAccountPay) {
                    initiateParkingPurchaseCreditCardHoliday()
                } else
                    confirmPurchase()

            }

        }

    }
    /**
     * Stores the chosen method name, which the Pay click later compares against the enum names.
     */
    fun onOptionSelected(option: String) {
        _uiState.value = _uiState.value.build(OptionSelectedBlock(option))
    }
    /**
     * Builds fresh entries on every call; the account entry always carries the fixed price,
     * low-balance and visible-price settings shown here.
     */
    private fun paymentMethodList(): List<PaymentOptionData> {
        val accountPay =
            PaymentOptionData(
                price = 1,
                isLowBalance = true,
                isPriceVisible = true,
                isMethod = ParkingEnumPaymentOptions.ParkingAccountPay
            )
        val smsPay =
            PaymentOptionData(isMethod = ParkingEnumPaymentOptions.SmsPay)
        val creditCardPay =
            PaymentOptionData(isMethod = ParkingEnumPaymentOptions.CreditOrDebitPay)
        // Multi-storey parking can only be paid from the parking account
        return if (_uiState.value.initiatePurshaseRequest.parkingFilter == ParkingFilter.MultiStory)
            listOf(
                accountPay
            )
        else
            listOf(
                accountPay, smsPay, creditCardPay
            )
    }

    /**
     * The loading block is applied before the coroutine starts, so the UI can show loading before
     * the balance flow emits.
     */
    private fun getParkingAccountBalance() {
        _uiState.value = uiState.value.build(ParkingBalanceStartLoading)
        viewModelScope.launch {
            parkingRepository.getParkingAccountBalance()
                .collect(ParkingBalanceCollector(this@PaymentOptionViewModel))
        }
    }

    /**
     * Builds the request from initiatePurchaseArgument, so saveInitiate must have stored the
     * amount, payment id and vp id first.
     */
    internal fun confirmPurchase() {
        _uiState.value = uiState.value.build(ConfirmPurchaseStartLoading)
        val confirmPurchaseRequest = ConfirmPurchaseRequest(
            amount = initiatePurchaseArgument.amount,
            paymentId = initiatePurchaseArgument.paymentId,
            vpId = initiatePurchaseArgument.vpId
        )
        Log.e("Body", confirmPurchaseRequest.toString())
        // The account-pay block is applied before the confirmation request is sent, not after it
        // returns.
        _uiState.value = uiState.value.build(ConfirmPurchaseClearAccountPay)
        viewModelScope.launch {
            parkingRepository.confirmPurchase(
                request = confirmPurchaseRequest
            ).collect(ConfirmPurchaseCollector(this@PaymentOptionViewModel))
        }
    }

    /**
     * A null response only logs and leaves the state unchanged. A body that is not valid JSON
     * falls back to the generic error block, so a malformed error never escapes this method.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", "$networkResponse")
        networkResponse?.let {
            try {
                val jo = JSONObject(networkResponse)
                _uiState.value = uiState.value.build(ParseErrorMessageBlock(jo))
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build(ParseErrorFallbackBlock)
            }
        }
    }

    /**
     * Called by the UI once the error sheet has been dismissed.
     */
    fun resetErrorSheetState() {
        _uiState.value = uiState.value.build(ResetErrorSheetStateBlock)
    }

    // Builds the parking SMS text from the plate, zone and duration in hours
    fun makeSMSText(): String {
        // Stays empty unless the plate category is "1" or "9" and the plate emirate id matches one
        // of the branches below; any other combination returns an empty string.
        var text: String = ""
        val zoneCode = uiState.value.initiatePurshaseRequest.requestBody?.zoneCode
        var duration: String = uiState.value.initiatePurshaseRequest.requestBody?.duration?.toDouble().toString()
        uiState.value.initiatePurshaseRequest.requestBody?.duration?.let {
            if (it.equals("30", ignoreCase = true))
                duration = "0.5"
        }
        val plateCategoryId =
            uiState.value.initiatePurshaseRequest.requestBody?.plateCategoryId
        // Category "1" with emirate id 1, plate code "A", number "123", zone "Z1" and duration
        // "30" gives "AUHA 123 Z1 0.5".
        if (plateCategoryId == "1") {
            when (uiState.value.initiatePurshaseRequest.requestBody?.plateEmirateId) {
                1 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "AUH${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }

                2 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "${plateCode}${plateNumber} ${zoneCode} ${duration}"
                }

                3 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "SHJ${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }

                4 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "AJM${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }

                5 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "UAQ${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }

                6 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "RAK${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }

                7 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "FUJ${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }

                8 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    // Here the plate number comes before the plate code, with no space between
                    // them or after the prefix.
                    text = "KSA${plateNumber}${plateCode} ${zoneCode} ${duration}"
                }

                // Ids 10 and 11 leave the plate code out of the message entirely.
                10 -> {
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "BAH ${plateNumber} ${zoneCode} ${duration}"
                }

                11 -> {
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "KWT ${plateNumber} ${zoneCode} ${duration}"
                }

                12 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "OMN ${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }
            }
        } else if
            (plateCategoryId == "9")
        {
            // Category "9" messages start with "B " and a spaced prefix; ids 3, 4 and 6 drop the
            // plate code, and ids 5 and 7 and above produce an empty string.
            when (uiState.value.initiatePurshaseRequest.requestBody?.plateEmirateId) {
                1 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "B AUH ${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }

                2 -> {
                    val plateCode = uiState.value.initiatePurshaseRequest.plateCode ?: ""
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "B DXB ${plateCode} ${plateNumber} ${zoneCode} ${duration}"
                }

                3 -> {
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "B SHJ ${plateNumber} ${zoneCode} ${duration}"
                }

                4 -> {
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "B AJM ${plateNumber} ${zoneCode} ${duration}"
                }

                6 -> {
                    val plateNumber = uiState.value.initiatePurshaseRequest.requestBody?.plateNumber
                        ?: ""
                    text = "B RAK ${plateNumber} ${zoneCode} ${duration}"
                }
            }
        }
        return text
    }

    /**
     * Account purchase for parking that is not multi-storey; if requestBody is null, no request is
     * sent.
     */
    private fun initiateParkingPurchase() {
        _uiState.value = uiState.value.build(InitiateParkingPurchaseLoadingOn)
        viewModelScope.launch {
            uiState.value.initiatePurshaseRequest.requestBody?.let { request ->
                parkingRepositoryCommon.initiateParkingPurchase(
                    request
                ).collect(InitiateParkingPurchaseCollector(this@PaymentOptionViewModel))
            }
        }
    }

    private fun initiateParkingPurchaseCreditCard() {
        // The login flag is captured before the state is rebuilt, and it decides which card-pay
        // request variant the repository sends.
        val isUserLoggedIn = uiState.value.isUserLoggedIn
        _uiState.value = uiState.value.build(CreditCardLoadingOn)
        viewModelScope.launch {
            uiState.value.initiatePurshaseRequest.requestBody?.let { request ->
                parkingRepositoryCommon.initiateParkingPurchaseCardPay(
                    isUserLoggedIn,
                    request
                ).collect(CreditCardCollector(this@PaymentOptionViewModel))
            }
        }
    }

    fun resetPublicHolidaySheetState() {
        _uiState.value = uiState.value.build(ResetPublicHolidaySheetStateBlock)
    }

    /**
     * requestBody must be non-null here, because the !! throws before the loading state is set.
     * The payload pairs that body with the stored purchase argument.
     */
    private fun initiateParkingPurchaseCreditCardHoliday() {
        val payload = ParkingInitiatePurchaseHolidayRequest(
            uiState.value.initiatePurshaseRequest.requestBody!!,
            initiatePurchaseArgument
        )
        val isUserLoggedIn = uiState.value.isUserLoggedIn
        _uiState.value = uiState.value.build(CreditCardHolidayLoadingOn)
        viewModelScope.launch {
            parkingRepositoryCommon.initiateParkingPurchaseHoliday(
                isUserLoggedIn,
                payload
            ).collect(PurchaseResultCollector(this@PaymentOptionViewModel))
        }
    }

    /**
     * Public entry for confirming a card payment with a request prepared outside this class; the
     * login flag is read before the loading block is applied.
     */
    fun confirmPurchaseCreditCard(request: ConfirmRequestCardPay) {
        val isUserLoggedIn = _uiState.value.isUserLoggedIn
        _uiState.value = uiState.value.build(CreditCardPurchaseStartLoading)
        viewModelScope.launch {
            parkingRepository.confirmPurchaseCardPay(
                isUserLoggedIn,
                request
            ).collect(CreditCardPurchaseCollector(this@PaymentOptionViewModel))
        }
    }

    /**
     * Without both a ticket number and a vp id, the method returns before any loading state or
     * request.
     */
    private fun checkoutMSCP() {
        if (uiState.value.initiatePurshaseRequest.mscpBundle.mscpVpid.isEmpty() ||
            uiState.value.initiatePurshaseRequest.mscpBundle.ticketNo.isEmpty()
        )
            return
        _uiState.value = uiState.value.build(CheckoutMscpStartLoading)
        // mscpVpid and amount must be numeric strings, because toInt runs here, before the
        // coroutine's try block.
        val checkoutRequest = CheckOutRequestMSCP(
            mscpTicketNumber = uiState.value.initiatePurshaseRequest.mscpBundle.ticketNo,
            mscpVpid = uiState.value.initiatePurshaseRequest.mscpBundle.mscpVpid.toInt(),
            amount = uiState.value.initiatePurshaseRequest.mscpBundle.amount.toInt()
        )
        viewModelScope.launch {
            try {
                // Only the first emission of the checkout flow is awaited; the flow is not
                // collected any further after that.
                val result = parkingRepository.checkoutMSCP(
                    checkoutRequest
                ).first()
                // Loading is cleared before branching, so the success path and the error path both
                // start with it off.
                _uiState.value = uiState.value.build(CheckoutMscpStopLoadingAfterResult)
                if (result is NetworkResult.Success) {
                    // Only the first returned item is used. Its fields are turned into strings and
                    // copied into a new multi-storey bundle, which keeps the existing grace
                    // period.
                    result.data?.let { items ->
                        uiState.value.initiatePurshaseRequest.mscpBundle.run {
                            copy(
                                mscpVpid = items.firstOrNull()?.mscpVpid.toString(),
                                ticketNo = items.firstOrNull()?.mscpTicketNumber.toString(),
                                amount = items.firstOrNull()?.amount.toString(),
                                items.firstOrNull()?.paymentTxnId.toString(),
                                gracePeriod = uiState.value.initiatePurshaseRequest.mscpBundle.gracePeriod,
                                items.firstOrNull()?.toPaymentDetailsBundleMSCP()
                            ).run {
                                // The stored argument is replaced before navigating, so the
                                // receipt destination is built from the checkout result. A missing
                                // ticketFlow is sent as the literal "Invalid State".
                                this@PaymentOptionViewModel.initiatePurchaseArgument =
                                    InitiatePurchase(
                                        ticketFlow = uiState.value.initiatePurshaseRequest.ticketFlow
                                            ?: "Invalid State",
                                        parkingFilter = ParkingFilter.MultiStory,
                                        mscpBundle = this
                                    )
                                navController.navigate(
                                    ParkingDirection.paymentReceipt(
                                        initiatePurchaseArgument
                                    ).destination
                                )

                            }

                        }
                    }
                } else {
                    // Non-success results pass their message to parseErrorMessage, which also
                    // handles a null message by leaving the state unchanged.
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                // Any exception thrown in the try block, including from navigation, clears loading
                // and shows the generic error.
                _uiState.value = uiState.value.build(CheckoutMscpStopLoading)
                _uiState.value = uiState.value.build(ParseErrorFallbackBlock)
            }
        }
    }
}
