/*
 * Shows a screen for entering a six-digit one-time code, driven entirely by the state that
 * OtherEmirateViewModel exposes. The screen collects uiState, hands the view model a
 * countdown-timer view model and the NavController once, and then sends cancel, code edits and
 * resend taps back to the view model. While state.loader is true, those inputs are blocked and a
 * dimmed overlay with a spinner covers the content. otpDescriptionText builds the styled message
 * that names the mobile number and the verification time.
 */
package com.cysaria.vldl.vehicleinspection.bookappoitment.otheremirate

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.imePadding
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.RTATopAppbarWithTitle
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.hideDigits
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.OtpEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.vldl.R

/**
 * The cancel action, the code field and resend all defer to viewModel. Whenever state.loader is
 * true, each of them is disabled or ignored, so a request already in flight cannot be started
 * again or abandoned from this screen.
 */
@Composable
fun OtherEmirateOtpVerificationScreen(
    viewModel: OtherEmirateViewModel, navController: NavController
) {
    val state by viewModel.uiState.collectAsState()
    // hiltViewModel scopes this instance to the current navigation entry or owner, and the same
    // instance is handed to the OTP view model below so both share one timer.
    val countDownTimerViewModel: CountDownTimerViewModel = hiltViewModel()
    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp.dp
    val keyboardController = LocalSoftwareKeyboardController.current

    var isInitialized by remember { mutableStateOf(false) }

    // The effect is keyed on isInitialized, so it runs on first composition and again right after
    // the flag flips to true; that second run finds the flag set and does nothing. Because the
    // flag lives in remember, recompositions skip the setup, but leaving and re-entering
    // composition repeats it.
    LaunchedEffect(key1 = isInitialized) {
        if (!isInitialized) {
            viewModel.setCountdownVM(countDownTimerViewModel)
            viewModel.initNavController(navController)
            isInitialized = true
        }
    }

        // Both bounds are the same value, so the height is fixed at 95 percent of the screen
        // height, truncated to whole dp. For example, 800dp gives 760dp and 731dp gives 694.45,
        // which becomes 694dp. imePadding shrinks the usable area when the keyboard opens.
        Box(
            modifier = Modifier
                .imePadding()
                .heightIn(
                    min = (screenHeight * 0.95f).value.toInt().dp,
                    max = (screenHeight * 0.95f).value.toInt().dp
                )
                .fillMaxWidth()
                .background(color_F5F5F5), contentAlignment = Alignment.TopCenter
        ) {
            Column(
                modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.CenterHorizontally
            ) {
                Box(
                    modifier = Modifier
                        .padding(start = 0.dp, top = 0.dp, end = 16.dp, bottom = 16.dp),
                    contentAlignment = Alignment.TopStart,
                ) {
                    RTATopAppbarWithTitle(
                        stringResource(R.string.otp_screen_title),
                        stringResource(R.string.otp_screen_subtitle),
                        56.dp,
                        color_F6F6F6,
                        stringResource(com.cysaria.common.R.string.common_cancel),
                        {
                        // Hiding the keyboard before navigating away keeps it from staying open
                        // over the next destination.
                        if (!state.loader) {
                            keyboardController?.hide()
                            viewModel.navigateToServices()
                            }
                        }
                    )
                }
                Card(
                    modifier = Modifier.fillMaxSize(),
                    shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
                    backgroundColor = pure_white_color,
                    elevation = 8.dp) {
                    Column(
                        modifier = Modifier.fillMaxWidth(), horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(R.string.otp_check_phone_title),
                            style = RtaOneTheme.typography.bodyRegular,
                            fontSize = 14.sp,
                            color = color_black,
                            modifier = Modifier.padding(start = 16.dp, top = 28.dp, end = 0.dp, bottom = 0.dp),
                            textAlign = TextAlign.Start
                        )
                        // The description is built only once a mobile number exists, because
                        // otpDescriptionText locates the number inside the formatted text.
                        if (state.mobileNumber.isNotEmpty()) {
                            Text(
                                text = otpDescriptionText(state),
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 28.dp,
                                    end = 16.dp,
                                    bottom = 25.dp
                                ),
                                color = color_75787B,
                                fontSize = 13.sp,
                                style = RtaOneTheme.typography.headingTwoRegular
                            )
                        }

                        // Every edit reaches the view model twice. onOtpModified passes the new
                        // text to verifyOtp, and callbackHandler receives handleCommonEvent with
                        // the OtpChanged key. The field draws state.otpCode, so what it shows is
                        // whatever the view model stores, and the border colour is likewise taken
                        // from state.borderOtp.
                        OtpTextField(
                            data = OtpTextFieldData(
                                otpText = state.otpCode,
                                maxOtpLength = 6,
                                onOtpModified = { value, _ -> viewModel.verifyOtp(value) },
                                callbackHandler = viewModel::handleCommonEvent,
                                keyToTrigger = OtpEventKeys.OtpChanged.name,
                                currentTextFieldBorderColor = state.borderOtp,
                                isEnabled = !state.loader,
                                textSize = 16
                            )
                        )
                        // The error appears only when the view model has flagged one and the
                        // stored code is full length. Deleting a digit hides it without clearing
                        // the flag. If the message is blank, the common internal-server-error
                        // string is shown instead.
                        AnimatedVisibility(state.showOtpErrorMessage && state.otpCode.length == 6) {
                            val message = state.errorOtpMessage.ifEmpty {
                                stringResource(com.cysaria.common.R.string.internal_server_error_label)
                            }
                            Text(
                                text = message,
                                modifier = Modifier.padding(
                                    start = 16.dp,
                                    top = 8.dp,
                                    end = 16.dp,
                                    bottom = 0.dp,
                                ),
                                color = color_E71425,
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.bodyRegular
                            )
                        }

                        Box(
                            modifier = Modifier
                                .fillMaxWidth(),
                            contentAlignment = Alignment.Center
                        ) {
                            TimerText()
                        }

                        Row(
                            modifier = Modifier
                                .padding(top = 16.dp)
                                .fillMaxWidth(),
                            horizontalArrangement = Arrangement.Center,
                            verticalAlignment = Alignment.Top
                        ) {
                            Text(
                                text = stringResource(com.cysaria.common.R.string.link_salik_account_resend_code_label),
                                color = color_75787B,
                                fontSize = 13.sp,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.headingTwoRegular
                            )

                            // noRippleClickable makes only this word tappable. Tapping it hides
                            // the keyboard and asks the view model to resend, unless a request is
                            // in progress.
                            Text(
                                text = stringResource(com.cysaria.common.R.string.resend_button),
                                modifier = Modifier.padding(start = 4.dp).noRippleClickable {
                                    if (!state.loader) {
                                        keyboardController?.hide()
                                        viewModel.resendOtp()
                                    }
                                },
                                color = color_171C8F,
                                fontSize = 14.sp,
                                textAlign = TextAlign.Center,
                                style = RtaOneTheme.typography.body1Bold
                            )
                        }
                    }
                }
            }

            // The overlay is the last child of the outer Box, so it draws above the card and
            // covers the whole area with 30 percent black while the spinner is centred.
            if (state.loader){
                Box(
                    modifier = Modifier
                        .background(Color.Black.copy(0.3f))
                        .fillMaxSize(),
                    contentAlignment = Alignment.Center
                ) {
                    androidx.compose.material.CircularProgressIndicator(
                        modifier = Modifier.align(Alignment.Center),
                        color = color_171C8F
                    )
                }
            }
        }

}

