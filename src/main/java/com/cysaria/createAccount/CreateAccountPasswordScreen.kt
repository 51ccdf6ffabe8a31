/*
 * Builds the password step of account creation in Jetpack Compose, with every widget reading its
 * values from the CreateAccountState that CreateAccountViewModel exposes through uiState.
 * CreateAccountPasswordScreen links the view model to the NavController and a
 * CountDownTimerViewModel once, then wraps the content in a modal bottom sheet and a loader.
 * PasswordForm sends each keystroke and button press back to the view model through
 * handleCommonEventListener, and it redraws from the state that comes back. HintPassword and
 * PasswordMatchedOrNot only read state flags to choose icons, tints, texts and colours, and
 * PasswordScreenSheetContent chooses what the open sheet shows.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.AlertErrorMessageWithButtons
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.Margin
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Hosts the password step inside a ModalBottomSheetLayout. The sheet opens only through openSheet,
 * which a non-null errorPhoneOtpMessage triggers. The page below it is drawn by
 * CreateAccountPasswordContent under a loader that follows viewState.isLoading.
 */
@Composable
fun CreateAccountPasswordScreen(
    viewModel: CreateAccountViewModel,
    navController: NavController
) {
    // The scope is tied to this composable, so a sheet animation still running when the screen
    // leaves composition is cancelled with it.
    val scope: CoroutineScope = rememberCoroutineScope()
    // collectAsState recomposes this function whenever the view model publishes a new
    // CreateAccountState, and every derived value below is read again on that pass.
    val viewState: CreateAccountState by viewModel.uiState.collectAsState()
    // Uses remember, not rememberSaveable, so the flag starts false again after the activity is
    // recreated, and the set-up below then runs once more.
    var isInitialized by remember { mutableStateOf(false) }
    // hiltViewModel scopes this instance to the current navigation back stack entry, and it is
    // passed to the create-account view model below.
    val countDownTimerViewModel = hiltViewModel<CountDownTimerViewModel>()

    // Keyed on the flag. The first launch wires up the view model and sets the flag to true. That
    // restarts the effect, but the guard skips the body, so each composition entry calls
    // setController and setCountDownTimerVM only once.
    LaunchedEffect(isInitialized) {
        if(!isInitialized) {
            viewModel.setController(navController)
            viewModel.setCountDownTimerVM(countDownTimerViewModel)
            isInitialized = true
        }
    }

    // Starts hidden, so nothing shows until openSheet calls show().
    val sheetState: ModalBottomSheetState = rememberModalBottomSheetState(ModalBottomSheetValue.Hidden)
    // Holds which sheet to draw. It stays null until the first openSheet, and it is never set back
    // to null here, so the last sheet remains selected after the sheet is hidden.
    var currentBottomSheet: CommonBottomSheetScreen? by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    val focusManager = LocalFocusManager.current

    // show() is a suspend function, so the work runs in a coroutine. Focus is cleared first so the
    // keyboard does not cover the sheet. currentBottomSheet is set before show() so the sheet
    // already has content while it animates in.
    val openSheet : (CommonBottomSheetScreen) -> Unit = {
        scope.launch {
            focusManager.clearFocus()
            currentBottomSheet = it
            sheetState.show()
        }
    }

    // Bottom sheet takes 70% of the screen height
    val screenHeight = LocalConfiguration.current.screenHeightDp
    // For example, a screen 800 dp tall gives 800 × 0.7 = 560.0, which toInt truncates to a 560 dp
    // sheet. A fractional result such as 561.4 is truncated to 561.
    val bottomSheetHeight = (screenHeight * 0.7f).toInt().dp

    // This check runs on every recomposition while errorPhoneOtpMessage is non-null. Each pass
    // hides the keyboard, but the error sheet is shown only once for each new message, so it
    // stays closed after the user dismisses it.
    if(viewState.errorPhoneOtpMessage!=null){
        // hideKeyboard is a composable, so it is called in the composition body and not inside the
        // effect.
        hideKeyboard()
        // Keyed on the message value. A message equal to the previous one does not relaunch the
        // effect, and a different message opens the sheet again.
        LaunchedEffect(viewState.errorPhoneOtpMessage) {
            openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        }
    }

    // Only the top corners are rounded, so the sheet sits flush against the bottom edge of the
    // screen.
    val roundedCornerShape = RoundedCornerShape(
        topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp
    )

    // The sheet content keeps the fixed 70% height even while the sheet is hidden.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(bottomSheetHeight)) {
                // While no sheet has been chosen, the box stays empty but keeps its height.
                currentBottomSheet?.let { PasswordScreenSheetContent(it,viewModel) }
            }
        },
        sheetState = sheetState,
        sheetShape = roundedCornerShape
    ) {
        // Shows the loader over the content when viewState.isLoading is true.
        CustomLoaderComponent(showLoader = viewState.isLoading) {
            CreateAccountPasswordContent(
                createAccountState = viewState,
                viewModel = viewModel,
                navController = navController
            )
        }
    }
}

