/*
 * Builds the account-linking screen in Jetpack Compose. A modal bottom sheet layout wraps a
 * scaffold, and PasswordForm draws the username and password fields, the rule checklist and the
 * submit button. Each composable reads one view model StateFlow, either collected with
 * collectAsState or passed in as UaePassState. Typing and the show-password toggle go back to the
 * view model as CommonEvent values through handleCommonEventListener, and the submit button calls
 * linkUaeToRtaAccount. Errors travel the other way: when the state sets isShowBottomSheet, the
 * screen opens the error sheet, which shows errorApi.
 */
package com.cysaria.uaepass

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.IconButton
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.TextField
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.testTag
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.input.PasswordVisualTransformation
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController

import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.events.UaePassEvents
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.components.data.Margin
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_A7D7AE
import com.cysaria.common.ui.theme.color_A9AAAC
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_EDF7EF
import com.cysaria.common.ui.theme.color_F38992
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_FDE7E9
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.hideKeyboard

import kotlinx.coroutines.launch

/**
 * Root of the screen. The sheet is driven by two local lambdas, openSheet and closeSheet, and also
 * by the isShowBottomSheet flag in view model state. currentBottomSheet decides what the sheet
 * shows and sheetState decides whether it is visible. openSheet sets them in that order, so the
 * content is chosen before the sheet becomes visible.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun LinkRtaToUaePassScreen(viewModel: UaePassViewModel, navController: NavController) {
    // Scope tied to this composable's lifetime. Showing and hiding the sheet are suspend calls, so
    // both sheet lambdas launch into it, and pending animations are cancelled when the screen
    // leaves composition.
    val coroutineScope = rememberCoroutineScope()
    // Collecting the StateFlow recomposes this composable on each new state. The State object
    // itself, not its value, is passed down to LinkRtaToUaePassContent.
    val uiState = viewModel.uiState.collectAsState()
    // Keyed on Unit, so the navigation controller reaches the view model once when the screen
    // enters composition, not on every recomposition. It runs again only if the screen leaves
    // composition and comes back.
    LaunchedEffect(key1 = Unit, block = {
        viewModel.setController(navController)
    })
    // Starts hidden. In this code the sheet becomes visible only through openSheet, which the
    // error flag below also uses.
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // The sheet to render, remembered across recompositions. It starts as null, and the sheet body
    // draws nothing until openSheet sets it. closeSheet does not reset it, so the last content
    // stays in place while the sheet animates away.
    val currentBottomSheet = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }

    // Launches the hide animation and returns at once; the caller does not wait for it to end.
    val closeSheet: () -> Unit = { coroutineScope.launch { sheetState.hide() } }
    // Read here during composition because a CompositionLocal cannot be read inside the launched
    // coroutine.
    val focusManager = LocalFocusManager.current
    // Inside one coroutine the steps run in order: choose the content, clear text-field focus so
    // the keyboard is not left over the sheet, then suspend on show until the animation finishes.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        coroutineScope.launch {
            // Set before show so the first frame of the sheet already has its content.
            currentBottomSheet.value = it
            focusManager.clearFocus()
            sheetState.show()
        }
    }

    val configuration = LocalConfiguration.current
    val screenHeight = configuration.screenHeightDp
    // The sheet body is 70% of the screen height in dp, truncated to a whole number. An 800dp
    // screen gives 560dp, and a 731dp screen gives 511.7, cut to 511dp.
    val bottomSheetHeight = (screenHeight * 0.7f).toInt().dp
    // Checked during composition. The flag is nullable, so == true treats null like false. When
    // the flag is true, the error sheet is opened and resetBottomsheet is called straight away. If
    // the flag stayed true, every later recomposition would launch another open.
    if (uiState.value.isShowBottomSheet == true) {
        // The return value is ignored here; in PasswordForm the same call supplies the text
        // fields' KeyboardActions.
        hideKeyboard()
        openSheet(CommonBottomSheetScreen.ErrorBottomSheet)
        viewModel.resetBottomsheet()
    }

    // Rounds only the top corners, for a sheet that rises from the bottom edge. PasswordForm
    // builds the same shape for its card.
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    // The sheet layer is drawn above the scaffold, which sits behind the layout's scrim while the
    // sheet is visible.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bottomSheetHeight)
            ) {
                // Null before the first openSheet; in that case the fixed-height box stays empty.
                currentBottomSheet.value?.let {
                    // Picks the body by sheet type; see UaePassSheetContent.
                    UaePassSheetContent(
                        currentScreen = it,
                        viewModel = viewModel,
                        closeSheet = closeSheet
                    )
                }
            }
        },
        sheetState = sheetState,
        sheetShape = shape,
        content = {
            Scaffold(
                modifier = Modifier,
                topBar = { LinkRtaToUaePassTopBar(navController, viewModel) },
                backgroundColor = color_F5F5F5,
                content = {
                    LinkRtaToUaePassContent(viewModel, openSheet,navController, uiState)
                }
            )
        }
    )
}

/**
 * Form card for entering credentials. It collects the state itself. Every text change and every
 * show-password click goes through handleEvents, so the fields show only what the view model
 * writes back into username and password. The height is split by weight: the scrolling field
 * column gets 3.5 of 4 parts and the button column gets 0.5, which is 87.5% and 12.5%.
 */
