/*
 * Shows a form where the user enters a username and password to link an account to UAE PASS, and a
 * modal bottom sheet that reports errors. Every edit, focus change and click is sent to
 * UaePassViewModel.handleCommonEventListener as a named UaePassEvents event. Everything displayed
 * is read back from viewModel.uiState, so the view model decides field values, border colour,
 * password visibility and whether Continue is enabled. On first composition the screen hands the
 * NavController and a Hilt CountDownTimerViewModel to the view model. Continue calls
 * linkUaeToRtaAccount. When uiState raises isShowBottomSheet, the sheet opens with state.errorApi.
 */
package com.cysaria.uaepass

import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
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
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.NavGraph
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.UaePassEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.hideKeyboard
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.navigation.dao.User
import kotlinx.coroutines.launch

/**
 * Owns the sheet state and the selected sheet screen, so both survive recomposition. UserForm and
 * LinkScreenSheetContent each collect uiState themselves instead of receiving it as a parameter.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalComposeUiApi::class)
@Composable
fun LinkUaeByUsername(
    viewModel: UaePassViewModel,
    navController: NavController,
    user: User?
) {
    // Scope tied to this composable. The sheet show and hide coroutines launched from it are
    // cancelled when the screen leaves composition.
    val coroutineScope = rememberCoroutineScope()
    val state by viewModel.uiState.collectAsState()
    val events = viewModel::handleCommonEventListener

    // Resolved through Hilt from the current ViewModelStoreOwner, so it keeps the same instance
    // across recompositions.
    val countDownTimerVM: CountDownTimerViewModel = hiltViewModel()
    // Keyed on Unit, so it runs once each time the screen enters composition, not on every
    // recomposition.
    LaunchedEffect(Unit) {
        viewModel.setController(navController)
        viewModel.setCountDownTimerVM(countDownTimerVM)
    }

    // Keyed on user, so it runs again only when a different User is passed. It sends the same
    // ExistUsernameChanged event the username field sends while typing, so a known username
    // reaches the view model without being typed. A null user or null userName sends nothing. An
    // empty userName is still sent.
    LaunchedEffect(user) {
        user?.userName?.let { events(CommonEvent.ComponentChangedEvent(UaePassEvents.ExistUsernameChanged.name, it)) }
    }

    // Starts hidden. In the code shown, only openSheet shows it and only closeSheet hides it.
    val modalSheetState = rememberModalBottomSheetState(
        ModalBottomSheetValue.Hidden,
    )
    // Stays null until the first openSheet call. While it is null the sheet body draws nothing.
    var currentScreen by remember {
        mutableStateOf<CommonBottomSheetScreen?>(null)
    }

    // hide suspends while the sheet animates out, so it has to run in a coroutine.
    val closeSheet: () -> Unit = { coroutineScope.launch { modalSheetState.hide() } }
    val focusManager = LocalFocusManager.current
    // Sets the screen before calling show, so the sheet never slides in with empty or stale
    // content. Focus is cleared first so that a focused text field lets go before the sheet covers
    // it.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        coroutineScope.launch {
            currentScreen = it
            focusManager.clearFocus()
            modalSheetState.show()
        }
    }
    // The sheet body takes 60% of the screen height. For example, an 800 dp screen gives 480 dp.
    // toInt truncates, so 533 dp gives 319.8, which becomes 319 dp.
    val screenHeight = (LocalConfiguration.current.screenHeightDp * 0.6f).toInt().dp

    //show error bottom sheet
    if (state.isShowBottomSheet) {
        // This check runs during composition, and openSheet only launches a coroutine. The check
        // would therefore fire again on every recomposition while the flag stays true, so
        // resetBottomsheet is called straight after the launch.
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetBottomsheet()
    }

    ModalBottomSheetLayout(
        sheetContent =
        {
            Box(modifier = Modifier
                .fillMaxWidth()
                .height(screenHeight), contentAlignment = Alignment.TopStart) {
                // Draws the body chosen by openSheet and passes closeSheet down to it.
                currentScreen?.let { LinkScreenSheetContent(it, viewModel, closeSheet) }
            }
        },
        sheetState = modalSheetState,
        sheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
    ) {
        // The top bar gets an empty subtitle. The intro text and the form are stacked below it
        // inside the Scaffold padding.
        Scaffold(
            topBar = { MatchingRtaToUaePassTopBar(navController, viewModel, subTitle = "") },
            backgroundColor = color_F5F5F5,
            content = { paddingValues: PaddingValues ->
                Column(
                    modifier = Modifier
                        .padding(paddingValues)
                        .wrapContentHeight()
                )
                {
                    Column(modifier = Modifier.fillMaxSize().wrapContentHeight(), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.CenterHorizontally)
                    {
                        Text(
                            modifier = Modifier.padding(top = 16.dp),
                            text = stringResource(id = R.string.link_uaepass_into),
                            style = RtaOneTheme.typography.subTitle,
                            textAlign = TextAlign.Center,
                            color = Color.Black,
                            fontSize = 16.sp
                        )

                        // openSheet is passed into the form together with the same user that
                        // drives the prefill effect above.
                        UserForm(viewModel, openSheet, navController, user)
                    }
                }
            }
        )
    }
}

/**
 * Draws the card with the username field, the password field and the Continue button. All values
 * come from uiState, and every change goes back as an event.
 */
