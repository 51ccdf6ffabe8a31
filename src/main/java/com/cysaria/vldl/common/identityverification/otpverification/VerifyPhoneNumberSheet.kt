/*
 * Shows a bottom sheet where the user confirms a mobile number before OTP verification. The public
 * composable wraps the content in an IME-compatible modal sheet. A stateful overload collects the
 * uiState of IdentityVerificationsViewModel, passes it a CountDownTimerViewModel, and routes text
 * field events to handleChangeEvents and the proceed tap to verifyOtpPhoneNumber. A stateless
 * overload draws everything from IdentityVerificationsState plus the auth phone number, which lets
 * the preview render it without any view model.
 */
package com.cysaria.vldl.common.identityverification.otpverification

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Divider
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel

import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheetImeCompatible
import com.cysaria.common.components.OneCommonErrorText
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.buttons.RtaPrimaryButtonLayout
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.PlateNumberEventsKeys
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_red_bc2
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.vldl.R
import com.cysaria.vldl.common.identityverification.IdentityVerificationsState
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.manager.IdentityVerificationManager

/**
 * The caller owns isSheetVisible and decides what onDismissRequest does; this function only
 * forwards both to the sheet container and keeps no visibility state of its own.
 */
@Composable
fun VerifyPhoneNumberBottomSheet(
    isSheetVisible: Boolean,
    onDismissRequest: () -> Unit,
    viewModel: IdentityVerificationsViewModel,
    events: (VLDLEvents) -> Unit
) {
    CommonModalBottomSheetImeCompatible(
        isDragVisible = true,
        isSheetVisible = isSheetVisible,
        onDismissRequest = onDismissRequest
    ) {
        // events is not used for drawing; it is only handed on to verifyOtpPhoneNumber when the
        // proceed button is tapped.
        VerifyPhoneNumberSheetContent(viewModel, events)
    }
}

/**
 * Stateful overload that connects the view model to the stateless overload below, which it
 * resolves to by its different parameter list.
 */
@Composable
private fun VerifyPhoneNumberSheetContent(
    viewModel: IdentityVerificationsViewModel,
    events: (VLDLEvents) -> Unit
){
    // Each emission of uiState recomposes the sheet, so field values, border colour, error
    // visibility and button state all follow the view model.
    val uiState by viewModel.uiState.collectAsState()

    // The timer view model comes from Hilt for the current ViewModelStoreOwner, so recompositions
    // get the same instance instead of a new one.
    val countDownTimerViewModel: CountDownTimerViewModel = hiltViewModel()
    val keyboardController = LocalSoftwareKeyboardController.current

    // The timer view model is registered from an effect rather than in the composable body, so
    // recompositions do not repeat the setCountdownVM call.
    LaunchedEffectOneTime(Unit) {
        viewModel.setCountdownVM(countDownTimerViewModel)
    }
    // A null authPhoneNumber becomes an empty string through orEmpty, so the prompt then shows a
    // bare "+" with no digits. The proceed callback hides the soft keyboard before it calls
    // verifyOtpPhoneNumber.
    VerifyPhoneNumberSheetContent(
        state = uiState,
        authPhoneNumber = IdentityVerificationManager.getInstance().authPhoneNumber.orEmpty(),
        handleChangeEvents = viewModel::handleChangeEvents,
        onPositiveButtonClick = {
            keyboardController?.hide()
            viewModel.verifyOtpPhoneNumber(events)
        }
    )
}


/**
 * Stateless overload: every value it shows comes from its parameters, and user input leaves only
 * through handleChangeEvents and onPositiveButtonClick.
 */
