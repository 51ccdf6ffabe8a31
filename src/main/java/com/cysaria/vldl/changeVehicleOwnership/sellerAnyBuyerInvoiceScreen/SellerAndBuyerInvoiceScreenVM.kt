/*
 * Loads the invoice of a vehicle ownership transfer for the seller or the buyer and exposes it as
 * screen state. setController must run first: it stores the NavController and, based on the
 * extra's userType, starts one of the two fetches. Each fetch reads the stored application
 * reference number once and collects the repository flow. Results go into one shared
 * MutableStateFlow as loader, invoiceResponse or error fields. Failures pass through
 * parseErrorMessage, which opens the remote error sheet until resetRemoteErrorState clears it.
 */
package com.cysaria.vldl.changeVehicleOwnership.sellerAnyBuyerInvoiceScreen

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.vldl.navigation.transferVehicleOwnerShip.SellerAndBuyerInvoiceViewScreenExtra
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class SellerAndBuyerInvoiceScreenVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository): ViewModel() {

    /**
     * Backing state written by every method here; each update copies the current value, so the
     * other fields are kept.
     */
    internal val _uiState: MutableStateFlow<SellerAndBuyerInvoiceScreenViewState> =
        MutableStateFlow(SellerAndBuyerInvoiceScreenViewState())

    val uiState: StateFlow<SellerAndBuyerInvoiceScreenViewState> = _uiState
    /**
     * Declared lateinit, so reading it before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    fun setController(controller: NavController, extra: SellerAndBuyerInvoiceViewScreenExtra) {
        navController = controller
        // This is an exact, case-sensitive match: any other userType, such as "seller", starts no
        // fetch and leaves the loader off.
        if (extra.userType == "SELLER") {
            getSellerInvoiceForChangeVehicle()
        } else if (extra.userType == "BUYER") {
            getBuyerInvoiceForChangeVehicle()
        }
    }

    private fun getSellerInvoiceForChangeVehicle() {
        // The loader turns on before the coroutine starts, and the first emission of any kind
        // turns it off.
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            // first() reads the stored number once and stops, so later changes to it do not
            // trigger a new fetch.
            rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first().also { applicationNumber ->
                vldlCommonRepository.getSellerInvoiceForChangeVehicle(applicationNumber)
                    .collect { status ->
                        _uiState.value = _uiState.value.copy(loader = false)
                        when (status) {
                            is NetworkResult.Success -> {
                                // A Success with null data only clears the loader and leaves any
                                // earlier invoice in place.
                                status.data?.let { response ->
                                    _uiState.value = _uiState.value.copy(invoiceResponse = response)
                                }
                            }
                            else -> {
                                // Every result other than Success reaches here, and its message is
                                // parsed as an error body.
                                parseErrorMessage(status.message)
                            }
                        }

                    }
            }
        }
    }

    /**
     * Follows the same steps as the seller fetch but calls the buyer endpoint and logs the raw
     * error before parsing it.
     */
    private fun getBuyerInvoiceForChangeVehicle() {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            rtaDataStore.getApplicationReferenceNumberForChangeVehicleOwnerShip().first().also { applicationNumber ->
                vldlCommonRepository.getBuyerInvoiceForChangeVehicle(applicationNumber)
                    .collect { status ->
                        _uiState.value = _uiState.value.copy(loader = false)
                        when (status) {
                            is NetworkResult.Success -> {
                                status.data?.let { response ->
                                    _uiState.value = _uiState.value.copy(invoiceResponse = response)
                                }
                            }
                            else -> {
                                Log.e("parseErrorMessage",status.message.toString())
                                parseErrorMessage(status.message)
                            }
                        }

                    }
            }
        }
    }

    /**
     * A null message leaves the state untouched, so no sheet appears. A body that is not JSON, or
     * JSON without errorDescription, clears errorMsg but still shows the sheet.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObject = JSONObject(networkResponse)

                if (jsonObject.has("errorDescription")) {
                    // errorMsg is set before the visibility flag, so the sheet opens with its
                    // message already in state.
                    _uiState.value = _uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    /**
     * Sets the flag to null; parseErrorMessage is the only place that sets it to true.
     */
    fun resetRemoteErrorState(){
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
