/*
 * General feedback form screen. The view model owns the form state; this screen sends every edit,
 * focus change and picker selection to it as a CommonEvent and redraws from the uiState it gets
 * back. One modal sheet holds either the country code picker or the category picker. A second
 * sheet shows backend errors, and a loader covers the whole scaffold while a request runs. The
 * screen hands the NavController to the view model once, so the view model can navigate by itself.
 */
package com.cysaria.alharees.screens.generalfeedback

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.alharees.R
import com.cysaria.alharees.utils.FeedbackCategoryBottomSheet
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.NationalityWithCodeBottomSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.GeneralFeedbackKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_white_color

/**
 * General feedback: a category (from the backend's list), the message and, for a guest, the
 * sender's name, email and mobile number (a signed-in user's come from the profile). Submit sends
 * it; the success screen follows. The country code and category pickers open in the bottom sheet.
 */
@Composable
fun GeneralFeedbackMainScreen(viewModel: GeneralFeedbackViewModel, navController: NavController) {
    // The key starts false and is set true once the controller is handed over. Later
    // recompositions therefore do not call setController again.
    var isInitialized by remember { mutableStateOf(false) }
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController)
            isInitialized = true
        }
    }
    // Every field's value, border colour, error flag and the button's enabled state come from
    // here. Nothing in the form keeps its own text.
    val state by viewModel.uiState.collectAsState()
    val keyboardController = LocalSoftwareKeyboardController.current

    // Two separate values: which picker to show, and whether the sheet is visible. Closing the
    // sheet resets only the second one.
    var currentBottomSheet by remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    var openSheetValue by rememberSaveable { mutableStateOf(false) }
    // Hides the keyboard first, so it does not cover the sheet. The content is set before the
    // sheet becomes visible, so it never opens on the old picker.
    val openSheet: (CommonBottomSheetScreen) -> Unit = {
        keyboardController?.hide()
        currentBottomSheet = it
        openSheetValue = true
    }
    // Leaves currentBottomSheet as it is; the next openSheet call replaces it.
    val closeSheet: () -> Unit = { openSheetValue = false }
    val back: () -> Unit = {
        keyboardController?.hide()
        navController.popBackStack()
    }
    // The system back button uses the same path as the top bar arrow, so the keyboard is hidden in
    // both cases.
    BackHandler { back() }

    // The sheet reports its new visibility through onDismiss, which is written straight back to
    // openSheetValue.
    ModalSheet(
        isVisible = openSheetValue,
        onDismiss = { openSheetValue = it },
        sheetBackgroundColor = pure_white_color
    ) {
        // Picks the body from the last requested sheet. Any other value leaves the sheet empty.
        when (currentBottomSheet) {
            // Search text and the chosen country go to the view model under the two
            // BottomSheetEventKeys. The list and the search field come back through state.
            CommonBottomSheetScreen.CountryCode -> NationalityWithCodeBottomSheet(
                isCodeVisible = true,
                state = state.searchCountryCode,
                event = viewModel::handleChangeEvents,
                closeSheet = closeSheet,
                remoteList = state.nationalitiesCodeList,
                onEventKey = BottomSheetEventKeys.SELECTED_COUNTRY,
                onEventSearchKey = BottomSheetEventKeys.COUNTRY_CODE_SEARCH
            )

            // A null category list is shown as an empty list. The chosen category comes back to
            // the view model under SELECT_FEEDBACK_CATEGORY.
            CommonBottomSheetScreen.FeedbackCategoryBottomSheet -> FeedbackCategoryBottomSheet(
                title = stringResource(R.string.feedback_select_category_title),
                list = state.feedbackCategories.orEmpty(),
                event = viewModel::handleChangeEvents,
                eventName = BottomSheetEventKeys.SELECT_FEEDBACK_CATEGORY.name,
                closeSheet = closeSheet
            )

            else -> {}
        }
    }

    // Visibility comes only from state. The flag is cleared only when the sheet reports it is now
    // hidden; reports of it being visible are ignored.
    ModalSheet(
        isVisible = state.showApiError,
        onDismiss = { visible -> if (!visible) viewModel.updateShowErrorValue(false) },
        sheetBackgroundColor = pure_white_color
    ) {
        // A null error text is shown as empty under the generic title.
        AlertErrorMessage(
            isError = true,
            titleAlert = stringResource(com.cysaria.common.R.string.common_something_wrong),
            messageAlert = state.errorApiValue.orEmpty()
        )
    }

    // The loader wraps the whole scaffold, top bar included, and uses the same flag that disables
    // Submit.
    CustomLoaderComponent(showLoader = state.showLoader, content = {
        Scaffold(
            topBar = {
                RTATopAppbarWithLeftIcon(
                    title = stringResource(R.string.report_general_feedback_title),
                    leftIcon = com.cysaria.common.R.drawable.ic_back,
                    onNavigationUp = back
                )
            },
            backgroundColor = color_F6F6F6
        ) { paddingValues ->
            GeneralFeedbackContent(state, viewModel, openSheet, paddingValues)
        }
    })
}

