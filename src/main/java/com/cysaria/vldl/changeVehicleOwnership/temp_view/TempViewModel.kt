/*
 * Holds the screen state for looking up an application by reference number in the
 * change-of-vehicle-ownership flow and exposes it as a read-only StateFlow.
 * loadCustomerJourneyForChangeVehicle shows the loader, collects repository results, passes a
 * successful application to the caller's callback and stores its reference number. Failures go
 * through parseErrorMessage, which fills errorMsg and shows the remote error sheet, and
 * resetRemoteErrorState clears that flag. setController must run before navController is read,
 * since reading an unset lateinit property throws.
 */
package com.cysaria.vldl.changeVehicleOwnership.temp_view

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ApplicationForChangVehicleOwnerShip
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class TempViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val VldlCommonRepository: VLDLCommonRepository
) : ViewModel() {
    private val _uiState: MutableStateFlow<TempViewState> = MutableStateFlow(TempViewState())
    val uiState: StateFlow<TempViewState> = _uiState

    lateinit var navController: NavController

    fun setController(controller: NavController ) {
        navController = controller
    }

    fun setActivePhaseText(it: String) {
        _uiState.value = _uiState.value.copy(activePhaseText = it)
    }

    fun loadCustomerJourneyForChangeVehicle(referNo: String, onClick: (ApplicationForChangVehicleOwnerShip) -> Unit){
        // The loader is set before the coroutine starts, so the spinner shows at once.
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            VldlCommonRepository.loadCustomerJourneyForChangeVehicleUseReferenceNo(referNo).collect {
                // Every emission clears the loader, whether it succeeded, failed or carried no
                // data.
                _uiState.value = _uiState.value.copy(loader = false)
                when(it) {
                    is NetworkResult.Success -> {
                        // A success with null data is dropped: the callback is not called and
                        // nothing is stored.
                        it.data?.let{
                            // The callback runs before the reference number is saved to the data
                            // store.
                            onClick(it)
                            rtaDataStore.setApplicationReferenceNumberForChangeVehicleOwnerShip(it.referenceNo.toString())
                            Log.e("NetworkResult", it.toString())
                        }
                    }
                    else -> {
                        // A null message leaves the state unchanged apart from the cleared loader.
                        parseErrorMessage(it.message)
                    }
                }

            }
        }
    }
    private fun parseErrorMessage(networkResponse: String?) {
        // Only a non-null message is handled, and it is parsed as a JSON object.
        if (networkResponse != null) {
            try {
                val jsonObj = JSONObject(networkResponse)
                if (jsonObj.has("errorDescription")) {
                    // For example, {"errorDescription":"Invalid"} gives errorMsg "Invalid". A body
                    // without the key, or one that is not JSON, gives an empty message, but the
                    // sheet still shows.
                    _uiState.value = _uiState.value.copy(errorMsg = jsonObj.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)

                } else {
                    _uiState.value = _uiState.value.copy(errorMsg =  "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)

            } catch (error: JSONException) {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)

            }
        }
    }

    fun resetRemoteErrorState() {
        // Sets the flag back to null, its initial default.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
