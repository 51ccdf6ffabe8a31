/*
 * Builds the personal-details step of account creation as a Compose screen: a form for title,
 * first name, last name, nationality and terms, inside a modal bottom sheet layout. The sheet
 * shows a nationality picker, a title list or an error alert. The outer screen owns the sheet
 * state and which sheet is current. It passes an open callback down to the form and a close
 * callback to the sheet content. Fields read the view model's uiState flow and send edits back
 * through its event listener, and name and nationality fields prefer any non-empty value held in
 * CreateUserManager.
 */
package com.cysaria.createAccount

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.authentication.R
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.NationalityWithCodeBottomSheet
import com.cysaria.common.bottomsheet.TitlesListBottomSheet
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F5F5F5
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.viewmodel.CountDownTimerViewModel
import com.cysaria.manager.CreateUserManager
import kotlinx.coroutines.launch

/**
 * Hosts the whole step: it wires the view model to navigation and the timer view model once, owns
 * the modal sheet's state and current screen, and lays out the top bar and form inside the sheet
 * layout.
 */
@Composable
fun CreateAccountPersonalDetailsScreen(
    viewModel: CreateAccountViewModel,
    navController: NavController
) {
    // Obtained through Hilt from the current ViewModelStoreOwner, so it is handed to the
    // create-account view model instead of being constructed here.
    val vm: CountDownTimerViewModel = hiltViewModel()
    // Kept with remember, so it survives recompositions but resets if this screen leaves
    // composition, which would run the setup again.
    var isInitialized by remember { mutableStateOf(false) }

    // Initialize only once
    LaunchedEffect(isInitialized) {
        // Setting the flag to true changes the effect key and restarts the effect; this guard
        // makes that second run do nothing, so setController and setCountDownTimerVM run once per
        // composition lifetime.
        if (!isInitialized) {
            viewModel.setController(navController)
            viewModel.setCountDownTimerVM(vm)
            isInitialized = true
        }
    }


    // Needed because sheetState.show and hide are suspend functions; the scope is tied to this
    // composition, so pending sheet animations end when the screen leaves.
    val coroutineScope = rememberCoroutineScope()
    val sheetState = rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Null until the first openSheet call; while null the sheet box is drawn empty.
    val currentBottomSheetState = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    // Only hides the sheet and leaves currentBottomSheetState as it was, so the last sheet stays
    // composed while hidden until the next openSheet replaces it.
    val closeSheet: () -> Unit = {
        coroutineScope.launch {
            sheetState.hide()
        }
    }
    val focusManager = LocalFocusManager.current
    val configuration = LocalConfiguration.current
    val openSheet: (CommonBottomSheetScreen) -> Unit = { bottomSheetScreen ->
        coroutineScope.launch {
            // Focus is cleared first so no text field keeps focus behind the sheet once it covers
            // the form.
            focusManager.clearFocus()
            // The screen is set before show() so the sheet already holds the right content when it
            // animates in.
            currentBottomSheetState.value = bottomSheetScreen
            sheetState.show()
        }
    }

    // The sheet is 70% of the screen height, with the fraction truncated by toInt: 800dp gives
    // 560dp, and 731dp gives 511.7, stored as 511dp.
    val bottomSheetHeight = (configuration.screenHeightDp * 0.7f).toInt().dp

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.fillMaxWidth()
                    .height(bottomSheetHeight),
                contentAlignment = Alignment.TopStart,
            ) {
                // let skips drawing entirely while no sheet has been chosen.
                currentBottomSheetState.value?.let {
                   PersonalDetailsSheetContent(it, viewModel, closeSheet)
                }
            }
        },
        sheetState = sheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, bottomEnd = 0.dp, bottomStart = 0.dp),
    ) {
        Scaffold(
            topBar = { CreateAccountTopBar(navController, viewModel) },
            backgroundColor = color_F5F5F5,
            content = {
               PersonalDetailsForm(viewModel,openSheet,navController)
            },
        )
    }

}

/**
 * Draws the scrollable form card: it reads uiState, shows each field with its border and error
 * flags from that state, and routes edits to the view model and selections to openSheet.
 */