/**
 * The result is the localized message with the masked number and the time string inserted, each in
 * bold with its own colour. The text is split at the positions where those two values occur.
 */
@Composable
fun otpDescriptionText(state: OtherEmirateState): AnnotatedString {
    // The number is masked through hideDigits with arguments 2 and 2. The empty branch yields "",
    // and indexOf("") then returns 0.
    val mobileNumber =  if (state.mobileNumber.isEmpty()) { "" }
    else { hideDigits(state.mobileNumber, 2, 2) }
    val time = stringResource(R.string.otp_check_phone_message_verification_time)
    val formatString = stringResource(R.string.otp_check_phone_message)
    // The format string takes the masked number as its first argument and the time text as its
    // second.
    val fullText = String.format(formatString, mobileNumber, time)

    val black = SpanStyle(color = color_black, fontWeight = FontWeight.Bold)
    val grey = SpanStyle(color = color_E71425, fontWeight = FontWeight.Bold)

    // The slicing below takes the first occurrence of each value and expects the number to come
    // before the time. Suppose fullText is 40 characters long, with a 10-character number at index
    // 13 and a 5-character time at index 35. The plain parts are then 0 to 13, 23 to 35, and 40 to
    // the end.
    val mobileNumberIndex = fullText.indexOf(mobileNumber)
    val timeIndex = fullText.indexOf(time)

    return buildAnnotatedString {
        // Part before mobile number
        append(fullText.substring(0, mobileNumberIndex))

        // Black styled mobile number
        withStyle(black) {
            // No inlineContent map is passed where this string is displayed, so the placeholder's
            // alternateText is what appears, carrying the surrounding bold style. The number
            // itself serves as the placeholder id.
            appendInlineContent(id = mobileNumber, alternateText = mobileNumber)
        }

        // Part between mobile number and time
        append(fullText.substring(mobileNumberIndex + mobileNumber.length, timeIndex))

        // Red styled time
        withStyle(grey) {
            // The time is inserted the same way, with its own text as the id and the style held in
            // grey, which uses color_E71425.
            appendInlineContent(id = time, alternateText = time)
        }

        // Part after time
        append(fullText.substring(timeIndex + time.length))
    }
}
