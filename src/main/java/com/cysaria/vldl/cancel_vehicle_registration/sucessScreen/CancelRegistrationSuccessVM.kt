/*
 * Fetches a payment receipt for a given reference number and hands it to the share-and-save PDF
 * helper. It also exposes loader and error-sheet state as a StateFlow. getReceiptCancelVehicle
 * turns the loader on and collects the repository flow, clearing the loader on each emitted
 * result. A successful result passes its receipt to the PDF helper; any other result goes to
 * parseErrorMessage, which sets the error text and shows the sheet. resetRemoteErrorState returns
 * visibility to null after the UI has handled the sheet.
 */
package com.cysaria.vldl.cancel_vehicle_registration.sucessScreen

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.shareAndSavePdf
import com.cysaria.vldl.dao.ReceiptResponse
import com.cysaria.vldl.dao.identityverification.toJsonWithNonNullValues
import com.cysaria.vldl.manager.IdentityVerificationManager
import com.cysaria.vldl.repository.PaymentRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class CancelRegistrationSuccessVM @Inject constructor(private val paymentRepository: PaymentRepository) :
    ViewModel() {

    private val _uiState = MutableStateFlow(CancelRegistrationSuccessState())
    val uiState: StateFlow<CancelRegistrationSuccessState> = _uiState

    fun getReceiptCancelVehicle(
        context: Context,
        paymentRefNo: String
    ) {
        // The loader is set synchronously before the coroutine starts, so the UI shows it at once.
        _uiState.value = _uiState.value.copy(loader = true)

        viewModelScope.launch {
            // The auth type and payload are read from the manager singleton at call time; a null
            // payload is passed on as null.
            paymentRepository.getReceiptReplaceVL(
                IdentityVerificationManager.getInstance().licensingAuthType,
                IdentityVerificationManager.getInstance().licensingAuthPayload?.toJsonWithNonNullValues(),
                paymentRefNo
            ).collect { result ->
                _uiState.value = _uiState.value.copy(loader = false)

                when (result) {
                    is NetworkResult.Success -> {
                        result.data?.let {
                            // If the data or its receipt is null, nothing further happens, and no
                            // error is shown.
                            it.receipt?.let { it1 -> shareAndSavePdf(it1, context) }
                        }
                    }
                    else -> {
                        // Every non-Success result lands here; a null message leaves the state
                        // unchanged, so no sheet appears.
                        parseErrorMessage(result.message)
                    }
                }
            }
        }
    }

    /**
     * For example, {"errorDescription":"Expired"} gives errorMsg "Expired" and shows the sheet;
     * {"code":1} or non-JSON text gives "" and also shows the sheet.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObject = JSONObject(it)
                if (jsonObject.has("errorDescription")) {
                    // Message and visibility are two separate emissions, so a collector may
                    // briefly see the new message with the old visibility.
                    _uiState.value = _uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value =
                        _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value =
                        _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    fun resetRemoteErrorState() {
        // Resetting to null, the initial value, lets the next error flip visibility to true again.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
