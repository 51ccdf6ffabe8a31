/*
 * Hands phone verification for tag activation to the shared OTP flow by navigating to its common
 * route as soon as the composable is composed. It packs three kinds of data into one
 * OtpFeatureExtra: the feature and OTP type, on-screen text, and the API payload.
 */
package com.cysaria.services.salik.activeTag.profileDetails

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType

// Opens the shared OTP screen to verify the given mobile number for tag activation.
@Composable
internal fun OtpScreen(controller: NavController, mobileNumber: String) {
    // The composition's context resolves the string resources from the common module and is also
    // passed to the description helper.
    val context = LocalContext.current
    // Stored once so the extra and the content description both use the same Phone type.
    val otpType = OtpType.Phone
    // The subtitle and content title share one string resource, and the fixed "971" country code
    // travels in OtpApiData separately from mobileNumber.
    CommonOtpVerificationScreenRoute.navigateTo(controller, OtpFeatureExtra(
        featureOtp = FeatureOtp.TollOtp.TAG_ACTIVATION,
        otpType = otpType,
        otpScreenUiData = OtpScreenUiData(
            headerTitle = context.getString(com.cysaria.common.R.string.mobile_verification_label),
            headerSubtitle = context.getString(com.cysaria.common.R.string.mobile_verification_subtitle),
            contentTitle = context.getString(com.cysaria.common.R.string.mobile_verification_subtitle),
            contentDescription = OtpScreenUiDataHelper.getCommonContentDescription(context = context, otpType = otpType, emailOrMobileNumberPayload = mobileNumber),
        ),
        otpApiData = OtpApiData(countryCode = "971", mobileNumber = mobileNumber)
    ))
}
