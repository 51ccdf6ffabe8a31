/*
 * Shows the screen where a user confirms a changed phone number or email with a one-time code.
 * OtpVerification collects the view model's uiState, gives the view model the NavController and
 * the isPhoneOtp flag, then places TopRow and OtpContent inside a loader overlay that follows
 * state.showLoader. OtpContent only draws from that state and from ProfileManager. Typed digits go
 * back to the view model through handleCommonEventListener, and Resend hides the keyboard before
 * calling resendOtp with the timer view model. Every text choice tests isPhoneOtp == true, so a
 * false or null flag always shows the email wording.
 */
package com.cysaria.profile.manageprofile.otp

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
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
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
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.profile.manager.ProfileManager

/**
 * Entry composable for the screen; a null isPhoneOtp behaves exactly like false everywhere below.
 */
@Composable
fun OtpVerification(
    viewModel: OtpVerificationViewModel,
    isPhoneOtp: Boolean?,
    navController: NavController,
) {
    // Each new OtpVerificationState from the view model recomposes the screen, so the loader, the
    // entered code, the field focus flag and the error text all come from this one value.
    val state: OtpVerificationState by viewModel.uiState.collectAsState()
    // The timer view model comes from Hilt, scoped to the current navigation entry; Resend hands
    // it to resendOtp, which restarts the countdown that TimerText shows once a new code is sent.
    val model = hiltViewModel<CountDownTimerViewModel>()
    // Keyed on Unit, this runs once when the screen enters composition and not on later
    // recompositions, so the controller is handed over a single time.
    LaunchedEffect(Unit){
        viewModel.setNavControllerValue(navController)
    }
    // Also keyed on Unit, so initValues runs once per entry into composition and is not re-run if
    // isPhoneOtp changes afterwards; the empty onDispose resets nothing when the screen leaves.
    DisposableEffect(Unit) {
        viewModel.initValues(isPhoneOtp)
        onDispose {

        }
    }
    // The keyboard controller can be null, which is why the resend lambda hides the keyboard with
    // a safe call.
    val controller = LocalSoftwareKeyboardController.current
    CustomLoaderComponent(showLoader = state.showLoader) {
        Scaffold(
            backgroundColor = color_F6F6F6
        ) {
            Column {
                TopRow(isPhoneOtp, viewModel)
                // OtpContent passes isPhoneOtp back through onResendClicked, and it reaches
                // resendOtp as the lambda's it.
                OtpContent(
                    state = state,
                    viewModel = viewModel,
                    isPhoneOtp = isPhoneOtp,
                    onResendClicked = {
                        controller?.hide()
                        viewModel.resendOtp(it, model)
                    }
                )
            }
        }
    }
}

/**
 * Holds no state of its own: everything it shows comes from state, isPhoneOtp or ProfileManager,
 * and user actions leave only through the view model listener and onResendClicked.
 */
