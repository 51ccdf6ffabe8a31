/*
 * Keeps the vehicle list screen's state as an immutable ManageVehicleState in a StateFlow and
 * refreshes it from the repository. setController stores the NavController and starts a load, so
 * it must run before navController is read. A load raises the loader flag, then collects the
 * repository flow in viewModelScope, storing the vehicles on success or turning the error body
 * into remoteErrorMessage. resetBottomSheetState clears the error fields.
 */
package com.cysaria.vldl.managevehicle

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.network.NetworkResult
import com.cysaria.vldl.repository.VehicleInspectionRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class ManageVehicleLicenseViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
) : ViewModel() {
    /**
     * Each update copies the current state through build, so collectors of uiState get a new
     * object every time instead of a mutated one.
     */
    private val _uiState = MutableStateFlow(ManageVehicleState())
    val uiState: StateFlow<ManageVehicleState> = _uiState
    lateinit var navController: NavController

    /**
     * Each call starts a new load, so calling it again also reloads the list.
     */
    fun setController(controller: NavController) {
        this.navController = controller
        LoadVehicleList()
    }

    fun LoadVehicleList() {
        _uiState.value = uiState.value.build {
            loader = true
        }
        viewModelScope.launch {
            val response = vehicleInspectionRepository.LoadVehicle()
            response.collect {
                // The loader is cleared on every emission before the result is checked, so both
                // the success path and the error path leave it off.
                _uiState.value = uiState.value.build {
                    loader = false
                }
                when (it) {
                    is NetworkResult.Success -> {
                        _uiState.value = uiState.value.build {
                            vehicles = it.data
                            // This becomes null when data or its vehicleDetailsList is null.
                            listVehicle = it.data?.vehicleDetailsList
                        }
                        Log.e("LoadVehicleList", uiState.value.vehicles.toString())
                    }

                    else -> {
                        parseErrorMessage(it.message)
                    }
                }
            }
        }
    }

    private fun parseErrorMessage(networkResponse: String?) {
        // A null message leaves the state unchanged.
        networkResponse?.let { response ->
            try {
                // A body that is not a JSON object throws JSONException and shows the fixed text
                // "Internal server error".
                val jsonObj = JSONObject(response)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription")) {
                        remoteErrorMessage = jsonObj.getString("errorDescription")
                        Log.e("ERROR", remoteErrorMessage.toString())
                    } else {
                        // A JSON object without errorDescription, such as {"code":500}, gives an
                        // empty message.
                        remoteErrorMessage = ""
                    }
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = "Internal server error"
                }
            }
        }
    }

    fun resetBottomSheetState() {
        _uiState.value = uiState.value.build {
            remoteErrorMessage = ""
            isError = false
        }
    }
}