@Composable
fun PersonalDetailsForm(viewModel: CreateAccountViewModel,
                        openSheet: (CommonBottomSheetScreen) -> Unit,
                        navController: NavController) {
    // Collecting the flow as state makes the form recompose on every new uiState emission.
    val state by viewModel.uiState.collectAsState()
    // Bound reference, so every child that receives it calls handleCommonEventListener on this
    // same view model.
    val handleEvents = viewModel::handleCommonEventListener
    // The holder's value is refreshed on each recomposition, so callbacks built from it read the
    // current state at call time rather than the state captured when they were created.
    val stateHolder = rememberUpdatedState(state)
    // Built from the state holder here and invoked later inside the submit button with that
    // button's RowScope.
    val continueLabel = NextButtonLabel(stateHolder)

    Card(
        modifier = Modifier.fillMaxSize(),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        backgroundColor = pure_white_color,
        elevation = 8.dp
    ) {
        // fillMaxHeight plus verticalScroll lets the form scroll when its fields and the 97dp gap
        // above the checkbox exceed the card height.
        Column(
            Modifier
                .padding(
                    top = 0.dp,
                    start = 16.dp,
                    bottom = 0.dp,
                    end = 16.dp
                )
                .fillMaxHeight()
                .verticalScroll(rememberScrollState())
        ) {
            Text(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = stringResource(R.string.create_account_personal_details_title),
                color = Color.Black,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )

            Text(
                modifier = Modifier
                    .padding(top = 4.dp),
                text = stringResource(R.string.create_account_personal_details_subtitle),
                color = color_75787B,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )

            /*Name Details Section*/
            Row(verticalAlignment = Alignment.Top) {
                /*Title Section*/
                Column() {
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = stringResource(id = CommonR.string.common_title),
                        color = color_53565A,
                        fontSize = 11.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                    Card(
                        modifier = Modifier
                            .padding(top = 4.dp)
                            .height(48.dp),
                        shape = RoundedCornerShape(size = 6.dp),
                        border = BorderStroke(width = 1.dp, color = color_A7A9A9),
                        elevation = 0.dp
                    ) {
                        // TitleDropdown returns a lambda that is invoked right away inside the
                        // card; it receives openSheet and the state holder rather than a state
                        // snapshot.
                        TitleDropdown(openSheet, 0, stateHolder)()
                    }
                }

                /*First Name Section*/
                Column() {
                    Text(
                        modifier = Modifier
                            .padding(top = 16.dp),
                        text = stringResource(R.string.create_account_firstName_label),
                        color = color_53565A,
                        fontSize = 11.sp,
                        style = RtaOneTheme.typography.headingTwoRegular
                    )
                    // A value kept in CreateUserManager takes precedence over the UI state
                    val firstName = CreateUserManager.instance.firstName
                    // Worked case: manager value "Sara" with state "S" shows "Sara", while manager
                    // value "" shows the state value. Focus and change events are passed as the
                    // enum constants' name strings, and the border and error flags come from
                    // uiState.
                    RTAOneTextField(
                        modifier = Modifier
                            .padding(top = 4.dp, start = 8.dp)
                            .height(48.dp),
                        hint = stringResource(id = R.string.create_account_firstName_placeholder),
                        text = firstName.ifEmpty { state.firstName },
                        borderColor = state.borderFirstName,
                        onValueChange = UserDetailsCommonEventListener(viewModel),
                        focusEvent = CreateAccountEvent.FirstNameFocused.name,
                        changeEvent = CreateAccountEvent.FirstNameChanged.name,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Text,
                            imeAction = ImeAction.Next
                        ),
                        isError =state.isInvalidFirstName
                    )

                    // The error text animates in and out whenever isInvalidFirstName flips.
                    AnimatedVisibility(visible = state.isInvalidFirstName) {
                        // this@Column is the first-name column's scope and this is the
                        // AnimatedVisibility scope, and both are handed to the lambda that
                        // FirstNameErrorText returns.
                        FirstNameErrorText(this@Column)(this)
                    }
                }
            }


            /*Last Name Section*/
            Text(
                modifier = Modifier
                    .padding(top = 24.dp),
                text = stringResource(id = R.string.create_account_lastName_label),
                color = color_53565A,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.headingTwoRegular
            )
            // Same precedence as first name: a non-empty manager value wins over state.lastName.
            // This field also shows loading while state.loadingCheckUser is true, and its
            // ImeAction is Done rather than Next.
            val lastName = CreateUserManager.instance.lastName
            RTAOneTextField(
                modifier = Modifier
                    .padding(top = 4.dp),
                hint = stringResource(R.string.create_account_lastName_placeholder),
                text = lastName.ifEmpty { state.lastName },
                borderColor = state.borderLastName,
                onValueChange = UserDetailsCommonEventListener(viewModel),
                focusEvent = CreateAccountEvent.LastNameFocused.name,
                changeEvent = CreateAccountEvent.LastNameChanged.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done,
                ),
                loading = state.loadingCheckUser,
                isError =state.isInvalidLastName
            )

            // Same animated pattern as the first name, driven by isInvalidLastName.
            AnimatedVisibility(visible = state.isInvalidLastName) {
                LastNameErrorText(this@Column)(this)
            }

            /*Nationality Details Section*/
            Text(
                modifier = Modifier
                    .padding(top = 16.dp),
                text = stringResource(R.string.create_account_nationality_label),
                color = color_gray_fonc,
                fontSize = 11.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
            // state.nationality is nullable, so it falls back to "" below, and a non-empty manager
            // value still wins: manager "" with state null shows "".
            val nationality = CreateUserManager.instance.nationality
            // Arguments are positional: placeholder text, a true flag, the nationality sheet type,
            // and a focus action built from handleEvents and openSheet; the background colour
            // comes from state.nationalityBorder.
            SelectListComponent(
                stringResource(com.cysaria.common.R.string.common_nationality_placeholder),
                true,
                CommonBottomSheetScreen.NationaliyBottomSheet,
                NationalityFocusAction(handleEvents,openSheet),
                data = SelectPickerData(
                    textData = SelectPickerDataTextData(
                        nationality.ifEmpty { state.nationality?:"" },
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )),
                    backgroundColor = state.nationalityBorder))
            // Shown only while state.showNationalityError is true, using the same two-scope
            // pattern as the name errors.
            AnimatedVisibility(visible = state.showNationalityError) {
                ValueEmptyErrorText(this@Column)(this)
            }


            /*Check Box Details Section*/
            Row(
                modifier = Modifier
                    .align(Alignment.Start)
                    .padding(top = 97.dp),
                verticalAlignment = Alignment.Top
            ) {
                // The 22dp rounded card is the checkbox frame, and its content comes from
                // TermsCheckboxContent.
                Card(
                    modifier = Modifier
                        .background(Color.White)
                        .size(22.dp),
                    elevation = 0.dp,
                    shape = RoundedCornerShape(6.dp),
                ) {
                   // Receives the event handler and the state holder, and the returned lambda is
                   // invoked immediately inside the card.
                   TermsCheckboxContent(handleEvents, stateHolder)()
                }

                val acceptTerms = stringResource(R.string.create_account_acceptTerms)
                val acceptTermsBold = stringResource(R.string.create_account_acceptTerms_boldtext)
                // Builds one string from two styled spans joined by a plain space, with the second
                // span bold and underlined. No click handling is attached to this text.
                val acceptTermsString = buildAnnotatedString {
                    withStyle(
                        style = SpanStyle(
                            color = com.cysaria.common.ui.theme.color_black,
                        )
                    ){
                        append(acceptTerms)
                    }
                    append(" ")
                    withStyle(
                        style = SpanStyle(
                            color = pure_black_color,
                            fontWeight = FontWeight.W700,
                            textDecoration = TextDecoration.Underline,
                        )
                    ){
                        append(acceptTermsBold)
                    }
                }
                Text(
                    modifier = Modifier
                        .align(Alignment.CenterVertically)
                        .padding(start = 10.dp),
                    text = acceptTermsString,
                    fontSize = 11.sp,
                    lineHeight = 13.75.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }

            /*Action Button Details Section*/
            Row(
                modifier = Modifier
                    .padding(top = 24.dp)
                    .fillMaxWidth(),
                verticalAlignment = Alignment.Top,
            ) {
                // PopBackAction builds the click handler from navController, and disabled colours
                // are set so a disabled state keeps the same white and blue look.
                OutlinedButton(
                    onClick = PopBackAction(navController),
                    modifier = Modifier
                        .weight(1f)
                        .height(46.dp),
                    shape = RoundedCornerShape(size = 6.dp),
                    border = BorderStroke(width = 1.dp, color = color_171C8F),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = color_white,
                        disabledBackgroundColor = color_white,
                        disabledContentColor = color_171C8F,
                    ),

                    ) {
                    PreviousButtonLabel()
                }
                // Enabled only while state.isValidPersonalDetails is true, using the grey disabled
                // colours otherwise. SubmitAction gets the state holder, so a click acts on the
                // state current at that moment.
                TextButton(
                    onClick = SubmitAction(viewModel, stateHolder),
                    modifier = Modifier
                        .weight(1f)
                        .padding(start = 8.dp)
                        .height(46.dp),
                    enabled = state.isValidPersonalDetails,
                    shape = RoundedCornerShape(size = 6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc
                    )
                ) {
                    // The label lambda built at the top of the form is drawn here with the
                    // button's RowScope as its receiver.
                    continueLabel(this)
                }
            }
        }
    }
}

