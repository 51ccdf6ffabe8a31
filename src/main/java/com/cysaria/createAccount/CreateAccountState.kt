/*
 * Holds the values behind an account-creation form as one immutable snapshot: field text,
 * validation flags, border colours, OTP entry and lookup lists. Changes are made by copying. build
 * seeds a Builder from the current snapshot, runs the caller's block to assign the fields that
 * change, and returns a new snapshot. The old snapshot keeps its values, apart from its three var
 * list fields and any list it shares with the new one. While the block runs, setting password or
 * confirmPassword refreshes the strength and match results, so those follow the password pair.
 * initialize returns the starting snapshot with every default in place.
 */
package com.cysaria.createAccount

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.dao.user.TitleResponse
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.utils.PasswordStrength
import com.cysaria.utils.PasswordSame

/**
 * Every property has a default, so a no-argument call gives a valid empty form. In that form,
 * country code and title start as "971" and "Mr", the mobile length list holds a single 9, success
 * starts as null rather than false, and the OTP and resend click counters start at 0. All
 * properties are val except the last three lists, which can be reassigned on an existing snapshot.
 * This is a plain class, not a data class, so it has no copy method and no structural equals: two
 * snapshots holding the same values compare unequal unless they are the same object.
 */
class CreateAccountState(
    val name: String = "",
    val borderName: Color = color_D3D4D4,
    val showNameError: Boolean = false,
    val email: String = "",
    val borderEmail: Color = color_CACBCB,
    val showEmailError: Boolean = false,
    val phoneNumber: String = "",
    val countryCode: String? = "971",
    val title: String? = "Mr",
    val firstName: String = "",
    val lastName: String = "",
    val borderPhone: Color = color_CACBCB,
    val borderFirstName: Color = color_CACBCB,
    val borderLastName: Color = color_CACBCB,
    val showPhoneError: Boolean = false,
    val password: String = "",
    val isValidPasswordStrength:  PasswordStrength  = PasswordStrength.NONE,
    val borderPassword: Color = color_CACBCB,
    val isValidPassword: Boolean = false,
    val showPassword: Boolean = false,

    val confirmPassword: String = "",
    val isSamePassword: Boolean = false,
    val isValidConfirmPassword: PasswordSame = PasswordSame.INVALID,
    val showConfirmPassword: Boolean = false,
    val backgroundConfirmPassword: Color = color_CACBCB,
    val borderConfirmPassword: Color = color_CACBCB,
    val acceptTermsConditions: Boolean? = false,
    val isValidIdentifiantForm: Boolean = false,
    val isValidContactDetails: Boolean = false,
    val isLoading: Boolean = false,
    val success: Boolean? = null,
    val errorPhoneOtpMessage: String? = null,
    val errorTextBackground: Color = color_E71425,
    val toastVisibleState: Boolean = false,
    val otpClicked: Int = 0,

    val isFirstPasswordConditionValid: Boolean = false,
    val isSecondPasswordConditionValid: Boolean = false,
    val isThirdPasswordConditionValid: Boolean = false,
    val isFourthPasswordConditionValid: Boolean = false,
    val isLastPasswordConditionValid: Boolean = false,
    val isArabicCharacters: Boolean = false,
    val otpCode : String = "",
    val otpPhone : String = "",
    val isValidSecretCode: Boolean = false,
    val isValidPhoneOtp: Boolean = false,
    val borderOtp: Color = color_D3D4D4,
    val borderOtpPhone: Color = color_D3D4D4,
    val isTimeOut: Boolean = false,
    val resendEmailClicked: Int = 0,
    val resendPhoneClicked: Int = 0,

    val searchCountryCode : String = "",
    val nationality : String? = "",
    val showNationalityError : Boolean = false,
    val nationalityBorder: Color = color_CACBCB,

    val isValidUserName: Boolean = false,
    val errorUserNameMessage: String = "",

    val isInvalidFirstName: Boolean = false,
    val isInvalidLastName: Boolean = false,

    val isEmailFocused: Boolean = false,
    val isPhoneNumberFocused: Boolean = false,
    val isFirstNameFocused: Boolean = false,
    val loadingCheckUser: Boolean = false,
    val searchNationality: String = "",

    val isValidPersonalDetails:Boolean = false,

    val errorSignUpMessage: String= "",
    val errorOtpEmailMessage: String= "",

    var nationalitiesCodeList: ArrayList<NationalitiesCodeResponse> = arrayListOf(),
    var mobileLengthList: List<Int>? = arrayListOf(9),
    var titlesList: List<TitleResponse> = emptyList()

) {

    // Always returns a new snapshot and never this one. For example, state.build { showNameError =
    // true } gives a state with that flag changed and every other field carried over, except that
    // the strength and match results are recomputed from the password pair.
    fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()
    // Mutable mirror of the state, with one var per constructor property, each seeded from the
    // given snapshot when the Builder is created. Assignments in a build block only touch these
    // vars until build() turns them into a new state.
    class Builder(state: CreateAccountState) {
        var name: String = state.name
        var borderName: Color = state.borderName
        var showNameError: Boolean = state.showNameError
        var email: String = state.email
        var borderEmail: Color = state.borderEmail
        var showEmailError: Boolean = state.showEmailError
        var phoneNumber: String = state.phoneNumber
        var countryCode: String? = state.countryCode
        var title: String? = state.title
        var firstName: String = state.firstName
        var lastName: String = state.lastName
        var borderPhone: Color = state.borderPhone
        var borderFirstName: Color = state.borderFirstName
        var borderLastName: Color = state.borderLastName
        var showPhoneError: Boolean = state.showPhoneError
        // Assigning here also recalculates isValidPasswordStrength and isValidConfirmPassword,
        // overwriting any value the same block gave them earlier. If a hand-set value for either
        // must win, assign password first and that value after.
        var password: String = state.password
            set(value) {
                field = value
                isValidPasswordStrength = PasswordStrength.claculateStrength(value)
                // Uses whatever confirmPassword the builder holds at this moment. If the block
                // sets confirmPassword afterwards, that setter runs the match check again with the
                // final pair.
                isValidConfirmPassword = PasswordSame.checkPassword(value, confirmPassword)
            }
        // Not copied from state.isValidPasswordStrength: recomputed from the current password each
        // time a Builder is made and again whenever password is set. A value set on the old state
        // is dropped, so strength follows the password being built.
        var isValidPasswordStrength = PasswordStrength.claculateStrength(state.password)

        var borderPassword: Color = state.borderPassword
        var isValidPassword: Boolean = state.isValidPassword
        var showPassword: Boolean = state.showPassword

        // This setter only redoes the match check, because strength depends on password alone and
        // stays as it was.
        var confirmPassword: String = state.confirmPassword
            set(value) {
                field = value
                isValidConfirmPassword = PasswordSame.checkPassword(password, value)
            }
        // Copied as is, unlike isValidConfirmPassword: neither setter touches it, so it can differ
        // from the recomputed match result unless the block sets it as well.
        var isSamePassword: Boolean = state.isSamePassword
        // Recomputed from the old state's password and confirmPassword instead of being copied. If
        // a build block changes password or confirmPassword, this field is recomputed from the
        // new pair.
        var isValidConfirmPassword: PasswordSame = PasswordSame.checkPassword(state.password,state.confirmPassword)
        var showConfirmPassword: Boolean = state.showConfirmPassword
        // Declared in the opposite order to the constructor, where backgroundConfirmPassword comes
        // first. build() passes the two in constructor order, so each Color reaches its own
        // parameter.
        var borderConfirmPassword : Color = state.borderConfirmPassword
        var backgroundConfirmPassword: Color = state.backgroundConfirmPassword
        var acceptTermsConditions: Boolean? = state.acceptTermsConditions
        var isValidIdentifiantForm: Boolean = state.isValidIdentifiantForm
        var isValidContactDetails: Boolean = state.isValidContactDetails
        var isLoading: Boolean = state.isLoading
        var success: Boolean? = state.success
        var errorPhoneOtpMessage : String? = state.errorPhoneOtpMessage
        var errorTextBackground: Color = state.errorTextBackground
        var toastVisibleState: Boolean = state.toastVisibleState
        var otpClicked: Int = state.otpClicked
        var isFirstPasswordConditionValid: Boolean = state.isFirstPasswordConditionValid
        var isSecondPasswordConditionValid: Boolean = state.isSecondPasswordConditionValid
        var isThirdPasswordConditionValid: Boolean = state.isThirdPasswordConditionValid
        var isFourthPasswordConditionValid: Boolean = state.isFourthPasswordConditionValid
        var isLastPasswordConditionValid : Boolean = state.isLastPasswordConditionValid
        var isArabicCharacters : Boolean = state.isArabicCharacters
        var otpCode : String = state.otpCode
        var otpPhone : String = state.otpPhone
        var isValidSecretCode : Boolean = state.isValidSecretCode
        var isValidPhoneOtp : Boolean = state.isValidPhoneOtp
        var borderOtp: Color = state.borderOtp
        var borderOtpPhone: Color = state.borderOtpPhone
        var isTimeOut: Boolean = state.isTimeOut
        var resendEmailClicked: Int = state.resendEmailClicked
        var resendPhoneClicked: Int = state.resendPhoneClicked
        var searchCountryCode : String = state.searchCountryCode
        var nationality : String? = state.nationality
        var showNationalityError: Boolean = state.showNationalityError
        var nationalityBorder: Color = state.nationalityBorder
        // The builder spells this isValidUsername, while the state property is isValidUserName.
        // build() maps it by position, so code inside a block must use this spelling.
        var isValidUsername: Boolean = state.isValidUserName
        var errorUserNameMessage: String = state.errorUserNameMessage
        var isInvalidFirstName: Boolean = state.isInvalidFirstName
        var isInvalidLastName: Boolean = state.isInvalidLastName
        var isEmailFocused: Boolean = state.isEmailFocused
        var isPhoneNumberFocused: Boolean = state.isPhoneNumberFocused
        var isFirstNameFocused: Boolean = state.isFirstNameFocused
        var loadingCheckUser: Boolean = state.loadingCheckUser
        var searchNationality: String = state.searchNationality
        var isValidPersonalDetails: Boolean = state.isValidPersonalDetails
        var errorSignUpMessage: String = state.errorSignUpMessage
        var errorOtpEmailMessage: String = state.errorOtpEmailMessage
        // Copies the reference, not the list. Adding to or removing from this ArrayList in a build
        // block also changes the list that the old snapshot sees.
        var nationalitiesCodeList : ArrayList<NationalitiesCodeResponse> = state.nationalitiesCodeList
        var mobileLengthList : List<Int>? = state.mobileLengthList
        var titlesList : List<TitleResponse> = state.titlesList


        // Passes arguments by position in the constructor's order. Many neighbouring parameters
        // share a type (Color, Boolean, String), so a new property must be added to the
        // constructor, to the Builder and at the same position here. Otherwise values can shift
        // into the wrong field without any compile error.
        fun build() = CreateAccountState(
            name ,
            borderName ,
            showNameError ,
            email ,
            borderEmail ,
            showEmailError ,
            phoneNumber ,
            countryCode ,
            title ,
            firstName ,
            lastName ,
            borderPhone ,
            borderFirstName ,
            borderLastName ,
            showPhoneError ,
            password ,
            isValidPasswordStrength ,
            borderPassword ,
            isValidPassword ,
            showPassword ,
            confirmPassword ,
            isSamePassword ,
            isValidConfirmPassword ,
            showConfirmPassword ,
            backgroundConfirmPassword ,
            borderConfirmPassword ,
            acceptTermsConditions ,
            isValidIdentifiantForm ,
            isValidContactDetails ,
            isLoading ,
            success ,
            errorPhoneOtpMessage ,
            errorTextBackground ,
            toastVisibleState ,
            otpClicked ,
            isFirstPasswordConditionValid ,
            isSecondPasswordConditionValid ,
            isThirdPasswordConditionValid ,
            isFourthPasswordConditionValid ,
            isLastPasswordConditionValid ,
            isArabicCharacters ,
            otpCode ,
            otpPhone ,
            isValidSecretCode ,
            isValidPhoneOtp ,
            borderOtp ,
            borderOtpPhone ,
            isTimeOut ,
            resendEmailClicked ,
            resendPhoneClicked ,
            searchCountryCode ,
            nationality ,
            showNationalityError ,
            nationalityBorder ,
            isValidUsername ,
            errorUserNameMessage ,
            isInvalidFirstName ,
            isInvalidLastName ,
            isEmailFocused ,
            isPhoneNumberFocused ,
            isFirstNameFocused ,
            loadingCheckUser ,
            searchNationality ,
            isValidPersonalDetails ,
            errorSignUpMessage ,
            errorOtpEmailMessage,
            nationalitiesCodeList ,
            mobileLengthList,
            titlesList


        )
    }

    companion object {
        /**
         * Same as calling the constructor with no arguments. Default expressions run on each call,
         * so every snapshot made this way gets its own new ArrayList for nationalitiesCodeList and
         * mobileLengthList.
         */
        fun initialize() = CreateAccountState()
    }
}