/**
 * Draws the password entry card: a heading, the password field, either the criteria checklist or
 * the match hint, and the Previous and Proceed buttons. It reads the same uiState as the screen
 * and reports input through handleCommonEventListener, so every visible value comes from the view
 * model.
 */
@Composable
fun PasswordForm(
    viewModel: CreateAccountViewModel,
    navController: NavController
) {
    val viewState by viewModel.uiState.collectAsState()
    // A bound function reference, so every child that gets handleEvents calls this same view model
    // instance.
    val handleEvents = viewModel::handleCommonEventListener
    // The click actions get this State holder instead of a snapshot of the state, so reading its
    // value when they run gives the latest state, not the one captured when this composition ran.
    val stateHolder = rememberUpdatedState(viewState)
    val roundedCornerShape = RoundedCornerShape(
        topStart = 20.dp, topEnd = 20.dp
    )
    // fillMaxSize, so the card fills the space its parent gives it, and the column inside scrolls
    // when the content is taller than that.
    Card(modifier = Modifier.fillMaxSize(), shape = roundedCornerShape, backgroundColor = pure_white_color, elevation = 8.dp)
    {
        // verticalScroll lets the checklist and buttons stay reachable on short screens or when
        // the keyboard is open. The scroll position is remembered per composition.
        Column(modifier = Modifier
            .padding(start = 16.dp, end = 16.dp)
            .fillMaxHeight()
            .verticalScroll(state = rememberScrollState())) {
            Text(
                text = stringResource(id = R.string.forgot_password_reset_header_label),
                modifier = Modifier
                    .padding(top = 24.dp),
                color = Color.Black,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )

            Text(
                text = stringResource(id = R.string.create_password_pwd_label),
                modifier = Modifier
                    .padding(top = 22.dp),
                color = color_75787B,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            // The field is controlled. It shows only what the state holds, so a typed character
            // appears only after passwordValueChanged has sent it through handleEvents and the
            // state has come back with it.
            val password = viewState.password

            // Keyboard Handling
            val keyboardActions = hideKeyboard()
            val keyboardOptions =
                KeyboardOptions(keyboardType = KeyboardType.Text)
            // Masks the characters unless showPassword is set. The trailing icon gets both
            // viewState and handleEvents.
            val passwordVisualTransformation =
                if (viewState.showPassword) VisualTransformation.None else PasswordVisualTransformation()

            // The border colour comes from viewState.borderPassword, so the state decides how the
            // outline looks for valid or invalid input. The default indicator line is made
            // transparent, so this border is the only outline.
            TextField(value = password,
                onValueChange = { passwordValueChanged(handleEvents, viewState, it) },
                modifier = Modifier
                    .testTag("password")
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .align(Alignment.CenterHorizontally)
                    .border(1.dp, viewState.borderPassword, RoundedCornerShape(6.dp))
                    .background(Color.White),
                placeholder = {
                    PasswordFormPlaceholder()
                },
                trailingIcon = {
                    PasswordFormTrailingIcon(viewState, handleEvents)
                },
                visualTransformation = passwordVisualTransformation,
                keyboardOptions = keyboardOptions,
                keyboardActions = keyboardActions,
                singleLine = true,
                shape = RoundedCornerShape(10),
                colors = ExposedDropdownMenuDefaults.textFieldColors(
                    disabledTextColor = Color.Transparent,
                    backgroundColor = Color.Transparent,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    cursorColor = gray_color_100,
                )
            )

            // Uses the same flag as the next block with the opposite value, so exactly one of the
            // checklist or the match hint is visible, and the switch between them is animated.
            AnimatedVisibility(visible = !viewState.isValidPassword) {
                HintPassword(viewState = viewState)
            }

            // Once isValidPassword is true, the checklist is replaced by PasswordMatchHint, which
            // also gets handleEvents.
            AnimatedVisibility(visible = viewState.isValidPassword) {
                PasswordMatchHint(createAccountState = viewState, handleEvents = handleEvents
                )
            }

            Row (
                modifier = Modifier
                    .padding(start = 12.dp, top = 68.dp, end = 12.dp)
                    .fillMaxWidth(),
            ){
                // Always enabled. The back behaviour comes from NavigateBackAction, built from the
                // NavController and the state holder.
                OutlinedButton(
                    onClick = NavigateBackAction(navController, stateHolder),
                    modifier = Modifier
                        .weight(1f)
                        .height(46.dp),
                    enabled = true,
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp,color_171C8F),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = color_white,
                        disabledContentColor = color_171C8F,
                        disabledBackgroundColor = color_white
                    )
                ){
                    PreviousButtonLabel()
                }

                // Enabled only while isSamePassword is true. Until then it is drawn with the
                // disabled colours and ignores taps, and GoToEmailOtpAction is built from the view
                // model and the state holder.
                TextButton(
                    onClick = GoToEmailOtpAction(viewModel, stateHolder),
                    modifier = Modifier
                        .padding(start = 8.dp)
                        .weight(1f)
                        .height(46.dp),
                    enabled = viewState.isSamePassword,
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledContentColor = color_gray_fonc,
                        disabledBackgroundColor = color_CACBCB
                    )
                ){
                    // The label object is built from the state holder, and its Content member is
                    // called in this row's scope.
                    with(ProceedButtonLabel(stateHolder)) { Content() }
                }
            }
        }
    }
}

