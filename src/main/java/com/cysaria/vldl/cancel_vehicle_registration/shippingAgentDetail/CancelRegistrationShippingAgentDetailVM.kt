/*
 * Holds the shipping agent's English and Arabic names for cancelling a vehicle registration and
 * sends the two backend requests that follow from that form. Every change replaces the whole state
 * object in one MutableStateFlow, which the screen observes. Both request methods turn the loader
 * on before launching, read ids from the data store once, and turn the loader off on each emitted
 * result. A success either raises a sheet flag or calls onSuccess, while any non-success result
 * goes through parseErrorMessage, which fills errorMsg and shows the remote error sheet.
 */
package com.cysaria.vldl.cancel_vehicle_registration.shippingAgentDetail

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectDestinationCountryRequest
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.isContainOnlyArabicCharacters
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.ShippingInfo

@HiltViewModel
class CancelRegistrationShippingAgentDetailVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository
) : ViewModel() {

    /**
     * Changes go through copy, so collectors always receive a new state object rather than a
     * mutated one.
     */
    private val _uiState = MutableStateFlow(CancelRegistrationShippingAgentDetailState())
    val uiState: StateFlow<CancelRegistrationShippingAgentDetailState>
        get() = _uiState

    fun setNameInEnglish(it: String) {
        // English input is stored as typed, with no character check.
        _uiState.value = uiState.value.copy(englishName = it)
    }

    fun setNameInArabic(it: String) {
        // Input that fails the Arabic-only check is dropped, so the field keeps its last accepted
        // value.
        if (isContainOnlyArabicCharacters(it)) {
            _uiState.value = uiState.value.copy(arabicName = it)
        }
    }

    fun selectDestinationCountry(extra: CancelVehicleRegistrationScreenExtra, onSuccess: () -> Unit) {
        // The loader is set synchronously, before the coroutine runs, and only cleared when the
        // repository flow emits a result.
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            // first() reads the currently stored value once instead of observing later changes.
            val applicationReferNo =
                rtaDataStore.applicationReferenceNumberForCancelRegistration.first()
            // The payload copies the names from the state at this moment, so edits made while the
            // request is in flight are not sent.
            val payload = createPayloadForSelectDestination(extra, applicationReferNo)

            vldlCommonRepository.selectDestinationCountryForCancelRegistration(payload).collect { result ->
                _uiState.value = uiState.value.copy(loader = false)

                // A Success whose data is null only hides the loader: no sheet opens and onSuccess
                // is not called.
                if (result is NetworkResult.Success) {
                    result.data?.let {
                        Log.e("selectDestinationCountry", "$it")
                        // The active phase decides whether another step is needed before continuing
                        when (it.activePhase) {
                            "INSURANCE" -> {
                                _uiState.value = uiState.value.copy(isInsuranceSheetVisible = true)
                            }
                            "INSPECTION" -> {
                                _uiState.value = uiState.value.copy(isInspectionSheetVisible = true)
                            }
                            else -> {
                                // Any activePhase other than the two strings above lets the caller
                                // continue.
                                onSuccess()
                            }
                        }
                    }
                } else {
                    parseErrorMessage(result.message)
                }
            }
        }
    }

    fun cancelJourneyForCancelRegistration(onSuccess: () -> Unit) {
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            val applicationBasketNo =
                rtaDataStore.applicationBasketNoForCancelRegistration.first()
            val applicationReferNo =
                rtaDataStore.applicationReferenceNumberForCancelRegistration.first()

            // Arguments are positional, with the basket number first and the reference number
            // second.
            val payload = CancelJourneyRequest(
                applicationBasketNo,
                applicationReferNo
            )

            vldlCommonRepository.cancelJourneyForCancelRegistration(payload)
                .collect { result ->
                    _uiState.value =
                        uiState.value.copy(loader = false)

                    if (result is NetworkResult.Success) {
                        // As in selectDestinationCountry, null data on success leaves the screen
                        // where it is.
                        result.data?.let {
                            onSuccess()
                        }
                    } else {
                        parseErrorMessage(result.message)
                    }
                }
        }
    }

    /**
     * A null message does nothing, so the loader is off but no error sheet appears.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val json = JSONObject(networkResponse)
                if (json.has("errorDescription")) {
                    _uiState.value = _uiState.value.copy(errorMsg = json.getString("errorDescription") ?: "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                } else {
                    // Valid JSON without errorDescription still opens the error sheet, with an
                    // empty message.
                    _uiState.value = _uiState.value.copy(errorMsg = "")
                    _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(_uiState.value.errorMsg)
            } catch (e: JSONException) {
                // Non-JSON text such as a plain "Timeout" ends up here, with the same empty
                // message and a visible sheet.
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    fun reset() {
        // This also clears both entered names and any open sheet flags.
        _uiState.value = CancelRegistrationShippingAgentDetailState()
    }

    fun resetRemoteErrorState() {
        // The flag is set to null rather than false, and errorMsg is left unchanged.
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

    private fun createPayloadForSelectDestination(
        extra: CancelVehicleRegistrationScreenExtra,
        applicationReferNo: String
    ): SelectDestinationCountryRequest {

        val selectedDestination = extra.selectedDestination
        val shippingInfo = ShippingInfo(
            arabicName = uiState.value.arabicName,
            englishName = uiState.value.englishName

        )

        // The selected shipping method id is sent as exportWay.
        val shippingOptionId = extra.selectedShippingMethodId

        return SelectDestinationCountryRequest(
            applicationRefNo = applicationReferNo,
            selectedCountry =  selectedDestination,
            exportWay = shippingOptionId,
            shippingInfo = shippingInfo
        )
    }
}
