/*
 * Runs the profile-details step of tag activation. It prefills the individual or company form from
 * plate details held in the shared view model and keeps edits in UserProfileDetailState. On next
 * it sends a profile validation request through the repository. setController must run first,
 * because it sets the lateinit controller and shared view model that prefill, caching and OTP
 * checks read. After a successful validation the profile is cached in the shared view model, and
 * the flow either raises the OTP flag or goes straight to supporting documents.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import dagger.hilt.android.lifecycle.HiltViewModel
import android.util.Log
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.navigation.NavController
import com.cysaria.common.network.ErrorEntity
import com.cysaria.common.network.NetworkResult
import com.cysaria.common.network.asErrorEntity
import com.cysaria.services.dao.salik.activateTag.CompanyFormFieldIdentifier
import com.cysaria.services.dao.salik.activateTag.MobilePhone
import com.cysaria.services.dao.salik.activateTag.OfficePhone
import com.cysaria.services.dao.salik.activateTag.PreferLanguage
import com.cysaria.services.dao.salik.activateTag.ProfileType
import com.cysaria.services.dao.salik.activateTag.TagValidateProfileRequest
import com.cysaria.services.navigation.tag_activation.ActiveTagSupportingDocsRoute
import com.cysaria.services.repository.SalikRepository
import com.cysaria.services.salik.activeTag.ActiveTagSharedViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

@HiltViewModel
class UserProfileDetailVM @Inject constructor(private val tollRepository: SalikRepository) :
    ViewModel() {
    /**
     * Read without an isInitialized check by autoPopulateFields, cacheProfileInformation and
     * handlePhoneNumberVerification, so setController must have run before any of them.
     */
    private lateinit var activeViewmodel: ActiveTagSharedViewModel
    lateinit var navController: NavController
    val uiState = UserProfileDetailState()
    /**
     * Set by the two next actions just before validateProfile, and read again later by
     * getOtpPhoneNumber. It starts true, so before any submit the individual number is used.
     */
    private var isIndividual = true

    companion object {
        /**
         * Account type ids sent in the request: 2 for company, 1 for individual.
         */
        private const val COMPANY_PROFILE_ID = 2
        private const val INDIVIDUAL_PROFILE_ID = 1
        /**
         * Upper length for phone inputs; longer input is dropped whole, not truncated.
         */
        private const val PHONE_NUMBER_LENGTH = 12
    }

    private fun String?.nullSafeOrEmpty(): String {
        // The literal text "null" is also treated as empty, so a response field holding "null"
        // prefills as "" rather than showing the word.
        return if (this.isNullOrEmpty() || this == "null") {
            ""
        } else {
            this
        }
    }

    private fun autoPopulateFields() {
        val standardResponse = activeViewmodel.uiState.plateDetailsResponse
        // Any result other than Individual or Company, including when the plate details or
        // customer details are missing, falls to the else branch.
        val tabs =
            ProfileTabs.fromType(standardResponse?.result?.customerDetails?.trafficFileType)
        when (tabs) {
            ProfileTabs.Individual -> {
                uiState.individualCustomerName.value =
                    standardResponse?.result?.customerDetails?.customerName.nullSafeOrEmpty()

                // Strips a leading 971 only if present, so "971501234567" becomes "501234567" and
                // "0501234567" is unchanged. validateRequest adds 971 back as phoneCountryCode.
                uiState.individualPhoneNumber.value =
                    standardResponse?.result?.customerDetails?.contactNumber.nullSafeOrEmpty()
                        .removePrefix("971")

                uiState.individualEmail.value =
                    standardResponse?.result?.customerDetails?.email.nullSafeOrEmpty()

                // Language is always preset to English here, and only for the tab being prefilled;
                // the else branch presets both tabs.
                uiState.userPreferLang.value = PreferLanguage.English
            }

            ProfileTabs.Company -> {
                uiState.companyName.value =
                    standardResponse?.result?.customerDetails?.companyName.nullSafeOrEmpty()

                uiState.contactPersonNumber.value =
                    standardResponse?.result?.customerDetails?.contactNumber.nullSafeOrEmpty()
                        .removePrefix("971")

                uiState.companyEmail.value =
                    standardResponse?.result?.customerDetails?.email.nullSafeOrEmpty()

                uiState.companyContactPersonName.value =
                    standardResponse?.result?.customerDetails?.customerName.nullSafeOrEmpty()

                uiState.companyPreferLang.value = PreferLanguage.English
            }

            else -> {
                uiState.userPreferLang.value = PreferLanguage.English
                uiState.companyPreferLang.value = PreferLanguage.English
                Log.w(
                    "autoPopulateFields",
                    "No Profile: " + standardResponse?.result?.customerDetails?.trafficFileType
                )
            }
        }
    }

    internal fun navigateToUploadDocumentScreen() {
        // Returns silently, without navigating, when no controller has been stored yet.
        if (!::navController.isInitialized) {
            return
        }
        ActiveTagSupportingDocsRoute.navigateTo(navController)
    }

    /**
     * Uses the caller's controller instead of the stored one, so it works even when setController
     * was never called.
     */
    fun navigateToUploadDocumentScreenAfterOtp(navController: NavController) {
        ActiveTagSupportingDocsRoute.navigateTo(navController)
    }

    fun setController(controller: NavController, activeTagSharedViewModel: ActiveTagSharedViewModel) {
        navController = controller
        activeViewmodel = activeTagSharedViewModel
        // Prefill runs on each call, overwriting any edits in the matching tab's fields with
        // response values.
        autoPopulateFields()
    }

    fun onNextActionIndividualProfile() {
        isIndividual = true
        validateProfile()
    }

    fun onNextActionCompanyProfile() {
        isIndividual = false
        validateProfile()
    }

    fun onChangeIndividualName(it: String) {
        uiState.individualCustomerName.value = it
    }

    fun onChangeIndividualPhoneNum(it: String) {
        // An edit longer than 12 characters is ignored, leaving the previous value in place.
        if (it.length <= PHONE_NUMBER_LENGTH)
            uiState.individualPhoneNumber.value = it
    }

    fun onChangeIndividualEmail(it: String) {
        uiState.individualEmail.value = it
    }

    fun onChangePreferLang(it: PreferLanguage) {
        uiState.userPreferLang.value = it
    }

    fun onChangedCompanyForm(identifier: CompanyFormFieldIdentifier, value: String) {
        when (identifier) {
            CompanyFormFieldIdentifier.CompanyName -> uiState.companyName.value = value
            CompanyFormFieldIdentifier.ContactPersonName ->
                uiState.companyContactPersonName.value = value

            CompanyFormFieldIdentifier.ContactPersonNumber -> {
                // Same 12-character limit as the individual phone field; the company name, contact
                // name and email have no length check.
                if (value.length <= PHONE_NUMBER_LENGTH)
                    uiState.contactPersonNumber.value = value
            }

            CompanyFormFieldIdentifier.WorkNumber -> {
                if (value.length <= PHONE_NUMBER_LENGTH)
                    uiState.workNumber.value = value
            }

            CompanyFormFieldIdentifier.CompanyEmail ->
                uiState.companyEmail.value = value
        }
    }

    fun onChangeCompanyPreferLang(it: PreferLanguage) {
        uiState.companyPreferLang.value = it
    }

    private fun updateLoaderState(isLoading: Boolean = false) {
        uiState.isLoading.value = isLoading
    }

    /**
     * The individual request sends an empty company name and an all-empty office phone. The
     * company request sends the work number with country code 971. isContactMethodEnglish is true
     * only when the selected language is English.
     */
    private fun validateRequest(isIndividual: Boolean): TagValidateProfileRequest {
        return if (isIndividual) {
            TagValidateProfileRequest(
                accountType = INDIVIDUAL_PROFILE_ID,
                companyName = "",
                emailAddress = uiState.individualEmail.value,
                isContactMethodEnglish = uiState.userPreferLang.value == PreferLanguage.English,
                mobilePhone = MobilePhone(
                    phoneCountryCode = "971",
                    phoneAreaCode = "",
                    phoneNumber = uiState.individualPhoneNumber.value
                ),
                name = uiState.individualCustomerName.value,
                officePhone = OfficePhone(
                    phoneCountryCode = "",
                    phoneAreaCode = "",
                    phoneNumber = ""
                )
            )
        } else {
            TagValidateProfileRequest(
                accountType = COMPANY_PROFILE_ID,
                companyName = uiState.companyName.value,
                emailAddress = uiState.companyEmail.value,
                isContactMethodEnglish = uiState.companyPreferLang.value == PreferLanguage.English,
                mobilePhone = MobilePhone(
                    phoneCountryCode = "971",
                    phoneAreaCode = "",
                    phoneNumber = uiState.contactPersonNumber.value
                ),
                name = uiState.companyContactPersonName.value,
                officePhone = OfficePhone(
                    phoneCountryCode = "971",
                    phoneAreaCode = "",
                    phoneNumber = uiState.workNumber.value
                )
            )
        }
    }

    private fun validateProfile() {
        // Launched in viewModelScope, so the call is cancelled if the view model is cleared.
        viewModelScope.launch {
            try {
                updateLoaderState(true)
                val request = validateRequest(isIndividual)
                // Takes only the first value the flow emits, then stops collecting.
                val result = tollRepository.verifyProfileDetails(request).first()

                if (result is NetworkResult.Success) {
                    handleSuccessfulProfileValidation(isIndividual)
                } else {
                    // Any non-Success result is turned into an error entity, and the error bottom
                    // sheet is shown.
                    updateErrorState(result.asErrorEntity(), true)
                }
            } catch (e: Exception) {
                // An exception only prints its message; no error state is set.
                println(e.message ?: "")
            } finally {
                // Runs after success, error or exception, so the loader is always cleared.
                updateLoaderState(false)
            }
        }
    }

    private fun handleSuccessfulProfileValidation(isIndividual: Boolean) {
        // The profile is cached before the OTP decision, so the shared view model holds it whether
        // the OTP flag is raised or navigation happens.
        cacheProfileInformation(isIndividual)
        handlePhoneNumberVerification()
    }

    private fun cacheProfileInformation(isIndividual: Boolean) {
        // Both individual and company profiles are passed; profileType tells the shared view model
        // which one was submitted.
        activeViewmodel.cacheProfileInformation(
            landlineNumber = uiState.toLandLineNumber(),
            mobileNumber = uiState.toPrivateNumber(),
            individualProfile = uiState.toIndividualProfile.value,
            companyProfile = uiState.toCompanyProfile.value,
            profileType = if (isIndividual) ProfileType.Individual else ProfileType.Company
        )
    }

    private fun handlePhoneNumberVerification() {
        val otpPhoneNumber = getOtpPhoneNumber()

        // No earlier verification status means no number has been handled yet. The number is
        // cached as not verified (false), and OTP is always requested.
        if (activeViewmodel.uiState.lastPhoneVerificationStatus == null) {
            // This is first attempt
            activeViewmodel.cacheLastVerifiedNumber(otpPhoneNumber, false)
            uiState.isRequiredOtpValidation.value = true
            return
        }

        // needsOtpRevalidation decides: true raises the OTP flag, and false skips OTP and
        // navigates with the stored controller.
        if (activeViewmodel.needsOtpRevalidation(otpPhoneNumber)) {
            // number changed OTP is required
            uiState.isRequiredOtpValidation.value = true
        } else {
            // otp is already done for the existing number
            navigateToUploadDocumentScreen()
        }
    }

    private fun updateErrorState(errorEntity: ErrorEntity?, isShowErrorBottomSheet: Boolean) {
        // A null entity is replaced with a default ErrorEntity, so the state never holds null.
        uiState.errorEntity.value = errorEntity ?: ErrorEntity()
        uiState.isShowErrorMessage.value = isShowErrorBottomSheet
    }

    fun resetIsShowErrorBottomSheet() {
        // Keeps the current error entity and only hides the bottom sheet.
        updateErrorState(uiState.errorEntity.value, false)
    }

    /**
     * Clears the flag raised by handlePhoneNumberVerification.
     */
    fun resetRequiredOtpValidation() {
        uiState.isRequiredOtpValidation.value = false
    }

    fun getOtpPhoneNumber(): String {
        // Picks the mobile number of the tab last submitted, which is the number cached and
        // checked for OTP.
        return if (isIndividual) {
            uiState.individualPhoneNumber.value
        } else {
            uiState.contactPersonNumber.value
        }
    }
}
