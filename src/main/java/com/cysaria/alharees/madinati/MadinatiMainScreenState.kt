/*
 * Holds one snapshot of the Madinati screen: form values, per-field border colours and validity
 * flags for both the new-report form and the draft form, map and image data, the report and draft
 * lists, and loading and error state. A change goes through build { }, which copies every field
 * into a Builder, lets the block overwrite some of them and constructs a fresh state, so unchanged
 * fields carry over. The Builder mirrors each parameter, renaming the booleans, and build() maps
 * them back one by one. toValidate and toValidateDraft read the current values to decide whether
 * submit or save-as is allowed.
 */
package com.cysaria.alharees.madinati

import androidx.compose.ui.graphics.Color
import com.cysaria.alharees.data.CaseTypeLookupResponseItem
import com.cysaria.alharees.data.SelectedAddress
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.utils.isValidEmail
import com.cysaria.common.utils.isValidName
import com.cysaria.database.entities.MadinatiDraftEntity
import com.cysaria.database.entities.ReportSubmitEntity
import java.io.File

/**
 * Screen state of the Madinati report form (report, drafts and history tabs). It is rebuilt through
 * [Builder] by the state steps of this package (SurnameUpdate, SetLoadingTrue, ...). The fields that
 * the view model fills in place from a draft before submitting it are var.
 */
