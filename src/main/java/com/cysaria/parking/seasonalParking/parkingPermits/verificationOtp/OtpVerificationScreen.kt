/*
 * Builds the Compose screen that checks a four-digit code sent to a phone number during a parking
 * permit flow. OtpVerificationScreen collects the view model's uiState and shows a loader-wrapped
 * Scaffold whose top bar and body come from separate composables. On first composition it also
 * hands the view model a countdown timer view model, the arguments and the NavController.
 * OtpVerificationScreenContent shows the titles, the target phone address, the code field, an
 * error line, a timer and a resend link; code edits go through validateOtpHandler and resend taps
 * go through resendOtp. When state.resendEmailClicked equals 3, ShowVerificationSheet opens a
 * modal sheet built by SheetContent, whose OK button closes it again.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.verificationOtp

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R as commonR
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.OtpTextField
import com.cysaria.common.components.OtpTextFieldData
import com.cysaria.common.components.TimerText
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.hideDigits
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.dao.PermitOtpVerificationArguments
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.OTPVerificationCode
import com.cysaria.common.manager.usermanager.UserManager
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_D9D9D9
import com.cysaria.common.ui.theme.color_EA2428
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.rtaOneTypography
import com.cysaria.common.utils.getDate
import com.cysaria.common.utils.getTimePlusMinutes
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.parking.R as parkingR
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import androidx.compose.ui.platform.SoftwareKeyboardController

@Composable
fun OtpVerificationScreen(
    viewModel: OtpVerificationViewModel,
    navController: NavController,
    arguments: PermitOtpVerificationArguments,
) {
    // rememberSaveable keeps the sheet open or closed across configuration changes, so a sheet
    // that is already showing is not lost on rotation.
    var showOtpVerificationBottomSheet by rememberSaveable {
        mutableStateOf(false)
    }

    val shape =
        RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Each new uiState emission recomposes the screen, so loading, code, border and error changes
    // show up at once.
    val viewState by viewModel.uiState.collectAsState()
    // hiltViewModel resolves the timer view model from the nearest ViewModelStoreOwner, so it
    // lives as long as that owner and not as long as this composable.
    val countDownTimerViewModel: CountDownTimerViewModel = hiltViewModel()
    // This is plain remember and not rememberSaveable, so it goes back to false whenever the
    // composition is recreated, and the setup below runs again at that point.
    var isInitialized by remember {
        mutableStateOf(false)
    }

    val controller = LocalSoftwareKeyboardController.current
    val coroutineScope = rememberCoroutineScope()

    val screenTitleRes =
        commonR.string.mobile_verification_label


    // The effect is keyed on isInitialized, so setting it to true restarts the effect once more;
    // the guard then makes that second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            // The timer view model is passed in before setOtpVerification receives the arguments
            // and NavController, so both are set on the view model by the time the flag flips.
            viewModel.setCountdownVM(countDownTimerViewModel)
            viewModel.setOtpVerification(arguments, navController)

            isInitialized = true
        }
    }

    // The loader overlay follows viewState.loading, and so does the resend guard in resendOtp.
    CustomLoaderComponent(showLoader = viewState.loading) {
        Scaffold(
            topBar = {
                OtpVerificationTopBarContent(
                    screenTitleRes,
                    coroutineScope,
                    controller,
                    navController,
                    viewModel,
                    viewState,
                )
            },
            backgroundColor = color_F6F6F6,
        ) {
            // it is the Scaffold's content PaddingValues, passed on so the body can avoid the top
            // bar.
            OtpVerificationBodyContent(it, viewModel, coroutineScope, arguments, viewState)
        }
    }

    // The sheet sits outside the loader and the Scaffold, so it draws over both; onDismiss stores
    // whatever visibility value the sheet reports.
    ModalSheet(
        isVisible = showOtpVerificationBottomSheet,
        onDismiss = { showOtpVerificationBottomSheet = it },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
    ) {
        // isButtonEnabled is true here, so OK really closes the sheet; isPhoneOtpFailed keeps its
        // false default, which picks the add-vehicle title resource.
        SheetContent(
            closeSheet = {
                showOtpVerificationBottomSheet = false
            },
            isButtonEnabled = true,
        )
    }
    // Only an exact value of 3 opens the sheet: a count of 2 or 4 leaves it closed.
    ShowVerificationSheet(
        { showOtpVerificationBottomSheet = true },
        viewState.resendEmailClicked == 3,
        viewModel,
    )
}

/**
 * openSheet and the view-model reset run straight from composition, not inside an effect, so they
 * run on every recomposition while isVisible is true. The sheet stays up after isVisible turns
 * false because its visibility lives in the caller's showOtpVerificationBottomSheet, not in this
 * flag.
 */
@Composable
fun ShowVerificationSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean = false, viewModel: OtpVerificationViewModel,
) {
    if (isVisible) {
        openSheet()
        viewModel.resetBlockedBottomSheetState()
    }
}

/**
 * Draws the card body for code entry. Code changes are routed to validateOtpHandler(viewModel),
 * and resend taps go to resendOtp with the same events callback, keyboard controller and coroutine
 * scope.
 */
