/*
 * Drives a fine payment summary screen. setController stores the navigation controller and
 * arguments, then requests an invoice for the application reference number. Loading, the invoice
 * response and any error text are published through uiState. UI events arrive through
 * handleCommonEventListener, and only the ConfirmPayOnClicked click acts, navigating onward with
 * values from the latest invoice. setController must run before any click, because navController
 * and argument are lateinit.
 */
package com.cysaria.services.fines.summary

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FinePaymentSummaryEventKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.repository.SalikRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class FineSummaryViewModel  @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val salikRepository: SalikRepository,): ViewModel() {

    lateinit var navController: NavController

    private val _uiState = MutableStateFlow(FineSummaryState())
    val uiState: StateFlow<FineSummaryState> = _uiState

    /**
     * Set only by setController; the click handler reads its applicationRefNo, so a click before
     * setController throws.
     */
    private lateinit var argument: ServicesFinePaymentArguments

    /**
     * Each call launches a new invoice request in addition to replacing the stored controller and
     * arguments.
     */
    fun setController(controller: NavController, argument: ServicesFinePaymentArguments) {
        this.navController = controller
        this.argument = argument
        payFineCreateJourney(argument.applicationRefNo)
    }

    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocusedEvent(event.key, event.focused)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(event.key)
            }
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {
    }

    private fun handleClickActionEvent(key: String) {
        // If no invoice has arrived yet, or it lacks a payment reference or total, those values go
        // forward as empty strings through orEmpty.
        if (key == FinePaymentSummaryEventKeys.ConfirmPayOnClicked.name) {
            navController.navigate(
                ServicesDirection.navigateToFinePaymentOptionScreen(
                    ServicesFinePaymentArguments(
                        null,
                        argument.applicationRefNo,
                        uiState.value.payFineCreateInvoiceResponse.paymentDetails?.rtaPaymentReference?.toString().orEmpty(),
                        uiState.value.payFineCreateInvoiceResponse.invoiceSummary?.totalAmountDue?.toString().orEmpty()
                    )
                ).destination
            )
        }
    }

    private fun payFineCreateJourney(applicationRefNo: String){
        viewModelScope.launch {
            // The loading flag is raised before collection starts and cleared on every emitted
            // result, before that result is inspected.
            _uiState.value = _uiState.value.build { isLoading = true }
            salikRepository.payFineCreateInvoice(applicationRefNo)
                .collect {
                    _uiState.value = _uiState.value.build { isLoading = false }
                when (it) {
                    is NetworkResult.Success -> {
                        val createInvoiceRes = it.data
                        // A success whose data is null only clears loading, so any earlier
                        // response stays in the state.
                        if (createInvoiceRes != null) {
                            Log.e("createInvoiceRes ->",createInvoiceRes.toString())
                            _uiState.value = _uiState.value.build { payFineCreateInvoiceResponse = createInvoiceRes }
                        }
                    }
                    else -> {
                        // A message that is not JSON, including the empty string used when message
                        // is null, falls back to the generic error text.
                        val jsonObj = try {
                            JSONObject(it.message ?: "")
                        } catch (e: JSONException) {
                            null
                        }
                        _uiState.value = _uiState.value.build {
                            // For example, a message of {"errorDescription":"Fine not found"} sets
                            // errorApi to "Fine not found". Valid JSON without that key gets the
                            // generic text, as does a message that fails to parse.
                            if(jsonObj != null && jsonObj.has("errorDescription")){
                                val description = jsonObj.getString("errorDescription")
                                errorApi = description?:""
                            }else{
                                errorApi = "Internal server error"
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Only errorApi changes here; the loading flag and the invoice response are kept as they are.
     */
    fun resetErrorState() {
        _uiState.value = _uiState.value.build {
            errorApi = ""
        }
    }
}
