/*
 * Backs the guest flow for booking a vehicle inspection from another emirate. It loads the emirate
 * list, then checks the contact form as each field changes: English name, Arabic name, a 9-digit
 * mobile number, email and emirate. It then creates the application, sends an OTP and checks the
 * 6-digit code before moving to the booking steps. All screen data lives in one state flow that is
 * replaced through `build` copies. The application reference, email and mobile are kept in the
 * `VehicleInspectionManager` singleton so that `sendOTP`, `resendOtp` and `checkOtpOtherEmirate`
 * can reuse them. `setController` must run before any call that navigates.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import android.util.Log
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CourierEventsKey
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.events.EmirateIdKeys
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.isContainOnlyArabicCharacters
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.VehicleInspectionDirection
import com.cysaria.vldl.common.VLBaseViewModel
import com.cysaria.vldl.dao.vehicleinspection.CreateApplicationOtherEmirateRequest
import com.cysaria.vldl.dao.vehicleinspection.SendOtpRequest
import com.cysaria.vldl.dao.vehicleinspection.VerifyOTPRequest
import com.cysaria.vldl.manager.VehicleInspectionManager
import com.cysaria.vldl.repository.VehicleInspectionRepository
import com.cysaria.vldl.utils.BookInspectionAppointmentStep
import com.cysaria.vldl.utils.RegisterVehicleType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * The `isValid*` flags and `showEmailError` all mean "this field has an error", so a true value
 * blocks the form. `isValidContactDetails` is the only positive flag.
 */
class OtherEmirateViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val vehicleInspectionRepository: VehicleInspectionRepository,
): VLBaseViewModel() {
    /**
     * The mutable source behind `uiState`; every handler reads the current value and replaces it
     * with a modified copy.
     */
    private val _uiState = MutableStateFlow(OtherEmirateState())
    val uiState: StateFlow<OtherEmirateState> = _uiState

    /**
     * Stores the controller and starts the emirate list load, so the list is fetched each time a
     * controller is attached.
     */
    fun setController(navController: NavController) {
        this.navController = navController
        getEmirateList()
    }
    fun handleEvents(event: VLDLEvents) {
    }

    /**
     * Routes clicks, bottom-sheet selections and field changes to their handlers; any other event
     * kind is ignored.
     */
    fun handleCommonEvent(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentClickedEvent -> {
                handleClickEvents(event.key)
            }

            is CommonEvent.BottomSheetListSelected -> {
                handleBottomSheet(event.key, event.value, event.selectedValueId)
            }

            is CommonEvent.ComponentChangedEvent ->{
                handleChangeEvents(event.key, event.value)
            }

            else -> {}
        }
    }

    private fun handleChangeEvents(key: String, value: String) {
        when(key){
            EmirateIdKeys.EnglishNameChanged.name->{
                // Text made only of Arabic characters is rejected for the English field: the error
                // flag is set and `englishNameValue` keeps its old text.
                if (!isContainOnlyArabicCharacters(value)) {
                    _uiState.value = uiState.value.build {
                        // The error is cleared only from two characters on, so typing "J" leaves
                        // the flag as it was and "Jo" clears it.
                        if (value.length > 1) {
                            isValidEnglishName = false
                        }
                        englishNameValue = value
                        Log.e("valid","${showEmailError} ${isValidEnglishName} ${isValidarabicName}${isValidMobileNumber} ${!selectedEmirate.isBlank()}")
                        // The form is complete only when no field flags an error and an emirate is
                        // chosen; each change handler repeats this check after updating its own
                        // field.
                        isValidContactDetails = !(showEmailError || isValidEnglishName || isValidarabicName|| isValidMobileNumber || selectedEmirate.isBlank())
                    }

                } else {
                    _uiState.value = uiState.value.build {
                        isValidEnglishName = true
                    }
                }
            }

            EmirateIdKeys.ArabicNameChanged.name->{

                if (isContainOnlyArabicCharacters(value)) {

                    _uiState.value = uiState.value.build {
                        arabicNameValue = value
                        // Arabic-only text is stored, but an empty value still counts as an error.
                        isValidarabicName = value.isEmpty()
                        Log.e("valid","${showEmailError} ${isValidEnglishName} ${isValidarabicName}${isValidMobileNumber} ${!selectedEmirate.isBlank()}")
                        isValidContactDetails = !(showEmailError || isValidEnglishName || isValidarabicName|| isValidMobileNumber || selectedEmirate.isBlank())
                    }

                } else {
                    _uiState.value = uiState.value.build {
                        // In the rejected branch the text is stored only when it is empty, so
                        // clearing the field still clears the stored Arabic name.
                        if (value.isEmpty()) {
                            arabicNameValue = value
                        }
                        isValidarabicName = true

                    }
                }

            }

            CourierEventsKey.MobileNumberChanged.name -> {
                _uiState.value = uiState.value.build {
                    mobileNumber = value
                    // isValidMobileNumber is true when the number is invalid; it flags any value
                    // that is not exactly 9 digits long or that fails isValidPhoneNumber, so
                    // shorter or empty input leaves the form incomplete.
                    isValidMobileNumber = !isValidPhoneNumber(mobileNumber) || mobileNumber.length != 9
                    Log.e("valid","${showEmailError} ${isValidEnglishName} ${isValidarabicName}${isValidMobileNumber} ${!selectedEmirate.isBlank()}")
                    isValidContactDetails = !(showEmailError || isValidEnglishName || isValidarabicName|| isValidMobileNumber || selectedEmirate.isBlank())

                }
            }

            CreateAccountEvent.EmailChanged.name -> {
                _uiState.value = uiState.value.build {
                    email = value
                    // `showEmailError` is recomputed from the full address on every keystroke.
                    showEmailError = !isValidEmail(email)
                    Log.e("valid","${showEmailError} ${isValidEnglishName} ${isValidarabicName}${isValidMobileNumber} ${!selectedEmirate.isBlank()}")
                    isValidContactDetails = !(showEmailError || isValidEnglishName || isValidarabicName|| isValidMobileNumber || selectedEmirate.isBlank())

                }
            }

        }
    }

    private fun handleClickEvents(key: String) {

    }

    private fun handleBottomSheet(key: String, value: String, selectedValueId: Int?) {
        when (key) {
            BottomSheetEventKeys.SELECTED_EMIRATE.name -> {
                _uiState.value = uiState.value.build {
                    selectedEmirate = value
                    // The same completeness rule as the change handlers, evaluated after the new
                    // emirate is set.
                    isValidContactDetails = !(showEmailError || isValidEnglishName || isValidarabicName|| isValidMobileNumber) && !selectedEmirate.isBlank()
                }
            }
        }
    }

    fun getEmirateList(){
        viewModelScope.launch {
            // The loader is turned on before collecting and turned off on each emission, whether
            // it succeeds or fails.
            _uiState.value= _uiState.value.build { loader=true }
            vehicleInspectionRepository.getEmirateList().collect{result -> run {
                _uiState.value=_uiState.value.build { loader=false}
                when(result){
                    is NetworkResult.Success->{
                        val emirateList= ArrayList<String>()
                        _uiState.value=_uiState.value.build {
                            // Keeps the full objects for the code lookup in `getCodeEmirate`, and
                            // a list of names only for display; null data gives two empty lists.
                            emirateListObj= result.data ?: ArrayList()
                            result.data?.forEach { item ->
                                emirateList.add(item.name)
                            }
                            this.emirateList=emirateList
                        }
                    }
                    else->{
                        parseErrorMessage(result.message)
                    }
                }
            } }

        }
    }
    fun createApplication() {

        // The request is built from the state at the moment of the call. The stored mobile has no
        // prefix, so "971" is added here; for example, 501234567 is sent as 971501234567.
        val request = CreateApplicationOtherEmirateRequest(
            email = _uiState.value.email,
            emiCode = getCodeEmirate(uiState.value.selectedEmirate),
            fullNameAr = _uiState.value.arabicNameValue,
            fullNameEn = _uiState.value.englishNameValue,
            mobile = "971" + _uiState.value.mobileNumber,
        )

        _uiState.value = _uiState.value.build { loader = true }

        viewModelScope.launch {
            vehicleInspectionRepository.createApplicationForOtherEmirates(request).collect { result ->
                run {
                    _uiState.value = _uiState.value.build { loader = false }

                    when (result) {
                        is NetworkResult.Success -> {
                            // The manager keeps the mobile without the "971" prefix. Every later
                            // request adds the prefix again, so storing it prefixed would double
                            // it.
                            VehicleInspectionManager.getInstance().email = _uiState.value.email
                            VehicleInspectionManager.getInstance().mobile = _uiState.value.mobileNumber
                            // A missing reference is stored as an empty string, and the same empty
                            // value is passed to `sendOTP` below.
                            VehicleInspectionManager.getInstance().applicationRefNo = result.data?.applicationRefNo?:""
                            Log.e("Success", result.data.toString())
                            // call send Otp
                            sendOTP(
                                applicationRefN = result.data?.applicationRefNo ?: "",
                                email = VehicleInspectionManager.getInstance().email,
                                mobile = "971" + VehicleInspectionManager.getInstance().mobile
                            )
                        }

                        else -> {
                            parseErrorMessage(result.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Called after a successful `createApplication` and from `resendOtp`. On success it raises the
     * OTP sheet flag and opens the OTP screen, so a resend navigates there again.
     */
    fun sendOTP(applicationRefN: String, email: String, mobile: String) {
        _uiState.value = uiState.value.build { loader = true }
        viewModelScope.launch {
            vehicleInspectionRepository.sendOTPOtherEmirate(SendOtpRequest(applicationRefNo = applicationRefN, email = email, mobileNo = mobile)).collect{ result ->
                run {
                    _uiState.value = uiState.value.build { loader = false }
                    when (result) {
                        is NetworkResult.Success -> {
                            Log.e("SEND OTP SUCCESS", result.data.toString())
                            _uiState.value = uiState.value.build { showOtpVerificationSheet = true }
                            navController.navigate(VehicleInspectionDirection.guestOtherEmirateOtpScreen.destination)
                        }
                        else -> {
                            parseErrorMessage(result.message)
                        }
                    }
                }
            }
        }
    }

    /**
     * Expects a JSON body. For example, {"errorDescription":"Invalid"} sets `errorMessage` to
     * "Invalid". A body without that key, or text that is not valid JSON, sets it to an empty
     * string. A null response leaves the state unchanged.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val jsonObj = JSONObject(networkResponse)
                _uiState.value = uiState.value.build {
                    if (jsonObj.has("errorDescription"))  {
                        errorMessage = jsonObj.getString("errorDescription")
                        Log.e("ERROR", errorMessage.toString())
                    } else  errorMessage = ""
                }
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    errorMessage = ""
                }
            }
        }
    }

    /**
     * A linear scan of the loaded emirates: the last name that matches wins, and no match returns
     * an empty code. If the list has not loaded yet, every lookup returns an empty code.
     */
    private fun getCodeEmirate(emirate: String): String {
        var emirateCode = ""
        uiState.value.emirateListObj.forEach {
            if (it.name == emirate)  emirateCode = it.code
        }
        return emirateCode
    }

    /**
     * Each keystroke stores the partial code and clears the phone OTP error. Only when the code
     * reaches 6 characters does it turn on the loader and start verification.
     */
    fun verifyOtp(value: String) {
        _uiState.value=_uiState.value.build {
            otpCode=value
            errorPhoneOtpMessage=""
            if (value.length==6){
                loader=true
                // The check is launched from inside the state update; its own state changes are
                // applied later, after this copy has been stored.
                checkOtpOtherEmirate(value)
            }
        }
    }

    fun checkOtpOtherEmirate(value: String) {
        viewModelScope.launch {
            // Reads the reference number and mobile from the manager, not from the screen state. A
            // successful `createApplication` must therefore have run first, or the request carries
            // whatever the manager last held.
            vehicleInspectionRepository.verifyOtpOtherEmirate(
                VerifyOTPRequest(
                    applicationRefNo = VehicleInspectionManager.getInstance().applicationRefNo,
                    mobileNo = "971" + VehicleInspectionManager.getInstance().mobile,
                    verificationCode = value
                )).collect{
                    result -> run{
                _uiState.value=_uiState.value.build { loader=false }
                when(result){
                    is NetworkResult.Success->{
                        // Marks the vehicle type for the booking steps that follow, before
                        // navigating to the register-new-vehicle step.
                        VehicleInspectionManager.getInstance().registerVehicleType = RegisterVehicleType.OTHEREMIRATE

                        navController.navigate(VehicleInspectionDirection.bookAppointmentWithStep(stepNo = BookInspectionAppointmentStep.RegisterNewVehicle.step).destination)


                    }
                    else->{
                        _uiState.value=_uiState.value.build {
                            showOtpErrorMessage = true
                            // Unlike the other failure paths, the raw result message is shown here
                            // and is not passed through `parseErrorMessage`.
                            errorOtpMessage=result.message?:""
                        }
                    }
                }
            }

        }
        }
    }

    /**
     * Clears the entered code, the error text and the border colour, then asks for a new code
     * using the reference, email and mobile stored by `createApplication`.
     */
    fun resendOtp() {
        _uiState.value=_uiState.value.build {
            otpCode=""
            errorOtpMessage=""
            borderOtp = color_D3D4D4
            loader=true
        }

        sendOTP(
            applicationRefN = VehicleInspectionManager.getInstance().applicationRefNo,
            email = VehicleInspectionManager.getInstance().email,
            mobile = "971" + VehicleInspectionManager.getInstance().mobile
        )

    }
    fun navigateToServices() {
        // Needs `setController` to have run first, like every other navigation call here.
        navController.navigate(ServicesDirection.serviceDetails.destination)
    }
}