@Composable
internal fun OtpVerificationScreenContent(
    isEmailVerificationScreen: Boolean = false,
    state: OtpVerificationState,
    events: (CommonEvent) -> Unit = {},
    viewModel: OtpVerificationViewModel,
    coroutineScope: CoroutineScope,
    arguments: PermitOtpVerificationArguments,
) {
    // For example, isAddVehicle false gives mobile_verification_label, and isAddVehicle true gives
    // otp_add_vehicle_owner_verif.
    val titleStringResource =
        if (!arguments.isAddVehicle) {
            commonR.string.mobile_verification_label
        } else parkingR.string.otp_add_vehicle_owner_verif
    val contentTitle =
        commonR.string.mobile_verification_label

    val contentSubTitle =
        parkingR.string.activation_code_your_mobile_for_verification_label
    // Falls back to the signed-in user's phone number when no usable username was passed
    val userOtpAddress =
        if (viewModel.otpVerificationArguments.username.isEmpty() ||
            viewModel.otpVerificationArguments.username.contains("NA")
        ) {
            // This branch shows the stored phone number as it is, without passing it through
            // hideDigits.
            UserManager.instance.phoneNumber
        } else {
            // The check above is case-sensitive and matches "NA" anywhere in the username, so any
            // name containing those letters also takes the fallback branch.
            hideDigits(
                viewModel.otpVerificationArguments.username,
                4,
                2,
            )
        }

    // This controller is captured by the resend link so the keyboard can be hidden before a new
    // code is requested.
    val controller = LocalSoftwareKeyboardController.current
    Column(verticalArrangement = Arrangement.Top) {
        Text(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .wrapContentHeight(),
            text = stringResource(id = titleStringResource),
            style =
            RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 12.sp,
            ),
            color = RtaOneTheme.colors.grayColor100,
        )
        Spacer(modifier = Modifier.height(24.dp))
        val shape =
            RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
        Card(
            modifier =
            Modifier
                .fillMaxSize(),
            shape = shape,
            backgroundColor = MaterialTheme.colors.surface,
            elevation = 8.dp,
        ) {
            Box(
                modifier =
                Modifier.fillMaxSize(),
                contentAlignment = Alignment.TopStart,
            ) {
                Column(modifier = Modifier.align(Alignment.TopCenter)) {
                    Column(
                        modifier = Modifier
                            .padding(
                                start = 16.dp,
                                end = 16.dp,
                            )
                            .wrapContentHeight(),
                    ) {
                        Spacer(modifier = Modifier.height(24.dp))

                        Text(
                            text = stringResource(id = contentTitle),
                            color = RtaOneTheme.colors.pureBlackColor,
                            style =
                            RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 16.sp,
                            ),
                        )

                        // The result is two lines: the subtitle in grey, then the address in bold
                        // black, joined by the appended newline.
                        val contentWithSpan = buildAnnotatedString {
                            withStyle(style = SpanStyle(color = color_75787B)) {
                                append(stringResource(id = contentSubTitle))
                            }
                            append("\n")
                            withStyle(style = SpanStyle(color = pure_black_color, fontWeight = FontWeight.Bold)) {
                                append(userOtpAddress)
                            }
                        }

                        Text(
                            modifier = Modifier.padding(
                                top = 16.dp,
                            ),
                            text = contentWithSpan, color = color_75787B, lineHeight = 17.sp,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                fontSize = 13.sp,
                            ),
                        )
                        Spacer(modifier = Modifier.height(24.dp))

                        Row(
                            modifier =
                            Modifier
                                .fillMaxWidth(1f)
                                .padding(top = 25.dp),
                            horizontalArrangement = Arrangement.Center,
                        ) {
                            // otpCount 4 sets the number of cells, and the field shows
                            // state.otpCode. The uiTag names the phone-changed event sent through
                            // events, the border colour comes from state.borderOtp, and the
                            // field's resend flag turns off while a request is loading.
                            OtpTextField(
                                data = OtpTextFieldData(
                                    otpValue = state.otpCode,
                                    otpCount = 4,
                                    onOtpModified = validateOtpHandler(viewModel),
                                    events = events,
                                    uiTag = OTPVerificationCode.OTPPhoneChanged.name,
                                    borderColor = state.borderOtp,
                                    isResendButtonEnabled = !state.loading,
                                ),
                            )
                        }
                        Column(modifier = Modifier.fillMaxWidth(), verticalArrangement = Arrangement.Center, horizontalAlignment = Alignment.CenterHorizontally) {
                            // The error line animates in and out as errorOtpMessage switches
                            // between null and a message.
                            AnimatedVisibility(visible = state.errorOtpMessage != null) {
                                OtpErrorMessage(state)
                            }
                            TimerText()
                            Row(
                                modifier = Modifier
                                    .padding(top = 16.dp)
                                    .fillMaxWidth(),
                                horizontalArrangement = Arrangement.Center,
                            ) {
                                Text(
                                    modifier = Modifier,
                                    text = stringResource(commonR.string.link_salik_account_resend_code_label),
                                    color = color_75787B,
                                    fontSize = 13.sp,
                                    textAlign = TextAlign.Center,
                                    style = RtaOneTheme.typography.headingTwoRegular,
                                )

                                Text(
                                    modifier = Modifier
                                        .padding(start = 4.dp)
                                        .noRippleClickable {
                                            // The tap goes through resendOtp, which ignores it
                                            // while state.loading is true, so a second tap during
                                            // a request sends nothing.
                                            resendOtp(state, controller, coroutineScope, events)
                                        },
                                    text = stringResource(commonR.string.resend_button),
                                    color = color_171C8F,
                                    style = RtaOneTheme.typography.body1Bold,
                                    fontSize = 14.sp,
                                    textAlign = TextAlign.Center,
                                )
                            }
                        }
                    }
                }
            }
        }
    }
}