@Composable
fun PasswordForm(viewModel: UaePassViewModel, openSheet: (CommonBottomSheetScreen) -> Unit, navController: NavController) {
    // A separate collection of the same StateFlow, so this card recomposes on each state change by
    // itself.
    val uiState = viewModel.uiState.collectAsState()
    // A bound reference to the view model method. Kotlin treats two bound references to the same
    // function on the same receiver as equal. So the remember(handleEvents) calls below keep their
    // lambdas for as long as the view model instance stays the same.
    val handleEvents = viewModel::handleCommonEventListener

    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomStart = 0.dp, bottomEnd = 0.dp)

    Card(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 24.dp),
        shape = shape,
        backgroundColor = pure_white_color,
        elevation = 8.dp) {
        // 16dp side padding. fillMaxHeight gives the weighted children a bounded height to share.
        Column(modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxHeight()){

            // Weight 3.5 against the button column's 0.5. With 400dp of free height, this column
            // gets 350dp and the button column gets 50dp.
            Column(modifier = Modifier.weight(3.5f)) {
                // The scroll sits inside the weighted column, so a long criteria list scrolls
                // while the submit button stays fixed below it.
                Column(modifier = Modifier
                    .fillMaxHeight()
                    .verticalScroll(rememberScrollState())){
                    Text(
                        text = stringResource(id = R.string.link_uaepass_title),
                        modifier = Modifier.padding(top = 24.dp),
                        color = Color.Black,
                        fontSize = 16.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                    Text(
                        text = stringResource(id = R.string.link_uaepass_subtitle),
                        modifier = Modifier.padding(top = 5.dp),
                        color = Color.Black,
                        fontSize = 12.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                    Text(
                        text = stringResource(id = R.string.create_username_label),
                        modifier = Modifier.padding(top = 22.dp),
                        color = color_75787B,
                        fontSize = 12.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                    // A controlled field: it shows only uiState.username, so typing changes the
                    // display only after the view model updates the state.
                    val usernameValue = uiState.value.username
                    // The result is used as this field's KeyboardActions.
                    val keyboardActions = hideKeyboard()
                    val keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    )
                    // onValueChange sends a ComponentChangedEvent with UsernameChanged's name and
                    // the new text. The border colour is read from the state's borderPassword, so
                    // it follows whatever colour the view model puts there. The testTag lets UI
                    // tests find the field by the string username.
                    TextField(
                        value = usernameValue,
                        onValueChange = remember(handleEvents) {
                            { text: String ->
                                handleEvents(CommonEvent.ComponentChangedEvent(UaePassEvents.UsernameChanged.name, text))
                            }
                        },
                        modifier = Modifier
                            .testTag("username")
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally)
                            .border(1.dp, uiState.value.borderPassword, RoundedCornerShape(6.dp))
                            .background(Color.White),
                        placeholder = {
                            Text(text = stringResource(id = R.string.create_username_label))
                        },
                        keyboardOptions = keyboardOptions,
                        keyboardActions = keyboardActions,
                        singleLine = true,
                        shape = RoundedCornerShape(10),
                        colors = ExposedDropdownMenuDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = gray_color_100,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )
                    Text(
                        text = stringResource(id = R.string.create_password_pwd_label),
                        modifier = Modifier.padding(top = 22.dp),
                        color = color_75787B,
                        fontSize = 12.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                    val passwordValue = uiState.value.password
                    // A separate call that gives the password field its own KeyboardActions value.
                    val passwordKeyboardActions = hideKeyboard()
                    val passwordKeyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text
                    )
                    // Follows the same controlled pattern as the username field, tagged with
                    // PasswordChanged's name. The trailing icon and visualTransformation both read
                    // showPassword, so one flag decides both the masking and which chevron is
                    // shown.
                    TextField(
                        value = passwordValue,
                        onValueChange = remember(handleEvents) {
                            { text: String ->
                                handleEvents(CommonEvent.ComponentChangedEvent(UaePassEvents.PasswordChanged.name, text))
                            }
                        },
                        modifier = Modifier
                            .testTag("password")
                            .fillMaxWidth()
                            .padding(top = 8.dp)
                            .align(Alignment.CenterHorizontally)
                            .border(1.dp, uiState.value.borderPassword, RoundedCornerShape(6.dp))
                            .background(Color.White),
                        placeholder = {
                            Text(text = stringResource(id = R.string.create_password_pwd_label))
                        },
                        trailingIcon = {
                            val canShowPassword: (Boolean) -> Unit = {
                                handleEvents(CommonEvent.ComponentClickedEvent(UaePassEvents.ShowPasswordClicked.name))
                            }
                            if (uiState.value.showPassword) {
                                // Shown while the password is visible. The lambda ignores the
                                // Boolean passed to canShowPassword and sends the same
                                // ShowPasswordClicked event from both branches. The new
                                // showPassword value therefore comes only from the view model.
                                IconButton(
                                    onClick = { canShowPassword(false) }
                                ) {
                                    // A 28dp box with 100dp corner radius. A radius larger than
                                    // half of 28dp makes the shape a full circle, filled with the
                                    // border colour behind the white chevron.
                                    Box(
                                        modifier = Modifier
                                            .width(28.dp)
                                            .height(28.dp)
                                            .background(
                                                uiState.value.borderPassword,
                                                RoundedCornerShape(100.dp)
                                            )
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.c_chevron_up_icon_drop),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .height(20.dp)
                                                .padding(4.dp)
                                                .width(20.dp)
                                                .align(Alignment.Center),
                                            tint = Color.White
                                        )
                                    }
                                }
                            } else {
                                // Shown while the password is masked. Clicking sends the same
                                // event as the other branch.
                                IconButton(
                                    onClick = { canShowPassword(true) }
                                ) {
                                    Box(
                                        modifier = Modifier
                                            .width(28.dp)
                                            .height(28.dp)
                                            .background(
                                                uiState.value.borderPassword,
                                                RoundedCornerShape(100.dp)
                                            )
                                    ) {
                                        Icon(
                                            painter = painterResource(id = R.drawable.c_chevron_down_icon_drop),
                                            contentDescription = "",
                                            modifier = Modifier
                                                .height(20.dp)
                                                .padding(4.dp)
                                                .width(20.dp)
                                                .align(Alignment.Center),
                                            tint = Color.White
                                        )
                                    }
                                }
                            }
                        },
                        visualTransformation = if (uiState.value.showPassword) {
                            // Shows the raw text while showPassword is true.
                            VisualTransformation.None
                        } else {
                            // Otherwise each character is drawn masked. Only the display changes;
                            // the value sent to the view model stays the same.
                            PasswordVisualTransformation()
                        },
                        keyboardOptions = passwordKeyboardOptions,
                        keyboardActions = passwordKeyboardActions,
                        singleLine = true,
                        shape = RoundedCornerShape(10),
                        colors = ExposedDropdownMenuDefaults.textFieldColors(
                            backgroundColor = Color.Transparent,
                            cursorColor = gray_color_100,
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent
                        )
                    )

                    // The two AnimatedVisibility blocks use opposite conditions, so when no
                    // animation is running exactly one is shown: the checklist while
                    // isValidPassword is false, and PasswordFormAnimatedContent's output once it
                    // is true.
                    AnimatedVisibility(visible = !uiState.value.isValidPassword) {
                        // Receives the current state value rather than the State object, so it
                        // redraws each time this form recomposes.
                        HintPassword(uiState.value)
                    }
                    AnimatedVisibility(uiState.value.isValidPassword) {
                        // PasswordFormAnimatedContent returns a composable function with
                        // handleEvents and the State object bound, and the trailing () calls it
                        // here.
                        PasswordFormAnimatedContent(handleEvents, uiState)()
                    }
                }
            }
            // Button area, held below the scrolling column by its weight.
            Column(modifier = Modifier.weight(.5f)) {
                val isValidForm = uiState.value.isValidForm
                // Reads username, password and uaeProfileStatus from uiState.value at click time,
                // so the request carries the values current at that moment, not those of the last
                // composition.
                val submitForm: () -> Unit = { viewModel.linkUaeToRtaAccount(uiState.value.username, uiState.value.password, uiState.value.uaeProfileStatus) }

                // Clickable only while isValidForm is true. When disabled, it uses the
                // color_CACBCB background and color_gray_fonc content.
                TextButton(
                    onClick = submitForm,
                    modifier = Modifier
                        .fillMaxWidth()
                        .height(46.dp),
                    enabled = isValidForm,
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    ),
                    content = {
                        if (uiState.value.isLoading == true) {
                            // isLoading is nullable, and null counts as not loading. While it is
                            // true, a 30dp white spinner replaces the label.
                            CircularProgressIndicator(
                                modifier = Modifier.size(30.dp),
                                color = pure_white_color,
                                strokeWidth = 2.dp
                            )
                        } else {
                            Text(
                                text = stringResource(id = R.string.create_password_submit_label),
                                color = pure_white_color,
                                style = RtaOneTheme.typography.bodyRegular
                            )
                        }
                    }
                )
            }
        }
    }
}


