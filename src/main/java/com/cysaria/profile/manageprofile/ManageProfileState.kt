/*
 * Holds the UI state for a profile-editing screen: the user's name and image, email and phone
 * fields with their focus, border colour and error flags, first and last name with title,
 * nationality, communication mode, and the lists used to fill pickers. A new state is made from an
 * old one by calling build with a block. Builder copies every field of the current instance, the
 * block changes some of them, and Builder.build constructs a fresh ManageProfileState. initialise
 * gives the all-defaults starting state. Lists are passed by reference, so successive states share
 * the same list objects unless a caller assigns new ones.
 */
package com.cysaria.profile.manageprofile

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.dao.user.TitleResponse
import com.cysaria.common.manager.usermanager.CommunicationModeType
import com.cysaria.common.ui.theme.Color_D3D4D4

/**
 * Most properties are var, so a holder can still change an instance in place. searchNationality,
 * isSaveEmailNumberEnabled and showSuccessMessage are val, so they change only through build.
 * Defaults include loader true, email option selected and SMS option not selected, firstNameTitle
 * "Mrs", border colours Color_D3D4D4, and mobileLengthList holding the single value 9.
 */
class ManageProfileState(
    var userName: String? = "",
    var userImage: String? = "",
    var email: String? = "",
    var isEmailFocused : Boolean = false,
    var emailBorder : Color = Color_D3D4D4,
    var showEmailError: Boolean = false,
    var phoneNumber: String? = "",
    var showPhoneError: Boolean = false,
    var isPhoneFocused : Boolean = false,
    var phoneBorder : Color = Color_D3D4D4,
    var isEmailOptionSelected : Boolean = true,
    var isSmsOptionSelected : Boolean = false,
    var firstNameTitle: String? = "Mrs",
    var firstNameId: Int? = null,
    var firstName : String? = "",
    var isFirstNameFocused : Boolean = false,
    var firstNameBorder : Color = Color_D3D4D4,
    var lastName : String? = "",
    var isLastNameFocused : Boolean = false,
    var lastNameBorder : Color = Color_D3D4D4,
    var showLastNameError: Boolean = false,
    var firstNameError: Int = 0,
    var lastNameError: Int = 0,
    var nationality: String? = "",
    var nationalityId: String? = "",
    var isButtonEnable: Boolean = false,
    var loader : Boolean = true,
    var currentCommunicationMode: CommunicationModeType? = null,
    val searchNationality : String = "",
    val isSaveEmailNumberEnabled : Boolean = false,
    val showSuccessMessage: Boolean = false,
    var countryCode: String? = "",
    var searchCountryCode: String = "",
    var showErrorMessage: Boolean = false,
    var updatedEmail: String? = "",
    var updatedNumber: String? = "",


    var titlesList: List<TitleResponse> = listOf(),
    var nationalitiesCodeList: ArrayList<NationalitiesCodeResponse> = arrayListOf(),
    var mobileLengthList: List<Int>? = kotlin.collections.arrayListOf(9)
) {

    // The builder is seeded from this instance and the block runs against it, so only the fields
    // the block assigns differ in the result. For example, state.build { loader = false } returns
    // a new instance equal to state except that loader is false. The receiver itself is left
    // unchanged by the builder.
    fun build(block: Builder.() -> Unit): ManageProfileState = Builder(this).apply(block).build()


    // Has one mutable field for each constructor parameter. The fields have no initialisers, so
    // the init block must assign every one of them or the class will not compile.
    class Builder(state: ManageProfileState) {
        var userName : String?
        var userImage : String?
        var email : String?
        var isEmailFocused : Boolean
        var emailBorder : Color
        var showEmailError: Boolean
        var phoneNumber : String?
        var showPhoneError: Boolean
        var isPhoneFocused : Boolean
        var phoneBorder : Color
        var isEmailOptionSelected : Boolean
        var isSmsOptionSelected : Boolean
        var firstNameTitle: String?
        var firstNameId: Int?
        var firstName : String?
        var isFirstNameFocused : Boolean
        var firstNameBorder : Color
        var lastName : String?
        var isLastNameFocused : Boolean
        var lastNameBorder : Color
        var showLastNameError: Boolean
        var firstNameError: Int
        var lastNameError: Int
        var nationality: String?
        var nationalityId: String?
        var isButtonEnable: Boolean
        var loader : Boolean
        var currentCommunicationMode: CommunicationModeType?
        var searchNationality : String
        var isSaveEmailNumberEnabled : Boolean
        var showSuccessMessage: Boolean
        var countryCode: String?
        var searchCountryCode: String
        var showErrorMessage: Boolean
        var updatedEmail: String?
        var updatedNumber: String?


        var titlesList: List<TitleResponse>
        // This copies the reference and not the elements. An add or remove through the builder, or
        // through either state, is seen by both the old and the new state.
        var nationalitiesCodeList: ArrayList<NationalitiesCodeResponse>
        var mobileLengthList: List<Int>?

        init {
            // Each value is read from the source state. The three val properties become freely
            // assignable here, which is why build is the only way to change them.
            userName = state.userName
            userImage = state.userImage
            email = state.email
            isEmailFocused = state.isEmailFocused
            emailBorder = state.emailBorder
            showEmailError = state.showEmailError
            phoneNumber = state.phoneNumber
            showPhoneError = state.showPhoneError
            isPhoneFocused = state.isPhoneFocused
            phoneBorder = state.phoneBorder
            isEmailOptionSelected = state.isEmailOptionSelected
            isSmsOptionSelected = state.isSmsOptionSelected
            firstNameTitle = state.firstNameTitle
            firstNameId = state.firstNameId
            firstName = state.firstName
            isFirstNameFocused = state.isFirstNameFocused
            firstNameBorder = state.firstNameBorder
            lastName = state.lastName
            isLastNameFocused = state.isLastNameFocused
            lastNameBorder = state.lastNameBorder
            showLastNameError = state.showLastNameError
            firstNameError = state.firstNameError
            lastNameError = state.lastNameError
            nationality = state.nationality
            nationalityId = state.nationalityId
            isButtonEnable = state.isButtonEnable
            loader = state.loader
            currentCommunicationMode = state.currentCommunicationMode
            // This is one of the three source properties that is val in ManageProfileState but var
            // in Builder.
            searchNationality = state.searchNationality
            isSaveEmailNumberEnabled = state.isSaveEmailNumberEnabled
            showSuccessMessage = state.showSuccessMessage
            countryCode = state.countryCode
            searchCountryCode = state.searchCountryCode
            showErrorMessage = state.showErrorMessage
            updatedEmail = state.updatedEmail
            updatedNumber = state.updatedNumber


            titlesList = state.titlesList
            nationalitiesCodeList = state.nationalitiesCodeList
            mobileLengthList = state.mobileLengthList
        }

        // Arguments are passed by position, so their order must match the constructor's parameter
        // order exactly. Several neighbours share a type, such as firstNameError and lastNameError
        // (Int) or isEmailFocused and showEmailError (Boolean). A swap between them would still
        // compile but would move values between fields. Adding a property means updating the
        // constructor, the builder field, init and this call together.
        fun build(): ManageProfileState {
            return ManageProfileState(
                userName,
                userImage,
                email,
                isEmailFocused,
                emailBorder,
                showEmailError,
                phoneNumber,
                showPhoneError,
                isPhoneFocused,
                phoneBorder,
                isEmailOptionSelected,
                isSmsOptionSelected,
                firstNameTitle,
                firstNameId,
                firstName,
                isFirstNameFocused,
                firstNameBorder,
                lastName,
                isLastNameFocused,
                lastNameBorder,
                showLastNameError,
                firstNameError,
                lastNameError,
                nationality,
                nationalityId,
                isButtonEnable,
                loader,
                currentCommunicationMode,
                searchNationality,
                isSaveEmailNumberEnabled,
                showSuccessMessage,
                countryCode,
                searchCountryCode,
                showErrorMessage,
                updatedEmail,
                updatedNumber,
                titlesList,
                nationalitiesCodeList,
                mobileLengthList
            )
        }
    }



    companion object {
        /**
         * Returns an instance in which every property has its constructor default; nothing is
         * carried over from any earlier state.
         */
        fun initialise(): ManageProfileState {
            return ManageProfileState()
        }
    }
}
