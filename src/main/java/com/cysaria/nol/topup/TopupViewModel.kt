/*
 * Drives the nol card top-up screen. It holds one TopupState in a StateFlow and replaces it
 * through build on every change, turning UI events from handleEvents into state updates, network
 * calls and navigation. Typing or picking a card id loads the amount options once the id reaches
 * ten characters. Amount, email and card id are re-checked together by isValidForm after most
 * edits. Paying runs topUpCardId, then validateTopupAmount, then getCardInfo, then the
 * confirmation screen, and it keeps the amount and card info on the TopUpManager singleton;
 * setController must be called before any path that navigates.
 */
package com.cysaria.nol.topup

import android.text.TextUtils
import androidx.compose.ui.graphics.Color
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.manager.addReaderListener
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.NolRepositoryCommon
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.viewmodel.BaseViewModel
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.dao.OrderConfirmationNol
import com.cysaria.navigation.dao.OrderConfirmationScreenType
import com.cysaria.nol.dao.TopupRequest
import com.cysaria.nol.repository.NolRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class TopupViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val nolRepositoryCommon: NolRepositoryCommon,
    private val nolRepository: NolRepository,
) : BaseViewModel(rtaDataStore) {
    /**
     * Only this class writes the state; the UI reads it through the read-only uiState view below.
     */
    private val _uiState = MutableStateFlow(TopupState())
    val uiState: StateFlow<TopupState> = _uiState
    /**
     * Tracks whether the amount field has focus. The typed-amount handler uses it to decide
     * whether to run the minimum-of-10 check and colour the border.
     */
    var amountFieldFocused = false
    /**
     * Set through setController. Any navigate call before that throws
     * UninitializedPropertyAccessException, so the screen must register its controller before
     * clicks or a finished top-up reach this class.
     */
    lateinit var navController: NavController

    /**
     * Saved card ids replace the contents of nolCardList on every emission, so repeated emissions
     * do not add duplicates.
     */
    init {
        // Starts a separate collector for the login flag. Both collectors run in viewModelScope
        // until the ViewModel is cleared.
        initUserType()
        val nolCardId = rtaDataStore.getNolCards()
        viewModelScope.launch {
           nolCardId.collect { lst ->
                _uiState.value = uiState.value.build {
                    nolCardList.clear()
                    nolCardList.addAll(lst)
                }

            }
        }
    }

    fun setController(controller: NavController) {
        this.navController = controller
    }

    /**
     * Stores the enum name as a string, not the enum itself. Each emission of the login flag
     * rewrites it, so logging in or out while the screen is open updates userType.
     */
    private fun initUserType() {
        val userLoggedin = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            userLoggedin.collect { isLoggedIn ->
                _uiState.value = uiState.value.build {
                    userType = (if (isLoggedIn) UserType.LOGGED_IN else UserType.GUEST).name
                }
            }
        }
    }


    /**
     * Only registers the card reader listener; this class does not handle any scan result here.
     */
    private fun readNolNFC() {
        addReaderListener()
    }

    /**
     * Sends each event type to its handler; event types not listed are ignored.
     */
    fun handleEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangeEvent(event.key, event.value)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvent(event.key)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value)
            }

            else -> Unit
        }
    }

    /**
     * Only SELECTED_TITLE is acted on. cardSelected always takes the picked value, but nolCardId
     * and form validity change only when the value is all digits and at most 10 long, so a
     * non-numeric title updates the label alone.
     */
    private fun handleBottomSheetEvent(
        key: String,
        value: String,
    ) {
        when (key) {
            BottomSheetEventKeys.SELECTED_TITLE.name -> {
                _uiState.value = uiState.value.build {
                    cardSelected = value
                    if(TextUtils.isDigitsOnly(value) &&
                        value.length <= 10){
                        nolCardId = value
                        isTopUpCardFormValid = isValidForm(emailAddress, amount,nolCardId)
                    }
                }
                // Ten characters is the card id length that isValidForm requires. Reaching it
                // loads the amount options for that id, for example picking "1234567890" triggers
                // the fetch.
                if(value.length == 10) {
                    getNolAmountByTagId(value)
                }
            }
        }
    }

    private fun handleChangeEvent(
        key: String,
        value: String,
    ) {
        // Any edit clears the scan flag before the key-specific update.
        _uiState.value = uiState.value.build {
            clickScan = false
        }
        when (key) {
            TopUpNolEvents.NolCardIdChanged.name -> {
                _uiState.value = uiState.value.build{
                    // Input that is longer than 10 or has non-digits leaves nolCardId at its
                    // previous value, which caps the stored id at ten digits.
                    if(TextUtils.isDigitsOnly(value) &&
                        value.length <= 10) {
                        nolCardId = value
                        isTopUpCardFormValid = isValidForm(emailAddress, amount, nolCardId)
                    }
                }
                // This runs on every change event whose value is exactly ten long, so re-sending
                // the same full id fetches the options again.
                if(value.length == 10) {
                    getNolAmountByTagId(value)
                }
            }
            TopUpNolEvents.RechargeAmountSelected.name -> {
                // Marks only the preset whose amount string equals the value. With options 20, 50,
                // 100 and value "50", only 50 ends up selected; the second pass over the
                // non-matching items clears them again.
                _uiState.value = uiState.value.build{
                    //Set selected item
                    amountList.forEach {
                       data-> data.apply {
                            isSelected = data.amount.toString() == value
                        }
                    }
                    val removeList = amountList.filter {
                        it.amount.toString() != value
                    }
                    removeList.forEach { data->
                        data.isSelected = false
                    }
                    // Picking a preset empties amountText so the free-text amount field is
                    // blanked, while amount keeps the chosen value for validation.
                    formEnterAmount = true
                    amount = value
                    amountText = ""
                    isTopUpCardFormValid = isValidForm(emailAddress, amount,nolCardId)
                }

            }

            TopUpNolEvents.EmailAddressChanged.name -> {
                _uiState.value = uiState.value.build {
                    emailAddress = value
                    isTopUpCardFormValid = isValidForm(emailAddress, amount,nolCardId)
                }
            }
            // Accepts the text only if it is empty or digits that fit in an Int. "12345678901" is
            // all digits, but toIntOrNull returns null, so the whole update is skipped and the old
            // amount stays.
            TopUpNolEvents.OnlineRechargeFieldAmount.name -> {
                _uiState.value = uiState.value.build {
                    //clear selected data
                    if(TextUtils.isDigitsOnly(value) &&
                        (value.isEmpty() || value.toIntOrNull() != null)) {
                        amount = value
                        amountText = amount
                        amountList.forEach {
                            it.isSelected = (it.amount.toString() == value)
                        }
                        val removeList = amountList.filter {
                            it.amount.toString() != value
                        }
                        removeList.forEach {
                            it.isSelected = false
                        }
                        // While focused, an amount under 10 sets isValidAmount true with a red
                        // border, and 10 or more sets it false with a blue border. For example,
                        // "5" gives true and red, and "25" gives false and blue.
                        if (amountFieldFocused && amount.isNotEmpty()) {
                            isValidAmount = if (amount.toInt() >= 10) {
                                amountFieldBorderColor = color_171C8F
                                false
                            } else {
                                amountFieldBorderColor = pure_red_color
                                true
                            }
                            //Set selected item
                            amountList.forEach {
                                it.isSelected = (it.amount.toString() == value)
                            }
                            val removeList = amountList.filter {
                                it.amount.toString() != value
                            }
                            removeList.forEach {
                                it.isSelected = false
                            }
                            isTopUpCardFormValid = isValidForm(emailAddress, amount, nolCardId)
                        } else {
                            // When the field is unfocused or the amount is empty, the border shows
                            // only the focus state and isValidAmount is reset to false.
                            amountFieldBorderColor = if (amountFieldFocused) {
                                color_171C8F
                            } else {
                                color_D3D4D4
                            }
                            isValidAmount = false
                            isTopUpCardFormValid = isValidForm(emailAddress, amount, nolCardId)
                        }
                    }
                }

            }

        }
    }

    /**
     * Clears the card and amount selections and makes the form invalid; emailAddress and amount
     * are left as they are.
     */
    private fun resetState(){
        _uiState.value = uiState.value.build {
            cardSelected =""
            amountText = ""
            amountList = listOf()
            nolCardId = ""
            isTopUpCardFormValid = false
        }
    }

    /**
     * All changes for a focus event happen inside one build, so the UI sees a single state update.
     */
    private fun handleFocusedEvent(key: String, value: Boolean) {
        _uiState.value = uiState.value.build {
            clickScan = false
            when (key) {
                // On gaining focus with an amount present, this applies the same minimum-of-10
                // check as typing and re-checks the form. Otherwise the border only shows whether
                // the field is focused.
                TopUpNolEvents.RechargeAmountSelected.name -> {
                    amountFieldFocused = value
                    if (amount.isNotEmpty() && value == true) {
                        if (amountFieldFocused && amount.isNotEmpty()) {
                            isValidAmount = if (amount.toInt() >= 10) {
                                amountFieldBorderColor = color_171C8F
                                false
                            } else {
                                amountFieldBorderColor = pure_red_color
                                true
                            }
                            isTopUpCardFormValid = isValidForm(emailAddress, amount, nolCardId)
                        } else {
                            amountFieldBorderColor = color_D3D4D4
                            isValidAmount = false
                            isTopUpCardFormValid = isValidForm(emailAddress, amount, nolCardId)
                        }
                    } else {
                        amountFieldBorderColor = if (value == true) {
                            color_171C8F
                        } else {
                            color_D3D4D4
                        }
                        isTopUpCardFormValid = isValidForm(emailAddress, amount, nolCardId)
                    }
                }

                // Same check as above, but it drives formEnterAmount instead of form validity. It
                // is true only when focus is gained with an amount of 10 or more, and it is set
                // false whenever focus is lost.
                TopUpNolEvents.OnlineRechargeFieldFocused.name -> {
                    amountFieldFocused = value
                    if (amount.isNotEmpty() && value == true) {
                        if (amountFieldFocused && amount.isNotEmpty()) {
                            isValidAmount = if (amount.toInt() >= 10) {
                                amountFieldBorderColor = color_171C8F
                                false
                            } else {
                                amountFieldBorderColor = pure_red_color
                                true
                            }
                            formEnterAmount = amount.toInt() >= 10
                        } else {
                            amountFieldBorderColor = color_D3D4D4
                            isValidAmount = false
                            formEnterAmount = false
                        }
                    } else {
                        amountFieldBorderColor = if (value == true) {
                            color_171C8F
                        } else {
                            color_D3D4D4
                        }
                        formEnterAmount = false
                    }

                }
                // Here the focus flag is reused to show or hide the login-required sheet.
                TopUpNolEvents.ShowLoginRequired.name -> showBottomSheetLogin = value
            }
        }

    }

    /**
     * The scan flag is cleared before every click, whatever the key.
     */
    private fun handleClickEvent(event: String) {
        _uiState.value = uiState.value.build {
            clickScan = false
        }
        when (event) {
            TopUpNolEvents.InfoBottomSheetOkClicked.name -> {
                _uiState.value = uiState.value.build {
                    clickScan = false
                }
            }
            // Starts the card reader listener after clearing the scan flag.
            TopUpNolEvents.ScanButtonClicked.name -> {
                _uiState.value = uiState.value.build {
                    clickScan = false
                }
                readNolNFC()
            }
            // Clears the shared top-up data before leaving, so nothing from this top-up remains on
            // the singleton.
            TopUpNolEvents.SummaryPayButtonClicked.name -> {
                TopUpManager.getInstance().clearInstance()
                navController.navigate(ServicesDirection.serviceDetails.destination)
            }
            // resetState runs first so a card id or amount from the other mode does not carry
            // over. The two mode buttons are then given opposite filled and outlined colours.
            TopUpNolEvents.MyNolCardsClicked.name -> {
                resetState()
                _uiState.value = uiState.value.build {
                    myCards = true
                    myCardsBackgroundcolor = color_171C8F
                    myCardsBorderColor = color_171C8F
                    myCardsTextColor = Color.White

                    newCard = false
                    newCardBackgroundColor = Color.White
                    newCardBorderColor = color_171C8F
                    newCardTextColor = color_171C8F
                }

            }
            TopUpNolEvents.NewCardClicked.name -> {
                resetState()
                _uiState.value = uiState.value.build {
                    myCards = false
                    myCardsBackgroundcolor = color_white
                    myCardsBorderColor = color_171C8F
                    myCardsTextColor = color_171C8F

                    newCard = true
                    newCardBackgroundColor = color_171C8F
                    newCardBorderColor = color_171C8F
                    newCardTextColor = color_white
                }
            }

            MainModuleEventKeys.NavigateToLogin.name -> {
                navController.navigate(MainDirection.login.destination)
            }
            // Back goes to the service details destination by navigating to it, not by popping the
            // stack.
            MainModuleEventKeys.BACK_CLICKED.name -> {
                navController.navigate(ServicesDirection.serviceDetails.destination)
            }

        }

    }

    /**
     * Inside build, this.amount refers to the state's amount, not the parameter. So TopUpManager
     * stores the form amount, while the request uses the amount argument, which must be numeric or
     * toInt throws.
     */
    fun topUpCardId(cardID: String, amount: String) {
        _uiState.value = uiState.value.build {
            TopUpManager.getInstance().amount = this.amount
            loader = true
        }
        viewModelScope.launch {
            // A one-element set holding this card id is saved before the amount is validated.
            rtaDataStore.setNolCards(setOf(cardID))
            nolRepository.validateTopupAmount(cardID, TopupRequest(amount.toInt()))
                .collect { response ->
                    when (response) {
                        is NetworkResult.Success -> {
                            val res = response.data
                            // The amount counts as valid only when the body is present and success
                            // is exactly true; only then does the flow go on to fetch card info.
                            if (res != null && res.success == true) {
                                getCardInfo(cardID)
                            } else {
                                _uiState.value = uiState.value.build {
                                    loader = false
                                }
                                // Violation messages are joined with newlines. If there is no body
                                // or violation list, the message is empty, but the error sheet is
                                // still shown.
                                val errList: List<String?>? =
                                    res?.violations?.asSequence()?.map { it.message }?.toList()
                                _uiState.value = uiState.value.build {
                                    errorMsg = errList?.joinToString("\n") ?: ""
                                    isRemoteErrorSheetVisible = true
                                }
                            }
                        }

                        else -> {
                            // Failures and other non-success results read violations from any body
                            // the result still carries and always show the error sheet.
                            val errList: List<String?>? =
                                response.data?.violations?.asSequence()?.map { it.message }?.toList()
                            _uiState.value = uiState.value.build {
                                loader = false
                                errorMsg = errList?.joinToString("\n") ?: ""
                                isRemoteErrorSheetVisible = true
                            }

                        }
                    }
                }
        }
    }

    /**
     * Turns the loader on, and every emission turns it off again before the result is handled.
     */
    private fun getCardInfo(cardId: String) {
        _uiState.value = uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            nolRepository.getCardNolInfo(cardId)
                .collect { response ->
                    _uiState.value = uiState.value.build {
                        loader = false
                    }
                    when (response) {
                        is NetworkResult.Success -> {
                            // The card info and id are stored on the singleton before navigating,
                            // so the confirmation screen can read them together with the amount
                            // saved in topUpCardId.
                            TopUpManager.getInstance().cardInfo = response.data
                            TopUpManager.getInstance().cardId = cardId
                            navController.navigate(
                                NolDirection.confirmationPay(
                                    OrderConfirmationNol(
                                        TopUpManager.getInstance().amount,
                                        OrderConfirmationScreenType.CARD_ID.name
                                    )
                                ).destination
                            )
                        }

                        else -> {
                            parseErrorMessage(response.message)
                        }
                    }

                }
        }
    }

    /**
     * Empties the option list and records the card id before the request, so options from an
     * earlier card are never shown for this one.
     */
    fun getNolAmountByTagId(cardID: String) {
        val rechargeAmountList = ArrayList<RechargeAmountData>()
        _uiState.value = uiState.value.build {
            loaderRechargeAmount = true
            loader = true
            amountList = listOf()
            nolCardId = cardID
        }
        viewModelScope.launch {
            nolRepositoryCommon.getNolAmountOptions(cardID)
                .collect { response ->
                    _uiState.value = uiState.value.build {
                        loaderRechargeAmount = false
                        loader = false
                    }
                    when (response) {
                        is NetworkResult.Success -> {
                            // A missing body or options list leaves the list empty, so the UI then
                            // shows no presets.
                            response.data?.let { data ->
                                data.options?.let { options ->
                                    options.forEach { amt ->
                                        rechargeAmountList.add(
                                            RechargeAmountData(
                                                amt.toInt(),
                                                false,
                                                false
                                            )
                                        )
                                    }
                                }
                            }
                            // The list is assigned once, after all options are converted, with
                            // none of them selected.
                            _uiState.value = uiState.value.build {
                                amountList = rechargeAmountList
                            }

                        }

                        else -> {
                            // A failed fetch shows the error sheet, and the option list stays
                            // empty.
                            parseErrorMessage(response.message)
                        }
                    }

                }
        }
    }

    /**
     * Checks run in order: the amount must be present, the email valid, the amount at least 10,
     * and the card id exactly ten long. isNotEmpty short-circuits before toInt, so an empty amount
     * returns false without parsing. For example, a valid email, "25" and "1234567890" give true,
     * while "9" gives false.
     */
    private fun isValidForm(email: String, amount: String, cardId: String): Boolean {
        return amount.isNotEmpty()
                && isValidEmail(email)
                && if (amount.toInt() >= 10) {
            cardId.length == 10
        } else {
            false
        }
    }


    /**
     * A null message does nothing and shows no sheet. JSON that lacks errorDescription, or text
     * that is not JSON, shows the sheet with an empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        try {
            networkResponse?.let {
                val jsonObj = JSONObject(it)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        errorMsg = jsonObj.getString("errorDescription") ?: ""
                        isRemoteErrorSheetVisible = true
                    } else {
                        errorMsg = ""
                        isRemoteErrorSheetVisible = true
                    }
                }
                println(uiState.value.errorMsg)
            }
        } catch (e: JSONException) {
            _uiState.value = uiState.value.build {
                errorMsg = ""
                isRemoteErrorSheetVisible = true
            }
        }
    }

    /**
     * Hides the error sheet by setting the flag to null. The other paths only ever set it to true.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build {
            isRemoteErrorSheetVisible = null
        }
    }

}