@Composable
fun OtpContent(
    state: OtpVerificationState,
    viewModel: OtpVerificationViewModel,
    isPhoneOtp: Boolean?,
    modifier: Modifier = Modifier,
    onResendClicked:  (isPhoneOtp:Boolean?) -> Unit,
) {
    // Padding comes before clip and background, so the top 24dp gap shows the Scaffold's grey and
    // the white panel below it starts with rounded top corners.
    Column(
        modifier = modifier
            .padding(top = 24.dp)
            .clip(RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp))
            .background(
                color = pure_white_color
            )
            .fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Line height is derived from the font size, 16 * 1.2 = 19.2sp, the same way the later
        // texts use 14 * 1.25 = 17.5sp and 13 * 1.2 = 15.6sp.
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 28.dp),
            text = stringResource(id =  if (isPhoneOtp == true) R.string.mobile_verification_subtitle else R.string.email_verification_info),
            fontSize = 16.sp,
            style = RtaOneTheme.typography.headingTwoRegular,
            color = pure_black_color,
            lineHeight = (16*1.2).sp,
        )
        
        // Builds a two-style line: the label in grey regular font, a space, then the target number
        // or email in bold black.
        val textComposable = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    fontFamily = FontFamily(
                        Font(R.font.rta_regular, FontWeight.Normal)
                    ),
                    color = color_75787B
                )
            ) {
                append(stringResource(id = if (isPhoneOtp == true) R.string.activation_code_your_mobile_for_verification_label else R.string.activation_code_your_email_for_verification_label))
            }
           append(" ")
           withStyle(
                style = SpanStyle(
                    color = Color.Black,
                    fontWeight = FontWeight.Bold
                )
            ) {
                // The number or email is read from ProfileManager.instance while composing, not
                // from state, so the screen shows whatever that singleton holds at that moment.
                append(if (isPhoneOtp == true) ProfileManager.instance.updatedNumber else ProfileManager.instance.updatedEmail)
            }
        }
        
        Text(
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            text = textComposable,
            fontSize = 14.sp,
            lineHeight = (14*1.25).sp
        )
        
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 24.dp),
            horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.Top
        ) {
            // length = 4 gives four digit cells. onOtpModified does nothing, so changes reach the
            // view model only through eventListener, tagged with the OTPPhoneChanged event name in
            // both the phone and the email flow. enableFocus follows state.otpBorder.
            OtpTextField(
                data = OtpTextFieldData(
                    value = state.otpValue,
                    length = 4,
                    onOtpModified = { _, _ -> },
                    eventListener = viewModel::handleCommonEventListener,
                    event = ManageProfileEventsKeys.OTPPhoneChanged.name,
                    enableFocus = state.otpBorder
                )
            )
        }
        
        Column(
            modifier = Modifier.fillMaxWidth(),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.CenterHorizontally
        ) {
            
            // The error line animates in whenever otpErrorMessage is non-empty; setting it to an
            // empty string hides it again.
            AnimatedVisibility(visible = state.otpErrorMessage.isNotEmpty()) {
                Text(
                    modifier = Modifier.padding(start = 72.dp, top = 16.dp, end = 72.dp),
                    text = state.otpErrorMessage,
                    color = color_E71425,
                    fontSize = 13.sp,
                    lineHeight = 16.8.sp,
                    textAlign = TextAlign.Center,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
            
            Spacer(modifier = Modifier.height(47.dp))
            TimerText()
            Row(
                modifier = Modifier.padding(top = 8.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {
                Text(
                    text = stringResource(id =  R.string.no_receive_code_label),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 14.sp,
                    color = color_75787B
                )
                
                // Padding is applied before noRippleClickable, so the 4dp gap beside the label is
                // outside the tap area, and a tap shows no ripple.
                Text(
                    modifier = Modifier.padding(start = 4.dp).noRippleClickable {
                        // The screen's flag is forwarded as it is, null included, so the caller
                        // knows which kind of code to resend.
                        onResendClicked.invoke(isPhoneOtp)
                    },
                    text = stringResource(id = R.string.resend_button),
                    color = color_171C8F,
                    fontSize = 14.sp,
                    lineHeight = (14*1.25).sp,
                    style = RtaOneTheme.typography.body1Bold

                )
            }
        }
    }
}

/**
 * Header row. SpaceBetween pushes the title block to the start and Cancel to the end, and
 * CenterVertically lines Cancel up with the middle of the two-line title.
 */
@Composable
private fun TopRow(isPhoneOtp: Boolean?, model: OtpVerificationViewModel) {
    Row(
        modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxWidth()
            .wrapContentHeight(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id =  if (isPhoneOtp == true) R.string.mobile_verification_label else R.string.email_verification_title),
                style = RtaOneTheme.typography.body1Bold,
                color = pure_black_color,
                fontSize = 16.sp,
            )

            Text(
                modifier = Modifier.padding(top = 4.dp),
                text = stringResource(id =  if (isPhoneOtp == true) R.string.mobile_verification_subtitle else R.string.email_verification_subtitle),
                color = color_black,
                fontSize = 14.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
        }
        Text(
            modifier = Modifier.noRippleClickable {
                // Cancel leaves the screen through the view model's navigateBack rather than
                // calling the NavController directly.
                model.navigateBack()
            },
            text = stringResource(id = R.string.common_cancel),
            style = RtaOneTheme.typography.headingTwoRegular,
            color = color_171C8F,
            fontSize = 13.sp,
            lineHeight = (13*1.2).sp
        )
    }
}
