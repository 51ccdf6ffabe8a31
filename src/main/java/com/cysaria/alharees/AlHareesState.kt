/*
 * Holds one immutable snapshot of a complaint form screen: the text typed into each field, border
 * colors, focus and validity flags, dropdown lookup lists, up to three attached image files with
 * their sizes and names, and loading, error and login details. Callers start from initialise(),
 * which gives every constructor default. Each change goes through build(block), which copies every
 * current value into a Builder, lets the block overwrite some of them, and builds a new state from
 * the result. toSubmitValidate() reads the finished state and checks only the description length.
 * The three image files and errorApi are declared var, so they can also be reassigned on an
 * existing instance without building a copy.
 */
package com.cysaria.alharees

import androidx.compose.ui.graphics.Color
import com.cysaria.alharees.common.HareesWitnessesState
import com.cysaria.alharees.data.LookUpHareesResponseItem
import com.cysaria.common.ui.theme.color_D3D4D4
import java.io.File

/**
 * The constructor is internal, so code outside this module must go through initialise() or
 * build(block). The defaults store phoneCode as "971" without a plus, but reporterCountryCode and
 * codeInitiator as "+971" with one, so code that joins a code to a number must know which field it
 * reads. The lists start empty, the image files start null and the sizes start at 0.0.
 */
