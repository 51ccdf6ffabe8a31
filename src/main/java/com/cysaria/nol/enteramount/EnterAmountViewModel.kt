/*
 * Holds the state of a screen where the user enters or picks a top-up amount for a transit card,
 * and moves the user on to payment confirmation. On construction it requests the amount options
 * for the current card. The list it hands to the state starts empty and is filled by a coroutine
 * as results arrive. UI events come through handleEvents and go to focus, change or click
 * handlers, each of which rebuilds the state through build. Focus events record whether the amount
 * field is focused, and typed-amount validation relies on that flag. setController must run before
 * a pay click, because navigation uses the lateinit controller.
 */
package com.cysaria.nol.enteramount

import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.data.RechargeAmountData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MainModuleEventKeys
import com.cysaria.common.events.TopUpNolEvents
import com.cysaria.common.manager.TopUpManager
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.NolRepositoryCommon
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_red_color
import com.cysaria.common.viewmodel.BaseViewModel
import com.cysaria.navigation.NolDirection
import com.cysaria.navigation.dao.OrderConfirmationNol
import com.cysaria.navigation.dao.OrderConfirmationScreenType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class EnterAmountViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val nolRepositoryCommon: NolRepositoryCommon
) : BaseViewModel(rtaDataStore) {
    /**
     * Set only by setController; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    /**
     * Every handler replaces this value with a rebuilt copy; callers observe it only through the
     * read-only uiState.
     */
    internal val _uiState = MutableStateFlow(EnterAmountState.initialise())
    val uiState: StateFlow<EnterAmountState> = _uiState


    /**
     * Written only by focus events on the amount field, and read by handleChangeEvent to decide
     * whether to validate a typed amount.
     */
    internal var amountFieldFocused = false


    init {
        // This runs during construction, before setController, so nothing here may touch
        // navController.
        // load the amount options for the current card
        val transitPhysicalCard = TopUpManager.instance.transitPhysicalCard
        // A missing card still triggers the request, with an empty identifier.
        val cardNumber = transitPhysicalCard?.cardNumber ?: ""
        val amountOptions = getNolAmountByTagId(cardNumber)
        _uiState.value = uiState.value.build {
            amountList = amountOptions
        }
    }


    fun setController(controller: NavController) {
        this.navController = controller
    }


    /**
     * BottomSheetListSelected and any other event type are accepted but change nothing.
     */
    fun handleEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangeEvent(
                event.key,
                event.value
            )

            is CommonEvent.ComponentClickedEvent -> handleClickEvent(event.key)

            is CommonEvent.ComponentFocusedEvent -> handleFocusEvent(event.key, event.focused)

            is CommonEvent.BottomSheetListSelected -> {

            }

            else -> {
                // do nothing for now

            }
        }
    }


    fun handleFocusEvent(key: String, value: Boolean) {
        _uiState.value = uiState.value.build {
            showTermsConditions = false // otherwise it can start showing dialog on any events

            // Focus gained calls openDialog and focus lost calls closeDialog; the amount field
            // state is left untouched.
            if (key == MainModuleEventKeys.LISTENERTAG.name) {
                if (value) {
                    openDialog()
                } else {
                    closeDialog()
                }
            } else if (key == TopUpNolEvents.OnlineRechargeFieldFocused.name) {
                amountFieldFocused = value
                // Focus regained with an amount already present re-runs the threshold check. For
                // example, "25" gives a blue border and enables the form, while "5" gives a red
                // border, sets isValidAmount and disables the form.
                if (amount.isNotEmpty() && value) {
                    // we can check here for the amount limit that needs to be recharged
                    if (amountFieldFocused && amount.isNotEmpty()) {
                        if (amount.toInt() >= 10) {
                            amountFieldBorderColor = color_171C8F
                            isValidAmount = false
                            formEnterAmount = true;
                        } else {
                            amountFieldBorderColor = pure_red_color
                            isValidAmount = true
                            formEnterAmount = false;
                        }
                    } else {
                        amountFieldBorderColor = color_D3D4D4
                        formEnterAmount = false;
                        isValidAmount = false
                    }
                } else {
                    // Reached with an empty amount or on focus loss: the border is blue while
                    // focused and grey otherwise, the form is disabled, and isValidAmount keeps
                    // its previous value.
                    if (value) {
                        amountFieldBorderColor = color_171C8F
                    } else {
                        amountFieldBorderColor = color_D3D4D4
                    }
                    formEnterAmount = false;
                }
            }
        }
    }

    fun handleChangeEvent(key: String, value: String) {
        _uiState.value = uiState.value.build {
            showTermsConditions = false // otherwise it can start showing dialog on any events
            // The sheet stays visible until resetErrorMessageSheet clears it, and the event value
            // becomes the shown message.
            if (key == MainModuleEventKeys.ErrorNolSDK.name) {
                isRemoteErrorSheetVisible = true
                errorMsg = value
            } else if (key == TopUpNolEvents.RechargeAmountSelected.name) {
                // Selection compares string forms, so value "50" selects the option with amount
                // 50. Every other option is deselected, which leaves at most the matching amounts
                // marked.
                amountList.forEach {
                    it.isSelected = it.amount.toString() == value
                }

                amountList.filter {
                    it.amount.toString() != value
                }.forEach { it.isSelected = false }

                // there is nothing to validate its selection of item

                formEnterAmount = true
                amount = value
                // Picking a preset clears the typed text, while amount carries the chosen value;
                // picking a preset also enables the form without any threshold check.
                amountText = ""
            } else if (key == TopUpNolEvents.OnlineRechargeFieldAmount.name) {
                // update the text field with value
                amount = value
                // A typed amount also selects a preset with the same value, so typing "100"
                // highlights a 100 option if one exists.
                amountText = value

                // now since it has been directly typed, we can start validation over here
                // if typed amount can be found inside the amountList, if yes then select that item
                amountList.forEach { data ->
                    data.isSelected = data.amount.toString() == value
                }

                amountList.filter {
                    it.amount.toString() != value
                }.forEach { it.isSelected = false }

                // validate the typed amount while the field is focused
                if (amountFieldFocused && amount.isNotEmpty()) {
                    // The threshold only applies while the field is focused and non-empty; 10 or
                    // more enables the form, and anything lower disables it with a red border.
                    if (amount.toInt() >= 10) {
                        amountFieldBorderColor = color_171C8F
                        isValidAmount = false
                        formEnterAmount = true
                    } else {
                        amountFieldBorderColor = pure_red_color
                        isValidAmount = true
                        formEnterAmount = false;
                    }

                    amountList.forEach { data ->
                        data.isSelected = data.amount.toString() == value
                    }

                    amountList.filter {
                        it.amount.toString() != value
                    }.forEach { it.isSelected = false }
                } else {
                    // Unfocused or empty input disables the form and clears isValidAmount; the
                    // border still reflects focus.
                    amountFieldBorderColor = if (amountFieldFocused) {
                        color_171C8F
                    } else {
                        color_D3D4D4
                    }
                    isValidAmount = false
                    formEnterAmount = false;
                }
            }
        }
    }


    fun handleClickEvent(key: String) {
        _uiState.value = uiState.value.build {
            showTermsConditions = false // otherwise it can start showing dialog on any events

            if (key == TopUpNolEvents.TopUpCardDetailsClicked.name) {
                showCardDetails = true
            } else if (key == TopUpNolEvents.TermsAndConditionsClicked.name) {
                showTermsConditions = true
            } else if (key == MainModuleEventKeys.TopupConfirmationPay.name) {
                // The confirmation amount comes from TopUpManager rather than from this state's
                // amount, and the screen type is fixed to NFC_ID.
                navController.navigate(
                    NolDirection.confirmationPay(
                        OrderConfirmationNol(
                            TopUpManager.instance.amount,
                            OrderConfirmationScreenType.NFC_ID.name
                        )
                    ).destination
                )
            }
        }
    }

    /**
     * This and the two methods below are the dismiss paths for the error, card-details and terms
     * sheets; each clears one flag.
     */
    fun resetErrorMessageSheet() {
        _uiState.value = uiState.value.build {
            isRemoteErrorSheetVisible = false
        }
    }

    fun resetCardDetails() {
        _uiState.value = uiState.value.build {
            showCardDetails = false
        }
    }

    fun resetTermsSheet() {
        _uiState.value = uiState.value.build {
            showTermsConditions = false
        }
    }

    /**
     * get nol card amount options; the returned list is filled once the request completes
     */
    fun getNolAmountByTagId(cardID: String): List<RechargeAmountData> {
        // Returned immediately and filled later, so callers first receive an empty list. Each
        // Success emission appends its options, and nothing clears earlier entries.
        val listAmount = ArrayList<RechargeAmountData>()
        _uiState.value = uiState.value.build {
            loader = true
        }

        viewModelScope.launch {
            nolRepositoryCommon.getNolAmountOptions(cardID).collect { result ->
                _uiState.value = uiState.value.build {
                    // The loader is cleared on every emission, whether it succeeded or not.
                    loader = false
                    when (result) {
                        is NetworkResult.Success -> {
                            // Null data or null options add nothing, which leaves the list empty
                            // and the loader off.
                            result.data?.options?.let {
                                for (item in it) {
                                    listAmount.add(
                                        RechargeAmountData(
                                            amount = item.toInt(),
                                            isMostPopular = false,
                                            isSelected = false
                                        )
                                    )
                                }
                            }

                        }

                        else -> {
                            // Any non-Success result sets a generic message, but does not set
                            // isRemoteErrorSheetVisible, so no error sheet is opened from here.
                            errorMsg = "Error"
                        }
                    }
                }
            }
        }
        return listAmount
    }
}
