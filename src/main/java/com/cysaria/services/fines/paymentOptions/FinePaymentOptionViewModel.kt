/*
 * Drives a fine-payment option screen: it holds the screen state in a StateFlow, seeds it with one
 * card option, and records the option the user picks. setController must run before a pay click,
 * because payment reads the stored arguments and navigates with the stored controller. A pay click
 * with the card option selected sets loading, sends the fine's amount and references to the
 * repository, and collects the result. On success it stores the returned URL in the arguments and
 * navigates on; any other result is turned into error-sheet state. makeSMSText separately formats
 * a parking message from the purchase details held in the state.
 */
package com.cysaria.services.fines.paymentOptions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController

import com.cysaria.common.components.ParkingEnumPaymentOptions
import com.cysaria.common.components.PaymentOptionData
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FinePaymentOptionKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.PayFineSendForPaymentRequest
import com.cysaria.services.repository.SalikRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class FinePaymentOptionViewModel @Inject constructor(private val salikRepository: SalikRepository) :
    ViewModel() {


    /**
     * Only this class writes the state; each change swaps in the value returned by build, and the
     * UI observes the read-only uiState view.
     */
    private val _uiState = MutableStateFlow(FinePaymentOptionState())
    val uiState: StateFlow<FinePaymentOptionState> = _uiState

    /**
     * Set by setController; a navigation before that throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    /**
     * Supplies the amount and references for the payment request, and receives the payment URL on
     * success.
     */
    private lateinit var argument: ServicesFinePaymentArguments
    init {
        // The option list starts with one entry, a card-accepting CreditOrDebitPay option.
        _uiState.value = uiState.value.build {
            this.paymentOptionData = fakeData()
        }
    }


    /**
     * Must be called before a pay click, since payFineSendForPayment dereferences both lateinit
     * fields.
     */
    fun setController(controller: NavController, argument: ServicesFinePaymentArguments){
        this.navController=controller
        this.argument=argument
    }

    /**
     * Sends each event type to its handler; focus and change handlers are empty, so only clicks
     * have an effect.
     */
    fun handleCommonEventStates(event: CommonEvent) {
        when (event){
            is CommonEvent.ComponentChangedEvent ->handleComponentChangedEvent(event.key,event.value)
            is CommonEvent.ComponentClickedEvent ->handleComponentClickedEvent(event.key)
            is CommonEvent.ComponentFocusedEvent ->handleComponentFocusedEvent(event.key,event.focused)
            else -> TODO("Invalid State")
        }
    }

    private fun handleComponentFocusedEvent(key: String, focused: Boolean) {

    }

    private fun handleComponentChangedEvent(key: String, value: String) {
    }

    private fun handleComponentClickedEvent(key: String) {
        // Clicks are matched by the enum constant's name string, so other keys are ignored.
        if (key == FinePaymentOptionKeys.PayClicked.name){
            // Only the CreditOrDebitPay selection starts a payment; any other or missing selection
            // does nothing.
            when(uiState.value.selectedOption){
                ParkingEnumPaymentOptions.CreditOrDebitPay.name ->{
                    payFineSendForPayment()
                }
            }
        }
    }

    /**
     * The selection is compared with enum names in handleComponentClickedEvent, so callers should
     * pass ParkingEnumPaymentOptions names.
     */
    fun onOptionSelected(option: String) {
        _uiState.value=_uiState.value.build {
            selectedOption =option
        }
    }


    private fun fakeData(): List<PaymentOptionData> {
        return listOf(
            PaymentOptionData(
                isWasl = false,
                isSalik = false,
                isCardAccepted = true,
                type = ParkingEnumPaymentOptions.CreditOrDebitPay
            ),
        )

    }



    /**
     * A null body leaves the state unchanged, so no error sheet appears.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse!=null){
            try {
                // An unparseable body lands in the catch below, which still shows the sheet with
                // an empty message.
                val errorJson = JSONObject(networkResponse)
                _uiState.value=_uiState.value.build {
                    // A JSON object without errorDescription also gives an empty message, e.g.
                    // {"code":1} shows the sheet with "".
                    remoteErrorMessage = if (errorJson.has("errorDescription"))
                        errorJson.getString("errorDescription")?:"" else ""
                    isErrorSheetVisible = true
                    error = true

                }
            }catch (e: JSONException){
                _uiState.value=_uiState.value.build {
                    remoteErrorMessage = ""
                    isErrorSheetVisible = true
                    error = true
                }
            }

        }

    }

    /**
     * Sets the flag to null, apart from the false set when a payment starts.
     */
    fun resetErrorSheetState() {
        _uiState.value=_uiState.value.build {
            isErrorSheetVisible = null
        }
    }


    /** Builds the parking SMS text from the plate details, zone number and duration. */
    fun makeSMSText(): String {
        val zoneNo = uiState.value.initiatePurchase.zoneNo
        var formattedDuration = uiState.value.initiatePurchase.formattedDuration.toDouble().toString()
        if (formattedDuration.equals("30.0", true)) {
            formattedDuration = "0.5"
        }

        // Category picks the format family, then plateEmirateId picks the prefix; unmatched ids in
        // either give an empty string.
        return when (uiState.value.initiatePurchase.plateCategoryId) {
            1 -> {
                when (uiState.value.initiatePurchase.plateEmirateId) {
                    1 -> {
                        // Null plate parts become empty strings. For example, id 3 with code "A",
                        // number "12345", zone "Z1" and duration "30" gives "SHJA 12345 Z1 0.5".
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "AUH$num $character $zoneNo $formattedDuration"
                    }
                    2 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "$num $character $zoneNo $formattedDuration"
                    }
                    3 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "SHJ$num $character $zoneNo $formattedDuration"
                    }
                    4 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "AJM$num $character $zoneNo $formattedDuration"
                    }
                    5 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "UAQ$num $character $zoneNo $formattedDuration"
                    }
                    6 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "RAK$num $character $zoneNo $formattedDuration"
                    }
                    7 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "FUJ$num $character $zoneNo $formattedDuration"
                    }
                    8 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "KSA$num $character $zoneNo $formattedDuration"
                    }
                    // Ids 10 and 11 use only the plate number, with a space after the prefix.
                    10 -> {
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "BAH $character $zoneNo $formattedDuration"
                    }
                    11 -> {
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "KWT $character $zoneNo $formattedDuration"
                    }
                    // No space between code and number here, e.g. code "A" and number "12" give
                    // "OMNA12".
                    12 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "OMN$num$character $zoneNo $formattedDuration"
                    }
                    else -> ""
                }

            }
            // Category 9 messages start with "B "; ids 1 and 2 join code and number directly, e.g.
            // "B AUHC55 Z1 2.0".
            9 -> {
                when (uiState.value.initiatePurchase.plateEmirateId) {
                    1 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "B AUH$num$character $zoneNo $formattedDuration"
                    }
                    2 -> {
                        val num = uiState.value.initiatePurchase.plateCode ?: ""
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "B DXB$num$character $zoneNo $formattedDuration"
                    }
                    // Ids 3, 4 and 6 omit the plate code.
                    3 -> {
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "B SHJ $character $zoneNo $formattedDuration"
                    }
                    4 -> {
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "B AJM $character $zoneNo $formattedDuration"
                    }
                    6 -> {
                        val character = uiState.value.initiatePurchase.plateNumber ?: ""
                        "B RAK $character $zoneNo $formattedDuration"
                    }
                    else ->{
                        ""
                    }
                }

            }
            else -> ""
        }
    }

    private fun payFineSendForPayment() {
        // Clears any open error sheet before the request, so an earlier error does not linger
        // during loading.
        _uiState.value =_uiState.value.build {
            isLoading = true
            isErrorSheetVisible = false
        }
        viewModelScope.launch {
            // The amount string is parsed as a double and truncated, so "150.75" is sent as 150; a
            // non-numeric amount throws here.
            salikRepository.payFineSendForPayment(PayFineSendForPaymentRequest(totalAmount = argument.totalAmount.toDouble().toInt(), applicationRefNo =  argument.applicationRefNo,paymentReference =  argument.paymentReference))
                .collect {result ->
                    _uiState.value =_uiState.value.build {
                        // Loading is cleared on every emitted result, before success or failure is
                        // handled.
                        isLoading = false
                    }
                    when(result){
                        is NetworkResult.Success ->{
                            // A success with null data clears loading but neither navigates nor
                            // shows an error.
                            result.data?.let {
                                // The URL is written into the shared arguments object before
                                // navigating, so the next screen gets it through argument.
                                argument.paymentUrl=it.url.toString()
                                navController.navigate(ServicesDirection.navigatePayFineEPayScreen(argument).destination)
                            }

                        }
                        else ->{
                            // Every non-success result goes to the error sheet, using the result's
                            // message as a JSON body.
                            parseErrorMessage(result.message)
                        }
                    }

                }
        }
    }
}
