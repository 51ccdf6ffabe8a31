/*
 * Drives the NOL card top-up order confirmation screen by turning UI events into navigation,
 * starting a top-up through NolRepository and then completing it. Order details for the success
 * screen are written into the TopUpManager singleton. The loader, error message and
 * remote-error-sheet flag are published through _uiState. navController is lateinit, so
 * setController must run before any event or call that navigates. The usual order is payCardId,
 * which opens ePay, then navigateToSuccessScreen, which completes the top-up with the transaction
 * token held by NolManager.
 */
package com.cysaria.nol.orderconfirmation

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.nol.NolTopupModelSuccess
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.NolRepositoryCommon
import com.cysaria.common.utils.getCurrentTime
import com.cysaria.common.viewmodel.BaseViewModel
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.RenewReplaceDirections
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.dao.OrderConfirmationNol
import com.cysaria.navigation.dao.OrderConfirmationScreenType
import com.cysaria.nol.dao.CompletTopupRequest
import com.cysaria.nol.dao.TopupRequest
import com.cysaria.nol.enteramount.EnterAmountState
import com.cysaria.nol.manager.NolManager
import com.cysaria.nol.repository.NolRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import java.net.URLEncoder
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class OrderConfirmationViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val nolRepositoryCommon: NolRepositoryCommon,
    private val nolRepository: NolRepository
) : BaseViewModel(rtaDataStore) {

    /**
     * The getter reads _uiState each time it is called, so declaring it above _uiState does not
     * expose an uninitialised field.
     */
    val uiState: StateFlow<EnterAmountState> get() = _uiState
    private val _uiState = MutableStateFlow(EnterAmountState.initialise())

    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException, so
     * every navigating method depends on setController being called first.
     */
    lateinit var navController: NavController


    fun setController(controller: NavController) {
        navController = controller
    }


    /**
     * Only click and focus events have an effect; change events, bottom-sheet selections and any
     * other event are ignored.
     */
    fun handleEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvent(event.key)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentChangedEvent -> {
            }

            is CommonEvent.BottomSheetListSelected -> {

            }

            else -> {}


        }
    }

    fun handleFocusEvent(key: String, value: Boolean) {
        // This writes _uiStateMain from BaseViewModel, not this screen's _uiState, and only the
        // LISTENERTAG key opens or closes the dialog.
        _uiStateMain.value = uiStateMain.value.build {
            when (key) {
                MainModuleEventKeys.LISTENERTAG.name -> {
                    if (value) openDialog() else closeDialog()
                }
            }
        }
    }

    fun handleClickEvent(key: String) {
        // Navigation happens as a side effect inside build, and _uiState is reassigned even when
        // the key matches no branch.
        _uiState.value = _uiState.value.build {
            when (key) {

                MainModuleEventKeys.TopupConfirmationPay.name -> {
                    navController.navigate(
                        NolDirection.confirmationPay(
                            OrderConfirmationNol(
                                TopUpManager.instance.amount,
                                OrderConfirmationScreenType.NFC_ID.name
                            )
                        ).destination
                    )
                }

                // The payment URL is percent-encoded, so characters such as '/', ':' and '?'
                // become %2F, %3A and %3F before it is passed to the ePay destination.
                TopUpNolEvents.EPayClicked.name -> {
                    val url =
                        URLEncoder.encode(
                            TopUpManager.instance.transitTopupOrderResponse?.paymentUrl,
                            "UTF-8"
                        )
                    navController.navigate(
                        NolDirection.ePay(url).destination
                    )

                }


                TopUpNolEvents.TopUpSuccess.name -> {
                    navController.navigate(
                        NolDirection.successTopup(
                            OrderConfirmationScreenType.CARD_ID.name
                        ).destination
                    )
                }
            }
        }
    }

    /**
     * The loader is set before the request starts. TopUpManager's amount goes through
     * Integer.valueOf to build the request's topupAmount.
     */
    fun payCardId() {
        _uiState.value = _uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            nolRepository.initiateTopUpNol(
                TopUpManager.instance.cardId,
                TopupRequest(topupAmount = Integer.valueOf(TopUpManager.instance.amount))
            ).collect {

                // The loader is cleared on every emission, before the branch, so the spinner is
                // hidden on both success and failure.
                _uiState.value = _uiState.value.build {
                    loader = false
                }

                when (it) {
                    is NetworkResult.Success -> {
                        // A pending order is recorded with sptrn used as both paymentRefID and
                        // orderNumber; completeTopup later replaces it with the values the server
                        // returns.
                        TopUpManager.instance.noTopUpModelsuccess = NolTopupModelSuccess(
                            paymentRefID = it.data?.sptrn,
                            orderType = "Top up",
                            tagID = TopUpManager.instance.cardId,
                            cardMedia = "Physical",
                            orderNumber = it.data?.sptrn,
                            status = "Pending",
                            dateTime = getCurrentTime(),
                            rechargeAmount = it.data?.amount
                        )

                        // Only a non-null, non-empty url opens ePay; it is handed to
                        // URLEncoder.encode.
                        if (!it.data?.url.isNullOrEmpty()) {
                            val url =
                                URLEncoder.encode(it.data?.url, "UTF-8")

                            navController.navigate(
                                NolDirection.ePay(url).destination
                            )

                        }
                    }

                    else -> {
                        // Any non-success result hands its message to parseErrorMessage, which
                        // raises the remote error sheet unless the message is null.
                        parseErrorMessage(it.message)
                    }
                }
            }

        }
    }

    fun navigateToTopUpLastStep() {
        navController.navigate(NolDirection.topupNolCard.destination)
    }

    /**
     * Despite the name, this does not navigate by itself; completeTopup chooses the success,
     * services or failure destination from the server result.
     */
    fun navigateToSuccessScreen() {
        completeTopup()

    }

    fun navigateToServices() {
        // The shared top-up data is cleared before leaving, so a later top-up does not start with
        // this order's card or amount.
        TopUpManager.instance.clearInstance()
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }


    private fun completeTopup() {
        _uiState.value = _uiState.value.build {
            loader = true

        }
        // The token is read from NolManager at call time, so it must already hold the token for
        // this payment.
        val request = CompletTopupRequest(
            responseToken = NolManager.instance.transactionToken
        )
        viewModelScope.launch {
            nolRepository.completeTopUpNol(request).collect {
                _uiState.value = _uiState.value.build {
                    loader = false
                }
                // There are three outcomes: Success records the order and opens the success
                // screen, NoContent clears state and goes to services, and anything else opens the
                // payment-failed route.
                when (it) {
                    is NetworkResult.Success -> {

                        // topupAmount from topupBalanceChange fills both rechargeAmount and
                        // topupAmount. cardMedia is null when TopUpManager has no cardInfo.
                        TopUpManager.instance.noTopUpModelsuccess = NolTopupModelSuccess(
                            paymentRefID = it.data?.transactionNumber,
                            orderType = "Top up",
                            tagID = it.data?.tagId,
                            cardMedia = TopUpManager.instance.cardInfo?.cardType,
                            orderNumber = it.data?.transactionNumber,
                            status = it.data?.paymentStatus,
                            dateTime = it.data?.date,
                            rechargeAmount = it.data?.topupBalanceChange?.topupAmount,
                            topupAmount = it.data?.topupBalanceChange?.topupAmount
                        )

                        navController.navigate(
                            NolDirection.successTopup(
                                OrderConfirmationScreenType.CARD_ID.name
                            ).destination
                        )
                    }

                    is NetworkResult.NoContent -> {
                        navigateToServices()
                    }

                    else -> {
                        //run when service call fails
                        navigateToFailScreen()
                    }
                }
            }
        }


    }

    /**
     * The failed-payment route is given the card id from TopUpManager so that screen can show
     * which card was charged.
     */
    internal fun navigateToFailScreen() {
        navController.navigate(
            RenewReplaceDirections.paymentFailedRoute(
                cardNumber = TopUpManager.instance.cardId
            ).destination
        )

    }


    /**
     * A null message does nothing and leaves the sheet hidden. {"errorDescription":"Card blocked"}
     * gives errorMsg "Card blocked", while valid JSON without that key, or text that is not JSON,
     * gives an empty errorMsg. In both of those cases the sheet is shown.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let { afErrorDetails ->
            try {
                val jsonObj = JSONObject(afErrorDetails)
                _uiState.value = _uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        errorMsg = jsonObj.getString("errorDescription") ?: ""
                    } else {
                        errorMsg = ""
                    }
                    this@build.isRemoteErrorSheetVisible = true
                }
                println(_uiState.value.errorMsg)

            } catch (e: JSONException) {
                _uiState.value = _uiState.value.build {
                    errorMsg = ""
                    this@build.isRemoteErrorSheetVisible = true
                }
            }
        }
    }

    /**
     * Sets the flag to null after the sheet is dismissed; parseErrorMessage sets it to true again
     * on the next failure.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.build {
            isRemoteErrorSheetVisible = null
        }
    }

}
