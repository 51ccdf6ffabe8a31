/*
 * Backs a screen that checks a card by its typed ID: it mirrors the stored login flag into UI
 * state, filters and validates the ID as it is typed, requests card details from the repository,
 * and either navigates to the card-info destination or raises an error sheet. All UI data lives in
 * one MutableStateFlow whose value is replaced with a copy rebuilt through build on each change.
 * setController must run first, because navigation depends on it and it starts the login
 * collection that the top-up eligibility check reads.
 */
package com.cysaria.nol.checkcardinfo

import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.nol.CardInfoResponse
import com.cysaria.common.events.CheckNolBalanceEvents
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CommonEvent.BottomSheetListSelected
import com.cysaria.common.events.CommonEvent.ComponentChangedEvent
import com.cysaria.common.events.CommonEvent.ComponentClickedEvent
import com.cysaria.common.events.CommonEvent.ComponentFocusedEvent
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.manager.addReaderListener
import com.cysaria.common.network.NetworkResult.Success
import com.cysaria.common.repository.NolRepositoryCommon
import com.cysaria.common.utils.isDateExpired
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.dao.OrderConfirmationScreenType
import com.cysaria.nol.repository.NolRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class CheckCardInfoViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val nolRepositoryCommon: NolRepositoryCommon,
    private val nolRepository: NolRepository
) : ViewModel() {

    /**
     * Set only in setController; checkCardInfo, navigateToTopup and navigateToServices throw
     * UninitializedPropertyAccessException if they run before it.
     */
    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(
        CheckCardInfoState()
    )
    val uiState: StateFlow<CheckCardInfoState> = _uiState

    fun setController(controller: NavController) {
        this.navController = controller
        initUserType()
    }


    /**
     * Collects the login flow for as long as viewModelScope lives, so later login or logout
     * changes keep updating the state.
     */
    private fun initUserType() {

        val isUserLoggedin = rtaDataStore.getIsUserLoggedin()
        viewModelScope.launch {
            isUserLoggedin.collect {
                _uiState.value = uiState.value.build {
                    isUserLoggedIn = it
                    // This reads the builder's isUserLoggedIn, which was assigned on the previous
                    // line, so the two assignments must stay in this order.
                    userType = when (isUserLoggedIn) {
                        true -> UserType.LOGGED_IN.name
                        false -> UserType.GUEST.name
                    }
                }
            }
        }

    }

    fun readNolNFC() {
        addReaderListener()
    }

    fun handleEvents(event: CommonEvent) {
        when (event) {
            is ComponentClickedEvent -> {
                handleClickEvent(event.key)
            }

            is ComponentChangedEvent -> {
                handleChangeEvent(event.key, event.value)
            }

            is ComponentFocusedEvent -> {

            }

            is BottomSheetListSelected -> {

            }

            else -> {

            }
        }
    }

    /**
     * Only the scan key has an effect; any other key rebuilds the state with nothing changed.
     */
    private fun handleClickEvent(key: String) {
        _uiState.value = uiState.value.build {
            when (key) {
                TopUpNolEvents.ScanButtonClicked.name -> {
                    readNolNFC()
                }
            }
        }
    }

    private fun handleChangeEvent(key: String, value: String) {
        _uiState.value = uiState.value.build {
            when (key) {
                CheckNolBalanceEvents.NolCardIdChanged.name -> {
                    // Rejected input is ignored and cardId keeps its last accepted value. For
                    // example, "12345" is stored but invalid, "1234567890" is stored and valid,
                    // and "12a4" or an eleventh digit is dropped.
                    if (TextUtils.isDigitsOnly(value) && value.length <= 10) {
                        cardId = value
                        isValidCardId =
                            TextUtils.isDigitsOnly(value) && value.length == 10
                    }
                }
            }
        }

    }

    /**
     * Turns the loader on before the request and off on every emission, before the result is
     * handled.
     */
    fun checkCardInfo(cardId: String) {
        _uiState.value = uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            nolRepository.getCardNolInfo(
                cardId = cardId
            ).collect {
                _uiState.value = uiState.value.build {
                    loader = false
                }
                when (it) {
                    is Success -> {
                        Log.e("Info", it.data.toString())
                        // Re-wraps the response with nolType set to CARD_ID, so navigateToTopup
                        // later sends this card to the card-ID top-up route rather than to
                        // enter-amount.
                        val cardInfo = CardInfoResponse(
                            balance = it.data?.balance,
                            balanceProtectionStatus = it.data?.balanceProtectionStatus,
                            cardExpireDate = it.data?.cardExpireDate,
                            cardKey = it.data?.cardKey,
                            cardStatus = it.data?.cardStatus,
                            cardType = it.data?.cardType,
                            pendingAmount = it.data?.pendingAmount,
                            nolType = OrderConfirmationScreenType.CARD_ID.name,
                            isEligibleToTopup = checkIsCardelligibleToTopup(
                                it.data?.cardStatus, it.data?.cardExpireDate ?: ""
                            )
                        )
                        // Runs once for each Success emission the flow produces.
                        navController.navigate(
                            NolDirection.cardInfo(
                                cardInfo
                            ).destination
                        )
                    }

                    else -> {
                        parseErrorMessage(it.message)
                    }
                }
            }
        }

    }

    /**
     * NFC-read cards go to the amount entry screen; all others pass cardKey.tagId, or an empty ID
     * when cardKey or tagId is null.
     */
    fun navigateToTopup(cardDetails: CardInfoResponse) {
        if (cardDetails.nolType == OrderConfirmationScreenType.NFC_ID.name) {
            navController.navigate(NolDirection.enterAmount.destination)
        } else {
            navController.navigate(NolDirection.topUpNolWithCardID(cardDetails.cardKey?.tagId ?: "").destination)
        }
    }

    fun navigateToServices() {
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }

    /**
     * A null message changes nothing, so no sheet appears even though the loader has already been
     * turned off.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObj = JSONObject(networkResponse)

                // Both branches show the sheet; only a JSON object with errorDescription supplies
                // text, and any other object leaves errorMsg empty.
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        errorMsg = jsonObj.getString("errorDescription") ?: ""
                        showErrorSheet = true
                    } else {
                        errorMsg = ""
                        showErrorSheet = true
                    }
                }
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                // Text that does not parse as a JSON object still opens the sheet, with an empty
                // message.
                _uiState.value = uiState.value.build {
                    errorMsg = ""
                    showErrorSheet = true
                }
            }
        }
    }

    /**
     * Only hides the sheet; errorMsg keeps its last value until the next error replaces it.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build {
            showErrorSheet = false
        }
    }

    // Only logged-in users with an active, unexpired card may top up
    private fun checkIsCardelligibleToTopup(cardStatus: String?, expiryDate: String): Boolean {
        Log.e(
            "cardStatus",
            cardStatus + " " + !isDateExpired(expiryDate) + " " + uiState.value.isUserLoggedIn
        )
        // isUserLoggedIn stays at its initial state value until initUserType's first emission, and
        // the && skips the status check when it is false. For example, a logged-in user whose card
        // status is not one of the three listed passes only if isDateExpired returns false for the
        // expiry date.
        return uiState.value.isUserLoggedIn && when (cardStatus) {
            "INITIALIZED", "BLOCKED", "DISABLED" -> {
                false
            }

            else -> {
                !isDateExpired(expiryDate)
            }
        }
    }
}
