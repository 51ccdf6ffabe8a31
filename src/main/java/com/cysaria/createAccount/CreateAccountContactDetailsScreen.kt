/*
 * Builds the contact-details step of account creation as a Compose screen: a modal bottom sheet
 * layout wraps a scaffold whose body holds a form for username, email, country code and mobile
 * number. Every field reads one uiState flow from CreateAccountViewModel and sends focus and key
 * events back through handleCommonEventListener, tagged with CreateAccountEvent names as strings.
 * Tapping the country code card hides the keyboard, records which sheet to show and then slides
 * the sheet up. The sheet draws a country code picker wired to the same listener. On first
 * composition the screen hands the nav controller and a countdown timer view model to the shared
 * view model.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavHostController
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.NationalityWithCodeBottomSheet
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import kotlinx.coroutines.launch

/**
 * Hosts the contact-details step. It owns the bottom sheet state and the choice of which sheet is
 * shown. It also hands openBottomSheet to the body so the form can ask for a sheet without holding
 * sheet state itself.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun CreateAccountDetailsScreen(
    viewModel: CreateAccountViewModel,
    navController: NavHostController
) {
    // hiltViewModel scopes this instance to the nearest ViewModelStoreOwner, usually the
    // navigation back stack entry, so it lives across recompositions of this screen.
    val countDownTimerViewModel: CountDownTimerViewModel = hiltViewModel()

    // The remembered flag lets the setup below run once while the screen stays in composition.
    // remember forgets it if the screen leaves composition, so the setup runs again when it comes
    // back.
    var isInitialized by remember { mutableStateOf(false) }

    // The effect restarts when the flag flips to true, but the check skips the body on that second
    // run, so setController and setCountDownTimerVM are called once per entry.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            viewModel.setCountDownTimerVM(countDownTimerViewModel)
            isInitialized = true
        }
    }

    // This scope is tied to the screen's composition, so sheet animations still running when the
    // screen is removed are cancelled with it.
    val coroutineScope = rememberCoroutineScope()
    // The sheet starts hidden, so only the scaffold is visible until openBottomSheet is called.
    val modelSheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden, )

    // Null until a sheet is first requested. It is not cleared on hide, so the last sheet's
    // content stays in place while the sheet animates away.
    var currentScreen: CommonBottomSheetScreen? by remember {
        mutableStateOf<CommonBottomSheetScreen?>(value = null)
    }

    // hide() is a suspend function, so it must be launched in a coroutine rather than called
    // directly from a click callback.
    val closeBottomSheet: () -> Unit = {
        coroutineScope.launch { modelSheetState.hide() }
    }

    val keyboardController = LocalSoftwareKeyboardController.current
    val focusManager = LocalFocusManager.current

    // The keyboard is hidden and focus cleared first, so no text field keeps focus or leaves the
    // keyboard over the sheet.
    val openBottomSheet: (sheet: CommonBottomSheetScreen) -> Unit = {
        keyboardController?.hide()
        focusManager.clearFocus()

        coroutineScope.launch {
            // currentScreen is set before show() starts, so the sheet already has its content when
            // it begins to slide up.
            currentScreen = it
            modelSheetState.show()
        }
    }

    // 70% of the screen height, truncated to whole dp
    val bottomSheetHeight = LocalConfiguration.current.screenHeightDp.times(0.70f).toInt().dp

    // The sheet body uses the height from above. For example, a 731 dp tall screen gives 511.7,
    // which becomes 511 dp. An 800 dp screen gives 560 dp.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier
                    .fillMaxWidth()
                    .height(bottomSheetHeight)
            ) {
                // With no sheet chosen, the box stays empty but still takes the fixed height.
                currentScreen?.let { sheet ->
                    CreateAccountSheetContent(
                        currentScreen = sheet,
                        viewModel = viewModel,
                        closeSheet = closeBottomSheet
                    )
                }
            }
        },
        sheetState = modelSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        content = {
            Scaffold(
                topBar = { CreateAccountTopBar(navController = navController, viewModel = viewModel) },
                backgroundColor = color_F5F5F5,
                content = {
                    CreateAccountBody(
                        viewModel = viewModel,
                        openSheet = openBottomSheet
                    )
                }
            )
        }
    )
}

/**
 * Draws the contact-details card from the view model's state. It reports field focus and edits to
 * handleCommonEventListener and calls openSheet for the country code picker. The Next button is
 * enabled only while isValidContactDetails is true.
 */