/**
 * Shows the sheet body: a drag bar, an error icon with a red title, a formatted message, and an OK
 * button. isPhoneOtpFailed picks the title, and isButtonEnabled decides whether OK closes the
 * sheet.
 */
@Composable
fun SheetContent(
    closeSheet: () -> Unit,
    isPhoneOtpFailed: Boolean = false,
    isButtonEnabled: Boolean = false,
) {
    val controller = LocalSoftwareKeyboardController.current
    Column(
        modifier =
        Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        verticalArrangement = Arrangement.Bottom,
    ) {
        Column(modifier = Modifier.padding(start = 28.dp)) {
            Row(horizontalArrangement = Arrangement.Center) {
                // This empty Text works only as a 32×3 dp grey bar; the 164 dp start padding
                // positions it within the row.
                Text(
                    text = "",
                    modifier =
                    Modifier
                        .padding(start = 164.dp, top = 16.dp)
                        .width(32.dp)
                        .height(3.dp)
                        .background(color_D9D9D9),
                    textAlign = TextAlign.Center,
                )
            }
            Row(modifier = Modifier.padding(top = 16.dp), horizontalArrangement = Arrangement.Center) {
                Image(
                    painter = painterResource(id = commonR.drawable.ic_error),
                    contentDescription = "",
                )
                // isPhoneOtpFailed true uses parking_summary_title, and false uses
                // parking_add_veh.
                Text(
                    text = if(isPhoneOtpFailed)stringResource(parkingR.string.parking_summary_title) else stringResource(parkingR.string.parking_add_veh),
                    modifier =
                    Modifier
                        .padding(start = 8.dp)
                        .fillMaxWidth(),
                    style =
                    TextStyle(
                        color = color_EA2428,
                        fontSize = 15.sp,
                        fontWeight = FontWeight.Bold,
                        fontFamily = rtaOneTypography,
                        textAlign = TextAlign.Start,
                        lineHeight = 24.sp,
                    ),
                )
            }
            // The format string gets two arguments, getDate() and getTimePlusMinutes(5). Both are
            // read again on each recomposition, and java.lang.String.format uses the default
            // locale.
            Text(
                text = java.lang.String.format(
                    stringResource(parkingR.string.parking_otp_resend_limit_message),
                    getDate(),
                    getTimePlusMinutes(5),
                ),
                modifier =
                Modifier.padding(
                    top = 16.dp,
                ),
                textAlign = TextAlign.Center,
                style =
                TextStyle(
                    fontSize = 14.sp,
                    fontWeight = FontWeight.Bold,
                    fontFamily = rtaOneTypography,
                    lineHeight = 18.sp,
                ),
            )
        }
        // The button is always enabled, so it always looks active. Only the isButtonEnabled check
        // inside onClick decides whether a tap does anything; with false, a tap is ignored.
        TextButton(
            onClick = {
                if (isButtonEnabled) {
                    // The keyboard is hidden before closeSheet, so it does not stay open over the
                    // content once the sheet has closed.
                    controller?.hide()
                    closeSheet()
                }
            },
            modifier =
            Modifier
                .padding(start = 28.dp, top = 32.dp, end = 28.dp, bottom = 50.dp)
                .fillMaxWidth()
                .height(46.dp),
            enabled = true,
            shape = RoundedCornerShape(6.dp),
            colors =
            ButtonDefaults.buttonColors(
                backgroundColor =
                pure_blue_color,
                disabledBackgroundColor = color_CACBCB,
                disabledContentColor = color_gray_fonc,
            ),
        ) {
            // android.R.string.ok is the platform's own localised OK label.
            Text(
                text = stringResource(android.R.string.ok),
                color = pure_white_color,
                style = RtaOneTheme.typography.body1Bold,
            )
        }
    }
}

/**
 * Resend asks for a new code unless a request is still loading; the keyboard is hidden first.
 */
private fun resendOtp(
    state: OtpVerificationState,
    controller: SoftwareKeyboardController?,
    scope: CoroutineScope,
    events: (CommonEvent) -> Unit,
) {
    if (!state.loading) {
        controller?.hide()
        // resendOtpEmailClick runs in the caller's scope, so it is cancelled together with that
        // scope.
        scope.launch { resendOtpEmailClick(events) }
    }
}
