/*
 * Backs a screen that lists the usernames matching a forgotten-username lookup and lets the user
 * pick one to continue to login. On creation it reads the email or phone lookup option held in
 * ForgotManager, collects the matching repository flow, and writes the usernames or an error
 * message into a single state flow. UI callbacks update the selection and proceed-button flags in
 * that same state. Navigation needs setController to have been called first. Masking helpers turn
 * contact details into partly hidden strings for an OTP bottom sheet.
 */
package com.cysaria.forgotUsername

import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.SelectUserFromListEvent
import com.cysaria.common.network.NetworkResult
import com.cysaria.dao.Usernames
import com.cysaria.manager.ForgotManager
import com.cysaria.manager.ForgotOption
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.repository.ForgotRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

@HiltViewModel
class SelectUserFromListViewModel @Inject constructor(
    private val forgotRepository: ForgotRepository
) : ViewModel() {
    /**
     * Lateinit, so any navigate call made before setController throws
     * UninitializedPropertyAccessException.
     */
    lateinit var navController : NavController

    private val _uiState = MutableStateFlow(SelectUserFromListState())
    val uiState: StateFlow<SelectUserFromListState> = _uiState

    init {
        // Runs once per ViewModel instance, so the list is fetched when the instance is created
        // and not again when the screen recomposes.
        getListUserName()
    }

    fun setController(controller: NavController) {
        this.navController = controller
    }

    fun onOptionSelected(option: String) {
        _uiState.value = _uiState.value.build {
            selectedOption = option
            // Reads the value just assigned, so an empty option string leaves the proceed button
            // disabled.
            isProceedButtonEnable = !selectedOption.isNullOrEmpty()
        }
    }

    fun onOTPVerificationOptionSelected(option: String) {
        _uiState.value = _uiState.value.build {
            otpOptionSelected = option
            isProceedBottomSheetButtonEnabled = !otpOptionSelected.isNullOrEmpty()
        }
    }

    fun handleCommonEventStates(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentClickedEvent -> handleComponentClickedEvent(event.key)
            else -> TODO("Invalid State")
        }
    }

    private fun handleComponentClickedEvent(key: String) {

        when (key) {
            SelectUserFromListEvent.OnClickProceedButtonEvent.name -> {
                _uiState.value = _uiState.value.build {
                    // Falls back to an empty string when no option has been chosen.
                    navController.navigate(
                        AuthenticationDirection.loginRootDirection(selectedOption.orEmpty()).destination
                    )
                }
            }

            SelectUserFromListEvent.OnClickProceedButtonEventFromBottomSheet.name -> {
                _uiState.value = _uiState.value.build {
                    // The selected OTP option is read but not acted on yet.
                    otpOptionSelected
                }
            }
        }
    }

    // ---- OTP Methods ---- //

    private fun openOtpVerificationSheet() {
        _uiState.value = _uiState.value.build { isOpenOtpVerificationBottomSheet = true }
        val email ="sample.user@mail.example"
        val phoneNo = "+971500000000"
        val listOfOptionForOtp = listOf(
            maskOtpSheetString(email),
            maskOtpSheetString(phoneNo)
        )
        setOtpOptionsList(listOfOptionForOtp)
    }

    private fun setOtpOptionsList(list: List<String>) {
        _uiState.value = _uiState.value.build {
            otpVerificationList = list
        }
    }

    private fun maskString(input: String): String {
        // Strings of length 0 or 1 come back unchanged; "abcd" becomes "a**d".
        if (input.length < 2) return input // too short to mask properly
        val first = input.first()
        val last = input.last()
        val stars = "*".repeat(input.length - 2)
        return "$first$stars$last"
    }

    // Masks the local part of an e-mail except its first character, or the middle digits of a phone number.
    private fun maskOtpSheetString(input: String): String {

        if (input.contains("@")) {
            val atIndex = input.indexOf('@')
            // When the local part is a single character, as in "a@x", start is 0 and that
            // character is masked, giving "*@x"; otherwise the first character is kept.
            val start = if (atIndex - 1 >= 1) 1 else 0
            val starCount = (atIndex - 1) - start + 1
            val stars = "*".repeat(starCount)

            return input.replaceRange(start until atIndex, stars)
        }

        val start = 4
        // Keeps the first four and the last two characters; "+12345678" becomes "+123***78".
        val end = input.length - 2
        if(input.length > 6){
            val starCount = end - start   // 4,5,6 → 3 stars
            val stars = "*".repeat(starCount)
            return input.replaceRange(start until end, stars)
        }else{
            return input
        }

    }

    fun resetOtpBottomSheetState() {
        _uiState.value = _uiState.value.build { isOpenOtpVerificationBottomSheet = false }
    }

    private fun getListUserName() {
        // Options other than EMAIL and PHONE start no request, so the list stays as initially
        // built.
        when(ForgotManager.instance.forgotOption) {
            ForgotOption.EMAIL -> getListByEmail()
            ForgotOption.PHONE -> getListByPhone()
            else -> {}
        }
    }

    private fun getListByEmail() {
        viewModelScope.launch {
            forgotRepository.getListUsernameByEmail(ForgotManager.instance.emailUser)
                .collect{ result ->
                    _uiState.value = _uiState.value.build { showLoader = false }
                    when(result) {
                        is NetworkResult.Success -> {
                            // A success with null data leaves the current list unchanged.
                            _uiState.value = _uiState.value.build { result.data?.let { usernameList = it.usernames } }
                        }
                        is NetworkResult.Error -> setErrorValue(result)
                        else -> {}
                    }
                }
        }
    }

    private fun setErrorValue(networkResult: NetworkResult.Error<Usernames>) {
        try {
            // A message that is not a JSON object makes the constructor throw, which ends in the
            // catch block with the generic message.
            val jsonObj = JSONObject(networkResult.message ?: "")
            _uiState.value = _uiState.value.build { errorApi = if(jsonObj.has("errorDescription")) jsonObj.getString("errorDescription")?: "" else "Internal server error"}
        } catch (e: Exception) {
            Log.d("Exception", "$e")
            _uiState.value = _uiState.value.build { errorApi = "Internal server error"}
        }
    }

    private fun getListByPhone() {
        viewModelScope.launch {
            // Country code and number are joined with no separator.
            forgotRepository.getListUsernameByPhone(ForgotManager.instance.phoneCode + ForgotManager.instance.phone)
                .collect{ result ->
                    _uiState.value = _uiState.value.build { showLoader = false }
                    when(result) {
                        is NetworkResult.Success -> {
                            _uiState.value = _uiState.value.build { result.data?.let { usernameList = it.usernames } }
                        }
                        is NetworkResult.Error -> setErrorValue(result)
                        else -> {}
                    }
                }
        }
    }
}
