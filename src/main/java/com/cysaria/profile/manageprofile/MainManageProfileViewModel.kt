/*
 * Backs a manage-profile screen by keeping its whole state in one MutableStateFlow, turning UI
 * events into state changes and sending profile, title, nationality, update and OTP requests
 * through injected repositories. Every change replaces _uiState.value with the result of build on
 * the current state, given either an inline block or an update object, several of which also
 * receive this view model. Each request is launched in viewModelScope, and its flow is collected
 * by a collector object that is handed this view model. setController must be called first,
 * because it stores the NavController and chooses between loading the profile and finishing a
 * pending email or phone change. Profile data is mirrored into the UserManager singleton, and
 * updateButtonEnabled compares the edited fields against it.
 */
package com.cysaria.profile.manageprofile

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.dao.UserProfile
import com.cysaria.common.dao.otp.SendOtpEmailRequest
import com.cysaria.common.dao.otp.SendOtpPhoneRequest
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.manager.usermanager.CommunicationModeType
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.manager.usermanager.toCommunicationModeType
import com.cysaria.common.manager.usermanager.toStringType
import com.cysaria.common.repository.OtpRepository
import com.cysaria.common.repository.ProfileCommonRepository
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidPhoneNumber
import com.cysaria.common.utils.isValidUserName
import com.cysaria.profile.dao.UpdateUserRequest
import com.cysaria.profile.repository.ProfileRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import javax.inject.Inject

