/*
 * Composable helpers for the manage-vehicle screens: one sends the user to the shared OTP
 * verification route, and the rest render text in theme-based styles. OtpScreen builds the OTP
 * feature extra from the mobile number and localized strings, then navigates from inside a
 * one-time effect. Each style function copies a theme typography style, sets the given size and
 * colour, and switches off font padding. The text composables use these styles.
 */
package com.cysaria.services.salik.activeTag.manageVehicle

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.common.navigation.otp.CommonOtpVerificationScreenRoute
import com.cysaria.common.otpverification.common.FeatureOtp
import com.cysaria.common.otpverification.common.OtpApiData
import com.cysaria.common.otpverification.common.OtpFeatureExtra
import com.cysaria.common.otpverification.common.OtpScreenUiData
import com.cysaria.common.otpverification.common.OtpScreenUiDataHelper
import com.cysaria.common.otpverification.common.OtpType
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.RtaOneTheme

// Navigates straight to the common phone OTP verification screen for vehicle removal.
@Composable
fun OtpScreen(
    navController: NavController,
    mobileNumber: String,

) {

    // The context is read during composition because the effect lambda below needs it to resolve
    // string resources, and a CompositionLocal cannot be read inside LaunchedEffect.
    val context = LocalContext.current
    val featureOtp = FeatureOtp.TollOtp.REMOVE_VEHICLE
    val otpType = OtpType.Phone
    // The API data carries the raw mobile number plus a fixed country code. The UI texts below are
    // built separately from the same number.
    val uiData = OtpApiData(
        mobileNumber = mobileNumber,
        countryCode = "971",
    )

    // The navigation call runs once when OtpScreen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
    CommonOtpVerificationScreenRoute.navigateTo(
        navController = navController,
        extra = OtpFeatureExtra(
            featureOtp = featureOtp,
            otpType = otpType,
            otpScreenUiData = OtpScreenUiData(
                headerTitle = context.getString(com.cysaria.common.R.string.mobile_verification_label),
                headerSubtitle = context.getString(com.cysaria.common.R.string.mobile_verification_subtitle),
                contentTitle = context.getString(com.cysaria.common.R.string.mobile_verification_subtitle),
                contentDescription = with(otpType) {
                    // The helper builds the description text from the OTP type and the mobile
                    // number.
                    OtpScreenUiDataHelper.getCommonContentDescription(
                        context,
                        otpType,
                        mobileNumber
                    )
                },
            ),
            otpApiData = uiData,

            )
    )
    }

}

/**
 * A null value renders as empty text instead of failing, so callers can pass optional fields
 * straight through. The text is 22 sp, semi-bold and black.
 */
@Composable
fun ProminentLargeValueText(str: String?) {
    Text(
        str ?: "",
        style = semiBoldStyle(22, pure_black_color)
    )
}

/**
 * This follows the same null-to-empty rule as above, in 12 sp regular black for section headings.
 */
@Composable
fun InfoSectionHeadingText(title: String?) {
    Text(
        title ?: "",
        style = bodyRegularStyle(12, pure_black_color)
    )
}

/**
 * Turning off includeFontPadding drops the extra font padding above and below, so the text height
 * follows the glyphs. For example, bodyRegularStyle(12, black) gives 12 sp text with no padding.
 */
@Composable
fun bodyRegularStyle(size: Int, color: Color): TextStyle =
    RtaOneTheme.typography.bodyRegular.copy(
        color = color,
        fontSize = size.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * This is the semi-bold counterpart of bodyRegularStyle, with the same padding rule.
 */
@Composable
fun semiBoldStyle(size: Int, color: Color): TextStyle =
    RtaOneTheme.typography.semiBoldHeading.copy(
        color = color,
        fontSize = size.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )

/**
 * This uses a fixed 14 sp size and theme grey, so it takes no parameters.
 */
@Composable
fun dropDownLabelStyle(): TextStyle =
    RtaOneTheme.typography.bodyRegular.copy(
        color = color_53565A,
        fontSize = 14.sp,
        platformStyle = PlatformTextStyle(
            includeFontPadding = false
        )
    )
