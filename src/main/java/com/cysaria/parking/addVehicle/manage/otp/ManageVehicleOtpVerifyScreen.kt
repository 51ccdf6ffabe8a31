/*
 * Renders the screen where a vehicle owner enters a one-time code sent to their phone while
 * managing a vehicle. ManageVehicleOtpVerifyScreen reads the OtpArguments that the previous screen
 * stored under "sendBundle" and hands them, together with the NavController, to OtpVerificationMV.
 * It then redraws from the view model's uiState flow. OtpContent builds its texts from that
 * state's plate code, plate number and phone number. Code typed in the four-digit field is sent to
 * the view model as an OTPPhoneChanged event, and the resend link calls resendOtp with the
 * countdown timer view model.
 */
package com.cysaria.parking.addVehicle.manage.otp

import androidx.activity.compose.BackHandler
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.parking.R
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.vehicle.defaultVehiclesAssignedToMyTFNResponse
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.TextWithStyle
import com.cysaria.common.utils.applyMaskToEmailOrPhone
import com.cysaria.common.utils.textMultiStyle
import com.cysaria.common.viewmodel.CountDownTimerViewModel

@Composable
fun ManageVehicleOtpVerifyScreen(
    viewModel: OtpVerificationMV,
    navController: NavController,
) {
    // collectAsState makes this composable recompose each time uiState emits, so the loader, typed
    // code, border and error message all follow the view model.
    val state = viewModel.uiState.collectAsState()
    // Obtained through Hilt so it is scoped to this navigation destination; a resend restarts its
    // countdown.
    val countDownTimerViewModel = hiltViewModel<CountDownTimerViewModel>()
    LaunchedEffect(key1 = Unit) {
    }
    // remember keeps this flag across recompositions only, so the argument handoff below runs once
    // each time the screen enters composition.
    var isInitialized by remember {
        mutableStateOf(false)
    }
    // Keyed on the flag, this effect relaunches once after the flag becomes true, but the if then
    // skips the body.
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            // If there is no previous back stack entry or no "sendBundle" value, it falls back to
            // empty strings, false and the default vehicle info. The screen then shows a plate
            // text of just a space and masks an empty phone number.
            val arguments: OtpArguments = navController.previousBackStackEntry
                ?.savedStateHandle?.get<OtpArguments>("sendBundle")
                ?: OtpArguments("", "", false, defaultVehiclesAssignedToMyTFNResponse)
            // The controller and arguments reach the view model before the flag is set, so a
            // relaunch never reads the flag as done while setup is still missing.
            viewModel.setController(navController, arguments)
            isInitialized = true
        }
    }
    // Consumes back presses without navigating
    BackHandler(true) {
    }
    // initValues(true) runs when the screen enters composition, separately from the LaunchedEffect
    // above.
    DisposableEffect(key1 = Unit) {
        viewModel.initValues(true)
        onDispose {
        }
    }

    // This can be null when no software keyboard controller is available, hence the safe call in
    // onCancel.
    val keyboardController: SoftwareKeyboardController? = LocalSoftwareKeyboardController.current
    // Everything inside sits under the loader, which is driven by showLoader from the current
    // state.
    CustomLoaderComponent(
        showLoader = state.value.showLoader
    ) {
        Surface(color = color_F6F6F6) {
            Column {
                // Because BackHandler swallows system back, Cancel is the only exit here. It hides
                // the keyboard that the code field may have opened, then pops this destination.
                TopRow(onCancel = {
                    keyboardController?.hide()
                    navController.popBackStack()
                })
                // The resend lambda passes the screen's countdown timer view model so resendOtp
                // can work with that timer.
                OtpContent(
                    management = state.value,
                    viewModel = viewModel,
                    onResendClicked = { viewModel.resendOtp(countDownTimerViewModel) },
                )
            }
        }
    }
}

/**
 * Draws the header: a title that takes all remaining width, a Cancel link at the end of the same
 * row, and a description line underneath. Cancel has no ripple and runs onCancel, which does
 * nothing by default.
 */
