/*
 * Draws the change-password screen from the ChangePasswordViewModel's uiState and sends user input
 * back to it. On first composition it hands over the NavController and calls
 * callChangePasswordApi. Each field, the Proceed button and the OTP sheet send CommonEvents,
 * tagged with ChangePasswordEventKeys names, to handleCommonEventListener. The view model's flags
 * for the OTP and error sheets are copied into local saveable flags, and each copy is followed by
 * a reset call. The icons, banner, borders and enabled states are all read from
 * ChangePasswordState, so this code holds no validation of its own.
 */
package com.cysaria.changePassword

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.authentication.R as AUTHENTICATION_R
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.events.ChangePasswordEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.forgotUsername.OTPVerificationBottomSheet
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyColumn
import com.cysaria.common.components.CustomTextField
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.ui.theme.color_F5F5F5

@Composable
fun ChangePasswordScreen(
    viewModel: ChangePasswordViewModel,
    navController: NavController,
) {
    // Collecting the StateFlow-backed uiState makes every new ChangePasswordState recompose the
    // screen, so viewState is always the latest snapshot.
    val viewState by viewModel.uiState.collectAsState()

    // Whether the OTP sheet is shown lives here, not in viewState. rememberSaveable keeps an open
    // sheet open across configuration changes.
    val showOtpVerificationBottomSheet = rememberSaveable {
        mutableStateOf(false)
    }

    // This flag is kept the same way for the error sheet, separate from
    // viewState.isRemoteErrorSheetVisible, which only asks for the sheet to open.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    // Both bottom sheets share this shape, rounded only at the top corners.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    // Plain remember does not survive recreation of the composition, unlike the sheet flags. A
    // fresh composition therefore runs the setup below again.
    val isInitialized = remember {
        mutableStateOf(false)
    }

    // The effect is keyed on isInitialized. Setting it to true restarts the effect, but the guard
    // then skips the body, so the setup calls run once per composition lifetime. The controller is
    // handed over before the API call.
    LaunchedEffect(isInitialized.value) {
        if (isInitialized.value.not()) {
            viewModel.sendController(navController)
            viewModel.callChangePasswordApi()
            isInitialized.value = true
        }
    }

    // The loader wraps the whole Scaffold and is driven by viewState.loading. The same flag also
    // disables the fields and the Proceed button and blocks both top-bar exits.
    CustomLoaderComponent(showLoader = viewState.loading) {
        Scaffold(
            topBar = {
                changePasswordTopBar(navController, viewState)
            },
            content = {
                changePasswordContent(viewModel, viewState)
            },
            backgroundColor = color_F6F6F6,
        )
    }

    // ModalSheet reports the new visibility through onDismiss, and that value is written back into
    // the local flag. Dismissing the sheet therefore keeps the flag in step.
    ModalSheet(
        sheetSelected = showOtpVerificationBottomSheet.value,
        onDismiss = {
            showOtpVerificationBottomSheet.value = it
        },
        corner = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color
    ) {
        // The last argument is passed by position: it is the event key name the sheet uses for its
        // own Proceed button. Option choices go to onOTPVerificationOptionSelected, and other
        // events go to the shared listener.
        OTPVerificationBottomSheet(
            onDismiss = { showOtpVerificationBottomSheet.value = false },
            selectedOption = viewState.otpOptionSelected,
            onOptionSelected = { viewModel.onOTPVerificationOptionSelected(it) },
            usernameList = viewState.otpVerificationList,
            events = { viewModel.handleCommonEventListener(it) },
            isProceedButtonEnable = viewState.isProceedBottomSheetButtonEnabled,
            ChangePasswordEventKeys.OnClickProceedButtonEventFromBottomSheet.name
        )
    }

    // The error sheet uses the same shape as the OTP sheet but keeps ModalSheet's default
    // elevation, where the OTP sheet sets it to 0 dp.
    ModalSheet(
        sheetSelected = isErrorSheetVisible.value,
        onDismiss = { isErrorSheetVisible.value = it },
        corner = shape,
        backgroundColor = pure_white_color
    ) {
        // HideSoftKeyboardKeyboard is called each time the sheet content composes, before the
        // alert is drawn.
        HideSoftKeyboardKeyboard()
        // If remoteErrorMessage is null or empty, the generic internal_server_error_label is
        // shown. For example, "" falls back to it, while "Timeout" is shown as is. The !! is
        // reached only after that check fails.
        AlertErrorMessage(
            isError = viewState.isError,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = (if (viewState.remoteErrorMessage.isNullOrEmpty()) stringResource(R.string.internal_server_error_label) else viewState.remoteErrorMessage!!)
        )
    }

    // This bridges the view model's request into the local flag. It runs in the body of every
    // composition, not inside an effect.
    ShowVerificationSheet(
        openSheet = { showOtpVerificationBottomSheet.value = true },
        isVisible = viewState.isOpenOtpVerificationBottomSheet,
        viewModel = viewModel
    )

    // The error sheet is bridged the same way. resetRemoteErrorState is called right after the
    // local flag is set.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value = true },
        isVisible = viewState.isRemoteErrorSheetVisible,
        reset = { viewModel.resetRemoteErrorState() }
    )
}

