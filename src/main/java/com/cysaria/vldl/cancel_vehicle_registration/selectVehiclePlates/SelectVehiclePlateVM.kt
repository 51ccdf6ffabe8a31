/*
 * Backs a screen for choosing a vehicle whose registration is to be cancelled, and keeps all
 * screen data in one state flow. Creating the view model loads the vehicle list and shows it
 * sorted. Picking a vehicle saves its chassis number in RtaDataStore. Starting the cancellation
 * reads that saved chassis number back, so a vehicle should be selected first. The start response
 * saves the reference numbers, then either opens a sheet, calls the caller's callback or shows an
 * error. Error text from JSON messages feeds the remote error sheet, which resetRemoteErrorState
 * hides.
 */
package com.cysaria.vldl.cancel_vehicle_registration.selectVehiclePlates

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiatePossessionJourneyCancelRegistrationRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.VehicleListResponse
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class SelectVehiclePlateVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository
) : ViewModel() {
    /**
     * Every change copies the latest state and replaces only the named fields, so all other fields
     * keep their values.
     */
    private val _uiState = MutableStateFlow(SelectVehiclePlateState())
    val uiState: StateFlow<SelectVehiclePlateState> = _uiState

    init {
        // The list request starts as soon as the view model is created, with no call needed from
        // the screen.
        getVehiclesList()
    }

    fun getVehiclesList() {
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            vldlCommonRepository.getVehicleList().collect {
                // The loader is cleared on every emission, before its outcome is handled.
                _uiState.value = uiState.value.copy(loader = false)
                when (it) {
                    is NetworkResult.Success -> {
                        it.data?.let { data ->
                            if (data.isNotEmpty()) {
                                // Vehicles with no expiry date are dropped and the rest are sorted
                                // ascending, so the one expiring first comes first. If three
                                // vehicles arrive and one has no expiry date, two are shown. If
                                // none has a date, the result is an empty list, not null.
                                val sortedList = data
                                    .filter { it.licenseSummary?.expiryDate != null } // Keep only vehicles with an expiry date
                                    .sortedBy { it.licenseSummary?.expiryDate } // Sort by expiry date
                                _uiState.value = uiState.value.copy(vehicleList = sortedList)
                                // This only skips the null assignment below for this emission.
                                // Collection carries on.
                                return@collect
                            }
                        }
                        // A success with a null or empty body leaves no list.
                        _uiState.value = uiState.value.copy(vehicleList = null)
                    }

                    else -> {
                        // Any result other than Success is treated as an error whose message may
                        // hold JSON.
                        parseErrorMessage((it.message))
                    }
                }
            }
        }
    }

    fun initiatePossessionCancelRegistrationJourney(isUserEligible: (ApplicationResponseCancelRegistration) -> Unit) {
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            val chassisNumber =
                rtaDataStore.getVehicleChassisNumberForCancelRegistration().first()
            val requestBody = InitiatePossessionJourneyCancelRegistrationRequest(
                chassisNumber = chassisNumber
            )
            vldlCommonRepository.initiatePossessionCancelRegistrationJourney(requestBody)
                .collect { networkResult ->
                    when (networkResult) {
                        is NetworkResult.Success -> {
                            // A success with no body clears loading and stops here.
                            val data = networkResult.data ?: run {
                                _uiState.value = uiState.value.copy(loader = false)
                                return@collect
                            }
                            // Missing reference numbers are stored as empty strings.
                            rtaDataStore.setApplicationReferenceNumberForCancelRegistration(
                                data.applicationRefNo ?: ""
                            )
                            rtaDataStore.setApplicationBasketNoForCancelRegistration(
                                data.basketRefNo ?: ""
                            )
                            _uiState.value =
                                uiState.value.copy(initiateJourneyResponse = data)
                            // The branches are checked in order. A response that is eligible but
                            // has activePhase INSPECTION opens the inspection sheet and never
                            // calls isUserEligible. Only the last branch clears the loader.
                            when {
                                data.activePhase == "INSURANCE" -> {
                                    _uiState.value = uiState.value.copy(isInsuranceSheetVisible = true)
                                }
                                data.activePhase == "INSPECTION" -> {
                                    _uiState.value = uiState.value.copy(isInspectionSheetVisible = true)
                                }
                                data.eligible == true -> {
                                    isUserEligible(data)
                                }
                                else -> {
                                    _uiState.value = uiState.value.copy(loader = false)
                                    // A non-null violations list takes priority over blockers,
                                    // even when it is empty. An empty list gives an empty
                                    // errorMsg.
                                    data.violations?.let {
                                        _uiState.value =
                                            uiState.value.copy(errorMsg = data.violations?.firstOrNull()?.description ?: "")
                                        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                                    } ?: if (data.blockers != null) {
                                        _uiState.value =
                                            uiState.value.copy(errorMsg = data.blockers?.firstOrNull()?.description ?: "")
                                        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                                    } else {
                                        // With no violations and no blockers, the success result's
                                        // own message is parsed as an error.
                                        parseErrorMessage(networkResult.message)
                                    }
                                }
                            }
                        }

                        else -> {
                            // The raw message is logged before it is parsed.
                            Log.e("parseErrorMessage", networkResult.message.toString())
                            parseErrorMessage(networkResult.message)
                        }
                    }
                }
        }
    }

    /**
     * The chassis number is stored only when present. Without one, the number saved earlier stays,
     * and the next journey uses it.
     */
    fun setSelectedVehicle(it: VehicleListResponse) {
        viewModelScope.launch {
            if (it.vehicleSummaryInfo?.chassisNumber != null) {
                rtaDataStore.setVehicleChassisNumberForCancelRegistration(it.vehicleSummaryInfo?.chassisNumber ?: "")
            }
            _uiState.value = uiState.value.copy(selectedVehicle = it)
        }
    }

    /**
     * A null message changes nothing, so no sheet opens. {"errorDescription":"X"} sets errorMsg to
     * X. Valid JSON without that key, or text that is not JSON, still opens the sheet with an
     * empty message.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObject = JSONObject(it)
                if (jsonObject.has("errorDescription")) {
                    _uiState.value =
                        uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value =
                        uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value =
                    uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    fun resetRemoteErrorState() {
        // The flag is set to null, not false, to hide the sheet.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)

    }
}
