/*
 * Builds the email OTP step of account creation in Compose. OTPScreen hands the navigation
 * controller and a countdown timer to CreateAccountViewModel, hosts a modal bottom sheet that
 * starts hidden, and wraps the main content in a loader driven by uiState.isLoading.
 * OtpScreenContent shows the verification texts, a four-digit code field, an invalid-code message,
 * a timer and a resend link. Code changes go to the view model through otpChangeHandler and
 * handleCommonEventListener. SheetContent is the error sheet, and its button closes the sheet
 * through the closeSheet callback that OTPScreen builds around its sheet state.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.platform.SoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D9D9D9
import com.cysaria.common.ui.theme.color_EA2428
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.getDate
import com.cysaria.common.utils.getTimePlusMinutes
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import kotlinx.coroutines.launch

/**********
 *This screen is used for showing OTP in create account step
 */



@OptIn(ExperimentalMaterialApi::class)
@Composable
fun OTPScreen(
    viewModel: CreateAccountViewModel, navController: NavController
) {


    // The layout and closeSheet share this one state object, so a hide issued through closeSheet
    // acts on the sheet that is on screen.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Hiding the sheet is a suspend call and click handlers are not coroutines, so this scope runs
    // it. It is cancelled when OTPScreen leaves composition, and it is also passed to
    // loaderContent.
    val scope = rememberCoroutineScope()

    // Wraps the suspend hide in a launch so SheetContent gets a plain callback. Each call starts a
    // separate coroutine and returns at once, before the sheet has finished hiding.
    val closeSheet: () -> Unit = {
        scope.launch {
            hideCodeSecretSheet(modalBottomSheetState)
        }
    }
    // Despite its name, this holds the software keyboard controller, which can be null; it is only
    // passed on to loaderContent.
    val focusManager = LocalSoftwareKeyboardController.current
    // Reading .value inside the lambdas below subscribes them, so a change to isLoading recomposes
    // both the sheet button state and the loader.
    val uiState = viewModel.uiState.collectAsState()
    // hiltViewModel returns the instance scoped to the current ViewModelStoreOwner, so
    // recomposition keeps the same timer object rather than creating a new one.
    val countDownVM: CountDownTimerViewModel = hiltViewModel()


    // A plain remember survives recomposition but not leaving composition. A new composition of
    // OTPScreen starts again at false and repeats the handoff.
    var isInit by remember {
        mutableStateOf(false)
    }

    // The effect is keyed on isInit, so setting it to true relaunches the effect. The check below
    // turns that second run into a no-op.
    LaunchedEffect(key1 = isInit) {
        if (!isInit) {
            // Hand the navigation controller and timer to the view model once.

            viewModel.setController(navController)
            viewModel.setCountDownTimerVM(countDownVM)

            // Flipped only after both setters have run, so the relaunch caused by this change
            // skips them.
            isInit = true
        }

    }

    // The content below is drawn first, with the sheet drawn over it. The sheet body sits in a Box
    // with a 1 dp minimum height, so it never measures to zero height.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.defaultMinSize(
                    minHeight = 1.dp
                )
            ) {
                // isButtonEnabled is true only while isLoading is false. isPhoneOtpFailed keeps
                // its default, so the sheet shows the email title.
                SheetContent(closeSheet, isButtonEnabled = uiState.value.isLoading.equals(false))
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    ) {

        // While isLoading is true, the loader shows over the content that loaderContent builds.
        CustomLoaderComponent(showLoader = uiState.value.isLoading, content = {
            loaderContent(focusManager = focusManager, scope = scope, viewModel = viewModel)
        })
    }

}

/**
 * Draws the OTP card. The keyboardController argument goes to otpChangeHandler, while the
 * controller read from LocalSoftwareKeyboardController goes to resendCode; callers may pass either
 * the same controller or a different one.
 */
