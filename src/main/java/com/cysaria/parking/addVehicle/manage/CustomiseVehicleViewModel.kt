/*
 * Lets the user remove vehicles from a list and then delete them on the server. setController
 * fills the list and must run before deleteVehicles, which pops that controller on success. Each
 * click removes an item from uiState and queues its nickname. deleteVehicles sends all queued
 * nicknames in one request and reports the result through uiState's loader and remoteErrorMessage.
 */
package com.cysaria.parking.addVehicle.manage

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.dao.GetUserVehicleResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.parking.dao.parking.DeleteVehicleRequest
import com.cysaria.parking.repository.ParkingRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class CustomiseVehicleViewModel @Inject constructor(
    private val parkingRepository: ParkingRepository
) : ViewModel() {

    private val _uiState = MutableStateFlow(CustomiseVehicleState())
    val uiState: StateFlow<CustomiseVehicleState> = _uiState
    /**
     * Nicknames in click order, sent as one DeleteVehicleRequest; a nickname is added on every
     * click.
     */
    var nickNameList: List<String> = emptyList()
    /**
     * Set by setController and used by deleteVehicles to leave the screen after a successful
     * delete.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController, list: List<GetUserVehicleResponse>) {
        navController = controller
        // Replaces the whole shown list with the caller's list.
        _uiState.value = uiState.value.build {
            userVehiclesList = list
        }
    }

    fun onItemClicked(item: GetUserVehicleResponse) {
        _uiState.value = uiState.value.build {
            val tempList = userVehiclesList.toMutableList()
            // remove drops only the first element equal to item, so a duplicate entry stays
            // visible.
            tempList.remove(item)
            userVehiclesList = tempList
        }

        val tempNickNames = nickNameList.toMutableList()
        tempNickNames.add(item.nickName)
        nickNameList = tempNickNames
    }

    fun deleteVehicles() {
        val deleteRequest = DeleteVehicleRequest(nickNameList)
        // The loader is shown before the coroutine starts and is hidden again on every path below.
        _uiState.value = uiState.value.build { loader = true }

        viewModelScope.launch {
            try {
                // first() takes only the first emission of the repository flow.
                val response = parkingRepository.deleteUserVehicles(deleteRequest).first()

                _uiState.value = uiState.value.build { loader = false }

                println(response.toString())

                // All three success kinds leave the screen, and any other result is parsed for an
                // error text.
                when (response) {
                    is NetworkResult.Success,
                    is NetworkResult.EmptySuccess,
                    is NetworkResult.NoContent -> navController.popBackStack()

                    else -> {
                        val serverErrorMessage = response.message
                        // A null message skips parsing, so the loader disappears with no error
                        // text set.
                        parseErrorMessage(serverErrorMessage)
                    }
                }
            } catch (ex: Exception) {
                // Any failure hides the loader and sets an error message.
                _uiState.value = uiState.value.build {
                    loader = false
                    remoteErrorMessage = "Internal server error"
                }
            }
        }
    }

    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                // A body that is not a JSON object throws and gets the generic text, as a body
                // without errorDescription does.
                val jsonObject = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    // For example {"errorDescription":"Not found"} shows Not found, while {} shows
                    // the generic text.
                    if (jsonObject.has("errorDescription")) {
                        remoteErrorMessage = jsonObject.getString("errorDescription") ?: ""
                    } else {
                        remoteErrorMessage = "Internal server error"
                    }
                }
            } catch (serializer: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = "Internal server error"
                }
            }
        }
    }

    fun resetBottomSheetState() {
        _uiState.value = uiState.value.build {
            // Clears the error text set by the failure paths of deleteVehicles.
            remoteErrorMessage = ""
        }
    }
}
