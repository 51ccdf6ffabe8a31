/*
 * Holds the whole form state of a general feedback screen: entered values, border colours, error
 * flags, loader and button flags, API error text, and the lists for feedback categories,
 * nationality codes and allowed mobile lengths. Changes are made through build, which copies every
 * field into a Builder, runs the caller's block on that Builder, and returns a new
 * GeneralFeedbackState without modifying the receiver. List fields are copied by reference, so the
 * old and new states share the same list objects.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.feedback.FeedbackCategoriesResponse
import com.cysaria.common.dao.user.NationalitiesCodeResponse
import com.cysaria.common.ui.theme.Color_D3D4D4

/**
 * Every property is a mutable var with a default, so GeneralFeedbackState() is a blank form with
 * Color_D3D4D4 borders, empty text and a mobileLengthList of [9]. The Boolean? error flags start
 * as null, which is distinct from false.
 */
class GeneralFeedbackState(
    var fullName : String?= "",
    var fullNameBorder :Color = Color_D3D4D4,
    var showFullNameError :Boolean? = null,
    var mobileNumber : String?="",
    var mobileNumberBorder : Color = Color_D3D4D4,
    var mobileNumberError :Boolean? = null,
    var email: String?= "",
    var emailBorder : Color = Color_D3D4D4,
    var showEmailError : Boolean? = null,
    var feedbackCategory : String = "",
    var feedbackCategoryBorder : Color = Color_D3D4D4,
    var feedbackCategoryError :Boolean? = null,
    var caseOrigin:Int?= null,
    var issueTypeCode: Int?= null,
    var message : String = "",
    var messageBorder : Color = Color_D3D4D4,
    var messageError :Boolean? = null,
    var showLoader:Boolean = false,
    var isButtonEnabled:Boolean = false,
    var feedbackCategories:List<FeedbackCategoriesResponse>? = listOf(),
    var errorApiTitle:String? ="",
    var errorApiValue:String? = "",
    var firstName:String? ="",
    var lastName: String? ="",
    var showApiError:Boolean = false,
    var isUserLoggedIn:Boolean = false,
    var countryCode : String?= "",
    var searchCountryCode: String = "",
    var nationalitiesCodeList:ArrayList<NationalitiesCodeResponse> = arrayListOf(),
    var mobileLengthList:List<Int>? = arrayListOf(9),
    ) {
    companion object {
        /**
         * The with block only returns its receiver, so this is equivalent to calling
         * GeneralFeedbackState() directly.
         */
        fun initialise() = with(GeneralFeedbackState()) {
            this
        }
    }

    inline fun build(block: Builder.() -> Unit) : GeneralFeedbackState= Builder(this).apply(block).build()

    /**
     * Mirrors all 30 state fields as vars. Each var is seeded from initialState, and its type is
     * inferred from that state, so nullability matches the state's properties.
     */
    class Builder(initialState: GeneralFeedbackState) {
        var fullName = initialState.fullName
        var fullNameBorder  = initialState.fullNameBorder
        var showFullNameError  = initialState.showFullNameError
        // The explicit String? type here and on email matches the inferred type, so it has no
        // effect.
        var mobileNumber : String? = initialState .mobileNumber
        var mobileNumberBorder  = initialState.mobileNumberBorder
        var mobileNumberError  = initialState.mobileNumberError
        var email : String ? =  initialState.email
        var emailBorder  = initialState.emailBorder
        var showEmailError  = initialState.showEmailError
        var feedbackCategory  = initialState.feedbackCategory
        var feedbackCategoryBorder  = initialState.feedbackCategoryBorder
        var feedbackCategoryError  = initialState.feedbackCategoryError
        var caseOrigin  = initialState.caseOrigin
        var issueTypeCode  = initialState.issueTypeCode
        var message  = initialState.message
        var messageBorder  = initialState.messageBorder
        var messageError  = initialState.messageError
        var showLoader  = initialState.showLoader
        var isButtonEnabled  = initialState.isButtonEnabled
        var feedbackCategories  = initialState.feedbackCategories
        var errorApiTitle  = initialState.errorApiTitle
        var errorApiValue  = initialState.errorApiValue
        var firstName  = initialState.firstName
        var lastName  = initialState.lastName
        var showApiError  = initialState.showApiError
        var isUserLoggedIn  = initialState.isUserLoggedIn
        var countryCode = initialState.countryCode
        var searchCountryCode = initialState.searchCountryCode
        // Only the reference is copied. Mutating this ArrayList through the builder or through the
        // new state also changes the list seen by the old state.
        var nationalitiesCodeList = initialState.nationalitiesCodeList
        var mobileLengthList = initialState.mobileLengthList
        // Every builder field is passed by name. A property added to GeneralFeedbackState must
        // also be added to Builder and to this call. If it is left out, build silently resets it
        // to its default value on every update.
        fun build(): GeneralFeedbackState {
            return GeneralFeedbackState(
                fullName = fullName,
                fullNameBorder = fullNameBorder,
                showFullNameError = showFullNameError,
                mobileNumber = mobileNumber,
                mobileNumberBorder = mobileNumberBorder,
                mobileNumberError = mobileNumberError,
                email = email,
                emailBorder = emailBorder,
                showEmailError = showEmailError,
                feedbackCategory = feedbackCategory,
                feedbackCategoryBorder = feedbackCategoryBorder,
                feedbackCategoryError = feedbackCategoryError,
                caseOrigin = caseOrigin,
                issueTypeCode = issueTypeCode,
                message = message,
                messageBorder = messageBorder,
                messageError = messageError,
                showLoader = showLoader,
                isButtonEnabled = isButtonEnabled,
                feedbackCategories = feedbackCategories,
                errorApiTitle = errorApiTitle,
                errorApiValue = errorApiValue,
                firstName = firstName,
                lastName = lastName,
                showApiError = showApiError,
                isUserLoggedIn = isUserLoggedIn,
                countryCode = countryCode,
                searchCountryCode = searchCountryCode,
                nationalitiesCodeList = nationalitiesCodeList,
                mobileLengthList = mobileLengthList
            )
        }
    }

}
