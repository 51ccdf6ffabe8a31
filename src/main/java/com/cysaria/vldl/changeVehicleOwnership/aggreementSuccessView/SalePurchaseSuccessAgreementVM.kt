/*
 * Fetches the sale-purchase agreement for the application reference number held in the data store,
 * passes the returned receipt to shareAndSavePdf, and reports failures through a state flow.
 * getSpaDetailsForChangeVehicle turns the loader on, reads the reference number, then collects the
 * repository flow. Each emission turns the loader off. A result that is not Success goes to
 * parseErrorMessage, which sets the error text and shows the error sheet, and
 * resetRemoteErrorState hides that sheet again.
 */
package com.cysaria.vldl.changeVehicleOwnership.aggreementSuccessView

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.shareAndSavePdf
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class SalePurchaseSuccessAgreementVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: VLDLCommonRepository,
) : ViewModel() {

    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController

    private val _uiState: MutableStateFlow<SalePurchaseSuccessAgreementViewState> = MutableStateFlow(
        SalePurchaseSuccessAgreementViewState()
    )

    val uiState: StateFlow<SalePurchaseSuccessAgreementViewState> = _uiState

    fun setController(controller: NavController) {
        navController = controller
    }

    fun getSpaDetailsForChangeVehicle(context: Context) {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(loader = true)
            // first() takes only the value stored now, suspending until the store emits one.
            val applicationReferenceNumber = rtaDataStore.applicationReferenceNumberForChangeVehicleOwnerShip.first()
            val response = repository.getSpaDetailsForChangeVehicle(applicationReferenceNumber)
            response.collect {
                _uiState.value = uiState.value.copy(loader = false)
                // Any result other than Success, whatever its subtype, goes to the error branch.
                if (it is NetworkResult.Success) {
                    // A null receipt reaches shareAndSavePdf as an empty string.
                    it.data?.let { detailsResponse ->
                        detailsResponse.receipt.let { pdf ->
                            shareAndSavePdf(pdf ?: "", context,"seller_purchase_agreement")
                        }
                    }
                } else {
                    Log.e("parseErrorMessage",it.message.toString())
                    // A null message leaves the state as it is, so the loader stops with no error
                    // sheet.
                    parseErrorMessage(it.message)
                }
            }
        }
    }

    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let { // Handle an error whose response body is JSON
            try {
                // If the errorDescription key is missing, optString gives an empty message, but
                // the sheet is still shown.
                val jsonObj = JSONObject(it)
                _uiState.value =
                    uiState.value.copy(
                        errorMsg = jsonObj.optString("errorDescription"),
                        isRemoteErrorSheetVisible = true
                    )
            } catch (e: JSONException) { // Handle an error whose response body isn't JSON
                _uiState.value = uiState.value.copy(
                    errorMsg = "",
                    isRemoteErrorSheetVisible = true
                )
            }
        }
    }

    fun resetRemoteErrorState() {
        // Sets visibility back to null, the initial value, rather than to false.
        _uiState.value = uiState.value.copy(
            isRemoteErrorSheetVisible = null,
        )
    }
}