@OptIn(ExperimentalComposeUiApi::class, ExperimentalMaterialApi::class)
@Composable
fun UserForm(viewModel: UaePassViewModel, openSheet: (CommonBottomSheetScreen) -> Unit, navController: NavController, user: User?)
{
    val state by viewModel.uiState.collectAsState()
    val events = viewModel::handleCommonEventListener

    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // Only the top corners are rounded, so the card appears to rise from the bottom edge.
    Card(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp)
        ,
        shape = shape,
        backgroundColor = pure_white_color, // Set the card background color
        elevation = 8.dp, // Add some elevation to the card
    ) {
        // Scrolls vertically so the fields stay reachable when the keyboard takes up space.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The weights split the column height between fields and button in a 0.8 to 0.2 ratio.
            Column(
                modifier = Modifier.weight(0.8f), verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(id = R.string.link_uaepass_title),
                    modifier = Modifier.padding(top = 24.dp),
                    color = Color.Black,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 16.sp
                )
                Text(
                    text = stringResource(id = R.string.link_uaepass_subtitle),
                    modifier = Modifier.padding(top = 8.dp),
                    color = color_75787B,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 12.sp
                    )
                Text(
                    text = stringResource(id = com.cysaria.common.R.string.common_username),
                    modifier = Modifier.padding(top = 24.dp),
                    color = color_53565A,
                    style = RtaOneTheme.typography.headingTwoRegular,
                    fontSize = 11.sp,
                )
                // The placeholder prefers the passed user's name and otherwise uses
                // state.exitUsername. The field is read-only exactly when the user has a non-empty
                // name, which is the case the prefill effect above already sent. An empty userName
                // leaves the field editable.
                RTAOneTextField(
                    modifier = Modifier.padding(top = 4.dp),
                    placeholder = user?.userName ?: state.exitUsername,
                    textToShow = state.exitUsername,
                    cursorColor = color_CACBCB,
                    onTextChanged = viewModel::handleCommonEventListener,
                    onFocusChangeEvent = UaePassEvents.ExistUsernameFocused.name,
                    onTextChangeEvent = UaePassEvents.ExistUsernameChanged.name,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Done
                    ),
                    readonly = !user?.userName.isNullOrEmpty(),
                    )
                Text(
                    text = stringResource(id = R.string.create_password_pwd_placeholder),
                    modifier = Modifier.padding(top = 24.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                // A plain TextField bound to state.password. Each keystroke is sent as
                // ExistPasswordChanged, and the view model must echo it back into state for the
                // text to appear. The border colour comes from state.borderConfirmPassword, and
                // focus gain or loss is reported as PasswordFocused with the flag.
                TextField(
                    value = state.password,
                    onValueChange = {
                        events(CommonEvent.ComponentChangedEvent(UaePassEvents.ExistPasswordChanged.name, it))
                    },
                    modifier = Modifier
                        .testTag("Password")
                        .fillMaxWidth()
                        .padding(top = 8.dp)
                        .align(Alignment.CenterHorizontally)
                        .border(
                            1.dp,
                            color =
                            state.borderConfirmPassword,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .focusable(true)
                        .onFocusChanged(
                            onFocusChanged = {
                                events(CommonEvent.ComponentFocusedEvent(UaePassEvents.PasswordFocused.name, it.isFocused))
                            }
                        )
                        .background(color = Color.White),
                    enabled = true,
                    readOnly = false,
                    placeholder = {
                        Text(text = stringResource(id = R.string.create_password_pwd_placeholder))
                    },
                    trailingIcon = {
                        Icon(
                            painter = if (state.showPassword) painterResource(id = com.cysaria.common.R.drawable.ic_eye_show) else painterResource(id = com.cysaria.common.R.drawable.ic_eye_hide),
                            tint = Color.Unspecified,
                            contentDescription = stringResource(com.cysaria.common.R.string.content_desc_toggle_password_visibility),
                            modifier = Modifier
                                .height(15.dp)
                                .width(15.dp)
                                .clickable {
                                    // Tapping the eye only sends ShowPasswordClicked.
                                    // state.showPassword then picks both the icon and whether
                                    // PasswordVisualTransformation masks the text.
                                    events(CommonEvent.ComponentClickedEvent(UaePassEvents.ShowPasswordClicked.name))
                                },
                        )
                    },
                    isError = false,
                    visualTransformation = if (state.showPassword) VisualTransformation.None else PasswordVisualTransformation(),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    ),
                    keyboardActions = hideKeyboard(),
                    singleLine = true,
                    shape = RoundedCornerShape(6.dp),
                    colors = ExposedDropdownMenuDefaults.textFieldColors(
                        backgroundColor = Color.White,
                        cursorColor = gray_color_100,
                        focusedIndicatorColor = Color.Transparent,
                        unfocusedIndicatorColor = Color.Transparent,
                    ),
                )
            }
            // The lower weighted column holds the submit button beneath the fields.
            Column(
                modifier = Modifier.weight(0.2f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                // The button is enabled only while state.isValidForm is true. When it is disabled,
                // it switches to the grey disabled colours.
                TextButton(
                    onClick = { submitUsernameForm(viewModel, state) },
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    enabled = state.isValidForm,
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    )

                ) {
                    // The label colour is fixed at color_CACBCB whether the button is enabled or
                    // not.
                    Text(
                        text = stringResource(id = R.string.add_new_user_continue_button),
                        modifier = Modifier
                            .align(Alignment.CenterVertically)
                            .padding(top = 12.dp, bottom = 12.dp, start = 8.dp, end = 8.dp),
                        fontSize = 16.sp,
                        lineHeight = 18.sp,
                        color = color_CACBCB,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                }
            }
        }
    }
}

/**
 * Chooses the sheet body for the current screen. Only ErrorBottomSheet has content; any other
 * screen renders nothing.
 */
@Composable
fun LinkScreenSheetContent(currentScreen: CommonBottomSheetScreen, viewModel: UaePassViewModel, closeSheet: () -> Unit) {
    // Collected here, so the error text updates while the sheet is open.
    val state by viewModel.uiState.collectAsState()
    val events = viewModel::handleCommonEventListener
    // For errors, it shows AlertErrorMessage with true, the common something-wrong string and
    // state.errorApi.
    when (currentScreen) {
        is CommonBottomSheetScreen.ErrorBottomSheet -> AlertErrorMessage(true, stringResource(com.cysaria.common.R.string.common_something_wrong), state.errorApi)
        else             -> {}
    }
}

/** Links the existing RTA account named on the form to the UAE PASS profile with the typed password. */
private fun submitUsernameForm(viewModel: UaePassViewModel, state: UaePassState) =
    viewModel.linkUaeToRtaAccount(state.exitUsername, state.password, "RTA_USER_EXISTS_AND_NOT_LINKED")
