/*
 * Collects a visitor's passport details for an e-scooter licence flow, loads the nationality and
 * country-code list, sends a visitor on-boarding request and moves to the next screen based on the
 * reply. All screen state lives in one VisitorAuthenticationScreenViewStates held in a
 * MutableStateFlow, and every change replaces it with a copy. setController has to run first. It
 * stores the NavController that createVisitorAuth later uses, starts the nationality load and
 * resets the stored unified id and birthdate. Screen events arrive through
 * handleCommonEventListener, which routes them by event type and key string. createVisitorAuth
 * builds its request from the current state, stores parts of the reply, and then navigates or
 * opens the error sheet through parseErrorMessage.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import android.content.Context
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.countrypicker.NationalityCountryCode
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.eScooter.CountryCodeResponse
import com.cysaria.common.dao.vldl.eScooter.VisitorDetailsOnBoardingResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileRequestVM
import com.cysaria.vldl.dao.e_scooter_request.TrpProfileVisitorRequest
import com.cysaria.vldl.electric_scooter_license.view_states.VisitorAuthenticationScreenViewStates
import com.cysaria.vldl.repository.VehicleLicenseRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the data store, the repository and the application context. As a ViewModel, the
 * instance and its state outlive configuration changes, and coroutines in viewModelScope are
 * cancelled when it is cleared.
 */
