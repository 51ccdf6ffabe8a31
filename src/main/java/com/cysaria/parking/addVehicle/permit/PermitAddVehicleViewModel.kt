/*
 * Drives a screen for adding a vehicle to a parking permit by holding one MutableStateFlow of
 * PermitAddVehicleState and replacing it with the result of build(action) on every change.
 * setController must run first: it stores the NavController and starts two concurrent loads, the
 * vehicle lookup list and the plate source list, whose results feed later selections. UI events
 * come in through handleCommonEventListener and are routed by key into state actions. saveVehicle
 * then either sends the plate to emirate validation and, on success, to a phone OTP request, or
 * builds the vehicle locally, saves it through the repository and navigates back.
 */
package com.cysaria.parking.addVehicle.permit

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.components.getCodeFromModel
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.dao.PermitAddNewVehicleArguments
import com.cysaria.common.dao.PlateInfo
import com.cysaria.common.dao.otp.Operation
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PermitAddNewVehicleKeys
import com.cysaria.common.manager.getRandomString
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.SalikCommonRepository
import com.cysaria.parking.dao.parking.PermitAddVehicleLookupResponse
import com.cysaria.parking.dao.parking.ValidatePermitAddVehicleResponse
import com.cysaria.parking.dao.parking.VehicleInfo
import com.cysaria.parking.repository.ParkingRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

