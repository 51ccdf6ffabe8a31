/*
 * Runs the first step of cancelling a vehicle registration. getUserEligibility reads the stored
 * chassis number, starts the journey with the chosen export type and saves the returned
 * application and basket reference numbers. It then opens an insurance or inspection sheet, shows
 * a remote error, or goes on to getVehicleViolation, which looks up violations and passes a
 * Boolean and the journey response to the caller's callback. Every outcome reaches the screen
 * through one StateFlow of screen state. Failed results go through parseErrorMessage, and
 * resetRemoteErrorState clears the error flag once the screen has shown it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.ApplicationResponseCancelRegistration
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.InitiateJourneyCancelRegistrationRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class ChooseServiceForCancelRegistrationVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository
) : ViewModel() {

    /**
     * Each update swaps in a full copy of the state; a collector may see only the latest of
     * several quick assignments.
     */
    private val _uiState = MutableStateFlow(value = ChooseServiceForCancelRegistrationScreenState())
    val uiState: StateFlow<ChooseServiceForCancelRegistrationScreenState> = _uiState

    var selectedScreenType: String = ""

    fun getUserEligibility(exportType: String, isUserEligible: (Boolean, ApplicationResponseCancelRegistration) -> Unit) {
        // Set before launching so progress shows at once; the ineligible, error and phase branches
        // clear it here, while the eligible branch leaves it for getVehicleViolation to clear.
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            // first() reads the current stored value once and stops, so a later change to the
            // store does not re-run this call.
            val vehicleChassisNumber = rtaDataStore.getVehicleChassisNumberForCancelRegistration().first()
            // The branch logic below runs for every result the repository flow emits.
            vldlCommonRepository.initiateCancelRegistrationJourney(InitiateJourneyCancelRegistrationRequest(exportType, vehicleChassisNumber)).collect { result ->
                if (result is NetworkResult.Success) {
                    val applicationResponse = result.data

                    if (applicationResponse != null) {
                        // Null reference numbers are saved as empty strings.
                        rtaDataStore.setApplicationReferenceNumberForCancelRegistration(applicationResponse.applicationRefNo ?: "")
                        rtaDataStore.setApplicationBasketNoForCancelRegistration(applicationResponse.basketRefNo ?: "")
                        // Saved before the phase check, so the screen has the response on every
                        // path below.
                        _uiState.value = _uiState.value.copy(initiateJourneyResponse = applicationResponse)

                        // The INSURANCE and INSPECTION phases take priority over eligibility and
                        // skip the violation lookup, and the loader is cleared on these paths.
                        if(applicationResponse.activePhase == "INSURANCE") {
                            _uiState.value = _uiState.value.copy(loader = false, isInsuranceSheetVisible = true)
                        }
                        else if (applicationResponse.activePhase == "INSPECTION") {
                            _uiState.value = _uiState.value.copy(loader = false, isInspectionSheetVisible = true)
                        }
                        else {
                            // eligible is nullable, and null counts as not eligible and takes the
                            // error branch.
                            if(applicationResponse.eligible == true) {
                                Log.e("InitiateCancel", applicationResponse.toString())
                                getVehicleViolation(isUserEligible, applicationResponse)
                            }
                            else {
                                // When not eligible, only the first violation's description is
                                // shown. An empty or null list yields an empty message.
                                _uiState.value = _uiState.value.copy(loader = false)
                                _uiState.value = _uiState.value.copy(errorMsg = applicationResponse.violations?.firstOrNull()?.description.orEmpty())
                                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                            }
                        }
                    } else {
                        // A Success with null data still opens the error sheet, with an empty
                        // message.
                        _uiState.value = _uiState.value.copy(loader = false, errorMsg = "", isRemoteErrorSheetVisible = true)
                    }
                } else {
                    _uiState.value = _uiState.value.copy(loader = false)
                    Log.e("parseErrorMessage", result.message.toString())
                    // A null message leaves the error sheet unchanged, so only the loader is
                    // cleared.
                    parseErrorMessage(result.message)
                }
            }
        }
    }

    /**
     * Uses the fixed type "EXPORT_TO_COUNTRY" rather than the caller's exportType. For example, no
     * blockers and one fine gives true, and no blockers and no fines gives false.
     */
    private fun getVehicleViolation(isUserEligible: (Boolean, ApplicationResponseCancelRegistration) -> Unit, eligibleResp: ApplicationResponseCancelRegistration) {
        viewModelScope.launch {
            val vehicleChassisNumber = rtaDataStore.getVehicleChassisNumberForCancelRegistration().first()
            vldlCommonRepository.loadViolationCancelRegistration(vehicleChassisNumber, "EXPORT_TO_COUNTRY").collect { response ->
                _uiState.value = _uiState.value.copy(loader = false)
                if (response is NetworkResult.Success) {
                    // A Success with null data is reported as having no blockers or fines.
                    if(response.data != null) {
                        // Stored so the screen can show the blockers and fines; the checks below
                        // read them back from state.
                        _uiState.value = _uiState.value.copy(vehicleViolation = response.data)

                        // Reports true when the vehicle has any blockers or fines
                        if(_uiState.value.vehicleViolation?.blockers.isNullOrEmpty()) {
                            if(_uiState.value.vehicleViolation?.fines.isNullOrEmpty())
                                isUserEligible(false, eligibleResp)
                            else
                                isUserEligible(true, eligibleResp)
                        } else {
                            isUserEligible(true, eligibleResp)
                        }
                    } else {
                        isUserEligible(false, eligibleResp)
                    }
                } else {
                    Log.e("InitiateCancel1", response.message.toString())
                    // On failure the callback is never invoked; the caller only sees the error
                    // sheet.
                    parseErrorMessage(response.message)
                }
            }
        }
    }

    /**
     * A body such as {"errorDescription":"Expired"} shows "Expired". A JSON body without that key,
     * or a body that is not JSON, shows an empty message. In each of these cases the sheet is
     * opened, while null input changes nothing.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        if (networkResponse != null) {
            try {
                val jsonObject = JSONObject(networkResponse)
                if (jsonObject.has("errorDescription")) {
                    _uiState.value = _uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    _uiState.value = _uiState.value.copy(errorMsg ="")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    fun resetRemoteErrorState() {
        // Sets the flag to null rather than false; the next error sets it back to true.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
