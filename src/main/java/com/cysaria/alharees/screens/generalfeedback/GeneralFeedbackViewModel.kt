/*
 * Backs a feedback form screen. It loads the user profile, feedback categories and the country
 * dialing-code list into one state flow, and checks each form field as the user types, focuses or
 * picks from a bottom sheet. It then sends the form as a feedback request. Every change replaces
 * the whole GeneralFeedbackState through build, and each field handler ends by working out
 * isButtonEnabled again from the five validity flags. A successful send resets the state and
 * navigates, so setController must be called before submitFeedback can finish.
 */
package com.cysaria.alharees.screens.generalfeedback

import android.os.Build
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.alharees.data.SendFeedbackRequest
import com.cysaria.alharees.repository.ReportSuggestionRepository
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.feedback.FeedbackCategoriesResponse
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.GeneralFeedbackKeys
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.navigation.SuggestionReportsDirection
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import org.json.JSONObject

/**
 * Its dependencies are injected. Its constructor starts all initial loading, so the profile,
 * categories and nationality-code flows begin collecting as soon as the instance is created.
 */
class GeneralFeedbackViewModel @Inject constructor(
    private val rtaDataStore: RtaDataStore,
    private val repository: ReportSuggestionRepository,
    private val profileRepository: ProfileCommonRepository,
) : ViewModel() {

    /**
     * Mutable holder of all screen state. Callers only see the read-only uiState below, and every
     * write here swaps in a new state built from the current one.
     */
    private val _uiState: MutableStateFlow<GeneralFeedbackState> = MutableStateFlow(GeneralFeedbackState())
    val uiState: StateFlow<GeneralFeedbackState>
        get() = _uiState

    /**
     * Stays unset until setController runs. initValues navigates through it after a successful
     * send, and it would throw UninitializedPropertyAccessException if it had never been assigned.
     */
    lateinit var navController: NavController

    init {
        // The three loads collect their flows in viewModelScope, while setUiInitElements writes
        // countryCode directly on the state.
        getUserProfile()
        getFeedbackCategories()
        getNationalitiesCode()
        setUiInitElements()
    }

    fun setController(controller: NavController) {
        this.navController = controller
    }

    /**
     * Keeps collecting the stored profile, so each new emission updates the login flag and profile
     * fields again.
     */
    private fun getUserProfile() {
        viewModelScope.launch {
            rtaDataStore.getUserProfile().collect { profile ->
                _uiState.value = _uiState.value.build {
                    // A non-null profile marks the user as logged in. firstName and lastName are
                    // written in both cases and are null for a guest.
                    isUserLoggedIn = profile != null
                    firstName = profile?.firstName
                    lastName = profile?.lastName
                    if (isUserLoggedIn) {
                        // Only a logged-in profile overwrites fullName, mobileNumber and email.
                        // When the profile is null, whatever the guest has typed into those fields
                        // stays as it is.
                        fullName = profile?.username
                        mobileNumber = profile?.mobileNumber
                        email = profile?.email
                    }
                }
            }
        }
    }

    private fun setUiInitElements() {
        _uiState.value = _uiState.value.build {
            // Default dialing code. For a guest it is put in front of the mobile number in
            // submitFeedback, until a country picked in the nationalities sheet replaces it.
            countryCode = "971"
        }
    }

    fun getFeedbackCategories() {
        // The loader is switched on before the request. It is switched off again on every result
        // the flow emits, whatever its type.
        _uiState.value = _uiState.value.build { showLoader = true }
        viewModelScope.launch {
            repository.getFeedbackCategories().collect { apiRes ->
                _uiState.value = _uiState.value.build { showLoader = false }
                when (apiRes) {
                    is NetworkResult.Success -> {
                        _uiState.value = _uiState.value.build { feedbackCategories = apiRes.data }
                    }

                    is NetworkResult.Error -> {
                        // An error result leaves feedbackCategories as it was and shows the parsed
                        // API error text.
                        setErrorMessage(apiRes.message)
                    }

                    else -> {
                        // Any result type other than success or error empties the category list.
                        _uiState.value = _uiState.value.build { feedbackCategories = listOf() }
                    }
                }
            }
        }
    }

    /**
     * Sends each UI event to the handler for its kind. Events of any other kind are ignored.
     */
    fun handleChangeEvents(event: CommonEvent) {
        when (event) {
            is CommonEvent.ComponentChangedEvent -> {
                handleChanges(event.key, event.value)
            }

            is CommonEvent.ComponentFocusedEvent -> {
                handleFocus(event.key, event.focused)
            }

            is CommonEvent.FeedbackCategoryBottomSheetListSelected -> {
                handleBottomSheet(event.key, event.value)
            }

            is CommonEvent.NationalityBottomSheetListSelected -> {
                handleNationalitiesSheet(event.key, event.value)
            }

            else -> {}
        }
    }

    private fun handleNationalitiesSheet(key: String, code: NationalitiesCodeResponse) {
        _uiState.value = _uiState.value.build {
            when (key) {
                BottomSheetEventKeys.SELECTED_COUNTRY.name -> {
                    // Selecting a country replaces both the dialing code and the allowed mobile
                    // lengths, and clears the search text for the country list.
                    countryCode = code.countryMobileCode
                    mobileLengthList = code.mobileLength
                    searchCountryCode = ""

                    // The mobile number already typed is checked again against the new country's
                    // lengths, so a number that was valid may turn invalid, or the other way
                    // round, without the user editing it.
                    mobileNumberError = checkMobileNumber(
                        phoneNumber = mobileNumber,
                        numberLengthList = mobileLengthList
                    )
                    // A valid number gets the focused-style border here, not the idle one.
                    mobileNumberBorder =
                        if (mobileNumberError == true) color_E71425 else color_171C8F

                    isButtonEnabled = checkButtonEnabled(
                        isFullNameInvalid = showFullNameError,
                        isNumberInvalid = mobileNumberError,
                        isEmailInvalid = showEmailError,
                        isFeedbackCategoryEmpty = feedbackCategoryError,
                        isMessageEmpty = messageError
                    )
                }

                else -> {}

            }
        }
    }

    // Invalid when the format check fails or the length is not one allowed for the selected country
    private fun checkMobileNumber(
        phoneNumber: String?,
        numberLengthList: List<Int>?,
    ): Boolean {
        // A number that fails the format check is invalid whatever the length list says. When the
        // list is null, the safe-call comparison is not false, so only the format check counts.
        return if (!isValidPhoneNumber(phoneNumber)) true
        else numberLengthList?.contains(phoneNumber?.length) == false
    }

    private fun handleBottomSheet(key: String, value: FeedbackCategoriesResponse) {
        _uiState.value = _uiState.value.build {
            when (key) {
                BottomSheetEventKeys.SELECT_FEEDBACK_CATEGORY.name -> {
                    // A null label becomes an empty string, which is what makes
                    // feedbackCategoryError true below.
                    feedbackCategory = value.label.orEmpty()
                    caseOrigin = value.caseOrigin
                    issueTypeCode = value.code

                    feedbackCategoryError = feedbackCategory.isEmpty()
                    // The idle border is set even when the category is in error; only handleFocus
                    // shows the error colour for this field.
                    feedbackCategoryBorder = color_D3D4D4

                    isButtonEnabled = checkButtonEnabled(
                        isFullNameInvalid = showFullNameError,
                        isNumberInvalid = mobileNumberError,
                        isEmailInvalid = showEmailError,
                        isFeedbackCategoryEmpty = feedbackCategoryError,
                        isMessageEmpty = messageError
                    )
                }
            }
        }
    }

    /**
     * Each field follows the same pattern: a field in error keeps the error colour whether it is
     * focused or not, and a valid field gets the focus colour when focused and the idle colour
     * when it loses focus.
     */
    private fun handleFocus(key: String, focused: Boolean) {
        _uiState.value = _uiState.value.build {
            when (key) {
                GeneralFeedbackKeys.FullNameFocused.name -> {
                    if (focused) {
                        fullNameBorder = if (showFullNameError == true) {
                            color_E71425
                        } else {
                            color_171C8F
                        }
                    } else {
                        fullNameBorder = if (showFullNameError == true) {
                            color_E71425
                        } else {
                            color_D3D4D4
                        }
                    }
                }

                GeneralFeedbackKeys.PhoneNumberFocused.name -> {
                    if (focused) {
                        mobileNumberBorder = if (mobileNumberError == true) {
                            color_E71425
                        } else {
                            color_171C8F
                        }
                    } else {
                        mobileNumberBorder = if (mobileNumberError == true) {
                            color_E71425
                        } else {
                            color_D3D4D4
                        }
                    }
                }

                GeneralFeedbackKeys.EmailFocused.name -> {
                    if (focused) {
                        emailBorder = if (showEmailError == true) {
                            color_E71425
                        } else {
                            color_171C8F
                        }
                    } else {
                        emailBorder = if (showEmailError == true) {
                            color_E71425
                        } else {
                            color_D3D4D4
                        }
                    }
                }

                GeneralFeedbackKeys.MessageFocused.name -> {
                    if (focused) {
                        // Focusing the message field sets its error flag when empty or too short,
                        // which also makes the flag non-null; until then checkButtonEnabled treats
                        // the message as not yet valid.
                        messageError = message.isEmpty() || message.replace(" ", "").length < 20
                        messageBorder = if (messageError == true) {
                            color_E71425
                        } else {
                            color_171C8F
                        }
                    } else {
                        messageBorder = if (messageError == true) {
                            color_E71425
                        } else {
                            color_D3D4D4
                        }
                    }
                }

                // Focusing or leaving the category field sets its error flag from the current
                // label. Touching the picker without choosing therefore marks it as empty, and the
                // flag becomes non-null, which checkButtonEnabled requires.
                GeneralFeedbackKeys.CategoryFocused.name -> {
                    feedbackCategoryError = feedbackCategory.isEmpty()
                    if (focused) {
                        feedbackCategoryBorder = if (feedbackCategoryError == true) {
                            color_E71425
                        } else {
                            color_171C8F
                        }
                    } else {
                        feedbackCategoryBorder =
                            if (feedbackCategoryError == true) {
                                color_E71425
                            } else {
                                color_D3D4D4
                            }
                    }
                }
            }
        }
    }

    private fun handleChanges(key: String, value: String) {
        _uiState.value = _uiState.value.build {
            when (key) {
                GeneralFeedbackKeys.FullNameChanged.name -> {
                    fullName = value
                    // A full name that is null or empty is invalid. A single character such as "A"
                    // passes.
                    showFullNameError = fullName.isNullOrEmpty()
                    fullNameBorder = if (showFullNameError == true) {
                        color_E71425
                    } else {
                        color_171C8F
                    }

                    isButtonEnabled = checkButtonEnabled(
                        isFullNameInvalid = showFullNameError,
                        isNumberInvalid = mobileNumberError,
                        isEmailInvalid = showEmailError,
                        isFeedbackCategoryEmpty = feedbackCategoryError,
                        isMessageEmpty = messageError
                    )
                }

                GeneralFeedbackKeys.PhoneNumberChanged.name -> {
                    // Any input longer than nine characters is dropped entirely, so the number,
                    // its error and the button state keep their previous values.
                    if (value.length <= 9) {
                        mobileNumber = value

                        mobileNumberError = checkMobileNumber(
                            phoneNumber = mobileNumber,
                            numberLengthList = mobileLengthList
                        )

                        mobileNumberBorder = if (mobileNumberError == true) {
                            color_E71425
                        } else {
                            color_171C8F
                        }

                        isButtonEnabled = checkButtonEnabled(
                            isFullNameInvalid = showFullNameError,
                            isNumberInvalid = mobileNumberError,
                            isEmailInvalid = showEmailError,
                            isFeedbackCategoryEmpty = feedbackCategoryError,
                            isMessageEmpty = messageError
                        )
                    }
                }

                GeneralFeedbackKeys.EmailChanged.name -> {
                    email = value
                    // Empty input is flagged before isValidEmail is reached. Anything else must
                    // pass isValidEmail.
                    showEmailError = email.isNullOrEmpty() || !isValidEmail(email.orEmpty())
                    emailBorder = if (showEmailError == true) {
                        color_E71425
                    } else {
                        color_171C8F
                    }

                    isButtonEnabled = checkButtonEnabled(
                        isFullNameInvalid = showFullNameError,
                        isNumberInvalid = mobileNumberError,
                        isEmailInvalid = showEmailError,
                        isFeedbackCategoryEmpty = feedbackCategoryError,
                        isMessageEmpty = messageError
                    )
                }

                GeneralFeedbackKeys.MessageChanged.name -> {
                    // Input longer than 500 characters is ignored, so the stored message can never
                    // go over that length.
                    if (value.length <= 500) {
                        message = value
                        // Only spaces are removed before counting. For example, a 25-character
                        // message with 6 spaces counts as 19 and is flagged, while tabs and
                        // newlines still count toward the 20.
                        messageError = message.isEmpty() || message.replace(" ", "").length < 20
                        messageBorder = if (messageError == true) {
                            color_E71425
                        } else {
                            color_171C8F
                        }

                        isButtonEnabled = checkButtonEnabled(
                            isFullNameInvalid = showFullNameError,
                            isNumberInvalid = mobileNumberError,
                            isEmailInvalid = showEmailError,
                            isFeedbackCategoryEmpty = feedbackCategoryError,
                            isMessageEmpty = messageError
                        )
                    }
                }

                BottomSheetEventKeys.COUNTRY_CODE_SEARCH.name -> {
                    // Only stores the text used to filter the country list. It has no effect on
                    // validation or the button.
                    searchCountryCode = value
                }
            }
        }
    }

    private fun checkButtonEnabled(
        isFullNameInvalid: Boolean?,
        isNumberInvalid: Boolean?,
        isEmailInvalid: Boolean?,
        isFeedbackCategoryEmpty: Boolean?,
        isMessageEmpty: Boolean?,
    ): Boolean {
        // The message and category flags must be exactly false, so they stay blocking until the
        // user has touched those fields. Name, email and number only must not be true, so a null
        // flag passes. For example, a logged-in user whose email was never edited has
        // showEmailError null and is not blocked by it.
        return isMessageEmpty == false &&
                isFeedbackCategoryEmpty == false &&
                isEmailInvalid != true &&
                isNumberInvalid != true &&
                isFullNameInvalid != true
    }


    fun submitFeedback() {
        var submitFeedbackData = SendFeedbackRequest()
        // The request is assigned inside the build block so that it reads the same state fields as
        // the block does. The outer var then carries it into the coroutine below.
        _uiState.value = _uiState.value.build {
            showLoader = true

            val caseUserOrigin = caseOrigin.toString()
            // A logged-in user's profile number is sent as stored. A guest's number gets the
            // dialing code put in front, so "971" and "123456789" are sent as "971123456789".
            val mobNumber = if (isUserLoggedIn) {
                mobileNumber
            } else {
                "$countryCode$mobileNumber"
            }
            val emailId = email
            // The local named fName holds lastName and lName holds firstName, and the request
            // below swaps them back, so firstName and lastName still reach the request fields of
            // the same name; renaming or reordering one side alone would swap them. A guest has no
            // profile names: the full name typed in the form is sent as the first name.
            val fName = lastName
            val lName = if (isUserLoggedIn) firstName else fullName
            val messageText = message
            // Two OS values are sent: the integer API level, and the release string shown to
            // users.
            val deviceOsVersionInt = Build.VERSION.SDK_INT
            val deviceOsVersion = Build.VERSION.RELEASE
            val issueCode = issueTypeCode

            submitFeedbackData = SendFeedbackRequest(
                caseOrigin = caseUserOrigin,
                caseType = issueCode,
                firstName = lName,
                lastName = fName,
                mobileNumber = mobNumber,
                email = emailId,
                description = messageText,
                deviceOS = "Android",
                osVersion = deviceOsVersionInt,
                deviceOSVersion = deviceOsVersion
            )
        }

        viewModelScope.launch {
            repository.sendFeedback(
                submitFeedbackData
            ).collect { apiRes ->
                _uiState.value = _uiState.value.build { showLoader = false }
                when (apiRes) {
                    is NetworkResult.Success -> {
                        // Success clears the form and leaves the screen. Errors keep the input so
                        // the user can send again.
                        initValues()
                    }

                    is NetworkResult.Error -> {
                        setErrorMessage(apiRes.message)
                    }

                    else -> {}
                }
            }
        }
    }

    /**
     * Expects the error text to be a JSON object holding an "errorDescription" string. A null
     * message gives an empty error text, but the error flag is still raised.
     */
    private fun setErrorMessage(message: String?) {
        try {
            val jsonObj = message?.let { JSONObject(it) }
            _uiState.value = _uiState.value.build {
                errorApiValue = jsonObj?.getString("errorDescription") ?: ""
                showApiError = true
            }
        } catch (e: Exception) {
            _uiState.value = _uiState.value.build {
                showApiError = true
                errorApiValue = "Internal Server Error"
            }
        }
    }

    private fun initValues() {
        _uiState.value = _uiState.value.build {
            feedbackCategories = feedbackCategories
        }

        // Replaces the whole state with what GeneralFeedbackState.initialise() returns, which
        // discards the form input and the earlier build.
        _uiState.value = GeneralFeedbackState.initialise()
        // Needs navController to have been set through setController, or this line throws.
        navController.navigate(SuggestionReportsDirection.generalFeedbackSuccessScreen.destination)
    }

    /**
     * Lets the UI hide the API error, or show it again, without touching any other field.
     */
    fun updateShowErrorValue(value: Boolean) {
        _uiState.value = uiState.value.build {
            showApiError = value
        }
    }

    private fun getNationalitiesCode() {
        viewModelScope.launch {
            profileRepository.getNationalitiesCode().collect { response ->
                when (response) {
                    is NetworkResult.Success -> _uiState.value = uiState.value.build {
                        // A success whose data is null still produces an empty list rather than a
                        // null one.
                        nationalitiesCodeList = ArrayList(response.data ?: emptyList())
                    }

                    else -> _uiState.value = uiState.value.build {
                        // Any result that is not a success, including an error, empties the list
                        // without showing an error or a loader.
                        nationalitiesCodeList = arrayListOf()
                    }
                }
            }
        }
    }

}