class MadinatiMainScreenState(
    val lookupList: List<CaseTypeLookupResponseItem> = emptyList(),
    var selectedIssueType: String = "",
    var issueDescription: String = "",
    val issueDescriptionBorder: Color = color_D3D4D4,
    val isValidIssueDescription: Boolean = false,
    val selectedAddress: SelectedAddress = SelectedAddress(),
    val selectedLocationBorder: Color = color_D3D4D4,
    val currentLatitude: Double? = null,
    val currentLongitude: Double? = null,
    val showMapAfter: Boolean? = false,
    val isMapMoving: Boolean = false,
    val isHuaweiMapMove: Boolean = false,
    var firstImage: File? = null,
    var secondImage: File? = null,
    var thirdImage: File? = null,
    var firstImageSize: Double = 0.0,
    var secondImageSize: Double = 0.0,
    var thirdImageSize: Double = 0.0,
    var firstImageFullName: String = "",
    var secondImageFullName: String = "",
    var thirdImageFullName: String = "",
    var firstName: String = "",
    val firstNameBorder: Color = color_D3D4D4,
    val firstnameFocused: Boolean = false,
    val isValidFirstName: Boolean = false,
    var surname: String = "",
    val surnameBorder: Color = color_D3D4D4,
    val surNameFocused: Boolean = false,
    val isValidSurname: Boolean = false,
    var email: String = "",
    val emailBorder: Color = color_D3D4D4,
    val emailFocused: Boolean = false,
    val isValidEmail: Boolean = false,
    val phoneCode: String = "971",
    val phoneCodeBorder: Color = color_D3D4D4,
    var phoneNumber: String = "",
    val phoneNumberBorder: Color = color_D3D4D4,
    val phoneFocused: Boolean = false,
    val searchCountryCode: String = "",
    val firstNameDraftBorder: Color = color_D3D4D4,
    val surnameDraftBorder: Color = color_D3D4D4,
    val emailDraftBorder: Color = color_D3D4D4,
    val phoneCodeDraftBorder: Color = color_D3D4D4,
    val issueDescriptionDraftBorder: Color = color_D3D4D4,
    val isValidFirstDraftName: Boolean = false,
    val isValidDraftSurname: Boolean = false,
    val isValidDraftEmail: Boolean = false,
    val isValidIssueDraftDescription: Boolean = false,
    var isDraftFormView: Boolean = false,
    val reportListDb: List<ReportSubmitEntity> = emptyList(),
    val draftListDb: List<MadinatiDraftEntity> = emptyList(),
    val isLoading: Boolean = false,
    var errorApi: String = "",
    val isUserLoggedIn: Boolean = false,
    val userType: String = ""
) {

    // Mutable mirror of every constructor parameter; build() hands each back by name.
    class Builder(state: MadinatiMainScreenState) {
        /**
         * Builder properties start from the given state's values, so a block that sets nothing
         * rebuilds an equal copy. Lists, files and the address are copied as references, not
         * duplicated.
         */
        var lookupList: List<CaseTypeLookupResponseItem> = state.lookupList
        var selectedIssueType: String = state.selectedIssueType
        var issueDescription: String = state.issueDescription
        var issueDescriptionBorder: Color = state.issueDescriptionBorder
        /**
         * Boolean fields drop the state's is prefix here: isValidIssueDescription becomes
         * validIssueDescription and isLoading becomes loading, and build() maps each back.
         */
        var validIssueDescription: Boolean = state.isValidIssueDescription
        var selectedAddress: SelectedAddress = state.selectedAddress
        var selectedLocationBorder: Color = state.selectedLocationBorder
        /**
         * Coordinates stay nullable; a null is carried through unchanged unless a step sets a
         * value.
         */
        var currentLatitude: Double? = state.currentLatitude
        var currentLongitude: Double? = state.currentLongitude
        /**
         * showMapAfter is a nullable Boolean, so it has three values (null, false, true); its
         * default is false, not null.
         */
        var showMapAfter: Boolean? = state.showMapAfter
        var mapMoving: Boolean = state.isMapMoving
        var huaweiMapMove: Boolean = state.isHuaweiMapMove
        /**
         * Only the File references are held; replacing or clearing one here does not touch the
         * file on disk.
         */
        var firstImage: File? = state.firstImage
        var secondImage: File? = state.secondImage
        var thirdImage: File? = state.thirdImage
        /**
         * Sizes default to 0.0 for an empty slot. Each slot's file, size and full name are
         * separate fields and nothing here links them, so a step that changes a slot sets each one
         * itself.
         */
        var firstImageSize: Double = state.firstImageSize
        var secondImageSize: Double = state.secondImageSize
        var thirdImageSize: Double = state.thirdImageSize
        var firstImageFullName: String = state.firstImageFullName
        var secondImageFullName: String = state.secondImageFullName
        var thirdImageFullName: String = state.thirdImageFullName
        /**
         * Names and contact details are copied as plain strings. toValidate later checks them with
         * isValidName and isValidEmail, while the builder itself validates nothing.
         */
        var firstName: String = state.firstName
        var firstNameBorder: Color = state.firstNameBorder
        var firstnameFocused: Boolean = state.firstnameFocused
        var validFirstName: Boolean = state.isValidFirstName
        var surname: String = state.surname
        var surnameBorder: Color = state.surnameBorder
        var surNameFocused: Boolean = state.surNameFocused
        var validSurname: Boolean = state.isValidSurname
        var email: String = state.email
        var emailBorder: Color = state.emailBorder
        var emailFocused: Boolean = state.emailFocused
        var validEmail: Boolean = state.isValidEmail
        /**
         * phoneCode starts from the state's default "971" and is kept as a string.
         */
        var phoneCode: String = state.phoneCode
        var phoneCodeBorder: Color = state.phoneCodeBorder
        var phoneNumber: String = state.phoneNumber
        var phoneNumberBorder: Color = state.phoneNumberBorder
        var phoneFocused: Boolean = state.phoneFocused
        var searchCountryCode: String = state.searchCountryCode
        /**
         * The draft form has its own border and validity fields, so setting a draft border leaves
         * the new-report form's colours untouched.
         */
        var firstNameDraftBorder: Color = state.firstNameDraftBorder
        var surnameDraftBorder: Color = state.surnameDraftBorder
        var emailDraftBorder: Color = state.emailDraftBorder
        var phoneCodeDraftBorder: Color = state.phoneCodeDraftBorder
        var issueDescriptionDraftBorder: Color = state.issueDescriptionDraftBorder
        var validFirstDraftName: Boolean = state.isValidFirstDraftName
        var validDraftSurname: Boolean = state.isValidDraftSurname
        var validDraftEmail: Boolean = state.isValidDraftEmail
        var validIssueDraftDescription: Boolean = state.isValidIssueDraftDescription
        /**
         * draftFormView maps to the state's isDraftFormView, which is one of the var fields.
         */
        var draftFormView: Boolean = state.isDraftFormView
        var reportListDb: List<ReportSubmitEntity> = state.reportListDb
        /**
         * draftListDb and reportListDb are replaced as whole lists; the builder offers no add or
         * remove.
         */
        var draftListDb: List<MadinatiDraftEntity> = state.draftListDb
        /**
         * loading maps to isLoading, which DraftForm reads to disable its inputs.
         */
        var loading: Boolean = state.isLoading
        /**
         * errorApi is also a var on the state, so it can change without going through the builder.
         */
        var errorApi: String = state.errorApi
        var userLoggedIn: Boolean = state.isUserLoggedIn
        var userType: String = state.userType

        /**
         * Every Builder property is passed back by name. A new state field needs a constructor
         * parameter, a Builder property and a line here; otherwise build() returns the constructor
         * default, and the value is lost on every update.
         */
        fun build() = MadinatiMainScreenState(
            lookupList = lookupList,
            selectedIssueType = selectedIssueType,
            issueDescription = issueDescription,
            issueDescriptionBorder = issueDescriptionBorder,
            isValidIssueDescription = validIssueDescription,
            selectedAddress = selectedAddress,
            selectedLocationBorder = selectedLocationBorder,
            currentLatitude = currentLatitude,
            currentLongitude = currentLongitude,
            showMapAfter = showMapAfter,
            isMapMoving = mapMoving,
            isHuaweiMapMove = huaweiMapMove,
            firstImage = firstImage,
            secondImage = secondImage,
            thirdImage = thirdImage,
            firstImageSize = firstImageSize,
            secondImageSize = secondImageSize,
            thirdImageSize = thirdImageSize,
            firstImageFullName = firstImageFullName,
            secondImageFullName = secondImageFullName,
            thirdImageFullName = thirdImageFullName,
            firstName = firstName,
            firstNameBorder = firstNameBorder,
            firstnameFocused = firstnameFocused,
            isValidFirstName = validFirstName,
            surname = surname,
            surnameBorder = surnameBorder,
            surNameFocused = surNameFocused,
            isValidSurname = validSurname,
            email = email,
            emailBorder = emailBorder,
            emailFocused = emailFocused,
            isValidEmail = validEmail,
            phoneCode = phoneCode,
            phoneCodeBorder = phoneCodeBorder,
            phoneNumber = phoneNumber,
            phoneNumberBorder = phoneNumberBorder,
            phoneFocused = phoneFocused,
            searchCountryCode = searchCountryCode,
            firstNameDraftBorder = firstNameDraftBorder,
            surnameDraftBorder = surnameDraftBorder,
            emailDraftBorder = emailDraftBorder,
            phoneCodeDraftBorder = phoneCodeDraftBorder,
            issueDescriptionDraftBorder = issueDescriptionDraftBorder,
            isValidFirstDraftName = validFirstDraftName,
            isValidDraftSurname = validDraftSurname,
            isValidDraftEmail = validDraftEmail,
            isValidIssueDraftDescription = validIssueDraftDescription,
            isDraftFormView = draftFormView,
            reportListDb = reportListDb,
            draftListDb = draftListDb,
            isLoading = loading,
            errorApi = errorApi,
            isUserLoggedIn = userLoggedIn,
            userType = userType
        )
    }

    // Builds a new instance and leaves this one as it was. For example, state.build { loading =
    // true } returns a copy whose isLoading is true and whose other fields equal state's. Var
    // fields changed later on either object do not affect the other, though both still share the
    // same list and File references.
    fun build(block: Builder.() -> Unit): MadinatiMainScreenState = Builder(this).apply(block).build()

    /**
     * Submit needs an issue type, a description, a chosen address, valid first and last names, a
     * valid email and a phone number.
     */
    fun toValidate(): Boolean = selectedIssueType.isNotEmpty()
            && issueDescription.trim().isNotEmpty()
            && selectedAddress.address.isNotEmpty()
            && firstName.isValidName()
            && surname.isValidName()
            && email.isValidEmail()
            && phoneNumber.isNotEmpty()

    /**
     * Any single filled field is enough to save a draft.
     */
    fun toValidateDraft(): Boolean = selectedIssueType.isNotEmpty()
            || issueDescription.trim().isNotEmpty()
            || selectedAddress.address.isNotEmpty()
            || firstName.isNotEmpty()
            || surname.isNotEmpty()
            || email.isNotEmpty()
            || phoneNumber.isNotEmpty()
            || firstImage != null || secondImage != null || thirdImage != null
}