@HiltViewModel
class VisitorAuthenticationScreenViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository,
    @ApplicationContext private val context: Context,
) : ViewModel() {

    /**
     * Only this class writes the mutable flow, and the screen reads the read-only uiState. Each
     * setter copies the current value, so collectors receive a new object on every change.
     */
    private val _uiState = MutableStateFlow(VisitorAuthenticationScreenViewStates())
    val uiState: StateFlow<VisitorAuthenticationScreenViewStates> = _uiState

    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException.
     * createVisitorAuth reads it when a successful reply arrives.
     */
    lateinit var navController: NavController

    fun setController(controller: NavController) {
        navController = controller
        // The nationality request starts before the reset coroutine below, and the two run
        // independently in viewModelScope.
        getNationalitiesCountryCode()

        // Writes 0 as the unified id and "" as the birthdate, one after the other in a single
        // coroutine. Values stored by an earlier createVisitorAuth run are overwritten before the
        // form is used again.
        viewModelScope.launch {
            rtaDataStore.setEScooterVisitorRtaUnifiedId(0)
            rtaDataStore.setEScooterRtaUnifiedBirthdate("")
        }
    }

    /**
     * Stored as typed, with no checks or trimming here. The request and the navigation arguments
     * send it unchanged.
     */
    fun setPassport(it: String) {
        _uiState.value = uiState.value.copy(passportNumber = it)
    }

    fun setDob(it: String) {
        _uiState.value = uiState.value.copy(dateOfBirth = it)
    }

    /**
     * Keeps both the localized label for display and the raw value. The request upper-cases the
     * raw one, passportType.
     */
    fun setPassportType(it: String, valueWithoutLocalisation: String) {
        _uiState.value = uiState.value.copy(
            selectedPassportType = it,
            passportType = valueWithoutLocalisation
        )
    }

    /**
     * Same pairing as the passport type: the raw value is what gets sent, upper-cased.
     */
    fun setGender(it: String, valueWithoutLocalisation: String) {
        _uiState.value = uiState.value.copy(
            selectedGender = it,
            gender = valueWithoutLocalisation
        )
    }


    /**
     * Each is check smart-casts the event so that its key and value can be read. Events of any
     * other type are ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        if (event is CommonEvent.ComponentChangedEvent) {
            handleChangedEvent(event.key, event.value)
        } else if (event is CommonEvent.BottomSheetListSelected) {
            handleBottomSheetEvent(event.key, event.value)
        } else if (event is CommonEvent.NationalityBottomSheetListSelectedEScooter) {
            handleNationalitiesSheetEScooter(event.key, event.value)
        }
    }

    /**
     * Keys are compared with the enum constants' name strings, and an unmatched key leaves the
     * state untouched. The NATIONALITY_SEARCH branch copies nationality back onto itself, so only
     * the search text changes.
     */
    private fun handleChangedEvent(key: String, value: String) {
        if (key == CreateAccountEvent.SearchNationality.name) {
            _uiState.value = uiState.value.copy(searchNationality = value)
        } else if (key == BottomSheetEventKeys.NATIONALITY_SEARCH.name) {
            _uiState.value = uiState.value.copy(
                searchNationality = value,
                nationality = uiState.value.nationality
            )
        } else if (key == BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name) {
            _uiState.value = uiState.value.copy(searchCountryCode = value)
        }
    }

    /**
     * The chosen country feeds the issuing-country code and icaMapCode in the request, and the
     * countryCode in the navigation arguments.
     */
    fun setSelectedCountry(it: NationalityCountryCode) {
        _uiState.value = uiState.value.copy(selectedCountry = it)

    }

    /**
     * Only SELECT_CODED_NATIONALITY is handled. It stores the country name, with null becoming "",
     * clears the search text and sets the field border to color_CACBCB.
     */
    private fun handleNationalitiesSheetEScooter(key: String, value: CountryCodeResponse) {
        if (key == BottomSheetEventKeys.SELECT_CODED_NATIONALITY.name) {
            _uiState.value = uiState.value.copy(
                searchNationality = "",
                nationality = value.name ?: "",
                nationalityBorder = color_CACBCB
            )
        }
    }

    private fun handleBottomSheetEvent(key: String, value: String) {
        // Choosing a country from the code sheet (codes shown) stores its dial code and clears the search
        // text.
        if (key == BottomSheetEventKeys.SELECTED_COUNTRY.name) {
            _uiState.value = uiState.value.copy(
                phoneCode = value,
                searchCountryCode = ""
            )
        }
    }

    /**
     * loader is set before the coroutine starts, so the spinner appears at once. Every emission
     * from the flow is handled, and each one replaces the list.
     */
    private fun getNationalitiesCountryCode() {
        _uiState.value = uiState.value.copy(loader = true)
        viewModelScope.launch {
            vehileLicenseRepository.getNationalitiesCountryCode().collect { networkResult ->

                when (networkResult) {
                    is NetworkResult.Success -> {
                        // isLoading is cleared here and in the else branch below, which also
                        // empties the list, so any emission ends the spinner.
                        _uiState.value = uiState.value.copy(loader = false)
                        // Copies the returned data into a new ArrayList. Null data gives an empty
                        // list, so the sheet gets an empty list rather than null.
                        _uiState.value = uiState.value.copy(
                            nationalitiesCodeList = networkResult.data?.let {
                                ArrayList(it)
                            } ?: arrayListOf())
                    }

                    else -> {
                        _uiState.value =
                            uiState.value.copy(loader = false, nationalitiesCodeList = arrayListOf())
                    }
                }
            }
        }
    }

    /**
     * The request is built from the state at the moment of the call. Each emission turns loader
     * off before the branch on its type.
     */
    fun createVisitorAuth() {
        viewModelScope.launch {
            _uiState.value = uiState.value.copy(loader = true)

            vehileLicenseRepository.getVisitorOnBoardingDetailsGuestModeEScooter(
                visitorDetailPayload()
            )
                .collect { it ->
                    _uiState.value = uiState.value.copy(loader = false)

                    when (it) {

                        is NetworkResult.Success -> {

                            // A Success whose data is null does nothing more: no values are
                            // stored, no navigation happens and no error sheet opens.
                            it.data?.let {
                                Log.e("createVisitorAuth", it.toString())

                                val visitorDetailsOnBoardingResponse: VisitorDetailsOnBoardingResponse =
                                    it
                                // The id is stored only when trpProfileVM, summaryInfo and
                                // rtaUnifiedNo are all non-null. Otherwise the stored id keeps its
                                // earlier value, which is 0 right after setController.
                                visitorDetailsOnBoardingResponse.trpProfileVM?.let {
                                    it.summaryInfo?.let {
                                        it.rtaUnifiedNo?.let {
                                            rtaDataStore.setEScooterVisitorRtaUnifiedId(it)
                                        }
                                    }
                                }
                                // Runs even when rtaUnifiedNo is null, and a null birthdate
                                // stores an empty string.
                                rtaDataStore.setEScooterRtaUnifiedBirthdate(
                                    visitorDetailsOnBoardingResponse.trpProfileVM?.summaryInfo?.birthdate ?: ""
                                )
                                // The same rtaUnifiedNo chooses the next screen. A value goes to
                                // identity verification, and null goes to the change-phone screen.
                                // Both receive identical arguments.
                                val visitorRtaUnifiedId =
                                    visitorDetailsOnBoardingResponse.trpProfileVM?.summaryInfo?.rtaUnifiedNo

                                if (visitorRtaUnifiedId != null) {

                                    // Inside this block, it is the response from the outer let, so
                                    // trpHistoryId is read from the reply, and null becomes 0. The
                                    // passport fields come from the current state, not from the
                                    // request that was sent.
                                    navController.navigate(
                                        DashboardDirection.EScooterIdentityVerificationVisitorView(
                                            argument = EScooterParsingArguments(
                                                visitorResponse = visitorDetailsOnBoardingResponse,
                                                passportNumber = _uiState.value.passportNumber,
                                                passportType = _uiState.value.passportType,
                                                countryCode = _uiState.value.selectedCountry?.nationalitiesCodeResponse?.code
                                                    ?: "",
                                                gender = _uiState.value.gender,
                                                dateOfBirth = _uiState.value.dateOfBirth,
                                                otpFlowType = "VISITOR",
                                                trpHistoryId = it.trpHistoryId ?: 0
                                            )
                                        ).destination)

                                } else {
                                    // No RTA unified number yet
                                    navController.navigate(
                                        DashboardDirection.EScooterChangePhoneVisitorView(
                                            argument = EScooterParsingArguments(
                                                visitorResponse = visitorDetailsOnBoardingResponse,
                                                passportNumber = _uiState.value.passportNumber,
                                                passportType = _uiState.value.passportType,
                                                countryCode = _uiState.value.selectedCountry?.nationalitiesCodeResponse?.code
                                                    ?: "",
                                                gender = _uiState.value.gender,
                                                dateOfBirth = _uiState.value.dateOfBirth,
                                                otpFlowType = "VISITOR",
                                                trpHistoryId = it.trpHistoryId ?: 0
                                            )
                                        ).destination)
                                }
                            }
                        }

                        else -> {
                            // Every result other than Success lands here, and its message is
                            // passed on even when it is null.
                            Log.e("parseErrorMessage", it.message.toString())
                            parseErrorMessage(it.message)
                        }
                    }
                }
        }
    }

    /**
     * Every path that gets past the null check sets isRemoteErrorSheetVisible to true. errorMsg comes from
     * errorDescription when present, and is "" when the key is missing or the body isn't valid
     * JSON. A null response changes nothing.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        // Only JSONException is caught. A null response skips the let block entirely, so errorMsg
        // and the sheet keep their previous values.
        try {
            networkResponse?.let {
                val reader = JSONObject(it)

                // For example, {"errorDescription":"Passport not found"} sets errorMsg to
                // "Passport not found". {} sets errorMsg to "", and both cases then open the
                // sheet.
                if (reader.has("errorDescription")) {
                    val message = reader.getString("errorDescription") ?: ""

                    // These are two separate assignments, so a collector can see the new errorMsg
                    // one emission before the sheet becomes visible.
                    _uiState.value = uiState.value.copy(errorMsg = message)
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)

                } else {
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

    /**
     * Sets isRemoteErrorSheetVisible to null rather than false, so the state has three values: unset, error,
     * and whatever false means to the screen.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

    /**
     * Gender and document type are upper-cased for the request; the navigation arguments carry
     * the same raw values. A missing country sends "" for both codes.
     */
    private fun visitorDetailPayload(): TrpProfileVisitorRequest {
        // Country code and icaMapCode both fall back to "" when no country is selected. For
        // example, gender "male" is sent as "MALE".
        val payload = TrpProfileRequestVM(
            passportNumber = _uiState.value.passportNumber,
            passportIssuedCountry = _uiState.value.selectedCountry?.nationalitiesCodeResponse?.code
                ?: "",
            icaMapCode = _uiState.value.selectedCountry?.nationalitiesCodeResponse?.icaMapCode
                ?: "",
            passportType = _uiState.value.passportType.uppercase(),
            birthdate = _uiState.value.dateOfBirth,
            gender = _uiState.value.gender.uppercase()
        )
        // The inner request is wrapped in TrpProfileVisitorRequest, which is the object the
        // repository call in createVisitorAuth receives.
        val payloadMain = TrpProfileVisitorRequest(payload)
        Log.e("visitorAuthPayload", payload.toString())
        return payloadMain
    }

}
