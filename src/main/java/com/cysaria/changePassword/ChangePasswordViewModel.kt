/*
 * Drives a change-password screen by keeping one MutableStateFlow of ChangePasswordState, which
 * every event handler replaces through build. The user name, phone number and e-mail are copied in
 * from RtaDataStore in the background. As the user types, the new password is checked rule by
 * rule. Pressing proceed opens an OTP sheet listing the masked e-mail and phone, and proceeding
 * from the sheet requests an OTP by e-mail or SMS and then navigates to verification. Later,
 * callChangePasswordApi sends hashed old and new passwords once the repository flag is true.
 * sendController must run before any navigation path, because navController is lateinit.
 */
package com.cysaria.changePassword

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.OtpVerificationArguments
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.events.ChangePasswordEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.utils.encrypt.encryptPasswordWithHashSHA1
import com.cysaria.common.utils.encrypt.generateKey
import com.cysaria.dao.ChangePasswordRequest
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.CreateAccountRepository
import com.cysaria.repository.ForgotRepository
import com.cysaria.utils.PasswordSame
import com.cysaria.utils.isPasswordContainNumber
import com.cysaria.utils.isPasswordContainSpecialCharacter
import com.cysaria.utils.isPasswordContainUpperCaseLetter
import com.cysaria.utils.isPasswordDifferentToUserName
import com.cysaria.utils.isPasswordLengthValid
import com.cysaria.utils.isValidPassword
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONException
import org.json.JSONObject

/**
 * Hilt supplies the data store and both repositories. The data store is a plain constructor
 * parameter because only init uses it.
 */