@Composable
private fun VerifyPhoneNumberSheetContent(
    state: IdentityVerificationsState,
    authPhoneNumber: String,
    handleChangeEvents: (CommonEvent) -> Unit,
    onPositiveButtonClick: () -> Unit,
) {
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .background(Color.White),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        // The 16dp top spacer is added only in inspection mode such as a Preview, so the runtime
        // layout does not include it.
        if (LocalInspectionMode.current) {
            Spacer(modifier = Modifier.height(16.dp))
        }
        Text(
            text = stringResource(id = R.string.step_identify_title),
            color = RtaOneTheme.colors.pureBlackColor,
            style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 14.sp),
            textAlign = TextAlign.Center,
            modifier = Modifier
                .align(Alignment.CenterHorizontally)
        )

        Divider(
            color = RtaOneTheme.colors.grayColor70,
            modifier = Modifier
                .padding(top = 16.dp)
                .height(1.dp)
                .fillMaxWidth()
                .align(Alignment.CenterHorizontally)
        )

        // Builds the prompt from two styles: the localized label in black, a space, then "+" and
        // the number in bold blue. For example, "971*******55" is shown as "+971*******55".
        val annotatedString = buildAnnotatedString {
            withStyle(
                style = SpanStyle(color = color_black)
            ) {
                append(stringResource(id = R.string.identity_mobile_number_text))
            }
            append(" ")
            withStyle(
                style = SpanStyle(color = color_171C8F, fontWeight = FontWeight.Bold)
            ) {
                append("+$authPhoneNumber")
            }
        }

        Text(
            text = annotatedString,
            modifier = Modifier
                .padding(start = 40.dp, top = 24.dp, end = 40.dp)
                .align(
                    Alignment.CenterHorizontally
                ),
            color = color_53565A,
            fontSize = 12.sp,
            textAlign = TextAlign.Center,
            style = RtaOneTheme.typography.headingTwoRegular
        )

        // Label for the input row below; it is drawn left-aligned with 16dp start padding, not
        // centred like the texts above it.
        Text(
            text = stringResource(id = R.string.country_codemobile_number_label),
            color = color_53565A,
            textAlign = TextAlign.Center,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.headingTwoRegular,
            modifier = Modifier
                .padding(start = 16.dp, top = 24.dp)
        )

        // The border colour is taken directly from state.otpPhoneNumberBorder. The background
        // turns light grey when isFieldsEnabled is false, which matches the disabled text field
        // inside.
        Card(
            shape = RoundedCornerShape(6.dp),
            border = BorderStroke(1.dp, state.otpPhoneNumberBorder),
            elevation = 0.dp,
            modifier = Modifier
                .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                .background(if (state.isFieldsEnabled) Color.Transparent else color_F6F6F6)
        ) {
            Row(
                modifier = Modifier.background(Color.Transparent),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // "+971" is a fixed prefix for display only; it is not added to
                // state.otpPhoneNumber, so the field holds just the digits after it.
                Text(
                    text = "+971",
                    textAlign = TextAlign.Center,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        color = pure_black_color,
                        fontSize = 13.sp
                    ),
                    modifier = Modifier.padding(start = 12.dp)
                )

                // Focus and text changes are sent to handleChangeEvents under the names of
                // PlateNumberEventsKeys.PhoneNumberFocused and PhoneNumberChanged. isError is
                // fixed to false because validation is shown by the border colour and the error
                // text below.
                RTAOneTextField(
                    modifier = Modifier.weight(.8f),
                    placeHolderText = stringResource(id = com.cysaria.common.R.string.common_phone_num),
                    value = state.otpPhoneNumber,
                    borderColor = Color.Transparent,
                    isError = false,
                    events = handleChangeEvents,
                    focusEvent = PlateNumberEventsKeys.PhoneNumberFocused.name,
                    changeEvent = PlateNumberEventsKeys.PhoneNumberChanged.name,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    enabled = state.isFieldsEnabled
                )
            }
        }

        // The validation message animates in and out with state.showOtpPhoneNumberError instead of
        // appearing abruptly.
        AnimatedVisibility(visible = state.showOtpPhoneNumberError) {
            OneCommonErrorText(
                text = stringResource(id = com.cysaria.common.R.string.common_please_enter_a_valid_mobile_number),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_red_bc2,
                    fontSize = 10.sp
                ),
                modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp)
            )
        }

        // Proceed is enabled only when isVerifyOtpNumberEnabled and isFieldsEnabled are both true.
        // For example, a valid number typed while the fields are disabled still leaves the button
        // disabled.
        RtaPrimaryButtonLayout(
            modifier = Modifier
                .fillMaxWidth()
                .padding(horizontal = 16.dp, vertical = 24.dp),
            onClicked = onPositiveButtonClick,
            isEnable = state.isVerifyOtpNumberEnabled && state.isFieldsEnabled,
            text = stringResource(id = com.cysaria.common.R.string.common_proceed)
        )
    }
}

/**
 * Renders the stateless overload with a default IdentityVerificationsState and a masked sample
 * number, with no-op callbacks.
 */
@Preview
@Composable
private fun VerifyPhoneNumberSheetContent_Preview() {
    VerifyPhoneNumberSheetContent(
        state = IdentityVerificationsState(),
        authPhoneNumber = "971*******55",
        handleChangeEvents = {},
        onPositiveButtonClick = {}
    )
}
