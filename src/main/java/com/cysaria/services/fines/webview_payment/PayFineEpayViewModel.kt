/*
 * Confirms an e-payment for fines and sends the user to a receipt or a failure screen. A caller
 * must first pass a NavController through setController, because navController is lateinit and
 * every navigation step reads it. payFineConfirmJourney sets a loader flag in the shared
 * PayFineState flow, sends the application and payment references to the repository, and clears
 * the loader on each emitted result. Error bodies go to parseErrorMessage, which picks a pending
 * or failure status from the error code, or raises a remote error sheet when the body is not JSON.
 * The sheet's left button retries with references that setArguments stored in FinesManager.
 */
package com.cysaria.services.fines.webview_payment

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.vldlsheets.keys.InfoSheetKeys
import com.cysaria.common.dao.PaymentStatus
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.ServicesDirection
import com.cysaria.services.dao.salik.PayFineConfirmJourneyRequest
import com.cysaria.services.manager.FinesManager
import com.cysaria.services.repository.SalikRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class PayFineEpayViewModel @Inject constructor(
    private val salikRepository: SalikRepository
) : ViewModel() {

    /**
     * UI state of the pay fine view and navigation handling
     */
    private val _uiState = MutableStateFlow(PayFineState())
    val uiState: StateFlow<PayFineState> = _uiState

    lateinit var navController: NavController
    private var argument : ServicesFinePaymentArguments? = null


    /**
     * Until this runs, any navigation in payFineConfirmJourney or parseErrorMessage throws
     * UninitializedPropertyAccessException.
     */
    fun setController(controller: NavController, argument : ServicesFinePaymentArguments) {
        this.navController = controller
        this.argument = argument
    }
    /**
     * Sheet visibility goes back to null rather than false, leaving it unset, not explicitly
     * hidden.
     */
    fun resetErrorSheetState() {
        _uiState.value = _uiState.value.build {
            errorApi = ""
            isRemoteErrorSheetVisible = null
        }
    }

    /**
     * These singleton fields are what handleBottomSheet reads to rebuild arguments for a retry; if
     * they are null there, the retry sends empty strings.
     */
    fun setArguments(arguments: ServicesFinePaymentArguments) {
        FinesManager.instance.applicationReferenceNo  = arguments.applicationRefNo
        FinesManager.instance.rtaPaymentReference = arguments.paymentReference
    }

     fun payFineConfirmJourney(arguments: ServicesFinePaymentArguments){
       viewModelScope.launch {
           _uiState.value = _uiState.value.build {
               loader = true
           }
           val request = PayFineConfirmJourneyRequest(
               arguments.applicationRefNo,
               arguments.paymentReference,
           )
           // The loader is turned off on every emission before the result is inspected, so it
           // stays on only until the first emission.
           salikRepository.payFineConfirmJourney(request)
               .collect { result->
                   _uiState.value = _uiState.value.build {
                       loader = false
                   }
                   when(result){
                       is NetworkResult.Success,
                       is NetworkResult.NoContent->{
                           // Success and NoContent both navigate only when data is non-null;
                           // otherwise the screen stays put with the loader off.
                           result.data?.let {
                               navController.navigate(ServicesDirection.navigateToFinePaymentReceiptScreen(arguments).destination) {
                                   // Popping up to the graph id inclusively empties the back
                                   // stack, so Back cannot return to the payment page.
                                   popUpTo(navController.graph.id) {
                                       inclusive = true
                                   }
                               }

                           }
                       }

                       else -> {
                           parseErrorMessage(result.message, arguments)
                       }
                   }
               }
       }
    }

    /**
     * A null message does nothing, and JSON without errorDescription or errorCode leaves state
     * unchanged. For example, {"errorCode":"EPAY.PENDING_TRANSACTION"} marks the caller's
     * arguments PENDING. {"errorDescription":"x"} gives errorApi "" and so FAILURE. Either case
     * then navigates to the failure screen.
     */
    internal fun parseErrorMessage(networkResponse: String?, arguments: ServicesFinePaymentArguments) {
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(it)
                _uiState.value = _uiState.value.build {
                    if (jsonObj.has("errorDescription") || jsonObj.has("errorCode")){
                        errorApi = jsonObj.optString("errorCode", "")
                        Log.e("parseErrorMessage", errorApi)
                        if (errorApi == "EPAY.PENDING_TRANSACTION"){
                            arguments.paymentStatus = PaymentStatus.PENDING
                        } else{
                            arguments.paymentStatus = PaymentStatus.FAILURE
                        }
                        navController.navigate(ServicesDirection.navigateToFinePaymentFailureScreen(arguments).destination) {
                            popUpTo(navController.graph.id) {
                                inclusive = true
                            }
                        }
                    }
                }
            }catch (e: JSONException){
                // A body that is not JSON, such as plain text, sets the error flag and shows the
                // remote error sheet instead of navigating.
                _uiState.value = _uiState.value.build {
                    errorApi = ""
                    error = true
                    isRemoteErrorSheetVisible = true
                }
            }
        }
    }
    /**
     * VLDL Event Handling
     */
    fun handleCommonEvents(event: CommonEvent) {
        if (event is CommonEvent.ComponentClickedEvent)
            handleBottomSheet(event = event.key)
    }

    private fun handleBottomSheet(event: String) {
        // The left button retries the confirmation with the stored references. FAILURE is only the
        // initial status and can be changed again by parseErrorMessage.
        if (event == InfoSheetKeys.OnLeftClicked.name){
            Log.e("handleEvent", event)
            val args = ServicesFinePaymentArguments(applicationRefNo = FinesManager.instance.applicationReferenceNo?: "",
                paymentReference = FinesManager.instance.rtaPaymentReference?:"",
                paymentStatus = PaymentStatus.FAILURE )
            payFineConfirmJourney(args)
        }else if (event == InfoSheetKeys.OnRightClicked.name){
            _uiState.value = _uiState.value.build {
                showVerificationSheet = false
            }
        }
    }

    /**
     * Pairs with the right button in handleBottomSheet, which sets the same flag back to false.
     */
    fun showInfoSheet() {
        _uiState.value = _uiState.value.build {
            showVerificationSheet = true
        }
    }

}
