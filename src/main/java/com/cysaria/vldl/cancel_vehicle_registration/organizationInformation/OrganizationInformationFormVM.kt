/*
 * Holds the state of an organization details form as one immutable value in a state flow, and
 * submits that form to a repository. Each setter and event handler replaces the whole state with a
 * modified copy. On submit, the reference number is read from the data store, and the request is
 * built from whatever the state holds at that moment, so fields must be set first. The response
 * either opens an insurance or inspection sheet or calls the caller's callback. Failures go
 * through parseErrorMessage, which fills the error text and raises the remote error sheet flag
 * until resetRemoteErrorState clears it.
 */
package com.cysaria.vldl.cancel_vehicle_registration.organizationInformation

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.CancelJourneyRequest
import com.cysaria.common.dao.vldl.cancelVehicleRegistration.SelectReceiverRequest
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.VLDLCommonRepository
import com.cysaria.common.utils.isContainOnlyArabicCharacters
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class OrganizationInformationFormVM @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vldlCommonRepository: VLDLCommonRepository,
) : ViewModel() {


    /**
     * Only this class and its module write here. Consumers read the same flow through uiState,
     * which is typed as read-only.
     */
    internal val _uiState: MutableStateFlow<OrganizationInformationFormStates> =
        MutableStateFlow(OrganizationInformationFormStates())
    val uiState: StateFlow<OrganizationInformationFormStates> = _uiState

    fun setCompanyNameInEnglish(it: String) {
        _uiState.value = uiState.value.copy(companyNameInEnglish = it)
    }

    fun setCompanyNameInArabic(it: String) {
        // Input that fails the check is dropped, not trimmed. The field keeps its previous value,
        // so one non-Arabic keystroke changes nothing.
        if (isContainOnlyArabicCharacters(it)) {
            _uiState.value = uiState.value.copy(companyNameInArabic = it)
        }
    }

    fun setCompanyNameLicenseTrade(it: String) {
        _uiState.value = uiState.value.copy(companyNameLicenseTrade = it)
    }

    fun setEmail(it: String) {
        _uiState.value = uiState.value.copy(email = it)
    }

    fun setCompanyAddress(it: String) {
        _uiState.value = uiState.value.copy(companyAddress = it)
    }

    fun handleCommonEventListener(event: CommonEvent) {
        // Only component-changed and bottom-sheet-selection events are handled. All other event
        // types are ignored.
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(event.key, event.value)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheetEvent(event.key, event.value)
            }

            else -> Unit

        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        when (key) {
            // Stores the live search text for the country code list.
            BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                _uiState.value = uiState.value.copy(searchCountryCode = value)
            }
        }
    }

    private fun handleBottomSheetEvent(key: String, value: String) {
        when (key) {
            BottomSheetEventKeys.SELECTED_COUNTRY.name -> {
                // Choosing a country clears the search text and stores the chosen value as the
                // phone code prefix.
                _uiState.value = uiState.value.copy(searchCountryCode = "", phoneCode = value)
            }

        }
    }

    fun setPhoneNumber(it: String) {
        _uiState.value = uiState.value.copy(phoneNumber = it)
    }

    fun selectDestinationReceiver(extra: CancelVehicleRegistrationScreenExtra,onSuccess: () -> Unit) {
        // The loader is raised before the coroutine starts. Every emission from the collected flow
        // lowers it again.
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            // `first()` suspends until the data store emits, then uses only that single value.
            val refNo = rtaDataStore.applicationReferenceNumberForCancelRegistration.first()
            val requestBody = createPayloadForSelectDestination(extra = extra, refNo = refNo)
            vldlCommonRepository.selectDestinationReceiver(payload = requestBody)
                .collect {
                    _uiState.value = uiState.value.copy(loader = false)
                    when (it) {
                        is NetworkResult.Success -> {
                            it.data?.let {
                                Log.e("selectDestinationCountry", it.toString())
                                // An activePhase of "INSURANCE" opens the insurance sheet without
                                // calling onSuccess. Any phase other than the two listed,
                                // including null, calls onSuccess. If data itself is null, nothing
                                // happens beyond hiding the loader.
                                when (it.activePhase) {
                                    "INSURANCE" -> {
                                        _uiState.value = uiState.value.copy(isInsuranceSheetVisible = true)
                                    }

                                    "INSPECTION" -> {
                                        _uiState.value = uiState.value.copy(isInspectionSheetVisible = true)
                                    }

                                    else -> {
                                        onSuccess()
                                    }
                                }
                            }
                        }

                        else -> {
                            // Every result type other than Success is treated as an error, and its
                            // message is passed on for parsing.
                            parseErrorMessage(it.message)
                        }
                    }
                }
        }
    }

    fun cancelJourneyForCancelRegistration(onSuccess: () -> Unit) {
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            // The basket and reference numbers are each read once from the data store before the
            // request is built.
            val basketNo = rtaDataStore.applicationBasketNoForCancelRegistration.first()
            val refNo = rtaDataStore.applicationReferenceNumberForCancelRegistration.first()
            val requestBody = CancelJourneyRequest(
                basketRefNo = basketNo,
                applicationRefNo = refNo
            )
            vldlCommonRepository.cancelJourneyForCancelRegistration(payload = requestBody)
                .collect {
                    _uiState.value = uiState.value.copy(loader = false)
                    when (it) {
                        is NetworkResult.Success -> {
                            // A Success result with null data leaves the user on the screen
                            // without calling onSuccess.
                            it.data?.let {
                                onSuccess()
                            }
                        }

                        else -> {
                                parseErrorMessage(it.message)
                        }
                    }
                }
        }
    }

    private fun createPayloadForSelectDestination(
        extra: CancelVehicleRegistrationScreenExtra,
        refNo: String
    ): SelectReceiverRequest {
        // The Arabic name is sent as companyName. The mobile number joins code and number with no
        // separator: phoneCode "44" with phoneNumber "12345" gives "12345" prefixed as "4412345".
        return SelectReceiverRequest(
            applicationRefNo = refNo,
            address = uiState.value.companyAddress,
            companyEnglishName = uiState.value.companyNameInEnglish,
            companyName = uiState.value.companyNameInArabic,
            email = uiState.value.email,
            exportToPersonType = extra.selectedExportType,
            tradeLicenseNo = uiState.value.companyNameLicenseTrade,
            mobileNo = "${uiState.value.phoneCode}${uiState.value.phoneNumber}"
        )
    }



    /**
     * A null response changes nothing and shows no sheet. A JSON body with "errorDescription"
     * shows that text. A body without it, or one that fails to parse, shows the sheet with an
     * empty message. The message and the flag are written in two steps, so collectors can see the
     * new message before the flag turns true.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let { errorResponse ->
            try {
                JSONObject(errorResponse).also { jsonObj ->
                    if (jsonObj.has("errorDescription")) {
                        _uiState.value =
                            uiState.value.copy(errorMsg = jsonObj.getString("errorDescription") ?: "")
                        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                    }else{
                        _uiState.value = uiState.value.copy(errorMsg = "")
                        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                    }
                    println(uiState.value.errorMsg)
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    /**
     * The flag is set to null, not false, so it has three possible states.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }
}