class AlHareesState internal constructor(
    val phoneCode: String = "971",
    val phoneNumber: String = "",
    val borderPhone: Color = color_D3D4D4,

    val searchCountryCode: String = "",
    val reporterCountryCode: String = "+971",
    val borderCountry: Color = color_D3D4D4,

    val complaintDescription: String = "",
    val complaintDescriptionBorder: Color = color_D3D4D4,

    val hasBeenSubmittedBefore: Boolean = false,
    val confidentialInterview: Boolean = false,
    val complaintSubmittedDate: String = "",
    val complaintMade: String = "",
    val complaintMadeBorder: Color = color_D3D4D4,

    val fullNameReported: String = "",
    val fullNameReportedBorder: Color = color_D3D4D4,

    val emailReported: String = "",
    val emailReportedBorder: Color = color_D3D4D4,
    val isValidEmail: Boolean = false,

    val agencySelected: String = "",
    val departmentSelected: String = "",
    val sectionSelected: String = "",
    val selectedPlaceOfComplaint: String = "",
    val isValidReportedParty: Boolean = false,

    val fullNameInitiator: String = "",
    val fullNameInitiatorFocused: Boolean = false,
    val emailInitiator: String = "",
    val emailInitiatorFocused: Boolean = false,
    val codeInitiator: String = "+971",

    val mobileInitiator: String = "",
    val mobileInitiatorBorder: Color = color_D3D4D4,
    val mobileInitiatorFocused: Boolean = false,

    val complaintSubmittedDateBorder: Color = color_D3D4D4,
    val complaintMadeFocused: Boolean = false,
    val fullNameFocused: Boolean = false,
    val emailFocused: Boolean = false,
    val phoneNumberFocused: Boolean = false,

    val isValidFullName: Boolean = false,
    val complaintPhoneIndicator: String = "",

    val complaintPhoneBorderColor: Color = color_D3D4D4,
    val complaintEmailBorderColor: Color = color_D3D4D4,
    val complaintFullNameBorderColor: Color = color_D3D4D4,

    val witnessesState: HareesWitnessesState = HareesWitnessesState(),

    val codecountry: Boolean = false,

    val agencyLookupList: List<LookUpHareesResponseItem> = listOf(),
    val departmentLookupList: List<LookUpHareesResponseItem> = listOf(),
    val sectionLookupList: List<LookUpHareesResponseItem> = listOf(),
    val complaintPlaceLookupList: List<LookUpHareesResponseItem> = listOf(),

    var firstImage: File? = null,
    var secondImage: File? = null,
    var thirdImage: File? = null,

    val firstImageSize: Double = 0.0,
    val secondImageSize: Double = 0.0,
    val thirdImageSize: Double = 0.0,

    val firstImageFullName: String = "",
    val secondImageFullName: String = "",
    val thirdImageFullName: String = "",

    val isLoading: Boolean = false,
    var errorApi: String = "",
    val isUserLoggedIn: Boolean = false,
    val userType: String =""
) {

    // Seeds one var from each property of the given state, so an untouched field keeps its old
    // value. A new state field must be added in three places: the constructor, a var here and an
    // argument in build(). If the argument is left out of build(), the constructor default is used
    // and the field is reset on every copy.
    class Builder(state: AlHareesState) {
        var phoneCode: String = state.phoneCode
        var phoneNumber: String = state.phoneNumber
        var borderPhone: Color = state.borderPhone
        var searchCountryCode: String = state.searchCountryCode
        var reporterCountryCode: String = state.reporterCountryCode
        var borderCountry: Color = state.borderCountry
        var complaintDescription: String = state.complaintDescription
        var complaintDescriptionBorder: Color = state.complaintDescriptionBorder
        var hasBeenSubmittedBefore: Boolean = state.hasBeenSubmittedBefore
        var confidentialInterview: Boolean = state.confidentialInterview
        var complaintSubmittedDate: String = state.complaintSubmittedDate
        var complaintMade: String = state.complaintMade
        var complaintMadeBorder: Color = state.complaintMadeBorder
        var fullNameReported: String = state.fullNameReported
        var fullNameReportedBorder: Color = state.fullNameReportedBorder
        var emailReported: String = state.emailReported
        var emailReportedBorder: Color = state.emailReportedBorder
        /**
         * This var is named without the "is" prefix and build() passes it to isValidEmail;
         * validFullName, loading and userLoggedIn follow the same pattern below.
         */
        var validEmail: Boolean = state.isValidEmail
        var agencySelected: String = state.agencySelected
        var departmentSelected: String = state.departmentSelected
        var sectionSelected: String = state.sectionSelected
        var selectedPlaceOfComplaint: String = state.selectedPlaceOfComplaint
        var isValidReportedParty: Boolean = state.isValidReportedParty
        var fullNameInitiator: String = state.fullNameInitiator
        var fullNameInitiatorFocused: Boolean = state.fullNameInitiatorFocused
        var emailInitiator: String = state.emailInitiator
        var emailInitiatorFocused: Boolean = state.emailInitiatorFocused
        var codeInitiator: String = state.codeInitiator
        var mobileInitiator: String = state.mobileInitiator
        var mobileInitiatorBorder: Color = state.mobileInitiatorBorder
        var mobileInitiatorFocused: Boolean = state.mobileInitiatorFocused
        var complaintSubmittedDateBorder: Color = state.complaintSubmittedDateBorder
        var complaintMadeFocused: Boolean = state.complaintMadeFocused
        var fullNameFocused: Boolean = state.fullNameFocused
        var emailFocused: Boolean = state.emailFocused
        var phoneNumberFocused: Boolean = state.phoneNumberFocused
        var validFullName: Boolean = state.isValidFullName
        var complaintPhoneIndicator: String = state.complaintPhoneIndicator
        var complaintPhoneBorderColor: Color = state.complaintPhoneBorderColor
        var complaintEmailBorderColor: Color = state.complaintEmailBorderColor
        var complaintFullNameBorderColor: Color = state.complaintFullNameBorderColor
        /**
         * Only the reference is copied, so the old and new states share the same
         * HareesWitnessesState object; a change to witnesses needs a new HareesWitnessesState
         * assigned here.
         */
        var witnessesState: HareesWitnessesState = state.witnessesState
        var codecountry: Boolean = state.codecountry
        /**
         * The lookup lists are also shared by reference, so each list should be replaced with a
         * new list rather than changed in place.
         */
        var agencyLookupList: List<LookUpHareesResponseItem> = state.agencyLookupList
        var departmentLookupList: List<LookUpHareesResponseItem> = state.departmentLookupList
        var sectionLookupList: List<LookUpHareesResponseItem> = state.sectionLookupList
        var complaintPlaceLookupList: List<LookUpHareesResponseItem> = state.complaintPlaceLookupList
        /**
         * These File references are shared with the source state. Each image slot is kept in step
         * with its size and full-name fields below, so the file, its size and its name should be
         * set together.
         */
        var firstImage: File? = state.firstImage
        var secondImage: File? = state.secondImage
        var thirdImage: File? = state.thirdImage
        var firstImageSize: Double = state.firstImageSize
        var secondImageSize: Double = state.secondImageSize
        var thirdImageSize: Double = state.thirdImageSize
        var firstImageFullName: String = state.firstImageFullName
        var secondImageFullName: String = state.secondImageFullName
        var thirdImageFullName: String = state.thirdImageFullName
        /**
         * Passed to isLoading in build().
         */
        var loading: Boolean = state.isLoading
        var errorApi: String= state.errorApi
        /**
         * Passed to isUserLoggedIn in build().
         */
        var userLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String= state.userType

        /**
         * Passes every builder var back by parameter name, so the order of the arguments does not
         * matter, but each field must appear here or it falls back to its default.
         */
        fun build() = AlHareesState(
            phoneCode = phoneCode,
            phoneNumber = phoneNumber,
            borderPhone = borderPhone,
            searchCountryCode = searchCountryCode,
            reporterCountryCode = reporterCountryCode,
            borderCountry = borderCountry,
            complaintDescription = complaintDescription,
            complaintDescriptionBorder = complaintDescriptionBorder,
            hasBeenSubmittedBefore = hasBeenSubmittedBefore,
            confidentialInterview = confidentialInterview,
            complaintSubmittedDate = complaintSubmittedDate,
            complaintMade = complaintMade,
            complaintMadeBorder = complaintMadeBorder,
            fullNameReported = fullNameReported,
            fullNameReportedBorder = fullNameReportedBorder,
            emailReported = emailReported,
            emailReportedBorder = emailReportedBorder,
            isValidEmail = validEmail,
            agencySelected = agencySelected,
            departmentSelected = departmentSelected,
            sectionSelected = sectionSelected,
            selectedPlaceOfComplaint = selectedPlaceOfComplaint,
            isValidReportedParty = isValidReportedParty,
            fullNameInitiator = fullNameInitiator,
            fullNameInitiatorFocused = fullNameInitiatorFocused,
            emailInitiator = emailInitiator,
            emailInitiatorFocused = emailInitiatorFocused,
            codeInitiator = codeInitiator,
            mobileInitiator = mobileInitiator,
            mobileInitiatorBorder = mobileInitiatorBorder,
            mobileInitiatorFocused = mobileInitiatorFocused,
            complaintSubmittedDateBorder = complaintSubmittedDateBorder,
            complaintMadeFocused = complaintMadeFocused,
            fullNameFocused = fullNameFocused,
            emailFocused = emailFocused,
            phoneNumberFocused = phoneNumberFocused,
            isValidFullName = validFullName,
            complaintPhoneIndicator = complaintPhoneIndicator,
            complaintPhoneBorderColor = complaintPhoneBorderColor,
            complaintEmailBorderColor = complaintEmailBorderColor,
            complaintFullNameBorderColor = complaintFullNameBorderColor,
            witnessesState = witnessesState,
            codecountry = codecountry,
            agencyLookupList = agencyLookupList,
            departmentLookupList = departmentLookupList,
            sectionLookupList = sectionLookupList,
            complaintPlaceLookupList = complaintPlaceLookupList,
            firstImage = firstImage,
            secondImage = secondImage,
            thirdImage = thirdImage,
            firstImageSize = firstImageSize,
            secondImageSize = secondImageSize,
            thirdImageSize = thirdImageSize,
            firstImageFullName = firstImageFullName,
            secondImageFullName = secondImageFullName,
            thirdImageFullName = thirdImageFullName,
            isLoading = loading,
            errorApi = errorApi,
            isUserLoggedIn = userLoggedIn,
            userType = userType
        )
    }

    // Copies this state into a Builder, runs the block on it, then builds a new state. For
    // example, state.build { phoneNumber = "5012"; loading = true } returns a state with those two
    // values changed and every other value equal to the old one. The receiver's val fields are
    // never altered.
    fun build(block: Builder.() -> Unit): AlHareesState = Builder(this).apply(block).build()

    // Returns true only when the complaint description is between 2 and 3999 characters, both ends
    // included. An empty or one-character description gives false, two characters gives true, and
    // 4000 gives false. Length is the String length in UTF-16 units, so some emoji count as two.
    // No other field is checked here.
    fun toSubmitValidate(): Boolean {
        val descriptionLengthValidator = complaintDescription.length
        return descriptionLengthValidator in 2..3999
    }
    companion object {
        /**
         * Returns a new instance built from the constructor defaults on every call, so two calls
         * never share a state object.
         */
        fun initialise(): AlHareesState {
            return AlHareesState()
        }

    }
}