/**
 * Maps a sheet type to its content. Only ErrorBottomSheet has content: AlertErrorMessage is given
 * true, the common_something_wrong string and errorApi. Any other variant draws nothing. errorApi
 * is read from collected state, so the text follows state changes while the sheet is open.
 */
@Composable
fun UaePassSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: UaePassViewModel,
    closeSheet: () -> Unit
) {
    val uiState = viewModel.uiState.collectAsState()
    // An is check, so any instance of the ErrorBottomSheet type matches.
    when (currentScreen) {


        is CommonBottomSheetScreen.ErrorBottomSheet -> AlertErrorMessage(
            true,
            stringResource(id = com.cysaria.common.R.string.common_something_wrong),
            uiState.value.errorApi
        )

        else -> {}
    }
}

/**
 * Checklist of password rules, one row per flag in UaePassState. Every row uses the same
 * unchecked_icon drawable, and only its tint shows the result: color_4FAE5E when the flag is true
 * and color_A9AAAC when it is false. This composable only reads the flags, so each redraw shows
 * whatever the state holds.
 */
@Composable
fun HintPassword(viewState: UaePassState) {


    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 22.dp)
            .background(Color.Transparent)
    ) {
        Column() {
            Text(
                text = stringResource(id = R.string.create_password_criteria_description),
                modifier = Modifier.padding(bottom = 18.dp),
                color = color_75787B,
                fontSize = 13.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
            // First row: isFirstPasswordConditionValid, labelled with password_criteria_8long.
            Row(modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp)) {
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.unchecked_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = if (viewState.isFirstPasswordConditionValid) color_4FAE5E else color_A9AAAC
                )
                // Padding on an empty Spacer adds 4dp on each side, so the icon and the text sit
                // 8dp apart.
                Spacer(modifier = Modifier.padding(4.dp))
                // With Color.Unspecified, the text takes its colour from the style, or from the
                // content colour around it when the style sets none.
                Text(
                    text = stringResource(id = R.string.password_criteria_8long),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Unspecified,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            // Second row: isSecondPasswordConditionValid, labelled with
            // password_criteria_at_least_one_letter.
            Row(modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp)) {
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.unchecked_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = if (viewState.isSecondPasswordConditionValid) color_4FAE5E else color_A9AAAC
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(id = R.string.password_criteria_at_least_one_letter),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Unspecified,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            // Third row: isThirdPasswordConditionValid, labelled with
            // password_criteria_at_least_one_number.
            Row(modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp)) {
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.unchecked_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = if (viewState.isThirdPasswordConditionValid) color_4FAE5E else color_A9AAAC
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(id = R.string.password_criteria_at_least_one_number),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Unspecified,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }

            // Fourth row: isFourthPasswordConditionValid, labelled with
            // password_criteria_at_special_character.
            Row(modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp)) {
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.unchecked_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = if (viewState.isFourthPasswordConditionValid) color_4FAE5E else color_A9AAAC
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(id = R.string.password_criteria_at_special_character),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Unspecified,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            // This row reads isArabicCharacters and, like the others, tints with color_4FAE5E when
            // that flag is true. Its label is password_critirea_noarabic_letter.
            Row(modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp)) {
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.unchecked_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = if (viewState.isArabicCharacters) color_4FAE5E else color_A9AAAC
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(id = R.string.password_critirea_noarabic_letter),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Unspecified,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
            // Last row: isLastPasswordConditionValid, labelled with password_critirea_username.
            // Unlike the rows above, its text colour is fixed to Color.Black.
            Row(modifier = Modifier
                .align(Alignment.Start)
                .padding(bottom = 16.dp)) {
                Icon(
                    painter = painterResource(id = com.cysaria.common.R.drawable.unchecked_icon),
                    contentDescription = "",
                    modifier = Modifier
                        .width(16.dp)
                        .height(16.dp)
                        .align(Alignment.CenterVertically),
                    tint = if (viewState.isLastPasswordConditionValid) color_4FAE5E else color_A9AAAC
                )
                Spacer(modifier = Modifier.padding(4.dp))
                Text(
                    text = stringResource(id = R.string.password_critirea_username),
                    modifier = Modifier.align(Alignment.CenterVertically),
                    color = Color.Black,
                    fontSize = 13.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
            }
        }
    }


}