/**
 * Picks the sheet body for the current sheet type, collecting uiState itself so the sheet stays in
 * step with the form.
 */
@Composable
fun PersonalDetailsSheetContent(currentScreen: CommonBottomSheetScreen, viewModel: CreateAccountViewModel, closeSheet: () -> Unit) {
    val state by viewModel.uiState.collectAsState()
    val handleEvents = viewModel::handleCommonEventListener

    // Nationality and title sheets send picks through handleEvents and close through closeSheet.
    // The title list is copied with toMutableList before it is passed. The error alert gets only
    // the sign-up error message and no close callback, and any other sheet type draws nothing.
    when (currentScreen) {
        is CommonBottomSheetScreen.NationaliyBottomSheet -> NationalityWithCodeBottomSheet(
            isCodeVisible = false,
            state = state.searchNationality,
            event = handleEvents,
            isVisibleFromModelSheet = true,
            closeSheet = { closeSheet() },
            remoteList = state.nationalitiesCodeList,
        )

        is CommonBottomSheetScreen.TitleBottomSheet -> TitlesListBottomSheet(
            title = stringResource(CommonR.string.common_select_title),
            list = state.titlesList.toMutableList(),
            event = handleEvents,
            eventName = BottomSheetEventKeys.SELECTED_TITLE.name,
            closeSheet = closeSheet
        )

        is CommonBottomSheetScreen.ErrorBottomSheet -> AlertErrorMessage(
            true,
            titleAlert = stringResource(
                id = CommonR.string.common_something_wrong
            ),
            messageAlert = state.errorSignUpMessage
        )

        else -> {}
    }
}