@Composable
private fun TopRow(
    onCancel: () -> Unit = {}
) {
    val styles = RtaOneTheme.typography
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth(1f)
            .wrapContentHeight(),
        Arrangement.SpaceBetween,
        Alignment.CenterVertically
    ) {
        Column(
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            Row(
                modifier = Modifier
                    .fillMaxWidth(1f)
                    .padding(top = 5.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // weight(1f) gives the title whatever width the Cancel text leaves, so a long
                // title wraps instead of pushing Cancel off the row.
                Text(
                    text = stringResource(R.string.mv_otp_title),
                    modifier = Modifier.weight(1f),
                    color = pure_black_color,
                    style = styles.semiBoldHeading.copy(
                        fontSize = 18.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_cancel),
                    modifier = Modifier
                        .noRippleClickable {
                            onCancel.invoke()
                        },
                    color = color_171C8F,
                    style = styles.bodyRegular.copy(
                        fontSize = 13.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }

            Text(
                text = stringResource(R.string.mv_otp_desc),
                modifier = Modifier.padding(start = 0.dp, top = 4.dp, end = 0.dp),
                color = color_53565A,
                style = styles.bodyRegular.copy(
                    fontSize = 12.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

        }
    }
}

/**
 * Draws the white card with rounded top corners, all built from management. It shows the plate
 * line and the masked phone line, the four-box code field, an animated error text, the timer and
 * the resend link. Only the code field's events and the resend tap leave this function. Field
 * events go through viewModel.handleCommonEventListener, and taps go to onResendClicked.
 */
@Composable
fun OtpContent(
    management: OtpVerifyStateManagement = OtpVerifyStateManagement.initialise(),
    viewModel: OtpVerificationMV,
    modifier: Modifier = Modifier.fillMaxSize(),
    onResendClicked: () -> Unit = {},
) {
    val styles = RtaOneTheme.typography
    Column(
        modifier = modifier
            .padding(top = 16.dp)
            .clip(RoundedCornerShape(topEnd = 12.dp, topStart = 12.dp))
            .background(pure_white_color)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Joins plate code and plate number with one space, for example code "A" and number
        // "12345" give "A 12345".
        val ownerMessage = "${management.bundleArguments.vehicleInfo.plateCode} ${management.bundleArguments.vehicleInfo.plateNumber}"

        // ownerMessage is both inserted into the localized template and passed as the segment that
        // gets the heading style, so the two uses must stay the same string.
        val mm = String.format(
            stringResource(R.string.mv_enter_otp_vehicle_owner),
            ownerMessage
        )
        Text(
            text = textMultiStyle(mm,
                listOf(
                    TextWithStyle(
                        ownerMessage, styles.semiBoldHeading.copy(
                            color = pure_black_color,
                            fontSize = 16.sp,
                            lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false),
                        )
                    ),
                )
            ),
            modifier = Modifier.padding(start = 16.dp, top = 28.dp, end = 16.dp),
            style = styles.bodyRegular.copy(
                color = pure_black_color,
                fontSize = 16.sp,
                lineHeight = 16.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            )
        )

        // The phone number from the navigation arguments is masked before display. The same masked
        // value is styled below.
        val maskData = applyMaskToEmailOrPhone(management.bundleArguments.phoneNumber)
        val messages = stringResource(R.string.otp_check_phone_message_verification_time)
        // The template takes two arguments in order: the masked phone, then the verification-time
        // message.
        val mText = String.format(
            stringResource(R.string.mv_enter_otp_veh_desc),
            maskData, messages
        )
        // Two segments are restyled: the masked phone in black semi-bold and the time message in
        // red, while the rest uses the grey body style.
        Text(
            text = textMultiStyle(mText,
                listOf(
                    TextWithStyle(
                        maskData, styles.semiBoldHeading.copy(color = pure_black_color,
                            fontSize = 14.sp,
                            lineHeight = 14.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false))
                    ),
                    TextWithStyle(
                        messages, styles.semiBoldHeading.copy(color = color_E71425,
                            fontSize = 14.sp,
                            lineHeight = 17.5.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false))
                    ),
                )
            ),
            modifier = Modifier.padding(start = 16.dp, top = 9.dp, end = 16.dp),
            style = styles.bodyRegular.copy(
                color = color_75787B,
                fontSize = 14.sp,
                lineHeight = 17.5.sp,
                platformStyle = PlatformTextStyle(includeFontPadding = false),
            )
        )
        Row(
            modifier = Modifier
                .fillMaxWidth(1f)
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // The third, positional callback ignores both of its arguments, so typed digits reach
            // the view model only through buttonListener. indexString tags them as
            // OTPPhoneChanged, and otpBorder comes from state so the view model controls the
            // border look.
            OtpTextField(
                OtpTextFieldData(
                    otpText = management.otpValue,
                    otpCount = 4,
                    { _, _ -> },
                    buttonListener = viewModel::handleCommonEventListener,
                    indexString = ManageProfileEventsKeys.OTPPhoneChanged.name,
                    otpBorder = management.otpBorder
                )
            )
        }

        Column(
            modifier = Modifier
                .fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // The error line is animated in only while otpErrorMessage is non-empty, so an empty
            // string means no error.
            AnimatedVisibility(visible = management.otpErrorMessage.isNotEmpty()) {
                Text(
                    text = management.otpErrorMessage,
                    modifier = Modifier.padding(start = 72.dp, top = 16.dp, end = 72.dp),
                    color = color_E71425,
                    fontSize = 13.sp,
                    textAlign = TextAlign.Center,
                    lineHeight = 16.8.sp,
                    style = styles.bodyRegular
                )
            }
            Spacer(Modifier.height(47.dp))
            TimerText()
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.no_receive_code_label),
                    color = color_75787B,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                // The resend link has no ripple and only calls onResendClicked. On this screen
                // that is viewModel.resendOtp, and the default does nothing.
                Text(
                    text = stringResource(com.cysaria.common.R.string.resend_button),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .noRippleClickable {
                            onResendClicked.invoke()
                        },
                    color = color_171C8F,
                    fontSize = 14.sp,
                    lineHeight = 17.5.sp,
                    style = styles.body1Bold
                )
            }
        }
    }

}