@Composable
fun OtpScreenContent(viewModel: CreateAccountViewModel, keyboardController: SoftwareKeyboardController?) {
    val uiState = viewModel.uiState.collectAsState()
    val localKeyboardController = LocalSoftwareKeyboardController.current

    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    Card(
        modifier = Modifier.fillMaxSize(),
        backgroundColor = pure_white_color, elevation = 8.dp, shape = shape
    ) {
        // The column scrolls from position 0, so the texts and the code field stay reachable when
        // they are taller than the card.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxHeight()
                .verticalScroll(state = rememberScrollState(0)),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(id = R.string.otps_verification_description),
                modifier = Modifier.padding(top = 14.dp),
                style = RtaOneTheme.typography.headingTwoRegular,
                color = pure_black_color,
                fontSize = 16.sp,
                lineHeight = 24.sp
            )

            Text(
                text = stringResource(id = R.string.email_verification_label),
                modifier = Modifier.padding(top = 34.dp),
                style = RtaOneTheme.typography.body1Bold,
                color = pure_black_color,
                fontSize = 16.sp
            )

            Text(
                text = stringResource(id = R.string.email_verification_subtitle),
                modifier = Modifier.padding(top = 10.dp),
                style = RtaOneTheme.typography.bodyRegular,
                color = color_black,
                fontSize = 14.sp
            )

            // String.format puts the stored user email into the localized template, so the
            // template must hold exactly one placeholder for it.
            Text(
             text = String.format(
                            stringResource(id = R.string.activation_code_your_email_for_verification_label),
                            UserManager.instance.emailUser
                        ),

                modifier = Modifier.padding(top = 12.dp, end = 16.dp),
                style = RtaOneTheme.typography.headingTwoRegular,
                color = color_black,
                fontSize = 13.sp
            )

            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 25.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // Shows uiState.otpCode and reports each edit through otpChangeHandler and the
                // view model listener, tagged with the OTPChanged event name. The field is
                // disabled while loading. otpCount 4 has to match the length check on the error
                // message below.
                OtpTextField(
                    data = OtpTextFieldData(
                        otpText = uiState.value.otpCode,
                        otpCount = 4,
                        otpOnChange = otpChangeHandler(
                            focusManager = keyboardController,
                            viewModel = viewModel,
                        ),
                        listenerCallback = viewModel::handleCommonEventListener,
                        stateName = CreateAccountEvent.OTPChanged.name,
                        borderOtp = uiState.value.borderOtp,
                        isEnable = !uiState.value.isLoading
                    )
                )
            }
            Column(
                modifier = Modifier.fillMaxWidth(),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // The error appears only once all four digits are entered and isValidSecretCode is
                // false. For example, "12" with an invalid flag stays hidden, while "1234" with an
                // invalid flag shows the message.
                AnimatedVisibility(!uiState.value.isValidSecretCode && (uiState.value.otpCode.length == 4)) {
                    AnimatedVisibilityContent(uiState.value)
                }

                // Takes no arguments here, so whatever it shows comes from its own state.
                TimerText()
                Row(
                    modifier = Modifier
                        .padding(top = 16.dp)
                        .fillMaxWidth(),
                    verticalAlignment = Alignment.Top,
                    horizontalArrangement = Arrangement.Center
                ) {
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.link_salik_account_resend_code_label),
                        style = RtaOneTheme.typography.headingTwoRegular,
                        color = color_75787B,
                        fontSize = 13.sp,
                        textAlign = TextAlign.Center
                    )
                    // Tapping the resend label gives no ripple and calls resendCode with
                    // uiState.value read at tap time, not at composition time.
                    Text(
                        text = stringResource(id = com.cysaria.common.R.string.resend_button),
                        modifier = Modifier
                            .padding(start = 4.dp)
                            .noRippleClickable {
                                resendCode(localKeyboardController, viewModel, uiState.value)
                            },
                        style = RtaOneTheme.typography.body1Bold,
                        color = color_171C8F,
                        fontSize = 14.sp,
                        textAlign = TextAlign.Center
                    )
                }
            }
        }
    }


}


/**
 * The error sheet. isPhoneOtpFailed picks between the mobile and email titles, and it defaults to
 * the email case.
 */
@Composable
fun SheetContent(
    closeSheet: () -> Unit,
    isPhoneOtpFailed: Boolean = false,
    isButtonEnabled: Boolean,
) {
    // Can be null when no keyboard controller is available, which is why the click handler calls
    // it with ?.
    val focusManager = LocalSoftwareKeyboardController.current

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        verticalArrangement = Arrangement.Bottom,
        horizontalAlignment = Alignment.Start
    ) {
        Column(
            modifier = Modifier
                .padding(start = 28.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Row(
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {
                // An empty Text serves as a grab bar. Padding comes before the size and background
                // modifiers, so only the 32 by 3 dp area is filled. It is placed by a fixed 164 dp
                // start padding, not centered by the Row.
                Text(
                    "", textAlign = TextAlign.Center,
                    modifier = Modifier
                        .padding(start = 164.dp, top = 16.dp)
                        .width(32.dp)
                        .height(3.dp)
                        .background(color = color_D9D9D9)
                )
            }
            Row(
                modifier = Modifier.padding(top = 16.dp),
                verticalAlignment = Alignment.Top,
                horizontalArrangement = Arrangement.Center
            ) {

                Image(
                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_error),
                    contentDescription = ""
                )
                // Picks the title string by isPhoneOtpFailed. The mobile label comes from the
                // common resources and the email label from this module's resources.
                Text(
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth(),
                    text = stringResource(
                        if (isPhoneOtpFailed) com.cysaria.common.R.string.mobile_verification_label else R.string.email_verification_label
                    ),
                    style = TextStyle(
                        fontSize = 15.sp,
                        lineHeight = 24.sp,
                        fontFamily = rtaOneTypography,
                        fontWeight = FontWeight.Bold,
                        color = color_EA2428,
                        textAlign = TextAlign.Start,
                    )
                )
            }

            // Built again on each composition and used only by the limit message below.
            val boldStyle = TextStyle(
                fontSize = 14.sp,
                fontFamily = rtaOneTypography,
                fontWeight = FontWeight.Bold,
                lineHeight = 18.sp,
            )

            // The string gets two format arguments, date and the time five minutes from now.
            Text(
                modifier = Modifier.padding(top = 16.dp),
                text = String.format(
                    stringResource(com.cysaria.parking.R.string.parking_otp_resend_limit_message),
                    getDate(),
                    getTimePlusMinutes(5)
                ), style = boldStyle,
                textAlign = TextAlign.Center,
            )
        }

        // The isButtonEnabled check sits inside onClick, so a tap while loading does nothing. The
        // button itself is never marked disabled, so the disabled colors given here are not
        // applied by this code.
        TextButton(
            onClick = {
                if (isButtonEnabled) {
                    // The keyboard is hidden before the sheet starts closing, so it does not stay
                    // open over the content behind the sheet.
                    focusManager?.hide()
                    closeSheet()
                }
            },
            modifier = Modifier
                .padding(start = 28.dp, top = 32.dp, end = 28.dp, bottom = 50.dp)
                .fillMaxWidth()
                .height(46.dp),
            shape = RoundedCornerShape(6.dp),
            colors = ButtonDefaults.buttonColors(
                backgroundColor = pure_blue_color,

                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc
            )
        ) {
            // The label is whatever sheetButtonLabel emits inside the button's RowScope.
            sheetButtonLabel()
        }
    }
}
