/*
 * Drives a screen for topping up a parking account, holding all screen data in one state flow that
 * each handler replaces with a `build` copy. On creation it loads five preset amounts, follows the
 * stored phone number and fetches the current balance. UI events come in through
 * `handleCommonEventStates` and are routed by key to change, focus and click handlers that keep
 * the amount, chip selection, border colour and pay button in step. A pay click stores the amount
 * in `ParkingManager` and navigates to the card screen, while a card-pay click starts the ePay
 * request. `completeRechargeEPay` then confirms the transaction token, and failed calls go through
 * `parseErrorMessage` to raise an error sheet.
 */
package com.cysaria.parking.recharge

import android.util.Log
import androidx.core.text.isDigitsOnly
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PaymentSummaryKeys
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ParkingRepositoryCommon
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.R
import com.cysaria.parking.dao.parking.RechargeEPayRequest
import com.cysaria.parking.data.KeyValueItem
import com.cysaria.parking.manager.ParkingManager
import com.cysaria.parking.repository.ParkingRepository
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class TopUpParkingAccountViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository,
    private val parkingRepositoryCommon: ParkingRepositoryCommon
) : ViewModel() {

    /**
     * Must be set through `setController` before any click, ePay result or `navigateToServices`
     * call navigates, since reading an unset lateinit property throws.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController) {
        navController = controller
    }

    /**
     * Each update replaces the whole value with a `build` copy, so collectors see a new state on
     * every change.
     */
    private val _uiState = MutableStateFlow(TopUpParkingAccountState())
    val uiState: StateFlow<TopUpParkingAccountState> = _uiState

    private var listOfDetails: List<KeyValueItem> = emptyList()

    init {
        listOfDetails = accountDetailsDetails()
        _uiState.value = _uiState.value.build {
            rechargeList = getFakeAmountData()
        }
        // This collection runs for the ViewModel's lifetime, and each emitted phone number is
        // copied into the state.
        viewModelScope.launch {
            rtaDataStore.getPhoneNumber().collect { phoneNumber ->
                _uiState.value = _uiState.value.build {
                    this.phoneNumber = phoneNumber
                }
            }
        }

        getParkingBalance()
    }

    private fun getParkingBalance() {
        viewModelScope.launch {
            _uiState.value = _uiState.value.build {
                this.isLoading = true
            }
            // Loading is cleared on every emission, but the balance changes only on `Success`, so
            // other results keep the previous text. The balance is `balanceAmount` divided by 100,
            // so 2500 gives 25.
            parkingRepositoryCommon.getParkingAccountBalance().collect { response ->
                _uiState.value = _uiState.value.build {
                    this.isLoading = false
                    if (response is NetworkResult.Success) {
                        this.balance = (response.data)?.let { it.balanceAmount / 100 }.toString()
                    }
                }
            }
        }
    }

    /**
     * Only changed, focused and clicked component events are routed to handlers here.
     */
    fun handleCommonEventStates(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleComponentChangedEvent(event.key, event.value)
            is CommonEvent.ComponentFocusedEvent -> handleComponentFocusedEvent(event.key, event.focused)
            is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(event.key)
            else -> TODO("Invalid State")
        }
    }

    private fun handleComponentClickedEvent(key: String) {
        if (key == PaymentSummaryKeys.PayClicked.name) {
            // `rechargeEPay` reads the amount from `ParkingManager` and not from the state, so it
            // sends the value stored on the most recent pay click.
            ParkingManager.instance.amount = _uiState.value.amount
            navController.navigate(ParkingDirection.parkingRechargeCardScreen(amount = _uiState.value.amount).destination)
        } else if (key == PaymentSummaryKeys.CardPayButtonClicked.name){
            rechargeEPay()
        }
    }

    /**
     * Kept outside the UI state: the focus handler writes it and the change handler reads it to
     * decide whether to validate typed input.
     */
    private var amountFieldFocused = false

    /**
     * Reacts only to the amount field's focus key. With a non-empty amount and focus gained, it
     * checks only that the text is digits in 1..5000. In every other case just the border changes,
     * to `color_171C8F` when focused and `color_D3D4D4` when not, and the pay state stays as it
     * was.
     */
    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {
        _uiState.value = uiState.value.build {
            if (key == ServicesSalikRechargeEvents.OnlineRechargeFieldFocused.name) {
                amountFieldFocused = focused
                if (amount.isNotEmpty() && focused) {
                    if (amountFieldFocused && amount.isNotEmpty()) {
                        if (amount.isDigitsOnly() && amount.toInt() in 1..5000) {
                            this.amountFieldBorderColor = color_171C8F
                            this.isValidAmount = false
                            this.isPayEnabled = true
                        } else {
                            this.isValidAmount = false
                            this.isPayEnabled = false
                        }
                    } else {
                        this.amountFieldBorderColor = color_D3D4D4
                        this.isValidAmount = false
                        this.isPayEnabled = false
                    }
                } else {
                    if (focused) {
                        this.amountFieldBorderColor = color_171C8F
                    } else {
                        this.amountFieldBorderColor = color_D3D4D4
                    }
                }
            }
        }
    }

    /**
     * A preset pick and typed input both write `amount`. A pick also clears `amountText`, so the
     * field empties while the chosen chip stays selected.
     */
    private fun handleComponentChangedEvent(key: String, value: String) {
        _uiState.value = _uiState.value.build {
            if (key == ServicesSalikRechargeEvents.SelectedAmountFromList.name) {
                // Selects only the chip whose amount string matches the value exactly, so picking
                // "50" also clears the 100 chip that starts selected.
                rechargeList.forEach {
                    it.isSelected = it.amount.toString() == value
                }
                rechargeList.filterNot { it.amount.toString() == value }.forEach {
                    it.isSelected = false
                }
                // A preset pick enables pay without the range or multiple-of-10 check that typed
                // input gets.
                isPayEnabled = true
                this.amount = value
                this.amountText = ""
            } else if (key == ServicesSalikRechargeEvents.OnlineRechargeFieldAmount.name) {
                // Input longer than four characters is ignored and the previous amount is kept, so
                // "50000" never reaches validation.
                if (value.length <= 4) {
                    this.amount = value
                    this.amountText = value
                    rechargeList.forEach {
                        it.isSelected = it.amount.toString() == value
                    }
                    rechargeList.filterNot { it.amount.toString() == value }.forEach {
                        it.isSelected = false
                    }
                    if (amountFieldFocused && amount.isNotEmpty()) {
                        // Typed amounts must be digits only, 1 to 5000 and a multiple of 10;
                        // "25" or "5010" turns the border red and disables pay.
                        if (amount.isDigitsOnly() && amount.toInt() in 1..5000 && amount.toInt()%10 == 0) {
                            this.amountFieldBorderColor = color_171C8F
                            this.isValidAmount = false
                            this.isPayEnabled = true
                        } else {
                            this.amountFieldBorderColor = color_E71425
                            this.isValidAmount = false
                            this.isPayEnabled = false
                        }
                        rechargeList.forEach {
                            it.isSelected = it.amount.toString() == value
                        }
                        rechargeList.filterNot { it.amount.toString() == value }.forEach {
                            it.isSelected = false
                        }
                    } else {
                        // If the field is unfocused or the amount is empty, pay is disabled, so
                        // clearing the field to "" turns the button off.
                        this.amountFieldBorderColor = if (amountFieldFocused) {
                            color_171C8F
                        } else {
                            color_D3D4D4
                        }
                        this.isValidAmount = false
                        this.isPayEnabled = false
                    }
                }
            }
        }
    }

    private fun accountDetailsDetails(): List<KeyValueItem> {
        return listOf(
            KeyValueItem(R.string.parking_expire_time, ""),
            KeyValueItem(R.string.parking_zone_text, "")
        )
    }
    fun navigateToServices() {
        navController.navigate(DashboardDirection.deLinkServices.destination)
    }

    /**
     * Five fixed choices. The 100 entry is the only one built with `true` as its second argument.
     */
    private fun getFakeAmountData() : List<RechargeAmountData> {
        return listOf(
            RechargeAmountData(10, false, false),
            RechargeAmountData(30, false, false),
            RechargeAmountData(50, false, false),
            RechargeAmountData(100, true, false),
            RechargeAmountData(200, false, false)
        )
    }

    /**
     * Loading is set before the request starts and cleared on the first emission, whether it
     * succeeds or fails.
     */
    private fun rechargeEPay() {
        _uiState.value = uiState.value.build {
            this.isLoading = true
        }
        viewModelScope.launch {
            parkingRepository.rechargeEPay(amount = ParkingManager.instance.amount).collect {
                _uiState.value = uiState.value.build {
                    this.isLoading = false
                }
                if (it is NetworkResult.Success) {
                    Log.e("Recharge", "SUCCESS ${it.data?.url}")
                    // The payment URL is percent-encoded so it can travel as a single navigation
                    // argument. For example, ':' and '/' become %3A and %2F.
                    it.data?.let {
                        navController.navigate(
                            ParkingDirection.parkingRechargeEPay(
                                URLEncoder.encode(
                                    it.url,
                                    "UTF-8"
                                )
                            ).destination
                        )
                    }
                } else {
                    Log.e("REcharg Error", "${it.message}")
                    it.message?.let { it1 -> parseErrorMessage(it1) }
                }
            }
        }
    }

    /**
     * Confirms a finished ePay transaction by its token. Both `Success` and `NoContent` count as
     * done, and loading stays on during the wait.
     */
    fun completeRechargeEPay(token: String) {
        _uiState.value = uiState.value.build {
            this.isLoading = true
        }
        viewModelScope.launch {
            parkingRepository.rechargeEPayStatus(RechargeEPayRequest(transactionToken = token)).collect {
                if (it is NetworkResult.Success || it is NetworkResult.NoContent) {
                    Log.e("Recharge", "SUCCESS ${it.data}")
                    // This child coroutine waits three seconds before opening the completion
                    // screen. It is cancelled with `viewModelScope` if the ViewModel is cleared
                    // first.
                    launch {
                        delay(3000)
                        navigateToSuccessScreen(true)
                    }
                } else {
                    _uiState.value = uiState.value.build {
                        this.isLoading = false
                    }
                    Log.e("Recharge status Error", "${it.message}")
                    it.message?.let { it1 -> parseErrorMessage(it1) }
                }
            }
        }
    }

    private fun navigateToSuccessScreen(status: Boolean) {
        navController.navigate(ParkingDirection.topupParkingComplete(status).destination)
    }

    /**
     * A JSON body such as {"errorDescription":"Insufficient balance"} shows that text. A JSON body
     * without the key shows "Internal server error", and a null body changes nothing.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", "$networkResponse")
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                _uiState.value = uiState.value.build {
                    this.isRemoteError = true
                    this.errorApi = if (jsonObj.has("errorDescription")) {
                        jsonObj.getString("errorDescription") ?: ""
                    } else {
                        "Internal server error"
                    }
                }
            } catch (e: JSONException) {
                // A non-JSON body raises the error sheet with the generic text.
                _uiState.value = uiState.value.build {
                    this.isRemoteError = true
                    this.errorApi = "Internal server error"
                }
            }
        }
    }

    /**
     * Hides the error sheet but leaves `errorApi` as it was, so the next error overwrites it.
     */
    fun resetBottomSheet() {
        _uiState.value = uiState.value.build {
            this.isRemoteError = false
        }
    }
}