/**
 * This runs directly during composition. While isVisible is true, each recomposition calls
 * openSheet and then resetOtpBottomSheetState. Whether the request is consumed after one call
 * depends on what that reset does to isOpenOtpVerificationBottomSheet.
 */
@Composable
fun ShowVerificationSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean = false,
    viewModel: ChangePasswordViewModel
) {
    if (isVisible) {
        openSheet()
        viewModel.resetOtpBottomSheetState()
    }
}

/**
 * isVisible is nullable, and only an explicit true opens the sheet. Null and false both do
 * nothing, and reset is not called for them.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Shows six rule rows under the new-password field, each with a state-driven icon beside a label.
 * The first five rows show the green icon when their flag is true. The sixth is inverted: it is
 * green when isArabicCharacters is false.
 */
@Composable
private fun HintPassword(state: ChangePasswordState) {
    // The 16 dp side padding matches the text fields' container margin, so the rule list lines up
    // with the field above it.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .background(Color.Transparent),
        contentAlignment = Alignment.TopStart
    )
    {
        Column(
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // Color.Unspecified as the tint draws the drawable in its own colours. Without it
                // the Icon would apply the default content tint, and green and grey would look the
                // same.
                Icon(
                    painter = painterResource(
                        id = if (state.isFirstPasswordConditionValid
                        ) R.drawable.circle_green_selected_icon else R.drawable.circle_gray_unselected_icon
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    tint = Color.Unspecified
                )
                // padding(4.dp) on a Spacer adds 4 dp on each side. This gives an 8 dp gap between
                // the icon and the label, and every row uses the same gap.
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(AUTHENTICATION_R.string.password_criteria_8long),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This icon reflects isSecondPasswordConditionValid and sits next to the
                // at-least-one-letter label.
                Icon(
                    painter = painterResource(
                        id = if (state.isSecondPasswordConditionValid
                        ) R.drawable.circle_green_selected_icon else R.drawable.circle_gray_unselected_icon
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(AUTHENTICATION_R.string.password_criteria_at_least_one_letter),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This icon reflects isThirdPasswordConditionValid and sits next to the
                // at-least-one-number label.
                Icon(
                    painter = painterResource(
                        id = if (state.isThirdPasswordConditionValid
                        ) R.drawable.circle_green_selected_icon else R.drawable.circle_gray_unselected_icon
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(AUTHENTICATION_R.string.password_criteria_at_least_one_number),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This icon reflects isFourthPasswordConditionValid and sits next to the
                // special-character label.
                Icon(
                    painter = painterResource(
                        id = if (state.isFourthPasswordConditionValid
                        ) R.drawable.circle_green_selected_icon else R.drawable.circle_gray_unselected_icon
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(AUTHENTICATION_R.string.password_criteria_at_special_character),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // This row's icon is driven by isLastPasswordConditionValid, the username check.
                val icon = if (state.isLastPasswordConditionValid) {
                    R.drawable.circle_green_selected_icon
                } else {
                    R.drawable.circle_gray_unselected_icon
                }

                Icon(
                    painter = painterResource(id = icon),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(AUTHENTICATION_R.string.password_critirea_username),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            // This value is appended to the sixth row's label, after a single space.
            val arabicSpecialCharactersForTest = "\u00a3\u03b2\u00a5\u00a9\u20ac\u00ae\u2122"
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(start = 12.dp, top = 12.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                // The mapping here is reversed from the other rows: a true flag gives the grey
                // icon and a false flag gives the green one.
                Icon(
                    painter = painterResource(
                        id =
                        if (state.isArabicCharacters) {
                            R.drawable.circle_gray_unselected_icon
                        } else {
                            R.drawable.circle_green_selected_icon
                        }
                    ),
                    contentDescription = "",
                    modifier = Modifier
                        .align(Alignment.CenterVertically),
                    tint = Color.Unspecified
                )
                Spacer(modifier = Modifier.padding(4.dp))
                // The label is built by joining the string resource, a space and the value
                // declared above. If the resource ends in a space, two spaces will appear.
                Text(
                    text = stringResource(AUTHENTICATION_R.string.password_critirea_noarabic_letter)
                            + " " + arabicSpecialCharactersForTest,
                    modifier = Modifier.align(Alignment.CenterVertically),
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
        }
    }
}

/**
 * Shows a match or mismatch banner under the confirm field. All four visual choices hang on
 * isProceedButtonEnable, not on comparing newPassword with confirmPassword here. So the banner
 * reads "match" whenever the view model has enabled Proceed.
 */
@Composable
fun PasswordMatchedOrNot(viewState: ChangePasswordState) {
    // On true, the success icon, match text, green background and green border are used together.
    // On false, the error icon, mismatch text and red colours are used.
    val iconResId = if (viewState.isProceedButtonEnable) {
        R.drawable.success_message_filled_icon
    } else {
        R.drawable.error_message_info_icon
    }

    val title = if (viewState.isProceedButtonEnable) {
        AUTHENTICATION_R.string.password_match_message
    } else {
        AUTHENTICATION_R.string.password_mismatch_message
    }

    val backgroundColor = if (viewState.isProceedButtonEnable) {
        color_EDF7EF
    } else {
        color_FDE7E9
    }

    val borderColor = if (viewState.isProceedButtonEnable) {
        color_A7D7AE
    } else {
        color_F38992
    }

    // The banner appears only once the confirm field holds a non-blank character. For example, ""
    // or "   " shows nothing, and "a" shows the banner. Its margin is 16 dp on three sides and 0
    // on the fourth.
    if (viewState.confirmPassword.isNotBlank()) {
        GenericInfoComponent(
            infoId = title,
            backgroundColor = backgroundColor,
            borderStroke = borderColor,
            resId = iconResId,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                RtaOneTheme.colors.pureBlackColor,
                fontSize = 14.sp
            ),
            margin = Margin(16, 16, 16, 0)
        )
    }
}

// Proceed Button
@Composable
fun ChangePasswordState.toProceedButton(events: (CommonEvent) -> Unit) =
    ButtonData(
        buttonText = stringResource(R.string.common_proceed),
        textStyle = RtaOneTheme.typography.bodyRegular,
        btnFontSize = 13,
        disabledBackgroundColor = disabledBackgroundColor,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        disabledContentColor = disabledContentColor,
        startPaddingModifier = 16,
        endPaddingModifier = 16,
        customWidth = -1,
        customHeight = -1,
        viewSize = "custom",
        roundedCorner = 16,
        topPadding = 16,
        bottomPadding = 16,
        borderStroke = 0,
        enabled = buttonEnable && loading.not(),
        action = {
        events(
            CommonEvent.ComponentClickedEvent(
                key = ChangePasswordEventKeys.OnClickProceedButtonEvent.name
            )
        )
    })

/**
 * Builds the current-password field's data. Values such as currentPassword and
 * currentBorderPassword come from the receiver, while enable comes from the viewState argument.
 * Both are ChangePasswordState, and the call site passes the same object for both.
 */
@Composable
fun ChangePasswordState.toCurrentPassword(
    editTextStyle: TextStyle,
    b: Boolean? = false,
    viewState: ChangePasswordState,
) = CustomEditTextInputData(
    labelVisible = true,
    errorVisible = b ?: false,
    labelProperties = LabelProperties(
        text = stringResource(id = AUTHENTICATION_R.string.change_password_currrent_pwd_label),
        textColor = color_53565A,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            fontSize = 11.sp
        )
    ),
    errorProperties = ErrorProperties(
        text = stringResource(R.string.common_cancel),
        textColor = color_E71425,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            fontSize = 11.sp
        )
    ),
    editText = EditTextData(
        textPadding = Padding(12, 0, 13, 13),
        placeholderColor = color_A7A9A9,
        iconPadding = Padding(0, 12, 0, 0),
        placeholderText = stringResource(id = AUTHENTICATION_R.string.create_password_pwd_placeholder),
        cancelIconVisible = b ?: false,
        borderStokeColor = currentBorderPassword,
        keyboardType = KeyboardType.Email,
        enable = viewState.loading.not(),
        textStyle = editTextStyle,
        value = currentPassword,
        onEventKey = ChangePasswordEventKeys.CurrentPasswordChanged.name,
        onEventFocusedKey = ChangePasswordEventKeys.CurrentPasswordFocused.name,
        margin = Margin(0, 0, 0, 0),
        keyboardOption = KeyboardOptions(
            keyboardType = KeyboardType.Password,
            imeAction = ImeAction.Done
        )
    ),
    containerMargin = Margin(16, 16)
)


/**
 * Builds the new-password field. It reads newPassword and borderPassword, and reports typing and
 * focus under the PasswordChanged and NewPasswordFocused keys.
 */
@Composable
fun ChangePasswordState.toForgotCreateNewPassword(
    editTextStyle: TextStyle,
    b: Boolean? = false,
    viewState: ChangePasswordState,
) =
    CustomEditTextInputData(
        labelVisible = true,
        errorVisible = b ?: false,
        labelProperties = LabelProperties(
            text = stringResource(id = AUTHENTICATION_R.string.create_password_pwd_label),
            textColor = color_53565A,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 11.sp
            )
        ),
        errorProperties = ErrorProperties(
            text = stringResource(R.string.common_cancel),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 11.sp
            )
        ),
        editText = EditTextData(
            textPadding = Padding(12, 0, 13, 13),
            placeholderColor = color_A7A9A9,
            iconPadding = Padding(0, 12, 0, 0),
            placeholderText = stringResource(id = AUTHENTICATION_R.string.create_password_pwd_placeholder),
            cancelIconVisible = b ?: false,
            borderStokeColor = borderPassword,
            keyboardType = KeyboardType.Password,
            enable = viewState.loading.not(),
            textStyle = editTextStyle,
            value = newPassword,
            onEventKey = ChangePasswordEventKeys.PasswordChanged.name,
            onEventFocusedKey = ChangePasswordEventKeys.NewPasswordFocused.name,
            margin = Margin(0, 0, 0, 0),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            )
        ),
        containerMargin = Margin(16, 16)
    )


/**
 * Builds the confirm field. It reads confirmPassword and borderConfirmPassword. Its value is also
 * what PasswordMatchedOrNot checks for blankness before showing the banner.
 */
@Composable
fun ChangePasswordState.toForgotConfirmPassword(
    editTextStyle: TextStyle,
    b: Boolean? = false,
    viewState: ChangePasswordState,
) =
    CustomEditTextInputData(
        labelVisible = true,
        errorVisible = b ?: false,
        labelProperties = LabelProperties(
            text = stringResource(id = AUTHENTICATION_R.string.create_password_confirmpwd_label),
            textColor = color_53565A,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 11.sp
            )
        ),
        errorProperties = ErrorProperties(
            text = stringResource(R.string.common_cancel),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 11.sp
            )
        ),
        editText = EditTextData(
            textPadding = Padding(12, 0, 13, 13),
            placeholderColor = color_A7A9A9,
            iconPadding = Padding(0, 12, 0, 0),
            placeholderText = stringResource(id = AUTHENTICATION_R.string.create_password_confirmpwd_placeholder),
            cancelIconVisible = b ?: false,
            borderStokeColor = borderConfirmPassword,
            keyboardType = KeyboardType.Password,
            enable = viewState.loading.not(),
            textStyle = editTextStyle,
            value = confirmPassword,
            onEventKey = ChangePasswordEventKeys.ConfirmPasswordChanged.name,
            onEventFocusedKey = ChangePasswordEventKeys.ConfirmPasswordFocused.name,
            margin = Margin(0, 0, 0, 0),
            keyboardOption = KeyboardOptions(
                keyboardType = KeyboardType.Password,
                imeAction = ImeAction.Done
            )
        ),
        containerMargin = Margin(16, 16)
    )

/** Back and cancel both leave the change of password, unless a request runs. */
@Composable
fun changePasswordTopBar(navController: NavController, viewState: ChangePasswordState) {
    // Each lambda captures the viewState of the composition that built it. A newer state rebuilds
    // the bar, so the loading check always uses the current value. popBackStack removes only the
    // top entry.
    RTATopAppbarTitleWithBackAndClose(
        title = stringResource(AUTHENTICATION_R.string.change_password_screen_title),
        subTitle = stringResource(AUTHENTICATION_R.string.change_password_screen_subtitle),
        onNavigationUp = { if (!viewState.loading) navController.popBackStack() },
        rightText = stringResource(com.cysaria.common.R.string.common_cancel),
        rightAction = { if (!viewState.loading) navController.popBackStack() },
        backgroundColor = color_F5F5F5,
    )
}

/**
 * The form: the current password, the new one with its rules, its confirmation with the match banner, and Proceed,
 * which asks where to send the code that confirms the change; every field reports to the view model.
 */
@Composable
fun changePasswordContent(viewModel: ChangePasswordViewModel, viewState: ChangePasswordState) {
    // A single method reference to handleCommonEventListener serves all three fields and the
    // Proceed button. The event keys are what tell the inputs apart.
    val events = viewModel::handleCommonEventListener
    // All three text fields share this 13 sp body style. Each one passes it in as editTextStyle.
    val fieldStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
    // A LazyColumn lets the form scroll when the keyboard or the rule list pushes it past the
    // screen height.
    LazyColumn(modifier = Modifier.fillMaxSize()) {
        // The first two items take prebuilt content lambdas rather than reading viewState, so they
        // do not change with the state.
        item(content = ComposableSingletonsChangePasswordScreenKt.`lambda-1`)
        item(content = ComposableSingletonsChangePasswordScreenKt.`lambda-2`)
        item {
            // b is passed as false here and in both fields below. So every field's error text and
            // cancel icon stay hidden; borders alone signal problems.
            CustomTextField(data = viewState.toCurrentPassword(fieldStyle, false, viewState), renderOnlyPassword = true, events = events)
        }
        item {
            CustomTextField(data = viewState.toForgotCreateNewPassword(fieldStyle, false, viewState), renderOnlyPassword = true, events = events)
            // The rule list shares an item with the new-password field, so the two scroll into and
            // out of view as one unit.
            HintPassword(viewState)
        }
        item {
            CustomTextField(data = viewState.toForgotConfirmPassword(fieldStyle, false, viewState), renderOnlyPassword = true, events = events)
            // The match banner shares an item with the confirm field, so it sits right under it.
            PasswordMatchedOrNot(viewState)
        }
        item {
            Spacer(modifier = Modifier.height(24.dp))
            // The button is enabled only when buttonEnable is true and no request is loading. For
            // example, buttonEnable true with loading true leaves it disabled. A press sends
            // OnClickProceedButtonEvent.
            RtaOneTextButton(data = viewState.toProceedButton(events))
            // The 60 dp bottom spacer, with the 24 dp one above, leaves space so the button can
            // scroll clear of the screen's bottom edge.
            Spacer(modifier = Modifier.height(60.dp))
        }
    }
}
