/*
 * Keeps the state of the screen where the user chooses a destination while cancelling a vehicle
 * registration. It updates that state from user events and network responses. All state sits in
 * one MutableStateFlow, exposed read-only, and every change replaces it with a modified copy. On
 * creation the view model loads the nationality country-code list, and component events then set
 * the search text and chosen nationality. Cancelling reads the basket and reference numbers from
 * the data store and sends them to the common repository. Failures go through parseErrorMessage,
 * which sets the error text and shows the remote error sheet until resetRemoteErrorState clears
 * it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseDestination

import android.util.Log

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.vldl.repository.VehicleLicenseRepository

import dagger.hilt.android.lifecycle.HiltViewModel

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class ChooseDestinationForCancelRegistrationVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository,
    private val vldlCommonRepository: VLDLCommonRepository
) : ViewModel() {
    private val _uiState = MutableStateFlow(ChooseDestinationForCancelRegistrationState())
    val uiState: StateFlow<ChooseDestinationForCancelRegistrationState> = _uiState


    /**
     * Loading starts as soon as the view model is built, so the loader flag is already true when
     * the screen first reads uiState.
     */
    init {
        getNationalitiesCountryCode()
    }


    fun saveSelectedShippingMethod(it: ShippingMethodCancelRegistrationModel) {
        _uiState.value = uiState.value.copy(
            selectedShippingMethod = it
        )
    }

    fun setSelectedCountry(it: NationalityCountryCode) {
        _uiState.value = _uiState.value.copy(selectedCountry = it, nationality = it.nationalitiesCodeResponse.name.toString())
    }

    /**
     * Only these two event types change state; every other CommonEvent is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.NationalityBottomSheetListSelectedEScooter -> {
                handleNationalitiesSheetEScooter(event.key, event.value)
            }

            else -> {}
        }
    }

    /**
     * Keys are matched against enum names. SearchNationality changes only the search text, while
     * NATIONALITY_SEARCH also overwrites the chosen nationality.
     */
    private fun handleChangedEvent(key: String, value: String) {
        if (key == CreateAccountEvent.SearchNationality.name) {
            _uiState.value = _uiState.value.copy(searchNationality = value)
        } else if (key == BottomSheetEventKeys.NATIONALITY_SEARCH.name) {
            // The name is taken from the search text carried by this event.
            _uiState.value = _uiState.value.copy(
                searchNationality = value,
                nationality = value
            )
        }
    }

    /**
     * A pick from the sheet clears the search text and sets the nationality border to
     * color_CACBCB.
     */
    private fun handleNationalitiesSheetEScooter(key: String, value: CountryCodeResponse) {
        if (key == BottomSheetEventKeys.SELECT_CODED_NATIONALITY.name) {
            _uiState.value = _uiState.value.copy(
                searchNationality = "",
                nationality = value.name.toString(),
                nationalityBorder = color_CACBCB
            )
        }
    }

    private fun getNationalitiesCountryCode() {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            // Every emission that is not a Success is handled as a failure. The list is emptied
            // and the emission's message is passed to parseErrorMessage.
            vehileLicenseRepository.getNationalitiesCountryCode().collect {
                if (it is NetworkResult.Success) {
                    _uiState.value = _uiState.value.copy(loader = false)
                    // Null data becomes an empty list, so nationalitiesCodeList is never left
                    // holding the previous contents after a success.
                    _uiState.value = _uiState.value.copy(nationalitiesCodeList = ArrayList(it.data ?: mutableListOf()))
                } else {
                    _uiState.value = _uiState.value.copy(loader = false)
                    _uiState.value = _uiState.value.copy(nationalitiesCodeList = ArrayList())
                    parseErrorMessage(it.message)
                }
            }
        }
    }

    fun cancelJourneyForCancelRegistration(onSuccess: () -> Unit) {
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {
            // first() reads the value stored at this moment once, instead of observing later
            // changes.
            val applicationBasketNo =rtaDataStore.getApplicationBasketNoForCancelRegistration().first()
            val customerAppReferenceNumber = rtaDataStore.getApplicationReferenceNumberForCancelRegistration().first()
            val cancelJourneyRequest = CancelJourneyRequest(
                basketRefNo = applicationBasketNo,
                applicationRefNo = customerAppReferenceNumber
            )
            vldlCommonRepository.cancelJourneyForCancelRegistration(cancelJourneyRequest).collect {
                // The loader is cleared on every emission, before the result is checked.
                _uiState.value = _uiState.value.copy(loader = false)
                if (it is NetworkResult.Success) {
                    // A Success with null data clears the loader but neither calls onSuccess nor
                    // shows an error.
                    if (it.data!=null){
                        onSuccess()
                    }
                } else {
                    _uiState.value = _uiState.value.copy(loader = false)
                    parseErrorMessage(it.message)
                }
            }
        }
    }

    /**
     * A null message is only logged, and no sheet is shown. For example, {"errorDescription":"X"}
     * sets errorMsg to "X". JSON without that key, or text that is not JSON, leaves errorMsg empty
     * but still shows the sheet.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        Log.e("parseErrorMessage", networkResponse.toString())
        if (networkResponse == null) return
        try {
            val jsonObject = JSONObject(networkResponse)
            if (jsonObject.has("errorDescription")) {
                _uiState.value =
                    _uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            } else {
                _uiState.value = _uiState.value.copy(errorMsg = "")
                _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
            println(uiState.value.errorMsg)
        } catch (e: JSONException) {
            _uiState.value = _uiState.value.copy(errorMsg = "")
            _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = true)
        }
    }

    /**
     * The flag is set to null, not false, after parseErrorMessage has set it to true.
     */
    fun resetRemoteErrorState() {
        _uiState.value = _uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
