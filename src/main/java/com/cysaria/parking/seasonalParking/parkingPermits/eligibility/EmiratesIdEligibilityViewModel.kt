/*
 * Drives an Emirates ID or passport eligibility form for a parking permit: it turns UI events into
 * a single observable form state, verifies eligibility with the repository, requests a phone OTP
 * and then navigates to the OTP or documents screen. Every field change, loading flag and error
 * sheet lives in `_uiState`, and each update assigns the result of `build` applied to the current
 * value. `setController` must run before `verifyPermitEligibility` or `navigateToDocuments`,
 * because both read the lateinit `arguments` and `navController`. A successful eligibility result
 * feeds `requestPhoneOtp`, and failures from either call end up as an error message and a visible
 * remote error sheet.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.dao.PermitOtpVerificationArguments
import com.cysaria.common.dao.PermitVerifyEligibilityStatus
import com.cysaria.common.dao.VerifyPermitEligibilityResponse
import com.cysaria.common.dao.otp.Operation
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.EmirateIdKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.utils.isContainOnlyArabicCharacters
import com.cysaria.navigation.ParkingDirection
import com.cysaria.parking.data.PermitEligibilityStatus
import com.cysaria.parking.dao.parking.VerifyPermitEligibilityRequest
import com.cysaria.parking.repository.ParkingRepository
import com.cysaria.parking.seasonalParking.parkingPermits.manager.PODPermitType
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Holds the form state for one screen and reads the data store and the parking repository it is
 * given; screen input arrives through `handleCommonEventListener`, and results go out through
 * `uiState` and navigation.
 */
class EmiratesIdEligibilityViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val parkingRepository: ParkingRepository
) : ViewModel() {
    /**
     * The single source of form state; the screen observes it through `uiState`, and only this
     * class writes it.
     */
    private val _uiState = MutableStateFlow(EmiratesIdEligibilityState())
    val uiState: StateFlow<EmiratesIdEligibilityState> = _uiState
    /**
     * Lateinit, so reading it before `setController` throws UninitializedPropertyAccessException;
     * it supplies the customer type, the flow and the values passed on to the next screen.
     */
    lateinit var arguments: EmirateIdPermitDetailArguments
    lateinit var navController: NavController

    /**
     * Must be called before any method that builds requests or navigates, since those methods read
     * both lateinit fields.
     */
    fun setController(controller: NavController, argument: EmirateIdPermitDetailArguments) {
        this.navController = controller
        this.arguments = argument
    }

    /**
     * Sends change, focus and click events to their handlers by event type; any other CommonEvent
     * subtype is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        if (event is CommonEvent.ComponentChangedEvent) {
            handleChangedEvent(event.key, event.value)
        } else if (event is CommonEvent.ComponentFocusedEvent) {
            handleFocusedEvent(event.key, event.focused)
        } else if (event is CommonEvent.ComponentClickedEvent) {
            handleClickActionEvent(event.key)
        }
    }

    private fun handleClickActionEvent(key: String) {
        // Only the info-sheet key opens the sheet; every other click key leaves the state as it
        // is.
        if (key == EmirateIdKeys.OpenInfoSheet.name)
            _uiState.value = _uiState.value.build {
                openInfoSheet = true
            }
    }

    private fun handleChangedEvent(key: String, value: String) {

        // Each key is compared with an EmirateIdKeys name; an unknown key falls through every
        // branch and changes nothing.
        if (key == EmirateIdKeys.EmirateIdChanged.name) {
            // Input longer than 15 characters is dropped rather than cut short, so the stored ID
            // keeps its last accepted value; for example, a 16th typed character is lost and the
            // field stays at 15.
            if (value.length <= 15) {
                _uiState.value = _uiState.value.build {
                    emirateIdNumber = value
                }
            }
        } else if (key == EmirateIdKeys.DateOfBirthChanged.name) {
            // A date-of-birth change does not recompute `isContinueButtonEnabled`; only the
            // passport and name branches do.
            _uiState.value = _uiState.value.build {
                dateOfBirth = value
            }
        } else if (key == EmirateIdKeys.PassportExpiryDateChanged.name) {
            _uiState.value = _uiState.value.build {
                expiryDate = value
                // The passport path enables Continue only when expiry date, English name and
                // passport number are all non-empty; the Arabic name is not part of this check.
                isContinueButtonEnabled =
                    expiryDate.isNotEmpty() && englishNameValue.isNotEmpty() && passportNumber.isNotEmpty()
            }
        } else if (key == EmirateIdKeys.PassportNumberChanged.name) {
            _uiState.value = _uiState.value.build {
                // Passport numbers made only of Arabic characters are rejected by setting
                // `isValidPassportNumber` false and keeping the old number; any other input is
                // accepted after digit conversion.
                if (!isContainOnlyArabicCharacters(value)) {
                    // Arabic-Indic digits are converted to ASCII digits
                    val copy = String(
                        value.map {
                            // Codes 1632..1641 are the Arabic-Indic digits U+0660..U+0669, and
                            // subtracting 1584 maps them onto ASCII 48..57; for example, '٣'
                            // (1635) becomes 51, which is '3'. All other characters pass through
                            // unchanged.
                            if (it.code in 1632..1641) (it.code - 1584).toChar() else it
                        }.toCharArray()
                    )
                    Log.e("passportNumber", copy.toString())
                    passportNumber = copy
                    isValidPassportNumber = true
                    // Recomputed inside the same build, after `passportNumber` is assigned, so the
                    // check sees the new number.
                    isContinueButtonEnabled =
                        expiryDate.isNotEmpty() && englishNameValue.isNotEmpty() && passportNumber.isNotEmpty()
                } else {
                    isValidPassportNumber = false
                }
            }
        } else if (key == EmirateIdKeys.ArabicNameChanged.name) {
            // Only Arabic-only input is stored. Any other input leaves `arabicNameValue` untouched
            // and sets `isValidarabicName` to true.
            if (isContainOnlyArabicCharacters(value)) {
                _uiState.value = _uiState.value.build {
                    // `isValidarabicName` goes back to false only once an accepted value is longer
                    // than one character, so a single accepted character leaves the flag
                    // unchanged.
                    if (value.length > 1) {
                        isValidarabicName = false
                    }
                    arabicNameValue = value
                    isContinueButtonEnabled =
                        expiryDate.isNotEmpty() && englishNameValue.isNotEmpty() && passportNumber.isNotEmpty()
                }
            } else {
                _uiState.value = _uiState.value.build {
                    isValidarabicName = true
                }
            }
        } else if (key == EmirateIdKeys.EnglishNameChanged.name) {
            // This branch mirrors the Arabic-name one with the test inverted: input that is not
            // Arabic-only is stored, and Arabic-only input sets `isValidEnglishName` to true and
            // keeps the old name.
            if (!isContainOnlyArabicCharacters(value)) {
                _uiState.value = _uiState.value.build {
                    if (value.length > 1) {
                        isValidEnglishName = false
                    }
                    englishNameValue = value
                    isContinueButtonEnabled =
                        expiryDate.isNotEmpty() && englishNameValue.isNotEmpty() && passportNumber.isNotEmpty()
                }
            } else {
                _uiState.value = _uiState.value.build {
                    isValidEnglishName = true
                }
            }
        } else if (key == EmirateIdKeys.RehibitionEnglishNameChanged.name) {
            // In the Rehibition branches Continue depends only on the English name being
            // non-blank. This name is stored with no character check, and a whitespace-only name
            // counts as blank.
            _uiState.value = _uiState.value.build {
                englishNameValue = value
                isContinueButtonEnabled = englishNameValue.isNotBlank()
            }
        } else if (key == EmirateIdKeys.RehibitionArabicNameChanged.name) {
            // Arabic-only input is stored. Other input sets `isValidarabicName` to true, and in
            // this branch nothing clears that flag again.
            if (isContainOnlyArabicCharacters(value)) {
                _uiState.value = _uiState.value.build {
                    arabicNameValue = value
                    isContinueButtonEnabled = englishNameValue.isNotBlank()
                }
            } else {
                _uiState.value = _uiState.value.build {
                    isValidarabicName = true
                }
            }
        }
    }

    /**
     * Focus events reach this handler but change no state.
     */
    private fun handleFocusedEvent(key: String, focused: Boolean) {

    }

    /**
     * Sends birth date, Emirates ID and customer type to the repository, then either requests an
     * OTP for the returned mobile number or shows a remote error sheet.
     */
    fun verifyPermitEligibility() {
        _uiState.value = _uiState.value.build {
            isLoading = true
        }
        // Built from the state at call time, so edits made after this point do not affect the
        // request already sent.
        val request = VerifyPermitEligibilityRequest(
            birthDate = uiState.value.dateOfBirth,
            customerType = arguments.customerTypeId,
            emirateID = uiState.value.emirateIdNumber
        )
        viewModelScope.launch {

            parkingRepository.verifyPermitEligibility(request).collect {
                // Every emitted result clears `isLoading` before it is inspected.
                _uiState.value = _uiState.value.build {
                    isLoading = false
                }
                if (it is NetworkResult.Success || it is NetworkResult.NoContent) {
                    Log.e("permitEligibility", it.data.toString())
                    // NoContent is treated like Success, so it.data may be null here; a missing or
                    // empty mobile number shows the error sheet instead of sending an OTP.
                    val mobile = it.data?.mobileNumber?.toString()
                    // An empty or missing number never reaches `requestPhoneOtp`, which needs at
                    // least one character to strip the leading digit.
                    if (mobile.isNullOrEmpty()) {
                        _uiState.value = _uiState.value.build {
                            remoteErrorMessage = "Internal server error"
                            isError = true
                            isRemoteErrorSheetVisible = true
                        }
                    } else {
                        requestPhoneOtp(data = it.data, mobileNumber = mobile)
                    }
                } else {
                    // A failure with a null message only clears loading: no error sheet is shown
                    // and the status is not changed.
                    it.message?.let { message ->
                        try {
                            val errorJson = JSONObject(message)
                            _uiState.value = _uiState.value.build {
                                // Known error codes also set `permitEligibilityStatus` so the
                                // screen can react to them; other codes and bodies with no code
                                // fall back to `errorDescription` or to the fixed "Internal server
                                // error" text.
                                if (errorJson.has("errorCode")) {
                                    if (errorJson.getString("errorCode").equals("USER_NOT_LINKED", ignoreCase = true)) {
                                        // org.json's getString throws JSONException when the key
                                        // is absent, so a known code with no `errorDescription`
                                        // ends in the catch block below with an empty message.
                                        remoteErrorMessage = errorJson.getString("errorDescription")
                                            ?: ""
                                        permitEligibilityStatus =
                                            PermitEligibilityStatus.NotLinkedUAEPass
                                        remoteErrorMessage = errorJson.getString("errorDescription")
                                            ?: ""
                                    } else if (errorJson.getString("errorCode").equals("APPLICANT_NOT_ELIGIBLE", ignoreCase = true)) {
                                        permitEligibilityStatus =
                                            PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE
                                        remoteErrorMessage = errorJson.getString("errorDescription")
                                            ?: ""
                                    } else if (errorJson.has("errorDescription")) {
                                        remoteErrorMessage = errorJson.getString("errorDescription")
                                            ?: ""
                                    } else {
                                        remoteErrorMessage = "Internal server error"
                                    }
                                } else if (errorJson.has("errorDescription")) {
                                    remoteErrorMessage = errorJson.getString("errorDescription") ?: ""
                                } else {
                                    remoteErrorMessage = "Internal server error"
                                }
                                isError = true
                                isRemoteErrorSheetVisible = true
                            }
                        } catch (e: JSONException) {
                            // A message that is not a JSON object still shows the error sheet, but
                            // with an empty message.
                            _uiState.value = _uiState.value.build {
                                remoteErrorMessage = ""
                                isError = true
                                isRemoteErrorSheetVisible = true
                            }
                        }
                    }
                    // Runs for every non-success result, including ones with a null message.
                    Log.e("PermitEligibility", it.data.toString())
                }
            }

        }
    }

    /**
     * Sets the status back to None and clears the message so the screen leaves the not-linked or
     * not-eligible state; error flags and sheet visibility are not touched.
     */
    fun resetApplicantStatus() {
        _uiState.value = _uiState.value.build {
            permitEligibilityStatus = PermitEligibilityStatus.None
            remoteErrorMessage = ""
        }
    }

    /**
     * Used for OTP failures. Unlike the eligibility path it ignores `errorCode` and only reads
     * `errorDescription`, using an empty message if that key is absent or the body is not JSON. A
     * null response changes nothing.
     */
    private fun parseErrorMessage(networkResponse: String?) {
        networkResponse?.let {
            try {
                val errorJson = JSONObject(it)
                _uiState.value = _uiState.value.build {
                    remoteErrorMessage =
                        if (errorJson.has("errorDescription")) errorJson.getString("errorDescription")
                            ?: "" else ""
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
                println(uiState.value.remoteErrorMessage)
            } catch (e: JSONException) {
                _uiState.value = _uiState.value.build {
                    remoteErrorMessage = ""
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
            }
        }
    }

    /**
     * Clears the message and `isError` but leaves `isRemoteErrorSheetVisible` as it was.
     */
    fun resetBottomSheetState() {
        _uiState.value = _uiState.value.build {
            remoteErrorMessage = ""
            isError = false
        }
    }

    /**
     * Requests an SMS OTP for the eligibility mobile number and, on success, opens the OTP screen
     * with the eligibility data placed according to who the permit is for.
     */
    private fun requestPhoneOtp(
        username: String = "",
        mobileNumber: String = "",
        data: VerifyPermitEligibilityResponse?,
    ) {
        _uiState.value = _uiState.value.build { isLoading = true }
        Log.e("requestPhoneOtp", data.toString())
        // `substring(1)` drops the first character and "971" is put in front; for example,
        // "0501234567" becomes "971501234567". An empty number would throw here, which the
        // caller's empty check prevents.
        val request = SendOtpPhoneRequest(
            username = "971${mobileNumber.substring(1)}",
            mobileNumber = "971${mobileNumber.substring(1)}",
            operation = Operation.CREATE_USER.name
        )
        viewModelScope.launch {
            parkingRepository.sendPhoneNumberOtp(request).collect {
                Log.e("maxSecondaryPlates", arguments.maxSecondaryPlates.toString())
                Log.e("documentType", arguments.documentType.toString())
                _uiState.value = _uiState.value.build { isLoading = false }
                // A success with null data clears loading but neither navigates nor shows an
                // error.
                if (it is NetworkResult.Success) {
                    it.data?.let { otpResponse ->
                        if (arguments.isApplyingForMySelf) {
                            // When applying for oneself, the new eligibility response goes in
                            // `verifyEligibilityData`; in the other branches it goes in
                            // `verifyEligibilitySomeOneElseData`, and the applicant's data comes
                            // from `arguments`.
                            navController.navigate(
                                ParkingDirection.navigateOtpVerificationScreen(
                                    PermitOtpVerificationArguments(
                                        flowType = arguments.flowType,
                                        username = "971${mobileNumber.substring(1)}",
                                        phoneTransactionRef = otpResponse.transRef.toString(),
                                        verifyEligibilityData = data,
                                        verifyEligibilitySomeOneElseData = arguments.verifyEligibilitySomeOneElseData,
                                        isApplyingForMySelf = arguments.isApplyingForMySelf,
                                        customerTypeId = arguments.customerTypeId,
                                        permitDuration = arguments.permitDuration,
                                        durationID = arguments.durationID,
                                        eligibilityStatus = arguments.eligibilityStatus,
                                        documentType = arguments.documentType,
                                        permitType = arguments.permitType,
                                        maxSecondaryPlates = arguments.maxSecondaryPlates,
                                    )
                                ).destination
                            )
                        } else {
                            // For an unverified applicant with no Emirates ID, this branch
                            // navigates with the same argument set as the general case below, then
                            // returns from the collect lambda so the second navigate is skipped.
                            if (arguments.eligibilityStatus == PermitVerifyEligibilityStatus.ApplicantNotVerified) {
                                if (arguments.verifyEligibilityData?.emirateID.isNullOrEmpty()) {
                                    navController.navigate(
                                        ParkingDirection.navigateOtpVerificationScreen(
                                            PermitOtpVerificationArguments(
                                                flowType = arguments.flowType,
                                                username = "971${mobileNumber.substring(1)}",
                                                phoneTransactionRef = otpResponse.transRef.toString(),
                                                verifyEligibilityData = arguments.verifyEligibilityData,
                                                verifyEligibilitySomeOneElseData = data,
                                                isApplyingForMySelf = arguments.isApplyingForMySelf,
                                                customerTypeId = arguments.customerTypeId,
                                                permitDuration = arguments.permitDuration,
                                                durationID = arguments.durationID,
                                                eligibilityStatus = arguments.eligibilityStatus,
                                                documentType = arguments.documentType,
                                                permitType = arguments.permitType,
                                                maxSecondaryPlates = arguments.maxSecondaryPlates,
                                            )
                                        ).destination
                                    )
                                    return@collect
                                }
                            }
                            navController.navigate(
                                ParkingDirection.navigateOtpVerificationScreen(
                                    PermitOtpVerificationArguments(
                                        flowType = arguments.flowType,
                                        username = "971${mobileNumber.substring(1)}",
                                        phoneTransactionRef = otpResponse.transRef.toString(),
                                        verifyEligibilityData = arguments.verifyEligibilityData,
                                        verifyEligibilitySomeOneElseData = data,
                                        isApplyingForMySelf = arguments.isApplyingForMySelf,
                                        customerTypeId = arguments.customerTypeId,
                                        permitDuration = arguments.permitDuration,
                                        durationID = arguments.durationID,
                                        eligibilityStatus = arguments.eligibilityStatus,
                                        documentType = arguments.documentType,
                                        permitType = arguments.permitType,
                                        maxSecondaryPlates = arguments.maxSecondaryPlates,
                                    )
                                ).destination
                            )
                        }
                    }
                } else {
                    // Any non-success result, whatever its message, is handed to
                    // `parseErrorMessage`, which shows the sheet unless the message is null.
                    parseErrorMessage(it.message)
                }
            }
        }
    }

    /**
     * Sets `openInfoSheet` to null rather than false, so the value that `handleClickActionEvent`
     * set is cleared.
     */
    fun resetInfoSheetState() {
        _uiState.value = _uiState.value.build {
            openInfoSheet = null
        }
    }

    /**
     * Skips the eligibility and OTP calls and goes straight to the documents screen, marking the
     * applicant as ApplicantVerified.
     */
    fun navigateToDocuments(applyingForMySelf: Boolean) {
        // Customer types other than the two checked below pass only an Arabic name of "-" and no
        // English name.
        var data = VerifyPermitEligibilityResponse(customerArabicName = "-")
        // Rehabilitation-centre and tourist-parking types both take names from the form, with "-"
        // standing in for an empty Arabic name.
        if (arguments.customerTypeId == PODPermitType.REHABILIATION_CENTRE.code) {
            data = VerifyPermitEligibilityResponse(
                customerArabicName = if (uiState.value.arabicNameValue.isNotEmpty()) uiState.value.arabicNameValue else "-",
                customerEnglishName = uiState.value.englishNameValue,
            )
        } else if (arguments.customerTypeId == PODPermitType.TOURIST_PARKING.code) {
            data = VerifyPermitEligibilityResponse(
                customerArabicName = if (uiState.value.arabicNameValue.isNotEmpty()) uiState.value.arabicNameValue else "-",
                customerEnglishName = uiState.value.englishNameValue,
            )
        }
        // The same response object is passed as both `verifyEligibilityData` and
        // `verifyEligibilitySomeOneElseData`, and `isApplyingForMySelf` comes from the parameter
        // rather than from `arguments`.
        navController.navigate(
            ParkingDirection.navigatePodDocumentScreenRoute(
                EmirateIdPermitDetailArguments(
                    flowType = arguments.flowType,
                    customerTypeId = arguments.customerTypeId,
                    permitDuration = arguments.permitDuration,
                    durationID = arguments.durationID,
                    isApplyingForMySelf = applyingForMySelf,
                    eligibilityStatus = PermitVerifyEligibilityStatus.ApplicantVerified,
                    verifyEligibilitySomeOneElseData = data,
                    verifyEligibilityData = data,
                    documentType = arguments.documentType,
                    permitType = arguments.permitType,
                    maxSecondaryPlates = arguments.maxSecondaryPlates,
                )
            ).destination
        )
    }

}
