/*
 * Backs a fine-payment receipt screen. setController stores the navigation controller and payment
 * arguments, then starts watching the logged-in flag so the state records the user type.
 * getPayFineReceipt and getPayFineGuestReceipt fetch the receipt for the stored payment reference
 * and pass its text to shareAndSavePdf. Failures are turned into an error sheet through
 * parseErrorMessage. setController must run before any fetch or navigation, because both read
 * lateinit fields that only it assigns.
 */
package com.cysaria.services.fines.success

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.cache.UserType
import com.cysaria.common.dao.ServicesFinePaymentArguments
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.navigation.DashboardDirection
import com.cysaria.services.repository.SalikRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class PaymentReceiptViewModel @Inject constructor(
    private val salikRepository: SalikRepository,
    private val rtaDataStore: RtaDataStore,
) : ViewModel()  {



    /**
     * Assigned only in setController, so reading paymentReference earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var argument: ServicesFinePaymentArguments

    fun setController(controller: NavController, arguments: ServicesFinePaymentArguments) {
        this.navController = controller
        this.argument = arguments
        getUserType()
    }

    /**
     * The collection lives for the whole viewModelScope, and each emission overwrites userType
     * with the enum constant's name as a string.
     */
    private fun getUserType() {
        rtaDataStore.getIsUserLoggedin().let {
            viewModelScope.launch {
                it.collect { isLogin ->
                    _uiState.value = uiState.value.build {
                        userType = if (isLogin) UserType.LOGGED_IN.name else UserType.GUEST.name
                    }
                }
            }
        }
    }

    fun getPayFineReceipt(context: Context) {
        viewModelScope.launch {
            // The loader is switched on before the request and switched off on every emission,
            // whatever its outcome.
            _uiState.value = uiState.value.build {
                loader = true
            }
            salikRepository.getPayFineReceipt(paymentReference = argument.paymentReference)
                .collect {
                    _uiState.value = uiState.value.build {
                        loader = false
                    }
                    Log.e("res" , it.toString())
                    when (it) {
                        // Any result other than Success is sent to the error path, which shows the
                        // remote error sheet.
                        !is NetworkResult.Success -> {
                            parseErrorMessage(it.message.toString())
                        }

                        else -> {
                            // A Success with null data only clears the loader, so no PDF is
                            // produced and no error is shown.
                            it.data?.let {data  ->
                                Log.e("SendForPaymentRes ->" , data.receipt .toString())
                                shareAndSavePdf(data.receipt.toString() , context)

                            }




                        }
                    }

                }



        }

    }

    /**
     * Same flow as getPayFineReceipt, but it calls the guest receipt endpoint with the same
     * payment reference.
     */
    fun getPayFineGuestReceipt(context: Context) {
        viewModelScope.launch {
            _uiState.value = uiState.value.build {
                loader = true
            }
            salikRepository.getPayFineGuestReceipt(paymentReference = argument.paymentReference)
                .collect {
                    _uiState.value = uiState.value.build {
                        loader = false
                    }
                    Log.e("res" , it.toString())
                    when (it) {
                        !is NetworkResult.Success -> {
                            parseErrorMessage(it.message.toString())
                        }

                        else -> {
                            it.data?.let {data  ->
                                Log.e("SendForPaymentRes ->" , data.receipt .toString())
                                shareAndSavePdf(data.receipt.toString() , context)

                            }




                        }
                    }

                }



        }

    }

    /**
     * Reads the message as a JSON object: errorDescription is preferred, then error, otherwise a
     * fixed text. For example, {"error":"Timeout"} gives errorApi "Timeout". Text that is not a
     * JSON object throws JSONException and still shows the sheet, but with an empty errorApi. A
     * null input leaves the state unchanged.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription"))
                        errorApi = jsonObj.getString("errorDescription") ?: ""
                    else if (jsonObj.has("error"))
                        errorApi = jsonObj.getString("error") ?: ""
                    else
                        errorApi = "Internal server error"
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            } catch (jObjError: JSONException) {
                _uiState.value = uiState.value.build {
                    errorApi =  ""
                    isError = true
                    isRemoteErrorSheetVisible = true
                }
            }

        }

    }

    /**
     * Every update reads the current value and writes the rebuilt result back.
     */
    private val _uiState = MutableStateFlow(PaymentReciptState())
    val uiState: StateFlow<PaymentReciptState> = _uiState

    /**
     * Called after the sheet is dismissed; visibility becomes null rather than false, and the
     * isError flag stays as it was.
     */
    fun resetErrorSheetState() {
        _uiState.value = uiState.value.build {
            errorApi = ""
            isRemoteErrorSheetVisible = null
        }
    }

    /**
     * Uses the controller stored by setController.
     */
    fun navigateToHome() {
        navController.navigate(DashboardDirection.root.destination)
    }

    /**
     * Public and settable, but normally assigned through setController together with the
     * arguments.
     */
    lateinit var navController: NavController


}
