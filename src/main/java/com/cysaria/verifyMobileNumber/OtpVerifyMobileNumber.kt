/*
 * Renders a mobile-number verification screen in Compose, where the user types a four-character
 * code under a header with a cancel link, sees their stored phone number, any error text, a timer
 * and a resend link. OtpVerifyMobileNumber collects the view model's uiState, gives it the
 * NavController once and initializes it, then passes the state down to OtpContent. Each edit in
 * the code field goes back to the view model through handleCommonEventListener, tagged with the
 * OTPPhoneChanged event name. The view model's state then drives the loader, the code value, the
 * field border and the error line. Resending uses a CountDownTimerViewModel owned by this screen
 * and passed into the view model's resendOtp.
 */
package com.cysaria.verifyMobileNumber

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
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.common.components.noRippleClickable

/**
 * Entry composable for the screen; the view model it receives handles navigation and verification,
 * and this function only wires effects, the loader and the layout around it.
 */
@Composable
fun OtpVerifyMobileNumber(viewModel: OtpVerifyMobileViewModel, navController: NavController) {
    // Collected as Compose state, so every new uiState value recomposes the loader, the code
    // field, the border and the error text.
    val state by viewModel.uiState.collectAsState()
    // Obtained from Hilt in this composable; the resend path resets this instance and then hands
    // it to resendOtp, so both steps act on the same timer model.
    val model = hiltViewModel<CountDownTimerViewModel>()
    // The Unit key makes this run once when the screen enters composition, not on each
    // recomposition, so the view model keeps one NavController reference for navigateBack.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.setNavControllerValue(navController)
    })

    // System back is consumed on this screen
    BackHandler(true) {
    }

    // initValues(true) runs once when the screen enters composition; onDispose is empty, so
    // leaving the screen does not reset the view model.
    DisposableEffect(Unit) {
        viewModel.initValues(true)
        onDispose {
        }
    }

    // This can be null when no keyboard controller is available, which is why the resend path
    // calls hide with a safe call.
    val controller = LocalSoftwareKeyboardController.current
    // The loader wraps the whole scaffold and is driven only by state.showLoader.
    CustomLoaderComponent(
        showLoader = state.showLoader
    ) {
        Scaffold(
            backgroundColor = color_F6F6F6,
            content = {
                Column {
                    TopRow(viewModel)
                    // Resend order is keyboard hidden, timer reset, then resendOtp, so the
                    // countdown restarts before the new request is made.
                    OtpContent(
                        state = state,
                        viewModel = viewModel,
                        onResendClicked = {
                            controller?.hide()
                            model.resetCountDownTimer()
                            viewModel.resendOtp(model)
                        }
                    )
                }
            }
        )
    }
}


/**
 * Keeps no state of its own: it reads everything from the passed state and sends code edits
 * straight to the view model, while resend is left to the caller's lambda.
 */
@Composable
fun OtpContent(
    state: OtpVerifyMobileState,
    viewModel: OtpVerifyMobileViewModel,
    modifier: Modifier = Modifier,
    onResendClicked: () -> Unit
) {
    // Padding comes before clip and background, so the 24dp top gap stays outside the white sheet
    // and the white fill is cut to the rounded top corners.
    Column(
        modifier = modifier.padding(top = 24.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(pure_white_color)
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.mobile_verification_subtitle),
            modifier = Modifier.padding(start = 16.dp, top = 28.dp),
            color = pure_black_color,
            fontSize = 16.sp, lineHeight = 19.2.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        // Builds one text from a grey regular-weight label, a single space and the phone number in
        // bold black.
        val userTyped = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = color_75787B,
                    fontFamily = FontFamily(
                        Font(
                            R.font.rta_regular,
                            FontWeight.Normal
                        )
                    )
                )
            ) {
                // This label comes from the authentication module's R class, not the common R used
                // elsewhere in this file.
                append(stringResource(com.cysaria.authentication.R.string.verify_mobile_number_label))
            }
            append(" ")
            withStyle(style = SpanStyle(color = Color.Black, fontWeight = FontWeight.Bold)) {
                // Read from the UserManager singleton during composition; it is not observed, so a
                // change to it shows only when something else recomposes this text.
                append(UserManager.getInstance().phoneNumber)
            }
        }
        Text(
            text = userTyped,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            fontSize = 14.sp,
            lineHeight = 17.5.sp
        )
        Row(
            Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top,
        ) {
            // Input is capped at four characters, and the content callback is a no-op. Edits reach
            // the view model only through callback, with the OTPPhoneChanged name as the event
            // type.
            OtpTextField(
                data = OtpTextFieldData(
                    otpValue = state.otpValue,
                    maxLength = 4,
                    otpContentCallback = { _, _ -> },
                    callback = viewModel::handleCommonEventListener,
                    typeOfEvent = ManageProfileEventsKeys.OTPPhoneChanged.name,
                    border = state.otpBorder
                )
            )
        }
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            // An empty error message hides the line and a non-empty one animates it in, so the
            // view model clears the error by setting an empty string.
            AnimatedVisibility(visible = state.otpErrorMessage.isNotEmpty()) {
                Text(
                    text = state.otpErrorMessage,
                    modifier = Modifier.padding(start = 72.dp, top = 16.dp, end = 72.dp),
                    color = color_E71425,
                    fontSize = 13.sp, lineHeight = 16.8.sp,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
            // Fixed gap between the error area and the timer. It stays the same whether or not the
            // error is showing, so the error line pushes the timer down when visible.
            Spacer(Modifier.height(47.dp))
            // Takes no arguments here, so whatever it displays comes from inside the component
            // rather than from this screen's state.
            TimerText()

            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(R.string.no_receive_code_label),
                    color = color_75787B,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                // Tapping runs the caller's onResendClicked with no ripple, and nothing here
                // disables it.
                Text(
                    text = stringResource(R.string.resend_button),
                    modifier = Modifier
                        .padding(start = 4.dp)
                        .noRippleClickable(onClick = { onResendClicked() }),
                    color = color_171C8F,
                    fontSize = 14.sp,
                    lineHeight = 17.5.sp,
                    style = RtaOneTheme.typography.body1Bold
                )
            }
        }
    }
}

/**
 * Header row with the title and subtitle on the left and a cancel link on the right, spaced to
 * opposite edges.
 */
@Composable
private fun TopRow(model: OtpVerifyMobileViewModel) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically,
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.mobile_verification_label),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.body1Bold
            )
            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(R.string.mobile_verification_subtitle),
                color = color_black,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
        // Because system back is consumed, this link is the screen's way out. It relies on the
        // NavController that the LaunchedEffect passed to the view model earlier.
        Text(
            text = stringResource(R.string.common_cancel),
            modifier = Modifier
                .noRippleClickable(
                    onClick = {
                        model.navigateBack()
                    },
                ),
            color = color_171C8F,
            fontSize = 13.sp, lineHeight = 15.6.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
    }
}
