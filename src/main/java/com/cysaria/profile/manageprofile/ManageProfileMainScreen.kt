/*
 * Reads one snapshot of the view model's uiState per composition and builds the form from it. Name
 * edits go out as events keyed by ManageProfileEventsKeys names, while other actions call view
 * model methods directly. The only local state is a saveable nullable Boolean that both opens the
 * change sheet and picks which field it edits. A one-time effect hands the NavController to the
 * view model before any e-mail or phone update runs. The loader flag both overlays a loader and
 * disables the name fields.
 */
package com.cysaria.profile.manageprofile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.CustomTextField
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.manager.usermanager.CommunicationModeType
import com.cysaria.common.radioButtons.SingleRadioButton
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color

/**
 * The profile form that the NavHost's root route opens: title and names (edited in place), e-mail
 * and mobile number (each changed in ChangeFieldSheet and confirmed with an OTP), the preferred
 * communication mode and the nationality; Save updates sends the names, title, nationality and
 * mode. The success and error banners follow the view model's flags.
 *
 * The view model takes the controller first; returning from the OTP screen it replays the
 * verified e-mail or number itself (the repository's flags). runUpdateApi asks for that replay
 * through the route (isPhoneNumberUpdated: the number, else the e-mail).
 */
@Composable
fun ManageProfileMainScreen(
    viewModel: MainManageProfileViewModel,
    navController: NavController,
    isPhoneNumberUpdated: Boolean,
    runUpdateApi: Boolean,
) {
    // collectAsState recomposes the screen whenever uiState emits, so every field below reflects
    // the latest state.
    val state by viewModel.uiState.collectAsState()
    // The same handler receives events from both name fields; the key strings passed with each
    // field are what let the view model tell them apart.
    val events = viewModel::handleChangeEvents
    // null: no sheet; false: the e-mail sheet; true: the mobile number sheet.
    var changeField by rememberSaveable { mutableStateOf<Boolean?>(null) }

    // With a constant key, this effect runs when the screen enters composition and does not run
    // again on recomposition.
    LaunchedEffect(Unit) {
        // This call must stay ahead of updateEmailOrPhone, because the controller has to be in
        // place before that update is requested.
        viewModel.setController(navController)
        // When runUpdateApi is false, only the controller is set and no update is requested.
        if (runUpdateApi) {
            viewModel.updateEmailOrPhone(isPhoneNumberUpdated)
        }
    }

    // The sheet is shown exactly while changeField is non-null. onDismiss only clears it when the
    // sheet reports itself closed. Closing by dismissal does not call initChangeFieldState, which
    // Cancel does.
    ModalSheet(
        showSheet = changeField != null,
        onDismiss = { open -> if (!open) changeField = null },
        shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp),
        elevation = 0.dp,
        backgroundColor = pure_white_color,
    ) {
        // The let block renders content only while a field is chosen. Cancel closes the sheet and
        // resets the view model's change-field state. Save closes the sheet first, then passes the
        // value the sheet returns to navigateToOtp.
        changeField?.let { isPhone ->
            ChangeFieldSheet(
                isPhoneNumber = isPhone,
                state = state,
                viewModel = viewModel,
                onCancelClicked = {
                    changeField = null
                    viewModel.initChangeFieldState()
                },
                onSaveClicked = { phone ->
                    changeField = null
                    viewModel.navigateToOtp(phone)
                },
            )
        }
    }

    // The back arrow pops the navigation stack. The Scaffold's content padding goes to the loader
    // so the form starts below the top bar.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.personal_information_title),
                onNavigationUp = { navController.popBackStack() },
            )
        },
        backgroundColor = color_F6F6F6,
    ) { padding ->
        CustomLoaderComponent(modifier = Modifier.padding(padding).fillMaxSize(), showLoader = state.loader) {
            // The top padding comes after verticalScroll, so it applies to the scrolled content
            // and the 16.dp gap scrolls away with the form.
            Column(
                modifier = Modifier
                    .fillMaxSize()
                    .verticalScroll(rememberScrollState())
                    .padding(top = 16.dp),
                verticalArrangement = Arrangement.Top,
            ) {
                // The success banner animates in and out as showSuccessMessage changes.
                AnimatedVisibility(
                    visible = state.showSuccessMessage,
                    content = `ComposableSingletons$ManageProfileMainScreenKt`.lambda_1,
                )
                // The error banner is driven independently of the success banner, so both appear
                // if both flags are true.
                AnimatedVisibility(
                    visible = state.showErrorMessage,
                    content = `ComposableSingletons$ManageProfileMainScreenKt`.lambda_2,
                )
                // A null userName renders as empty text rather than hiding the line.
                Text(
                    text = state.userName.orEmpty(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = RtaOneTheme.typography.subTitleBold.copy(fontSize = 16.sp),
                )
                Label(stringResource(id = R.string.common_firstname_label))
                // The field is disabled while the loader is shown, so the name cannot change
                // during a request. Its border colour comes from the state, and typing or focusing
                // sends the FirstName key names with the event.
                NameField(
                    value = state.firstName.orEmpty(),
                    placeholder = stringResource(id = R.string.common_firstname_placeholder),
                    border = state.firstNameBorder,
                    changed = ManageProfileEventsKeys.FirstNameChanged.name,
                    focused = ManageProfileEventsKeys.FirstNameFocused.name,
                    enabled = !state.loader,
                    events = events,
                )
                // An error is shown under the first name only when the state holds a non-zero id.
                ErrorText(state.firstNameError)
                Label(stringResource(id = R.string.common_last_name_label))
                // This field follows the same rules as the first name field, using the LastName
                // keys, border and error.
                NameField(
                    value = state.lastName.orEmpty(),
                    placeholder = stringResource(id = R.string.common_last_name_label),
                    border = state.lastNameBorder,
                    changed = ManageProfileEventsKeys.LastNameChanged.name,
                    focused = ManageProfileEventsKeys.LastNameFocused.name,
                    enabled = !state.loader,
                    events = events,
                )
                // An error is shown under the last name only when the state holds a non-zero id.
                ErrorText(state.lastNameError)
                // Setting changeField to false opens the sheet in e-mail mode.
                ChangeableRow(stringResource(id = R.string.common_email), state.email.orEmpty()) { changeField = false }
                // Any asterisk is stripped from the label text before display, so a label written
                // with * shows without it. Setting changeField to true opens the sheet in
                // mobile-number mode.
                ChangeableRow(
                    stringResource(id = R.string.common_mobile_number_input_label).replace("*", ""),
                    state.phoneNumber.orEmpty()
                ) { changeField = true }
                // The two radio buttons sit side by side, centred vertically.
                Row(
                    modifier = Modifier.padding(horizontal = 16.dp, vertical = 12.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Selection is derived from currentCommunicationMode, so at most one button
                    // shows as selected, and none does if the mode is neither EMAIL nor SMS.
                    SingleRadioButton(
                        selected = state.currentCommunicationMode == CommunicationModeType.EMAIL,
                        onClick = viewModel::onEmailOptionSelected,
                        text = stringResource(id = R.string.common_email),
                        radioButtonColor = pure_blue_color,
                    )
                    // This spacer's start padding acts as a 24.dp horizontal gap between the two
                    // options.
                    Spacer(modifier = Modifier.padding(start = 24.dp))
                    // The label is the enum constant's name, SMS, rather than a string resource.
                    SingleRadioButton(
                        selected = state.currentCommunicationMode == CommunicationModeType.SMS,
                        onClick = viewModel::onSmsOptionSelected,
                        text = CommunicationModeType.SMS.name,
                        radioButtonColor = pure_blue_color,
                    )
                }
                // Nationality is shown as read-only text; null shows as empty.
                Label(stringResource(id = R.string.common_nationality_label))
                Text(
                    text = state.nationality.orEmpty(),
                    modifier = Modifier.padding(horizontal = 16.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
                )
                Spacer(modifier = Modifier.height(24.dp))
                // Save stays disabled until isButtonEnable is true, and it then calls
                // updateUserProfile with no arguments, so that method reads its data from the view
                // model.
                TextButton(
                    onClick = viewModel::updateUserProfile,
                    enabled = state.isButtonEnable,
                    modifier = Modifier
                        .padding(horizontal = 16.dp)
                        .fillMaxWidth()
                        .height(48.dp),
                    shape = RoundedCornerShape(6.dp),
                    colors = ButtonDefaults.buttonColors(
                        backgroundColor = pure_blue_color,
                        disabledBackgroundColor = color_CACBCB,
                        disabledContentColor = color_gray_fonc,
                    ),
                    content = `ComposableSingletons$ManageProfileMainScreenKt`.lambda_3,
                )
                // The trailing spacer leaves room below the button at the end of the scroll.
                Spacer(modifier = Modifier.height(24.dp))
            }
        }
    }
}

/**
 * Gives every field label the same 16.dp side inset, so labels line up with the fields and rows.
 */
@Composable
private fun Label(text: String) {
    // The 16.dp top and 4.dp bottom padding keeps each label close to the field below it and apart
    // from the one above.
    Text(
        text = text,
        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp, bottom = 4.dp),
        color = color_53565A,
        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
    )
}

/**
 * Wraps CustomTextField with the shared settings both name fields use; only the values and keys
 * differ per call.
 */
@Composable
private fun NameField(
    value: String,
    placeholder: String,
    border: androidx.compose.ui.graphics.Color,
    changed: String,
    focused: String,
    enabled: Boolean,
    events: (com.cysaria.common.events.CommonEvent) -> Unit,
) {
    // The box supplies the 16.dp side inset, which lines the text field up with its label.
    androidx.compose.foundation.layout.Box(modifier = Modifier.padding(horizontal = 16.dp)) {
    // The 6 corner radius matches the 6.dp rounding of the other rows and buttons, and the cancel
    // icon is turned off.
    CustomTextField(
        edtData = EditTextData(
            value = value,
            placeholderText = placeholder,
            borderStokeColor = border,
            onEventKey = changed,
            onEventFocusedKey = focused,
            enable = enabled,
            cancelIconVisible = false,
            cornerRadius = 6,
        ),
        events = events,
    )
    }
}

/** The view model's error for a name is a string id, 0 when the name is valid. */
@Composable
private fun ErrorText(error: Int) {
    // Any non-zero value is treated as a string resource id.
    if (error != 0) {
        Text(
            text = stringResource(id = error),
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 4.dp),
            color = RtaOneTheme.colors.pureRedColor,
            style = RtaOneTheme.typography.bodyRegular,
        )
    }
}

/** A read-only value with a Change link that opens its sheet. */
@Composable
private fun ChangeableRow(label: String, value: String, onChange: () -> Unit) {
    // Each changeable value gets the same label styling as the editable fields.
    Label(label)
    // The outer padding comes before the background, so the white rounded box is inset by 16.dp;
    // the inner 12.dp padding sits inside the white area.
    Row(
        modifier = Modifier
            .padding(horizontal = 16.dp)
            .fillMaxWidth()
            .background(pure_white_color, RoundedCornerShape(6.dp))
            .padding(12.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // The weighted value text takes the remaining width, which keeps the Change link at the
        // end edge even for long values.
        Text(text = value, modifier = Modifier.weight(1f), style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp))
        // Tapping Change calls onChange, which sets changeField and so opens the matching sheet.
        Text(
            text = stringResource(id = R.string.common_change),
            modifier = Modifier.noRippleClickable(onClick = onChange),
            color = pure_blue_color,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
        )
    }
}