/**
 * Chooses the body of the bottom sheet from currentScreen. Button presses are sent to the view
 * model as event names through handleCommonEventListener.
 */
@Composable
fun PasswordScreenSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: CreateAccountViewModel
) {
    val handleEvents = viewModel::handleCommonEventListener

    // Only ErrorBottomSheet has content. Any other screen value shows an empty sheet.
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> {
            // The right button sends CreateAccountEvent.Retry.name and the left button sends
            // CreateAccountEvent.Cancel.name as plain strings, so the view model's handler must
            // match these names.
            AlertErrorMessageWithButtons(
                true,
                titleAlert = stringResource(R.string.failure_registration_title),
                messageAlert = stringResource(R.string.failure_registration_message),
                rightBtn = stringResource(CommonR.string.common_try_again),
                rightBtnEvent = CreateAccountEvent.Retry.name,
                leftBtn = stringResource(CommonR.string.common_cancel),
                leftBtnEvent = CreateAccountEvent.Cancel.name,
                events = handleEvents
            )
        }

        else -> {
        }
    }

}

/**
 * Shows the password criteria checklist. Each of the six rows uses the same unchecked icon, tinted
 * green when its state flag is true and gray when it is false, so the state alone decides which
 * criteria appear met.
 */
@Composable
fun HintPassword(viewState: CreateAccountState) {
    // Both colours are fixed and shared by all six rows, so changing them here changes every row.
    var greenColor = color_4FAE5E
    var grayColor = color_A9AAAC
    Box (modifier = Modifier
        .fillMaxWidth()
        .padding(top = 22.dp)
        .background(Color.Transparent)){
            // Rows keep this order, and each row's flag is independent of the others.
            Column {
                Text(
                    text = stringResource(id = R.string.create_password_criteria_description),
                    modifier = Modifier
                        .padding(bottom = 18.dp),
                    color = color_75787B,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )

                Row(modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 16.dp)) {
                    // Tint follows isFirstPasswordConditionValid. The icon image is the same
                    // whether the flag is true or false, so only its colour changes.
                    Icon(
                        painter = painterResource(id = CommonR.drawable.unchecked_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.CenterVertically),
                        tint = if (viewState.isFirstPasswordConditionValid)
                            greenColor
                        else
                            grayColor
                    )
                    // Padding on an empty Spacer gives 8 dp in total, 4 dp on each side, between
                    // the icon and its text.
                    Spacer(modifier = Modifier.padding(4.dp))
                    // Color.Unspecified makes the text take its colour from the style or the
                    // surrounding content.
                    Text(
                        text = stringResource(id = R.string.password_criteria_8long),
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = Color.Unspecified,
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                }

                Row(modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 16.dp)) {
                    // Tint follows isSecondPasswordConditionValid.
                    Icon(
                        painter = painterResource(id = CommonR.drawable.unchecked_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.CenterVertically),
                        tint = if (viewState.isSecondPasswordConditionValid)
                            greenColor
                        else
                            grayColor
                    )
                    Spacer(modifier = Modifier.padding(4.dp))
                    Text(
                        text = stringResource(id = R.string.password_criteria_at_least_one_letter),
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = Color.Unspecified,
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                }

                Row(modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 16.dp)) {
                    // Tint follows isThirdPasswordConditionValid.
                    Icon(
                        painter = painterResource(id = CommonR.drawable.unchecked_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.CenterVertically),
                        tint = if (viewState.isThirdPasswordConditionValid)
                            greenColor
                        else
                            grayColor
                    )
                    Spacer(modifier = Modifier.padding(4.dp))
                    Text(
                        text = stringResource(id = R.string.password_criteria_at_least_one_number),
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = Color.Unspecified,
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                }

                Row(modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 16.dp)) {
                    // Tint follows isFourthPasswordConditionValid.
                    Icon(
                        painter = painterResource(id = CommonR.drawable.unchecked_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.CenterVertically),
                        tint = if (viewState.isFourthPasswordConditionValid)
                            greenColor
                        else
                            grayColor
                    )
                    Spacer(modifier = Modifier.padding(4.dp))
                    Text(
                        text = stringResource(id = R.string.password_criteria_at_special_character),
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = Color.Unspecified,
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                }

                Row(modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 16.dp)) {
                    // Tint follows isArabicCharacters, so this row turns green whenever that flag
                    // is true.
                    Icon(
                        painter = painterResource(id = CommonR.drawable.unchecked_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.CenterVertically),
                        tint = if (viewState.isArabicCharacters)
                           greenColor
                        else
                            grayColor
                    )
                    Spacer(modifier = Modifier.padding(4.dp))
                    // A fixed literal is appended after the resource text, so it is shown the same
                    // in every locale.
                    Text(
                        text = stringResource(id = R.string.password_critirea_noarabic_letter) + " £β¥©€®™",
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = Color.Unspecified,
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                }

                Row(modifier = Modifier
                    .align(Alignment.Start)
                    .padding(bottom = 16.dp)) {
                    // Tint follows isLastPasswordConditionValid.
                    Icon(
                        painter = painterResource(id = CommonR.drawable.unchecked_icon),
                        contentDescription = "",
                        modifier = Modifier
                            .width(16.dp)
                            .height(16.dp)
                            .align(Alignment.CenterVertically),
                        tint = if (viewState.isLastPasswordConditionValid)
                           greenColor
                        else
                            grayColor
                    )
                    Spacer(modifier = Modifier.padding(4.dp))
                    // Unlike the rows above, this text has a fixed black colour instead of
                    // Color.Unspecified.
                    Text(
                        text = stringResource(id = R.string.password_critirea_username),
                        modifier = Modifier
                            .align(Alignment.CenterVertically),
                        color = Color.Black,
                        fontSize = 13.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                }
            }
        }
}

/**
 * Shows a success or error banner comparing the two passwords. Each visual value is picked from a
 * pair by isSamePassword. For example, confirmPassword "abc" with isSamePassword false gives the
 * error icon, the mismatch message and the second colour of each pair.
 */
@Composable
fun PasswordMatchedOrNot(viewState: CreateAccountState) {
    // All four selections use the same flag, so the icon, message and colours always agree with
    // each other.
    val drawableId = if (viewState.isSamePassword) CommonR.drawable.success_message_filled_icon else CommonR.drawable.error_message_info_icon
    val messageId = if (viewState.isSamePassword) R.string.password_match_message else R.string.password_mismatch_message
    val backgroundColor = if (viewState.isSamePassword) color_EDF7EF else color_FDE7E9
    val borderColor = if (viewState.isSamePassword) color_A7D7AE else color_F38992

    // isNotBlank is false for an empty or whitespace-only confirmation, so no banner appears until
    // the user types a visible character, whatever isSamePassword holds.
    if (viewState.confirmPassword.isNotBlank()) {
        GenericInfoComponent(
            infoId = messageId,
            backgroundColor = backgroundColor,
            borderStroke = borderColor,
            resId = drawableId,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(color = RtaOneTheme.colors.pureBlackColor, fontSize = 14.sp),
            margin = Margin(0, 0, 16, 0)
        )
    }
}