/**
 * The form. Edits and focus changes go to the view model under GeneralFeedbackKeys; it validates
 * each field, colours its border and enables Submit when everything is valid.
 */
@Composable
internal fun GeneralFeedbackContent(
    state: GeneralFeedbackState,
    viewModel: GeneralFeedbackViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit,
    paddingValues: PaddingValues
) {
    // All form events go through this one view model entry point. The Keys enum names tell the
    // fields apart.
    val events: (CommonEvent) -> Unit = viewModel::handleChangeEvents
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(paddingValues)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp)
    ) {
        // Category and message card. Every user sees it, signed in or not.
        FeedbackCard(stringResource(R.string.feedback_your_message_title)) {
            // The field shows the placeholder in grey until a category is chosen, then the
            // category in black. It is a clickable Text rather than a text field, so it can only
            // be filled from the sheet.
            Text(
                text = state.feedbackCategory.ifEmpty { stringResource(R.string.feedback_category_title) },
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable {
                        // Sends a focus event with true before the sheet opens, so the view model
                        // hears about the category field the same way it hears about the text
                        // fields.
                        events(CommonEvent.ComponentFocusedEvent(GeneralFeedbackKeys.CategoryFocused.name, true))
                        openSheet(CommonBottomSheetScreen.FeedbackCategoryBottomSheet)
                    }
                    .padding(vertical = 12.dp),
                style = RtaOneTheme.typography.bodyRegular,
                color = if (state.feedbackCategory.isEmpty()) color_75787B else RtaOneTheme.colors.pureBlackColor
            )
            // The only multi-line field. The others stay on one line by default.
            FeedbackField(
                value = state.message,
                placeholder = stringResource(R.string.feedback_message_placeholder_text),
                border = state.messageBorder,
                changedKey = GeneralFeedbackKeys.MessageChanged.name,
                focusedKey = GeneralFeedbackKeys.MessageFocused.name,
                events = events,
                singleLine = false
            )
            // The error flags are nullable Booleans. Null and false both hide the message.
            if (state.messageError == true) {
                FeedbackError(stringResource(R.string.feedback_message_invalid_value_error))
            }
        }
        // The guest-only details card. For a signed-in user it is not composed at all.
        if (!state.isUserLoggedIn) {
            FeedbackCard(stringResource(R.string.feedback_your_details_title)) {
                FeedbackField(
                    value = state.fullName.orEmpty(),
                    placeholder = stringResource(com.cysaria.common.R.string.common_fullname_placeholder),
                    border = state.fullNameBorder,
                    changedKey = GeneralFeedbackKeys.FullNameChanged.name,
                    focusedKey = GeneralFeedbackKeys.FullNameFocused.name,
                    events = events
                )
                FeedbackField(
                    value = state.email.orEmpty(),
                    placeholder = stringResource(com.cysaria.common.R.string.common_email_placeholder),
                    border = state.emailBorder,
                    changedKey = GeneralFeedbackKeys.EmailChanged.name,
                    focusedKey = GeneralFeedbackKeys.EmailFocused.name,
                    events = events,
                    keyboardType = KeyboardType.Email
                )
                if (state.showEmailError == true) {
                    FeedbackError(stringResource(com.cysaria.common.R.string.common_email_address_is_invalid))
                }
                // The country code and the number share one row. The code prefix is tappable and
                // opens the country code sheet.
                Row(verticalAlignment = Alignment.CenterVertically) {
                    // A null code shows just "+".
                    Text(
                        text = "+${state.countryCode.orEmpty()}",
                        modifier = Modifier
                            .clickable { openSheet(CommonBottomSheetScreen.CountryCode) }
                            .padding(end = 8.dp),
                        style = RtaOneTheme.typography.bodyRegular,
                        color = RtaOneTheme.colors.pureBlackColor
                    )
                    // Uses the phone keyboard. Its border and error come from the view model like
                    // the other fields.
                    FeedbackField(
                        value = state.mobileNumber.orEmpty(),
                        placeholder = stringResource(com.cysaria.common.R.string.common_mobile_number_input_placeholder),
                        border = state.mobileNumberBorder,
                        changedKey = GeneralFeedbackKeys.PhoneNumberChanged.name,
                        focusedKey = GeneralFeedbackKeys.PhoneNumberFocused.name,
                        events = events,
                        keyboardType = KeyboardType.Phone
                    )
                }
                // Shown below the whole row, not under the number field alone.
                if (state.mobileNumberError == true) {
                    FeedbackError(stringResource(com.cysaria.common.R.string.common_mobile_is_invalid))
                }
            }
        }
        Spacer(modifier = Modifier.height(24.dp))
        // Disabled while the loader shows as well as when the form is invalid, so a second tap
        // cannot submit again during a request.
        RtaOneTextButton(
            data = ButtonData(
                buttonText = stringResource(com.cysaria.common.R.string.common_submit),
                customWidth = -1,
                customHeight = 48,
                enabled = state.isButtonEnabled && !state.showLoader,
                action = { viewModel.submitFeedback() }
            )
        )
        Spacer(modifier = Modifier.height(30.dp))
    }
}