@HiltViewModel
class MainManageProfileViewModel @Inject constructor(
    internal var rtaDataStore: RtaDataStore,
    private val profileRepository: ProfileCommonRepository,
    internal val repository: ProfileRepository,
    private var otpRepository: OtpRepository
) : ViewModel() {
    /**
     * Reading this before setController has run throws UninitializedPropertyAccessException.
     * disposeValues does not clear it.
     */
    lateinit var navController : NavController
    /**
     * Internal so that other code in the module can write state directly. Every writer replaces
     * the whole value instead of changing it in place.
     */
    internal val _uiState: MutableStateFlow<ManageProfileState> = MutableStateFlow(
        ManageProfileState()
    )
    /**
     * The same flow instance, typed as StateFlow so callers outside the module cannot assign to
     * it.
     */
    val uiState: StateFlow<ManageProfileState> = _uiState

    fun setController(controller : NavController){
        this.navController = controller
        // Both flags are read before either is cleared. If both are set, the phone path wins and
        // the email change is not run.
        val isProfileEmailUpdate = profileRepository.isProfileEmailUpdate.value
        val isProfilePhoneUpdate = profileRepository.isProfilePhoneUpdate.value
        if (isProfileEmailUpdate || isProfilePhoneUpdate){
            if (isProfilePhoneUpdate){
                updateEmailOrPhone(true)
            }else{
                updateEmailOrPhone(false)
            }
            // Both flags are cleared whichever path ran, so a later setController call loads the
            // profile instead of repeating the update.
            profileRepository.setProfileEmailUpdateFlag(false)
            profileRepository.setProfilePhoneUpdateFlag(false)
        }else{
            fetchUserInformation()
        }
    }

    private fun fetchUserInformation() {
        // The loader flag is set in the state before the profile data is requested.
        _uiState.value = uiState.value.build {
            this.loader = true
        }
        // The three requests run in separate coroutines, so their results can arrive in any order.
        getTitles()
        getNationalitiesCode()
        getUserProfile()
    }

    private fun getNationalitiesCode() {
        viewModelScope.launch {
            profileRepository.getNationalitiesCode().collect(NationalitiesCodeCollector(this@MainManageProfileViewModel))
        }
    }

    fun updateUserProfile() {
        // The request is built from the current state. preferredCommunication becomes null when no
        // mode is selected; otherwise it is the uppercased string form of the mode.
        val updatedProfile = UpdateUserRequest(
            firstName = uiState.value.firstName,
            lastName = uiState.value.lastName,
            nationality = uiState.value.nationalityId,
            titleId = uiState.value.firstNameId.toString(),
            preferredCommunication = uiState.value.currentCommunicationMode?.toStringType()?.uppercase()
        )
        // Before the request starts, the button is disabled and any earlier success or error
        // banner is hidden.
        _uiState.value = uiState.value.build {
            this.loader = true
            this.isButtonEnable = false
            this.showErrorMessage = false
            this.showSuccessMessage = false
        }
        viewModelScope.launch {
            repository.updateUserProfile(updatedProfile).collect(UpdateUserProfileCollector(this@MainManageProfileViewModel))
        }
    }

    private fun getTitles() {
        viewModelScope.launch {
            profileRepository.getTitles().collect(TitlesCollector(this@MainManageProfileViewModel))
        }
    }

    internal fun setUpdateFailedMessage(){
        _uiState.value = uiState.value.build {
            // Set Error message State
            this.showErrorMessage = true

            // Enable Button
            this.isButtonEnable = true

            // Launch proceed coroutine scope
            viewModelScope.launch {
                // Clear Error Message
                clearUpdateFailedMessage(this@MainManageProfileViewModel)
            }
        }
    }

    private fun getUserProfile() {
        viewModelScope.launch {
            profileRepository.getProfileUser().collect(UserProfileCollector(this@MainManageProfileViewModel))
        }
    }

    internal fun setInitialValues(data: UserProfile?) {
        // A null profile leaves the state unchanged.
        data?.let {
            _uiState.value = uiState.value.build(InitialValuesUpdate(it))
        }
    }

    internal fun setUserManagerAttributes(profile: UserProfile?) {
            // Only a non-null profile is written to the data store. That write runs
            // asynchronously, while the UserManager update below runs at once.
            viewModelScope.launch {
                // Updating the data Store
                profile?.let { rtaDataStore.setUserProfile(it) }
            }
        // Updating the local user manager
            setUserManagerProfile(profile)
    }

    /**
     * A null profile sets every UserManager field listed here to null.
     */
    private fun setUserManagerProfile(profile: UserProfile?) {
        val userManager = UserManager.getInstance()
        userManager.userName = profile?.username
        userManager.lastName = profile?.lastName
        userManager.firstName = profile?.firstName
        userManager.middleName = profile?.middleName
        userManager.emailUser = profile?.email
        userManager.phoneNumber = profile?.mobileNumber
        userManager.title = profile?.title
        userManager.nationality = profile?.nationality
        userManager.preferredCommunicationMode = profile?.preferredCommunicationMode?.toCommunicationModeType()
        userManager.image = profile?.image
    }

    /**
     * Any other event type is ignored.
     */
    fun handleChangeEvents(event : CommonEvent){
        if (event is CommonEvent.ComponentChangedEvent){
            handleChanges(event.key,event.value)
        }else if (event is CommonEvent.ComponentFocusedEvent){
            handleFocus(event.key, event.focused)
        }else if (event is CommonEvent.TitlesBottomSheetListSelected){
            handleTitleSelected(event.key,event.value,event.id)
        }else if (event is CommonEvent.NationalityBottomSheetListSelected){
            handleNationalitiesSheet(event.key, event.value)
        }
    }

    private fun handleNationalitiesSheet(key: String, value: NationalitiesCodeResponse) {
        _uiState.value = uiState.value.build(NationalitiesSheetUpdate(key, value, this))
    }

    private fun handleTitleSelected(key: String?, value: String?, id: Int?) {
        // Selections carrying any other key are ignored. The nationality sheet handler, by
        // contrast, does not check its key.
        if (key == BottomSheetEventKeys.SELECTED_TITLE.name){
            _uiState.value = uiState.value.build(TitleSelectedUpdate(value, id, this))
        }
    }

    private fun handleFocus(key: String, focused: Boolean) {
        _uiState.value = uiState.value.build(ApplyManageProfileFocus(key, focused, this))
    }

    private fun handleChanges(key: String, value: String?) {
        // A null value is passed on as an empty string.
        _uiState.value = uiState.value.build(ApplyManageProfileChange(key, value.orEmpty(), this))
    }

    /**
     * Returns true when the number fails isValidPhoneNumber, or when it passes but its length is
     * not in intList. Example: a valid 9-digit number with intList [9, 10] gives false, and with
     * [10] gives true. A valid number with a null list gives false.
     */
    internal fun checkMobileNumber(number: String?, intList: List<Int>?): Boolean {
        return if (isValidPhoneNumber(number)) {
            if (intList == null)
                false
            else
                intList.contains(number?.length).not()
        } else {
            true
        }
    }

    internal fun isEmailValid(entry : String?) : Boolean{
        return entry != null && isValidEmail(entry)
    }

    /**
     * Returns 0 for a non-empty name that passes isValidUserName, otherwise a string resource id.
     * Null and empty names get the same id as invalid ones, whatever isFirstName is.
     */
    internal fun getNameError(firstName: String?, isFirstName: Boolean = false): Int {

        return if (!firstName.isNullOrEmpty()) {

            if (!isValidUserName(firstName)) {
                R.string.common_enter_valid_username
            } else {
                0
            }
        } else {
            getEmptyValue(isFirstName)
        }
    }

    private fun getEmptyValue(firstName: Boolean): Int {
        return R.string.common_enter_valid_username
    }

    /**
     * The mode is set before updateButtonEnabled reads it, so the check sees the new choice.
     */
    fun onEmailOptionSelected() {
        _uiState.value = uiState.value.build {
            this.currentCommunicationMode = CommunicationModeType.EMAIL
            this.isButtonEnable = updateButtonEnabled(
                firstName = this.firstName,
                lastName = this.lastName,
                currentCommunicationMode = this.currentCommunicationMode,
                nationality = this.nationality,
                title = this.firstNameTitle
            )
        }
    }

    internal fun updateButtonEnabled(
        firstName: String?,
        lastName: String?,
        currentCommunicationMode: CommunicationModeType?,
        nationality: String?,
        title: String?
    ): Boolean {
        // && binds tighter than ||, so any one clause enables the button. Example: if only the
        // title differs from UserManager, the result is true even when the first name is invalid.
        // If every field matches UserManager, the result is false.
        return getNameError(firstName) == 0
                && firstName != UserManager.getInstance().firstName
                || getNameError(lastName) == 0
                && lastName != UserManager.getInstance().lastName
                || currentCommunicationMode != UserManager.getInstance()
            .preferredCommunicationMode
                || nationality != UserManager.getInstance().nationality
                || title != UserManager.getInstance().title
    }

    fun onSmsOptionSelected() {
        _uiState.value = uiState.value.build {
            this.currentCommunicationMode = CommunicationModeType.SMS
            this.isButtonEnable = updateButtonEnabled(
                firstName = this.firstName,
                lastName = this.lastName,
                currentCommunicationMode = this.currentCommunicationMode,
                nationality = this.nationality,
                title = this.firstNameTitle
            )
        }
    }

    /**
     * The decision to request a phone or an email code is made inside OtpRequestUpdate.
     */
    fun navigateToOtp(isPhoneOtp: Boolean) {
        _uiState.value = uiState.value.build(OtpRequestUpdate(isPhoneOtp, this))
    }

    internal fun sendMobileOtp(requestMobileOtpRequest: SendOtpPhoneRequest) {
        viewModelScope.launch {
            // The result is handled by MobileOtpResultCollector, not in this method.
            otpRepository.sendPhoneOTP(requestMobileOtpRequest).collect(MobileOtpResultCollector(this@MainManageProfileViewModel))
        }
    }

    internal fun sendEmailOtp(requestEmailOtpRequest: SendOtpEmailRequest) {
        viewModelScope.launch {
            // The result is handled by EmailOtpResultCollector, not in this method.
            otpRepository.sendEmailOTP(requestEmailOtpRequest).collect(EmailOtpResultCollector(this@MainManageProfileViewModel))
        }
    }

    internal fun setUpdatedEmailAndPhone() {
        _uiState.value = uiState.value.build(UpdatedEmailAndPhoneUpdate)
    }

    fun initChangeFieldState() {
        _uiState.value = uiState.value.build(ChangeFieldStateReset)
    }

    internal fun saveUpdatedChanges(
        newEmail: String? = null,
        newPhoneNumber: String? = null
    ) {
        // The arguments go to UpdatedChangesSave in the order phone number, then email, which is
        // the reverse of this method's parameter order.
        _uiState.value = uiState.value.build(UpdatedChangesSave(newPhoneNumber, newEmail, this))

        // The success banner is shown after the saved values are in the state.
        animateSuccessMessage()
    }

    private fun animateSuccessMessage() {
        _uiState.value = uiState.value.build {
            // The button is disabled because the saved values are now current.
            this.showSuccessMessage = true
            this.isButtonEnable = false
            viewModelScope.launch {
                hideSuccessMessageAfterDelay()
            }
        }
    }

    fun updateEmailOrPhone(aPhoneUpdate : Boolean?){
        // Both false and null take the email path.
        if(aPhoneUpdate == true){
            updateUserNumber()
        }else{
            updateUserEmail()
        }
    }

    private fun updateUserEmail() {
        _uiState.value = uiState.value.build {
            // The loader is shown before the update flow is launched.
            this.loader = true
            viewModelScope.launch {
                updateUserEmailFlow()
            }
        }
    }

    private fun updateUserNumber() {
        _uiState.value = uiState.value.build {
            // Mirrors updateUserEmail, but launches the number flow instead.
            this.loader = true
            viewModelScope.launch {
                updateUserNumberFlow()
            }
        }
    }
fun disposeValues(){
    // Replaces the whole state with a fresh ManageProfileState.initialise(), discarding all edits
    // and flags.
    _uiState.value = ManageProfileState.initialise()
}

}
