/*
 * Drives the post-application success screen by publishing a PermitSuccessState through uiState,
 * rebuilt with build on each change. setController must run first, because it stores the
 * NavController and arguments that the fetch and back navigation read. For the SE flow it loads
 * permit details once from ParkingRepository, toggling loading around the call. A failed result is
 * parsed as JSON for an errorDescription that opens the remote error sheet.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.success

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.PermitSuccessArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.utils.ApplyType
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class PermitSuccessViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository
) : ViewModel() {

    /**
     * Private mutable backing state; callers only see the read-only uiState.
     */
    private val _uiState = MutableStateFlow(PermitSuccessState())
    val uiState: StateFlow<PermitSuccessState> = _uiState

    /**
     * Both are lateinit, so reading them before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var arguments: PermitSuccessArguments

    fun setController(controller: NavController, arguments: PermitSuccessArguments) {
        this.navController = controller
        this.arguments = arguments
        // Any other flowType keeps the default state and makes no network call.
        if (arguments.flowType == ApplyType.SE.name) fetchPermitDetails()
    }


    private fun fetchPermitDetails() {

        _uiState.value = _uiState.value.build {
            loading = true
        }

        viewModelScope.launch {
            try {
                // first() takes only the earliest emission of the repository flow and then stops
                // collecting.
                val response =
                    parkingRepository.getPermitDetailsByApplicationId(arguments.applicationID)
                        .first()
                // Loading is cleared before the result is checked, so both branches end with it
                // off.
                _uiState.value = _uiState.value.build {
                    loading = false
                }
                when (response) {
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.build {
                            permitDetails = response.data
                        }
                    }
                    else -> {
                        Log.e("Error", response.message.toString())
                        parseErrorMessage(response.message)

                    }
                }

            } catch (e: Exception) {
                // A thrown exception only clears loading and does not raise the error sheet.
                Log.e("Exception", e.message.toString())
                _uiState.value = _uiState.value.build {
                    loading = false
                }
            }
        }

    }

    private fun parseErrorMessage(networkResponse: String?) {

        // A null message leaves the state unchanged.
        if (networkResponse != null) {
            try {
                val jsonObj = JSONObject(networkResponse)

                _uiState.value = _uiState.value.build {
                    // Example: {"errorDescription":"Expired"} gives "Expired", while an object
                    // without that key gives an empty message but still shows the sheet.
                    remoteErrorMessage = (
                        if (jsonObj.has("errorDescription")) {
                            jsonObj.getString("errorDescription") ?: ""
                        } else {
                            ""
                        }
                    )
                    isRemoteErrorSheetVisible = true
                    isError = true


                }
                println(_uiState.value.remoteErrorMessage)
            } catch (e: JSONException) {
                // Text that is not a JSON object still opens the sheet, with an empty message.
                _uiState.value = _uiState.value.build {
                    remoteErrorMessage = ""
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
            }
        }

    }

    fun resetBottomSheetState() {
        _uiState.value = _uiState.value.build {
            remoteErrorMessage = ""
            isError = false
        }
    }

    fun handleCommonEventListener(event: CommonEvent) {
        // Only changed, focused and clicked component events are routed; other CommonEvent types
        // are ignored.
        when (event) {
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key, event.focused)
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            else -> {}
        }
    }

    fun onBackClicked() {
        navController.navigateUp()

    }

    private fun handleChangedEvent(key: String, value: String) {

    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

    private fun handleClickActionEvent(key: String) {

    }

}