/**
 * Each card adds its own 16dp spacer above itself. The gap between cards therefore comes from
 * here, not from the Column.
 */
@Composable
private fun FeedbackCard(title: String, content: @Composable () -> Unit) {
    Spacer(modifier = Modifier.height(16.dp))
    Card(
        modifier = Modifier.fillMaxWidth(),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = pure_white_color,
        elevation = 0.dp
    ) {
        Column(modifier = Modifier.padding(16.dp)) {
            Text(
                text = title,
                style = RtaOneTheme.typography.semiBoldHeading,
                color = RtaOneTheme.colors.pureBlackColor
            )
            content()
        }
    }
}

/**
 * A controlled field. A keystroke only sends ComponentChangedEvent, so the new text appears once
 * the view model puts it back into state. Every focus gain or loss also sends an event under
 * focusedKey.
 */
@Composable
private fun FeedbackField(
    value: String,
    placeholder: String,
    border: Color,
    changedKey: String,
    focusedKey: String,
    events: (CommonEvent) -> Unit,
    keyboardType: KeyboardType = KeyboardType.Text,
    singleLine: Boolean = true
) {
    // The focused and unfocused borders get the same colour, so the border always shows the view
    // model's validation colour, whatever the focus.
    OutlinedTextField(
        value = value,
        onValueChange = { events(CommonEvent.ComponentChangedEvent(changedKey, it)) },
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 8.dp)
            .onFocusChanged { events(CommonEvent.ComponentFocusedEvent(focusedKey, it.isFocused)) },
        placeholder = { Text(placeholder) },
        singleLine = singleLine,
        keyboardOptions = KeyboardOptions(keyboardType = keyboardType),
        colors = TextFieldDefaults.outlinedTextFieldColors(
            focusedBorderColor = border,
            unfocusedBorderColor = border
        )
    )
}

/**
 * The error line inside the feedback cards, in the theme's red.
 */
@Composable
private fun FeedbackError(text: String) {
    Text(
        text = text,
        style = RtaOneTheme.typography.bodyRegular,
        color = RtaOneTheme.colors.pureRedColor
    )
}