@HiltViewModel
class PermitAddVehicleViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    internal val parkingRepository: ParkingRepository,
    private val salikCommonRepository: SalikCommonRepository
) : ViewModel() {

    /**
     * Assigned only in setController, so calling saveVehicle's local-save branch before
     * setController throws UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    lateinit var arguments: PermitAddNewVehicleArguments
    /**
     * Every write replaces the whole value with build(action) on the current snapshot, so actions
     * produce new states rather than mutating the old one.
     */
    internal val _uiState = MutableStateFlow(PermitAddVehicleState())
    /**
     * Read-only view of the same flow for the UI to collect.
     */
    val uiState: StateFlow<PermitAddVehicleState> = _uiState

    /**
     * Calling this again restarts both fetches; their coroutines run concurrently and each sets
     * its own loading action.
     */
    fun setController(controller: NavController, argument: PermitAddNewVehicleArguments) {
        this.navController = controller
        this.arguments = argument
        permitAddNewVehicleLookup()
        fetchPlateSource()
    }

    /**
     * Event types other than these four are ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.BottomSheetListSelected -> handleSheetEvent(event.key, event.value)
            is CommonEvent.ComponentChangedEvent -> handleChangedEvent(event.key, event.value)
            is CommonEvent.ComponentClickedEvent -> handleClickActionEvent(event.key)
            is CommonEvent.ComponentFocusedEvent -> handleFocusedEvent(event.key, event.focused)
            else -> Unit
        }
    }

    /**
     * Only the plate number key updates state; any other changed-component key is dropped.
     */
    private fun handleChangedEvent(key: String, value: String) {
        when (key) {
            PermitAddNewVehicleKeys.OnChangePlateNumber.name -> _uiState.value = uiState.value.build(
                ChangePlateNumber(value)
            )
        }
    }

    private fun handleClickActionEvent(key: String) {

    }

    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

    /**
     * Unknown sheet keys fall through with no state change. The Oman number fills the third plate
     * slot, and the KSA third number uses the four-digit variant.
     */
    private fun handleSheetEvent(key: String, value: String) {
        when (key) {
            PermitAddNewVehicleKeys.OnChangeCountry.name -> onChangeCountry(value)
            PermitAddNewVehicleKeys.OnChangeSource.name -> onChangeSource(value)
            PermitAddNewVehicleKeys.OnChangeVehicleCategory.name -> onChangeVehicleCategory(value)
            PermitAddNewVehicleKeys.OnChangePlateCode.name -> onChangePlateCode(value)
            PermitAddNewVehicleKeys.OmanNumberChanged.name -> _uiState.value = uiState.value.build(
                HandleSheetThirdPlate(value)
            )
            PermitAddNewVehicleKeys.KSASecondNumberChanged.name -> _uiState.value =
                uiState.value.build(HandleSheetSecondPlate(value))
            PermitAddNewVehicleKeys.KSAFirstNumberChanged.name -> _uiState.value =
                uiState.value.build(HandleSheetFirstPlate(value))
            PermitAddNewVehicleKeys.KSAThirdNumberChanged.name -> _uiState.value =
                uiState.value.build(HandleSheetThirdPlateFourDigits(value))
        }
    }

    private fun onChangeCountry(value: String) {
        _uiState.value = uiState.value.build(ChangeCountry(value))
    }

    private fun onChangeSource(value: String) {
        // The view model itself is passed into this action, so its handling can reach the view
        // model beyond the value alone.
        _uiState.value = uiState.value.build(ChangeSourceAction(value, this))
    }

    private fun onChangeVehicleCategory(value: String) {
        _uiState.value = uiState.value.build(ChangeVehicleCategoryAction(value))
    }

    private fun onChangePlateCode(value: String) {
        _uiState.value = uiState.value.build(ChangePlateCode(value))
    }

    /**
     * Loading is hidden before the result is inspected, so both the success and error paths start
     * from a non-loading state.
     */
    private fun fetchPlateSource() {
        _uiState.value = uiState.value.build(ShowLoading)
        viewModelScope.launch {
            try {
                // Only the first emission of the repository flow is used.
                val result = salikCommonRepository.fetchPlateSource().first()
                _uiState.value = uiState.value.build(HideLoading)
                if (result is NetworkResult.Success<*>) {
                    // The cast checks only that data is a List, because generics are erased; a
                    // null or non-list payload leaves the state unchanged.
                    val data = result.data as? List<GetFinePlateSource>
                    data?.let {
                        _uiState.value =
                            _uiState.value.build(SetPlateSourceList(data))
                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                // Any exception, including one thrown inside the success handling, ends here with
                // the failure variant of hide-loading.
                _uiState.value = uiState.value.build(HideLoadingOnFailure)
            }
        }
    }

    /**
     * Follows the same first-emission, done-then-inspect pattern as fetchPlateSource, using the
     * lookup-specific actions.
     */
    private fun permitAddNewVehicleLookup() {
        _uiState.value = uiState.value.build(PermitAddNewVehicleLookupLoadingAction)
        viewModelScope.launch {
            try {
                val result = parkingRepository.permitAddNewVehicleLookup().first()
                _uiState.value = uiState.value.build(PermitAddNewVehicleLookupDoneAction)
                if (result is NetworkResult.Success<*>) {
                    val data = result.data as? List<PermitAddVehicleLookupResponse>
                    data?.let {
                        _uiState.value =
                            _uiState.value.build(PermitAddNewVehicleLookupDataAction(data))
                    }
                } else {
                    parseErrorMessage(result.message)
                }
            } catch (e: Exception) {
                _uiState.value = uiState.value.build(PermitAddNewVehicleLookupStopAction)
            }
        }
    }

    /**
     * The raw text is logged even when it is null. A null message makes no state change. Text that
     * is not a JSON object, for example "Server down" or a JSON array, throws JSONException and
     * yields the fallback action.
     */
    internal fun parseErrorMessage(networkResponse: String?) {
        Log.w("RemoteError", networkResponse.toString())
        networkResponse?.let {
            try {
                val json = JSONObject(networkResponse)
                _uiState.value = uiState.value.build(ParseErrorMessageAction(json))
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build(ParseErrorFallbackAction)
            }
        }
    }

    /**
     * Runs asynchronously, so saveVehicle returns before validation finishes, and this path does
     * not navigate back.
     */
    private fun validatePlateEmirate(
        plateNumber: String,
        plateCode: String,
        plateCategory: String,
        plateEmirateSource: String
    ) {
        _uiState.value = uiState.value.build(ValidatePlateEmirateLoadingOn)
        viewModelScope.launch {
            try {
                val response = parkingRepository.validateEmirateAddVehicle(
                    plateNumber = plateNumber,
                    plateCode = plateCode,
                    plateCategory = plateCategory,
                    plateEmirateSource = plateEmirateSource
                ).first()
                // Loading is turned off before the result is checked, in both the success and
                // error outcomes.
                _uiState.value =
                    uiState.value.build(ValidatePlateEmirateLoadingOff)
                // Only a success whose payload casts to ValidatePermitAddVehicleResponse and has a
                // mobile number goes on to the OTP request. Any other success payload ends here
                // with no further state change.
                if (response is NetworkResult.Success<*>) {
                    (response.data as? ValidatePermitAddVehicleResponse)?.let { result ->
                        result.personInfoDTO?.mobileNumber?.let { mobile ->
                            requestPhoneOtp(
                                username = mobile.toString(),
                                mobileNumber = mobile.toString(),
                                data = result
                            )
                        }
                    }
                } else {
                    parseErrorMessage(response.message)
                }
            } catch (e: Exception) {
                // Exceptions thrown by requestPhoneOtp while building its request are also caught
                // here, because it is called inside this try.
                _uiState.value = uiState.value.build(ValidatePlateEmirateErrorLoadingOff)
            }
        }
    }

    fun saveVehicle(){
        // Holds the countryId of the first lookup entry whose country equals the selected one. It
        // is null when the lookup has not loaded or nothing matches, which sends the flow to the
        // local-save branch.
        val plateCategory =
            _uiState.value.lookUpResponse?.firstOrNull { it.country == _uiState.value.selectedCountry }?.countryId


        // Plates from country id "1" are validated with the emirate before saving
        if (plateCategory == "1") {
            // Names are compared after trimming both sides. When no source matches, emirateCode is
            // null and toString() passes the text "null".
            val emirateCode = _uiState.value.plateSourceList.firstOrNull { source ->
                source.name.trim().toString() == _uiState.value.selectedSource.trim().toString()
            }?.code
            // The plate category is fixed to "Private" for this path.
            validatePlateEmirate(
                _uiState.value.plateNumberValue,
                _uiState.value.selectedPlateCode,
                "Private",
                emirateCode.toString()
            )
        } else {
            // "-1" is sent when no lookup entry matches. Source, type and colour come from the
            // entry with both the selected source and country.
            val getPlateSource = _uiState.value.lookUpResponse?.find { it.source == _uiState.value.selectedSource && it.country == _uiState.value.selectedCountry }?.plateSource ?: "-1"
            // Each lookup repeats the same predicate and so reads from the same first matching
            // entry.
            val getPlateType = _uiState.value.lookUpResponse?.find { it.source == _uiState.value.selectedSource && it.country == _uiState.value.selectedCountry }?.plateType ?: "-1"
            val getColorCode = _uiState.value.lookUpResponse?.find { it.source == _uiState.value.selectedSource && it.country == _uiState.value.selectedCountry }?.pssPlateColor ?: "-1"
            val plateNumberValue = _uiState.value.plateNumberValue
            // KSA plates append the codes of all three plate selections to the typed number. Oman
            // appends only the third, and with false as the second argument instead of true. Other
            // countries use the typed number as is.
            val plateNumber =
                if (_uiState.value.isKSA) {
                    _uiState.value.plateNumberValue + getCodeFromModel(
                        _uiState.value.firstPlateNumber, true
                    ) + getCodeFromModel(
                        _uiState.value.secondPlateNumber, true
                    ) + getCodeFromModel(
                        _uiState.value.thirdPlateNumber, true
                    )
                } else if (_uiState.value.isOman) {
                    _uiState.value.plateNumberValue + getCodeFromModel(
                        _uiState.value.thirdPlateNumber, false
                    )
                } else {
                    _uiState.value.plateNumberValue
                }

            // The lookup's plateType becomes plateCategoryId and its pssPlateColor becomes
            // plateCodeId.
            val plateInfo =
                    PlateInfo(
                        plateSource = getPlateSource,
                        plateNumber = plateNumber,
                        plateCategoryId = getPlateType,
                        plateCodeId = getColorCode
                    )
                // The plate id is a fresh three-character string from getRandomString on every
                // save, and the vehicle class is left empty.
                val vehicleInfo =
                    VehicleInfo(
                        plateId = getRandomString(3),
                        plateInfo = plateInfo,
                        vehicleClass = ""
                    )

            val vehicle =
                ValidatePermitAddVehicleResponse(
                    vehicleInfo = vehicleInfo
                )
            // Both flags are set before the vehicle is stored, and navigation back happens
            // immediately after, with no wait on a result.
            parkingRepository.setNewVehicleAddedForPermit(true)
            parkingRepository.setOtpVerificationStatus(true)
            parkingRepository.saveVehicle(vehicle)
            navController.navigateUp()
        }
    }

    private fun requestPhoneOtp(
        username: String = "",
        mobileNumber: String = "",
        data: ValidatePermitAddVehicleResponse
    ) {
        _uiState.value = uiState.value.build(RequestPhoneOtpLoadingAction)
        // The first character is dropped and "971" is prefixed, so "0501234567" becomes
        // "971501234567". An empty number makes substring(1) throw.
        val mobileNumberString = "971" + mobileNumber.substring(1)
        val phoneNumberString = "971" + mobileNumber.substring(1)
        // The same converted number is sent as both the mobile and the phone field, with the
        // CREATE_USER operation.
        val operation = Operation.CREATE_USER.name
        val sendOtpPhoneRequest =
            SendOtpPhoneRequest(
                mobileNumberString,
                phoneNumberString,
                operation
            )
        viewModelScope.launch {
            // Every emission of the OTP flow, not just the first, goes to
            // RequestPhoneOtpCollector. The collector receives this view model, the validation
            // response and the unconverted mobile number.
            parkingRepository.sendPhoneNumberOtp(sendOtpPhoneRequest).collect(
                RequestPhoneOtpCollector(
                    this@PermitAddVehicleViewModel,
                    response = data,
                    mobileNumber = mobileNumber
                )
            )
        }
    }

    fun resetBottomSheetState() {
        // Writes through build like every other state change, so the reset is one more action on
        // the current snapshot.
        _uiState.value = _uiState.value.build(ResetBottomSheetStateBuilderAction)
    }

}
