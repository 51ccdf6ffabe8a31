/*
 * Holds the form state for an appointment screen: English and Arabic name values with validity
 * flags, mobile number, email, an emirate list and selection, and OTP sheet fields including a
 * border colour. Changes go through build(block), which seeds a Builder with every current value,
 * runs the block on it and returns a fresh OtherEmirateState, so the builder never writes to the
 * receiver. The constructor, the Builder fields and Builder.build must list the same twenty
 * properties in the same order.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import androidx.compose.ui.graphics.Color
import com.cysaria.common.dao.GetFinePlateSource
import com.cysaria.common.ui.theme.color_D3D4D4

/**
 * Every property defaults to an empty or false value, except borderOtp, which starts at
 * color_D3D4D4; all are var, so a holder can still change an instance in place without going
 * through the builder.
 */
class OtherEmirateState (
    var loader: Boolean = false,
    var errorMessage: String = "",
    var englishNameValue: String = "",
    var isValidEnglishName:Boolean = false,
    var arabicNameValue: String = "",
    var isValidarabicName:Boolean = false,
    var mobileNumber: String = "",
    var isValidMobileNumber:Boolean = false,
    var email: String = "",
    var showEmailError: Boolean = false,
    var isValidContactDetails:Boolean = false,
    var emirateList: List<String> = listOf(),
    var emirateListObj: List<GetFinePlateSource> = listOf(),
    var selectedEmirate: String = "",
    var showOtpVerificationSheet: Boolean = false,
    var otpCode: String = "",
    var errorPhoneOtpMessage: String = "",
    var borderOtp: Color = color_D3D4D4,
    var showOtpErrorMessage : Boolean = false,
    var errorOtpMessage : String = ""
) {

        /**
         * A [Builder] for its [OtherEmirateState].
         */
        class Builder(state: OtherEmirateState) {
            var loader: Boolean = state.loader
            var errorMessage: String = state.errorMessage
            var englishNameValue: String = state.englishNameValue
            var isValidEnglishName:Boolean = state.isValidEnglishName
            var arabicNameValue: String = state.arabicNameValue
            var isValidarabicName:Boolean = state.isValidarabicName
            var mobileNumber: String = state.mobileNumber
            var isValidMobileNumber:Boolean = state.isValidMobileNumber
            var email: String = state.email
            var showEmailError: Boolean = state.showEmailError
            var isValidContactDetails:Boolean = state.isValidContactDetails
            /**
             * Only the list reference is taken, so the built state shares the same list object
             * with the source state.
             */
            var emirateList: List<String> = state.emirateList
            var emirateListObj: List<GetFinePlateSource> = state.emirateListObj
            var selectedEmirate: String = state.selectedEmirate
            var showOtpVerificationSheet: Boolean = state.showOtpVerificationSheet
            var otpCode: String = state.otpCode
            var errorPhoneOtpMessage: String = state.errorPhoneOtpMessage
            var borderOtp: Color = state.borderOtp
            var showOtpErrorMessage : Boolean = state.showOtpErrorMessage
            var errorOtpMessage : String = state.errorOtpMessage
            /**
             * Arguments are passed by position, so swapping two fields of the same type, such as
             * two Strings, would still compile and silently exchange their values.
             */
            fun build() = OtherEmirateState(
                loader,
                errorMessage,
                englishNameValue,
                isValidEnglishName,
                arabicNameValue,
                isValidarabicName,
                mobileNumber,
                isValidMobileNumber,
                email,
                showEmailError,
                isValidContactDetails,
                emirateList,
                emirateListObj,
                selectedEmirate,
                showOtpVerificationSheet,
                otpCode,
                errorPhoneOtpMessage,
                borderOtp,
                showOtpErrorMessage,
                errorOtpMessage
            )
        }

        /**
         * Build a new [OtherEmirateState] in a [Builder] context with a callback.
         */
        inline fun build(block: Builder.() -> Unit) = Builder(this).apply(block).build()

}