@Composable
fun UserDetailsForm(viewModel: CreateAccountViewModel, openSheet: (sheet: CommonBottomSheetScreen) -> Unit) {
    // collectAsState recomposes this form on every new uiState emission. All values below are read
    // through state.value, so they always match the latest emission.
    val state = viewModel.uiState.collectAsState()

    //content
    Card(
        modifier = Modifier
            .fillMaxSize(),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        backgroundColor = pure_white_color,
        elevation = 8.dp,
    ) {
        // verticalScroll lets the form scroll when the keyboard or a short screen leaves less room
        // than the 140 dp button gap and the fields need.
        Column(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .fillMaxHeight()
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // header
            Text(
                text = stringResource(R.string.create_account_contact_details_title),
                modifier = Modifier.padding(top = 24.dp),
                color = Color.Black,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )

            // The subtitle is lighter and smaller than the title above it, so it reads as
            // secondary text.
            Text(
                text = stringResource(R.string.create_account_contact_details_subtitle),
                modifier = Modifier.padding(top = 4.dp),
                color = color_75787B,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )

            //username textField
            Text(
                text = stringResource(R.string.create_account_username_label),
                modifier = Modifier.padding(top = 24.dp),
                color = color_53565A,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )

            // The field passes each focus change to handleCommonEventListener. The two
            // CreateAccountEvent names tag focus and key events so the view model can tell which
            // field sent them. loadingCheckUser is passed as isLoading to show progress while the
            // username is checked.
            RTAOneTextField(
                modifier = Modifier
                    .padding(top = 4.dp),
                label = stringResource(R.string.create_account_username_label),
                text = state.value.name,
                borderColor = state.value.borderName,
                isValid = state.value.isValidUserName,
                isLoading = state.value.loadingCheckUser,
                focusChangeListener = { viewModel.handleCommonEventListener(it) },
                focusChangeListenerEventName = CreateAccountEvent.NameFocused.name,
                keyPressEventName = CreateAccountEvent.NameChanged.name
            )

            // The message text comes from state rather than a string resource, so the view model
            // decides which username error is shown.
            AnimatedVisibility(visible = state.value.isValidUserName) {
                Text(
                    text = state.value.errorUserNameMessage,
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.Red,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }


            // Email textField
            Text(
                text = stringResource(R.string.create_account_email_label),
                modifier = Modifier.padding(top = 20.dp),
                color = color_gray_fonc,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.bodyRegular
            )

            // The email field uses a plain text keyboard. Its Next action moves focus onward
            // instead of closing the keyboard.
            RTAOneTextField(
                modifier = Modifier
                    .padding(top = 4.dp),
                label = stringResource(R.string.create_account_email_placeholder),
                text = state.value.email,
                borderColor = state.value.borderEmail,
                isValid = state.value.showEmailError,
                focusChangeListener = { viewModel.handleCommonEventListener(it) },
                focusChangeListenerEventName = CreateAccountEvent.EmailFocused.name,
                keyPressEventName = CreateAccountEvent.EmailChanged.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Next
                )
            )

            // The email error text is a fixed resource. Only its visibility depends on state.
            AnimatedVisibility(visible = state.value.showEmailError) {
                Text(
                    text = stringResource(R.string.create_account_email_error),
                    modifier = Modifier.padding(top = 4.dp),
                    color = Color.Red,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }

            //phone number RowComponent.
            Row(
                modifier = Modifier,
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top,
            ) {

                //country code
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // The label's top padding matches the mobile number label, so the two columns
                    // line up in the row.
                    Text(
                        text = stringResource(R.string.create_account_countrycode_label),
                        modifier = Modifier.padding(top = 20.dp),
                        color = color_53565A,
                        fontSize = 11.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )

                    // The fixed 48 dp height matches the mobile number field beside it, so the
                    // card and field line up.
                    Card(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .height(48.dp),
                        shape = RoundedCornerShape(6.dp),
                        border = BorderStroke(width = 1.dp, color = color_A7A9A9),
                        elevation = 0.dp
                    ) {
                        // The click target is the full-height row inside the card. It opens the
                        // CountryCode sheet, which then sets the code through the view model.
                        Row(
                            modifier = Modifier
                                .fillMaxHeight()
                                .clickable { openSheet(CommonBottomSheetScreen.CountryCode) }
                                .padding(start = 12.dp, end = 12.dp),
                            verticalAlignment = Alignment.CenterVertically
                        ) {
                            // Until a code is chosen, a null countryCode shows as empty text,
                            // leaving only the bordered box.
                            Text(
                                text = state.value.countryCode ?: "",
                                color = color_53565A,
                                fontSize = 14.sp,
                                style = RtaOneTheme.typography.bodyRegular
                            )
                        }
                    }
                }


                //mobile number
                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {

                    // This label carries the same top padding as the country code label, keeping
                    // both columns aligned.
                    Text(
                        text = stringResource(R.string.create_account_mobileNumber_label),
                        modifier = Modifier.padding(top = 20.dp),
                        color = color_53565A,
                        fontSize = 11.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )

                    // The number keyboard limits typing to digits. Done ends the form's input
                    // chain, and the 8 dp start padding separates the field from the country code
                    // card.
                    RTAOneTextField(
                        modifier = Modifier
                            .padding(start = 8.dp, top = 4.dp)
                            .height(48.dp),
                        label = stringResource(R.string.create_account_mobileNumber_placeholder),
                        text = state.value.phoneNumber,
                        borderColor = state.value.borderPhone,
                        isValid = state.value.showPhoneError,
                        focusChangeListener = { viewModel.handleCommonEventListener(it) },
                        focusChangeListenerEventName = CreateAccountEvent.PhoneNumberFocused.name,
                        keyPressEventName = CreateAccountEvent.PhoneNumberChanged.name,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Done
                        )
                    )

                    // The phone error is indented with the same 8 dp start padding as the field
                    // above it.
                    AnimatedVisibility(visible = state.value.showPhoneError) {
                        Text(
                            text = stringResource(R.string.create_account_mobileNumber_error),
                            modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                            color = Color.Red,
                            fontSize = 11.sp,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                }

            }

            //submit button

            val isEnabled = state.value.isValidContactDetails

            // GoToPersonalDetailsAction runs during composition with the view model and state. Its
            // result becomes the click handler, which only fires while isValidContactDetails is
            // true.
            TextButton(
                onClick = GoToPersonalDetailsAction(viewModel, state),
                modifier = Modifier
                    .padding(top = 140.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                enabled = isEnabled,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {
                // The label colour repeats the enabled check, so the text stays readable on both
                // the blue and grey backgrounds.
                Text(
                    text = stringResource(R.string.create_account_next_button),
                    color = if (state.value.isValidContactDetails) Color.White else color_gray_fonc,
                    fontSize = 14.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }
    }
}

/**
 * Picks the content for the open bottom sheet. It passes the country search state, the code list
 * and the shared event listener to the picker. The picker reports selection and search using the
 * SELECTED_COUNTRY and COUNTRY_CODE_SEARCH keys, and closeSheet lets it hide the sheet itself.
 */
@Composable
fun CreateAccountSheetContent(
    currentScreen: CommonBottomSheetScreen,
    viewModel: CreateAccountViewModel,
    closeSheet: () -> Unit
) {
    // The sheet collects uiState on its own, so search results and the code list refresh without
    // recomposing the form behind it.
    val state = viewModel.uiState.collectAsState()
    // A function reference to the view model's handler, so the picker sends events into the same
    // handler as the form fields.
    val eventListener = viewModel::handleCommonEventListener

    // Only CountryCode has content here. Any other CommonBottomSheetScreen value leaves the sheet
    // empty.
    when (currentScreen) {

        is CommonBottomSheetScreen.CountryCode ->
            NationalityWithCodeBottomSheet(
                isVisibleFromModelSheet = true,
                state = state.value.searchCountryCode,
                event = eventListener,
                isCodeVisible = true,
                closeSheet = { closeSheet() },
                remoteList = state.value.nationalitiesCodeList,
                onEventKey = BottomSheetEventKeys.SELECTED_COUNTRY,
                onEventSearchKey = BottomSheetEventKeys.COUNTRY_CODE_SEARCH
            )

        else -> Unit
    }
}
