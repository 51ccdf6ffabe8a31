/*
 * Drives a Salik recharge screen with two tabs: page 0 tops up online by amount and page 1
 * recharges with a 12-digit card number. UI callbacks come in through handleEvents and are routed
 * to change, click and focus handlers, which rebuild the single SalikRechargeState held in
 * _uiState for validation, border colours and button enablement. Recharge calls run in
 * viewModelScope, clear loading on each emission, and either show the remote error sheet or
 * navigate onward. The SalikManager singleton carries the amount, transaction id and balance
 * between this screen's steps, so rechargeEPay and getRechargeStatus depend on values that earlier
 * steps stored there.
 */
package com.cysaria.services.recharge

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ServicesSalikRechargeEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.common.SalikBaseViewModel
import com.cysaria.services.dao.salik.RechargeEPayStatusResponse
import com.cysaria.services.dao.salik.RechargeSalikByCardRequest
import com.cysaria.services.dao.salik.RechargeSalikByCardResponse
import com.cysaria.services.dao.salik.RechargeSalikByEPayRequest
import com.cysaria.services.dao.salik.RechargeSalikEPayResponse
import com.cysaria.services.manager.SalikManager
import com.cysaria.services.repository.SalikRepository
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class RechargeSalikViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val salikRepository: SalikRepository,
    private val salikCommonRepository: SalikCommonRepository
) : SalikBaseViewModel(salikRepository, salikCommonRepository) {
    /**
     * Every handler replaces this value with a built copy of the current state, so uiState always
     * exposes the latest full screen state.
     */
    private val _uiState = MutableStateFlow(SalikRechargeState())
    val uiState: StateFlow<SalikRechargeState> = _uiState
    /**
     * Must be set through setController before any click, recharge or status call, because those
     * navigate and reading an unset lateinit throws.
     */
    lateinit var navController: NavController
    /**
     * Focus flags are kept outside the state so change events can validate only while the user is
     * in the field and show a neutral border otherwise.
     */
    private var amountFieldFocused: Boolean = false
    private var cardNumberFieldFocused: Boolean = false
    /**
     * Card numbers longer than this are dropped in handleChangedEvent, which matches the exact
     * length of 12 that isValidCardNumber requires.
     */
    private val maxInputLength = 12
    /**
     * 0 is the online amount tab and 1 is the card tab, and RechargeButtonClicked picks the flow
     * from this value.
     */
    var currentPage = 0

    /**
     * Keeps isLinkedToSalik in step with the data store for the life of viewModelScope, and seeds
     * the amount chips with 200 preselected.
     */
    init {
        val linkedToSalik = rtaDataStore.getIsLinkedToSalik()
        viewModelScope.launch {
            linkedToSalik.collect {
                _uiState.value = uiState.value.build { this.isLinkedToSalik = it }
            }
        }
        _uiState.value = uiState.value.build { rechargeList = getFakeAmountData() }
        getFinancialSummary()
    }

    fun setController(controller: NavController) {
        navController = controller
    }


    /**
     * Re-selecting the current tab does nothing. Moving to the card tab clears the amount and
     * enables recharge only for a 12-digit card number, while any other page re-checks the amount
     * with the same rule as the amount field: under 20 characters, digits only, and at least 50.
     */
    fun switchTab(currentPage: Int) {
        if (this.currentPage != currentPage) {
            this.currentPage = currentPage
            if (currentPage == 1)  _uiState.value = uiState.value.build {
                rechargeButtonName = R.string.common_recharge
                amount = ""
                isRechargeButtonEnable = cardNumber.isNotEmpty() && cardNumber.length == 12
            } else _uiState.value = uiState.value.build {
                isRechargeButtonEnable =
                    amount.isNotEmpty() && amount.length < 20 && TextUtils.isDigitsOnly(amount) && (amount.toLongOrNull() ?: 0L) >= 50
            }
        }
    }

    private fun getFakeAmountData(): List<RechargeAmountData> {
        return listOf(
            RechargeAmountData(50, isSelected = false),
            RechargeAmountData(100, isSelected = false),
            RechargeAmountData(150, isSelected = false),
            RechargeAmountData(200, isSelected = true),
            RechargeAmountData(250, isSelected = false),
        )
    }

    /**
     * Context clicks and any other event types are ignored.
     */
    fun handleEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvents(event.key)
            }

            is CommonEvent.ComponentClickedEventContext -> {}
            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            else -> {}
        }
    }

    private fun handleClickEvents(key: String) {
        when (key) {
            ServicesSalikRechargeEvents.ScanButtonClicked.name -> {
            }

            // On the amount tab the amount is stored in SalikManager before navigating, and
            // rechargeEPay later reads it from there instead of from uiState.
            ServicesSalikRechargeEvents.RechargeButtonClicked.name -> {
                if (currentPage == 1) rechargeByCard()
                else {
                    SalikManager.instance.amount = uiState.value.amount
                    navController.navigate(
                        ServicesDirection.payCardSalikAccount(uiState.value.amount).destination
                    )
                }
            }
            ServicesSalikRechargeEvents.SummaryPayButtonClicked.name -> {
                rechargeEPay()
            }
        }
    }

    fun navigateToSerivces() {
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }

    /**
     * isValidAmount and isValidCardNumber are set true on the error path, together with the red
     * border, and false when the input passes, so true means an error is shown.
     */
    private fun handleFocusedEvent(key: String, focused: Boolean) {
        _uiState.value = uiState.value.build {
            when (key) {
                ServicesSalikRechargeEvents.OnlineRechargeFieldFocused.name -> {
                    amountFieldFocused = focused

                    // Losing focus only resets the border here, and the validity flag and button
                    // state keep their last values.
                    if (amount.isNotEmpty() && focused) {
                        if (amountFieldFocused && this.amount.isNotEmpty()) {
                            if (this.amount.length < 20 && TextUtils.isDigitsOnly(this.amount) && (this.amount.toLongOrNull() ?: 0L) >= 50) {
                                amountFieldBorderColor = color_171C8F
                                isValidAmount = false
                                isRechargeButtonEnable =  true
                            } else {
                                amountFieldBorderColor = pure_red_color
                                isValidAmount = true
                                isRechargeButtonEnable = false
                            }
                        } else {
                            amountFieldBorderColor = color_D3D4D4
                            isValidAmount = false
                            isRechargeButtonEnable = false
                        }
                    } else {
                        amountFieldBorderColor = color_D3D4D4
                    }

                }

                // Focusing with a 12-digit number turns the border blue and enables recharge,
                // while a shorter number turns it red and disables recharge. Leaving the field
                // greys the border and clears the error flag but does not change the button.
                ServicesSalikRechargeEvents.CardNumberFieldFocused.name -> {
                    cardNumberFieldFocused = focused
                    if (focused && cardNumber.isNotEmpty()) {
                        if (isValidCardNumber(cardNumber)) {
                            cardNumberBorderColor = color_171C8F
                            isValidCardNumber = false
                            isRechargeButtonEnable = true
                        } else {
                            cardNumberBorderColor = pure_red_color
                            isValidCardNumber = true
                            isRechargeButtonEnable = false
                        }
                    } else {
                        cardNumberBorderColor = color_D3D4D4
                        isValidCardNumber = false
                    }
                }
            }
        }
    }


    /**
     * Sets the flag to null rather than false, which presumably means no sheet request is pending.
     * Unlike resetState, it leaves the error text and inputs alone.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build {
            this.isRemoteErrorSheetVisible = null
        }
    }

    /**
     * All branches write into the same state copy. A CardNumberFieldChanged value that is rejected
     * returns from the builder before any assignment, so the state keeps its previous values.
     */
    private fun handleChangedEvent(key: String, value: String) {
        _uiState.value = uiState.value.build {
            when (key) {
                ServicesSalikRechargeEvents.OnlineRechargeFieldAmount.name -> {
                    amount = value
                    amountText = value
                    rechargeButtonName = R.string.common_recharge_now_amount

                    // This marks in place only the chip whose amount string equals the typed value
                    // and deselects the rest. For example, "150" selects only 150, while "75" or
                    // "0150" selects none. The returned list is discarded.
                    rechargeList.onEach { amountData ->
                        amountData.isSelected = amountData.amount.toString() == value
                    }.filter { amountData ->
                        amountData.amount.toString() != value
                    }.onEach {
                        it.isSelected = false
                    }

                    // An empty amount, or a change made while the field is unfocused, disables
                    // recharge without showing an error. For example, typing "40" while focused
                    // gives a red border and a disabled button, and "50" gives a blue border and
                    // an enabled button.
                    if (amountFieldFocused && this.amount.isNotEmpty()) {
                        // The length check runs before toLongOrNull so that an input of 20 or more
                        // digits is rejected without parsing; isDigitsOnly also rejects signs or
                        // separators, and a value beyond Long is rejected. The minimum accepted
                        // amount is 50.
                        if (this.amount.length < 20 && TextUtils.isDigitsOnly(this.amount) && (this.amount.toLongOrNull() ?: 0L) >= 50) {
                            amountFieldBorderColor = color_171C8F
                            isValidAmount = false
                            isRechargeButtonEnable = true
                        } else {
                            amountFieldBorderColor = pure_red_color
                            isValidAmount = true
                            isRechargeButtonEnable = false
                        }

                        rechargeList.onEach { amountData ->
                            amountData.isSelected = amountData.amount.toString() == value
                        }.filter { amountData ->
                            amountData.amount.toString() != value
                        }.onEach {
                            it.isSelected = false
                        }

                    } else {
                        amountFieldBorderColor =
                            if (amountFieldFocused) color_171C8F else color_D3D4D4
                        isValidAmount = false
                        isRechargeButtonEnable = false
                    }
                }

                // A chip value is trusted as valid, so recharge is enabled without the amount
                // rule. amountText is cleared so the text field shows empty while amount holds the
                // chip value.
                ServicesSalikRechargeEvents.SelectedAmountFromList.name -> {
                    rechargeList.onEach { amountData ->
                        amountData.isSelected = amountData.amount.toString() == value
                    }.filter { amountData ->
                        amountData.amount.toString() != value
                    }.onEach {
                        it.isSelected = false
                    }
                    isRechargeButtonEnable = true
                    amount = value

                    amountText = ""
                    rechargeButtonName = R.string.common_recharge_now_amount
                }

                // Entries that contain any non-digit or are longer than 12 characters are ignored
                // outright. For example, "1234a" or a 13-digit paste leaves the previous card
                // number in place.
                ServicesSalikRechargeEvents.CardNumberFieldChanged.name -> {
                    if (!value.all { it.isDigit() }) {
                        return@build
                    }
                    if (value.length > maxInputLength) {
                        return@build
                    }
                    cardNumber = value
                    // While focused, "12345" gives a red border and a disabled button, and
                    // "123456789012" gives a blue border and an enabled button. An emptied or
                    // unfocused field disables recharge.
                    if (cardNumberFieldFocused && cardNumber.isNotEmpty()) {
                        if (isValidCardNumber(cardNumber)) {
                            cardNumberBorderColor = color_171C8F
                            isValidCardNumber = false
                            isRechargeButtonEnable = true
                        } else {
                            cardNumberBorderColor = pure_red_color
                            isValidCardNumber = true
                            isRechargeButtonEnable = false

                        }
                    } else {
                        cardNumberBorderColor =
                            if (cardNumberFieldFocused) color_171C8F else color_D3D4D4
                        isValidCardNumber = false
                        isRechargeButtonEnable = false

                    }
                }
            }
        }
    }

    /**
     * This is true only for a length of exactly 12. It checks length alone, and digits are
     * enforced by the change handler.
     */
    private fun isValidCardNumber(input: String): Boolean {
        return input.length >= 12 && input.length <= 12
    }

    /**
     * Sends the card number from the current state. Every emission clears loading before
     * branching, so the spinner stops for each outcome.
     */
    private fun rechargeByCard() {
        _uiState.value = uiState.value.build {
            isLoading = true
        }
        viewModelScope.launch {
            salikRepository.rechargeSalikByCard(
                RechargeSalikByCardRequest(uiState.value.cardNumber)
            )
                .collect {
                    _uiState.value = uiState.value.build { isLoading = false }
                    when (it) {
                        is NetworkResult.Error -> {
                            parseErrorMessage(it.message)
                        }

                        is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {
                            parseErrorMessage(it.message)
                        }

                        is NetworkResult.Success<RechargeSalikByCardResponse> -> {
                            // These are stored on the singleton so the transaction summary screen,
                            // which gets only the flow tag, can show them. A null response body
                            // stores nulls.
                            SalikManager.instance.transactionId = it.data?.transactionId
                            SalikManager.instance.balance = it.data?.balance
                            navController.navigate(
                                ServicesDirection.transactionSummary(
                                    "Recharge_By_Card"
                                ).destination
                            )
                        }
                    }
                }
        }
    }

    /**
     * The error sheet flag is cleared first, so an earlier failure does not stay visible over the
     * new attempt. If no amount was stored by RechargeButtonClicked, an empty amount is sent.
     */
    private fun rechargeEPay() {
        _uiState.value = uiState.value.build {
            isLoading = true
            isRemoteErrorSheetVisible = null
        }
        viewModelScope.launch {
            salikRepository.rechargeSalikByEBay(
                RechargeSalikByEPayRequest(SalikManager.instance.amount ?: "")
            )
                .collect {
                    _uiState.value = uiState.value.build { isLoading = false }
                    when (it) {
                        is NetworkResult.Error -> {
                            parseErrorMessage(it.message)
                        }

                        is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {
                            parseErrorMessage(it.message)
                        }

                        is NetworkResult.Success<RechargeSalikEPayResponse> -> {
                            _uiState.value = uiState.value.build { isLoading = false }
                            // The transaction id is kept for getRechargeStatus, which polls the
                            // payment result with it after the e-pay page.
                            SalikManager.instance.transactionId = it.data?.transactionId

                            it.data?.let { data ->
                                val encodedUrl = URLEncoder.encode(data.uri, "UTF-8")
                                navController.navigate(
                                    ServicesDirection.ePayRecharge(encodedUrl).destination
                                )

                            }
                        }
                    }
                }
        }
    }


    /**
     * Uses the transaction id stored by the last recharge. Failures are only logged here and never
     * open the error sheet, so the screen just stops loading.
     */
    fun getRechargeStatus() {
        _uiState.value =  uiState.value.build { isLoading = true }
        viewModelScope.launch {
            // With no stored transaction id no request is made, and loading is cleared here.
            if (SalikManager.instance.transactionId == null) {
                _uiState.value =  uiState.value.build { isLoading = false }
            }
            SalikManager.instance.transactionId?.let {
                salikRepository.rechargeEPayStatus(it)
                .collect { networkResult ->
                    _uiState.value =  uiState.value.build { isLoading = false }
                    when (networkResult) {
                        is NetworkResult.Error -> {
                            Log.e("Status", "ERROR " + networkResult.message)
                        }

                        is NetworkResult.EmptySuccess, is NetworkResult.NoContent, is NetworkResult.Accepted -> {
                            Log.e("Status", "ERROR " + networkResult.message)
                        }

                        is NetworkResult.Success<RechargeEPayStatusResponse> -> {
                            // The success path stores the new balance on the singleton and opens
                            // the summary tagged "Recharge_Online", as opposed to the card flow's
                            // "Recharge_By_Card".
                            Log.e("Status", "SUCCESS " + networkResult)
                            SalikManager.instance.balance = networkResult.data?.balance
                            navController.navigate(
                                ServicesDirection.transactionSummary(
                                    "Recharge_Online"
                                ).destination
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * A null message shows nothing, and loading has already been cleared by the caller. A JSON
     * body shows its errorDescription, so {"errorDescription":"Card blocked"} sets errorApi to
     * "Card blocked". JSON without that key gives an empty errorApi, and a body that is not JSON
     * also opens the sheet with an empty errorApi.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                _uiState.value = uiState.value.build {
                    errorApi = if (jsonObj.has("errorDescription"))
                        jsonObj.getString("errorDescription") ?: ""
                    else
                        ""
                    isRemoteErrorSheetVisible = true
                }

                System.out.println(uiState.value.errorApi)
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    errorApi = ""
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }
    /**
     * Clears the error, typed text, card number and both validity flags back to null, the state
     * before any validation. It keeps amount, chip selection and button state.
     */
    fun resetState() {
        _uiState.value = uiState.value.build {
            errorApi = ""
            isRemoteErrorSheetVisible = null
            // Rebuilds each chip as a new RechargeAmountData with the same amount, popularity and
            // selection, so later in-place isSelected changes act on fresh objects rather than on
            // the ones the previous list held.
            rechargeList = rechargeList.map {
                RechargeAmountData(it.amount, it.isMostPopular, it.isSelected)
            }.toMutableList()
            amountText = ""
            cardNumber = ""
            isValidAmount = null
            isValidCardNumber = null
        }
    }

}