/**
 * Banner that shows whether the passwords match. All four visuals come from one test,
 * isSamePassword == true, so both null and false pick the mismatch icon, message and colours.
 * Nothing is drawn while confirmPassword is blank, so an untouched confirmation field shows no
 * mismatch warning.
 */
@Composable
fun PasswordMatchedOrNot(viewState: UaePassState) {

    val icon =
        if (viewState.isSamePassword == true) com.cysaria.common.R.drawable.success_message_filled_icon else com.cysaria.common.R.drawable.error_message_info_icon
    val message =
        if (viewState.isSamePassword == true) R.string.password_match_message else R.string.password_mismatch_message
    val color =
        if (viewState.isSamePassword == true) color_EDF7EF else color_FDE7E9
    val borderColor =
        if (viewState.isSamePassword == true) color_A7D7AE else color_F38992

    // isNotBlank counts whitespace-only input as blank: a value of three spaces still hides the
    // banner.
    if (viewState.confirmPassword.isNotBlank()) {
        // Margin(bottom = 16) is given a plain integer, not a dp value.
        GenericInfoComponent(
            infoId = message,
            backgroundColor = color,
            borderStroke = borderColor,
            resId = icon,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = RtaOneTheme.colors.pureBlackColor, fontSize = 14.sp
            ),
            margin = Margin(bottom = 16)
        )
    }
}