@HiltViewModel
class ChangePasswordViewModel @Inject constructor(
    rtaDataStore: RtaDataStore,
    private val forgotRepository: ForgotRepository,
    private val createAccountRepository: CreateAccountRepository
) : ViewModel() {

    /**
     * Until sendController assigns this, any navigate or navigateUp below throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController: NavController
    private val _uiState: MutableStateFlow<ChangePasswordState> = MutableStateFlow(ChangePasswordState())
    /**
     * Exposed read-only, so only this class changes the state, always by assigning _uiState.value.
     */
    val uiState: StateFlow<ChangePasswordState> = _uiState
    /**
     * All three start null and are filled asynchronously by the collectors in init. A setter value
     * lasts only until the data store emits again.
     */
    private var phoneNumber: String? = null
    private var userEmail: String? = null
    private var userName: String? = null

    /**
     * Each flow gets its own coroutine because collect suspends for as long as the flow keeps
     * emitting, so a second collect in the same coroutine might never start.
     */
    init {
        viewModelScope.launch {
            rtaDataStore.getUserName().collect { userName = it }
        }
        viewModelScope.launch {
            rtaDataStore.getPhoneNumber().collect { phoneNumber = it }
        }
        viewModelScope.launch {
            rtaDataStore.getUserEmail().collect { userEmail = it }
        }
    }


    fun getPhoneNumber(): String? {
        return phoneNumber
    }

    fun setPhoneNumber(phoneNumber: String?) {
        this.phoneNumber = phoneNumber
    }

    fun getUserName(): String? {
        return userName
    }

    fun setUserName(userName: String?) {
        this.userName = userName
    }

    fun sendController(navController: NavController) {
        this.navController = navController
    }

    /**
     * Runs changePassword only when the repository flag is true, then clears the flag, so a
     * repeated call does nothing until the flag is set true again.
     */
    fun callChangePasswordApi() {
        kotlin.io.println("changePassword")
        val changePasswordApi = createAccountRepository.callChangePasswordApi.value
        if (changePasswordApi) {
            changePassword()
            createAccountRepository.setChangePasswordApiFlag(false)
        }
    }

    /**
     * Only change and click events are handled; every other CommonEvent is ignored.
     */
    fun handleCommonEventListener(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChangedEvent(key = event.key, value = event.value)
            }

            is CommonEvent.ComponentClickedEvent -> {
                handleClickActionEvent(key = event.key)
            }

            else -> {}
        }
    }

    private fun handleClickActionEvent(key: String) {
        when (key) {
            // Reopening the sheet clears any earlier choice and disables the sheet button until
            // onOTPVerificationOptionSelected receives a non-empty option. The list holds the
            // masked e-mail first and the masked "+"-prefixed phone second.
            ChangePasswordEventKeys.OnClickProceedButtonEvent.name -> {
                _uiState.value = uiState.value.build {
                    isOpenOtpVerificationBottomSheet = true
                    otpOptionSelected = null
                    isProceedBottomSheetButtonEnabled = false
                    otpVerificationList =
                        listOf(maskOtpSheetString(userEmail ?: ""), maskOtpSheetString("+$phoneNumber"))
                }
            }

            // The channel is inferred from the chosen string: a masked e-mail keeps its "@", so it
            // routes to requestEmailOtp. With no selection, nothing happens.
            ChangePasswordEventKeys.OnClickProceedButtonEventFromBottomSheet.name -> {
                uiState.value.otpOptionSelected?.let {
                    if (it.contains("@")) {
                        requestEmailOtp()
                    } else {
                        requestPhoneOtp()
                    }
                }

            }
        }
    }

    private fun handleChangedEvent(key: String, value: String) {
        // All field updates for one keystroke happen inside a single build, so collectors see one
        // new state per change.
        _uiState.value = uiState.value.build {
            when (key) {
                ChangePasswordEventKeys.CurrentPasswordChanged.name -> {
                        currentPassword = value
                        currentBorderPassword = color_171C8F
                }

                // Every rule flag is recomputed from the full new value. The match is rechecked
                // against the confirm text already entered, so editing the new password after the
                // confirmation can disable the proceed button again.
                ChangePasswordEventKeys.PasswordChanged.name -> {
                        newPassword = value
                        borderPassword = color_171C8F
                        isValidPassword = isValidPassword(value)
                        isFirstPasswordConditionValid = isPasswordLengthValid(password = value, length = 8)
                        isSecondPasswordConditionValid = isPasswordContainUpperCaseLetter(value)
                        isThirdPasswordConditionValid = isPasswordContainNumber(value)
                        isFourthPasswordConditionValid = isPasswordContainSpecialCharacter(value)
                        isLastPasswordConditionValid = isPasswordDifferentToUserName(value)
                    isArabicCharacters =  com.cysaria.common.utils.isPasswordContainArabic(value)
                        // Reads the isValidPassword just assigned above in this build, so the
                        // confirm field appears only once the whole password rule passes.
                        isConfirmPasswordVisible = isValidPassword
                        isValidConfirmPassword = PasswordSame.checkPassword(password = value, confirmPassword = confirmPassword)
                        isProceedButtonEnable = PasswordSame.checkPassword(password = value, confirmPassword = confirmPassword) == PasswordSame.VALID
                }

                // Compares with the stored newPassword. Proceed is enabled only when checkPassword
                // returns PasswordSame.VALID.
                ChangePasswordEventKeys.ConfirmPasswordChanged.name -> {
                    confirmPassword = value
                    isValidConfirmPassword = PasswordSame.checkPassword(password = newPassword, confirmPassword = value)
                    isProceedButtonEnable = PasswordSame.checkPassword(password = newPassword, confirmPassword = value) == PasswordSame.VALID
                }
            }

        }
    }

    fun onOTPVerificationOptionSelected(option: String) {
        _uiState.value = _uiState.value.build {
            otpOptionSelected = option
            // Passing an empty option keeps the sheet's proceed button disabled.
            isProceedBottomSheetButtonEnabled = !otpOptionSelected.isNullOrEmpty()
        }
    }

    /**
     * Only hides the sheet; otpOptionSelected is kept, and the OTP callbacks read it later to
     * build navigation arguments.
     */
    fun resetOtpBottomSheetState() {
        _uiState.value = _uiState.value.build {
            isOpenOtpVerificationBottomSheet = false
        }
    }

    // Masks the part of an e-mail before "@", or the middle digits of a phone number.
    private fun maskOtpSheetString(string: String): String {
        var stringConverted = string
        val atIndex = stringConverted.indexOf("@")
        if (string.contains("@")) {
            val start = if (atIndex - 1 >= 1) 1 else 0
            stringConverted = stringConverted.replaceRange(range = start until atIndex, replacement = "*".repeat(atIndex - start))
        } else {
            // Example: "+971501234567" (length 13) has indices 4 through 10 replaced by 7 stars,
            // giving "+971*******67". Strings of 6 characters or fewer are returned as is.
            if (string.length > 6) {
                stringConverted = stringConverted.replaceRange(
                    range = 4..<(string.length - 2),
                    replacement = "*".repeat(string.length - 6)
                )
            }
        }
        return stringConverted
    }


    private fun requestPhoneOtp() {
        // Clears any earlier remote error and shows loading before the request starts.
        _uiState.value = uiState.value.build {
            loading = true
            remoteErrorMessage = null
            isError = false
            isRemoteErrorSheetVisible =null
        }
        phoneNumber?.let { number ->
            viewModelScope.launch {
                // Sends the user name, which may be null here, together with the stored number and
                // the operation tag "CHANGE_PASSWORD".
                val sendOtpResponseFlow = createAccountRepository.sendPhoneNumberOtp(
                    phone = SendOtpPhoneRequest(
                        username = userName,
                        mobileNumber = number,
                        operation = "CHANGE_PASSWORD"
                    )
                )

                // Every emission clears loading. A success with data navigates to OTP
                // verification, passing whether the chosen option is an e-mail, the flow tag
                // "change_password" and the response transRef (empty if null). Any non-success
                // result goes to parseErrorMessage.
                sendOtpResponseFlow.collect { networkResult ->
                    _uiState.value = uiState.value.build {
                        loading = false
                    }
                    if (networkResult is NetworkResult.Success) {
                        networkResult.data?.let { response ->
                            uiState.value.otpOptionSelected?.let {
                                navController.navigate(
                                    AuthenticationDirection.forgotUsernamePhoneOtpVerify(
                                        OtpVerificationArguments(
                                            it.contains("@"),
                                            "change_password",
                                            response.transRef.orEmpty()
                                        )
                                    ).destination
                                )
                            }
                        }
                    } else {
                        parseErrorMessage(networkResult.message)
                    }
                }
            }
        }
    }


    /**
     * Unlike requestPhoneOtp, this does not reset the earlier error fields before sending.
     */
    private fun requestEmailOtp() {
        _uiState.value = uiState.value.build {
            loading = true
        }
       // This copy exists only for the log line below. The request actually sent is rebuilt with
       // the e-mail trimmed.
       val sendEmailRequest= SendOtpEmailRequest(
            username = userName.orEmpty(),
            email = userEmail.toString(),
            operation = "CHANGE_PASSWORD"
        )
        Log.e("request",sendEmailRequest.toString())

        userEmail?.let { email ->
            viewModelScope.launch {
                val sendOtpResponseFlow = createAccountRepository.sendEmailOtp(
                    email = SendOtpEmailRequest(
                        username = userName.orEmpty(),
                        email = email.trim(),
                        operation = "CHANGE_PASSWORD"
                    )
                )

                sendOtpResponseFlow.collect { networkResult ->
                    _uiState.value = uiState.value.build {
                        loading = false
                    }
                    if (networkResult is NetworkResult.Success) {
                        networkResult.data?.let { response ->
                            uiState.value.otpOptionSelected?.let {
                                navController.navigate(
                                    AuthenticationDirection.forgotUsernamePhoneOtpVerify(
                                        OtpVerificationArguments(
                                            it.contains("@"),
                                            "change_password",
                                            response.transRef.orEmpty()
                                        )
                                    ).destination
                                )
                            }
                        }
                    } else {
                        parseErrorMessage(networkResult.message)
                    }
                }
            }
        }
    }

    /**
     * The current and new passwords are hashed with the same key, derived by generateKey from the
     * user name (empty if unknown), so the server receives two comparable hashes and never plain
     * text.
     */
    private fun changePassword() {

        val keyUserID = generateKey(userName.orEmpty())
        val passwordOldHash = encryptPasswordWithHashSHA1(
            hash = keyUserID,
            clearPassword = uiState.value.currentPassword,
        )
        val passwordNewHash = encryptPasswordWithHashSHA1(hash = keyUserID, clearPassword = uiState.value.newPassword)

        val requestBody = ChangePasswordRequest(
            currentPassword = passwordOldHash,
            newPassword = passwordNewHash
        )
        viewModelScope.launch {
            val changePasswordFlow = forgotRepository.changePassword(requestBody)
            // Clears loading on each result, although changePassword itself never sets loading to
            // true.
            changePasswordFlow.collect { networkResult ->
                _uiState.value = uiState.value.build {
                    loading = false
                }
                // Success and NoContent both pop back to the previous screen. An Error with code
                // 409 also pops back, while other errors show the error sheet. EmptySuccess and
                // any other result are treated as failures.
                when (networkResult) {
                    is NetworkResult.Success -> {
                        Log.e("Change Password", networkResult.data?.toString().toString())
                        navController.navigateUp()
                    }

                    is NetworkResult.NoContent -> {
                        Log.e("changed","Your password is changed now")
                        navController.navigateUp()
                    }

                    is NetworkResult.Error -> {
                        if(networkResult.code == 409){
                            navController.navigateUp()
                        }
                        else{
                            parseErrorMessage(networkResult.message)


                        }
                        Log.e("changed","Your password Error")

                    }
                    is NetworkResult.EmptySuccess -> {
                        Log.e("changed","Your password EmptySuccess")
                        parseErrorMessage(networkResult.message)


                    }


                    else -> {
                        kotlin.io.println()
                        parseErrorMessage(networkResult.message)

                    }
                }
            }
        }
    }

    /**
     * isRemoteErrorSheetVisible has three values: null hides the sheet after it is dismissed, and
     * parseErrorMessage sets it to true.
     */
    fun resetRemoteErrorState() {
        _uiState.value = uiState.value.build {
            isRemoteErrorSheetVisible = null
        }
    }

    /**
     * Example: '{"errorDescription":"Bad"}' shows "Bad", while '{}' and non-JSON text such as
     * "oops" both show the sheet with an empty message. A null message changes nothing, so no
     * sheet appears.
     */
    private fun parseErrorMessage(networkResponse: String?) {
         // Extracting the value of "errorDescription"
        networkResponse?.let {
            try {
                val jsonObject = JSONObject(it)
                _uiState.value = uiState.value.build {
                    remoteErrorMessage = if (jsonObject.has("errorDescription")) {
                        jsonObject.getString("errorDescription") ?: ""
                    } else {
                        ""
                    }
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
                // Logs the message just stored to standard output.
                kotlin.io.println(uiState.value.remoteErrorMessage.toString())
            } catch (e: JSONException) {
                _uiState.value = uiState.value.build {
                    remoteErrorMessage =  ""
                    isRemoteErrorSheetVisible = true
                    isError = true
                }
            }
        }

    }


}
