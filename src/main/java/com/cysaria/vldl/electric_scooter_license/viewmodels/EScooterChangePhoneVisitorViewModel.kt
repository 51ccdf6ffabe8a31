/*
 * Holds the state for a guest's phone-change screen and sends the new number so the flow can move
 * on to an OTP step. Setters and event handlers each replace the immutable view state in a
 * StateFlow with a copy carrying one changed field. guestUpdatePhoneNumber builds a request from
 * that state and the navigation arguments, then collects the repository flow. On success it
 * navigates to the OTP view, passing the incoming arguments forward. On failure it reads an error
 * description from the response text and sets the remote error sheet visible, which
 * resetRemoteErrorState later clears.
 */
package com.cysaria.vldl.electric_scooter_license.viewmodels

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EScooterParsingArguments
import com.cysaria.common.dao.vldl.eScooter.EScooterUpdatePhoneResponse
import com.cysaria.common.dao.vldl.eScooter.GuestChangePhoneRequest
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.navigation.DashboardDirection
import com.cysaria.vldl.electric_scooter_license.view_states.EScooterChangePhoneVisitorViewState
import com.cysaria.vldl.repository.VehicleLicenseRepository
import javax.inject.Inject
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

class EScooterChangePhoneVisitorViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehileLicenseRepository: VehicleLicenseRepository
): ViewModel() {
    /**
     * Every update assigns a fresh copy, so collectors of uiState receive a new emission each
     * time.
     */
    private val _uiState = MutableStateFlow(EScooterChangePhoneVisitorViewState())
    val uiState: StateFlow<EScooterChangePhoneVisitorViewState> = _uiState
    lateinit var navController: NavController
    private lateinit var arguments: EScooterParsingArguments


    /**
     * Must be called before guestUpdatePhoneNumber, because navController and arguments are
     * lateinit and reading them earlier throws.
     */
    fun setController(controller: NavController, arguments: EScooterParsingArguments) {
        this.navController = controller
        this.arguments = arguments
    }

    fun setUnifiedIdNumber(it: String) {
        _uiState.value = uiState.value.copy(unifiedIdNumber = it)
    }

    fun handleCommonEventListener(event: CommonEvent) {
        when(event) {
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

        // Only country-code search changes update phoneCode; any other key is ignored.
        if (key == BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name) {
            _uiState.value = _uiState.value.copy(phoneCode = value)
        }
    }

    fun setPhoneNumber(it: String){
        _uiState.value = uiState.value.copy(phoneNumber = it)
    }

    private fun handleBottomSheetEvent(key: String, selectedItem: String) {
        if (key == BottomSheetEventKeys.SELECTED_COUNTRY.name) {
            // Picking a country clears phoneCode, so a code from an earlier search is not kept
            // alongside the new country.
            _uiState.value = _uiState.value.copy(selectedCountry = selectedItem, phoneCode = "")
        }
    }

    fun guestUpdatePhoneNumber() {
        // The loader is set before the coroutine starts, so it shows at once; it is cleared when
        // the first result arrives.
        _uiState.value = _uiState.value.copy(loader = true)
        viewModelScope.launch {

            var guestChangePhoneRequest = GuestChangePhoneRequest(
                trpHistoryId = arguments.trpHistoryId,
                newMobile = _uiState.value.phoneCode.plus(_uiState.value.phoneNumber),
                unifiedId = _uiState.value.unifiedIdNumber,
            )

            println("GuestChangePhoneRequest ===== $guestChangePhoneRequest")


            vehileLicenseRepository.guestUpdatePhoneNumber(guestChangePhoneRequest).collect(
                object : FlowCollector<NetworkResult<EScooterUpdatePhoneResponse>> {
                    override suspend fun emit(value: NetworkResult<EScooterUpdatePhoneResponse>) {
                        // The loader is switched off on every emission, whatever its result type.
                        _uiState.value = _uiState.value.copy(loader = false)
                        when (value) {
                            is NetworkResult.Success -> {
                                // A Success with null data does nothing further: there is no
                                // navigation and no error sheet.
                                value.data?.let {
                                    // If summaryInfo or mobile is null, an empty text is passed on
                                    // as the phone number value.
                                    val maskedMobileNumber = it.trpProfileVM?.summaryInfo?.mobile ?: ""
                                    // Every incoming argument is carried over unchanged except
                                    // otpPhoneNumber and trpHistoryId, which come from the
                                    // response; a missing trpHistoryId becomes 0.
                                    navController.navigate(DashboardDirection.EScooterGuestOTPView(
                                        EScooterParsingArguments(visitorResponse = arguments.visitorResponse,
                                            passportNumber = arguments.passportNumber,
                                            passportType = arguments.passportType,
                                            countryName = arguments.countryName,
                                            countryCode = arguments.countryCode,
                                            gender = arguments.gender,
                                            dateOfBirth = arguments.dateOfBirth,
                                            otpFlowType = arguments.otpFlowType,
                                            emiratesId = arguments.emiratesId,
                                            emiratesIdExpiry = arguments.emiratesIdExpiry,
                                            otpPhoneNumber = maskedMobileNumber,
                                            trpHistoryId = it.trpHistoryId ?: 0
                                        )).destination)
                                }
                            }
                            else -> {
                                // Every non-success result lands here. A null message leaves the
                                // state unchanged apart from the loader.
                                parseErrorMessage(value.message)
                            }
                        }

                    }

                }
            )

        }
    }

    private fun parseErrorMessage(networkResponse: String?){
        networkResponse?.let {
            try {
                // A body that is not a JSON object throws JSONException, which takes the catch
                // path and shows the sheet with an empty message.
                val jsonObject = JSONObject(networkResponse)
                if(jsonObject.has("errorDescription")){
                    // These are two separate assignments, so collectors may briefly see the new
                    // message before the sheet flag turns on.
                    _uiState.value = uiState.value.copy(errorMsg = jsonObject.getString("errorDescription") ?: "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }else{
                    // When errorDescription is absent, the sheet is still shown, with an empty
                    // message.
                    _uiState.value = uiState.value.copy(errorMsg = "")
                    _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
                }
                println(uiState.value.errorMsg)
            }catch (e:JSONException){
                _uiState.value = uiState.value.copy(errorMsg = "")
                _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = true)
            }
        }
    }

    fun resetRemoteErrorState() {
        // The flag is reset to null rather than false, so the sheet is not shown again until the
        // next error.
        _uiState.value = uiState.value.copy(isRemoteErrorSheetVisible = null)
    }

}
