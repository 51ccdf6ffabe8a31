/*
 * Builds the body of a bottom sheet for editing either the profile email or the mobile number,
 * plus a nested modal sheet for picking a country code. ChangeFieldSheet remembers an open flag
 * and the chosen sheet screen, and it passes an opener lambda through GetFieldContent to
 * PhoneNumberField. The code box in PhoneNumberField calls that lambda with CountryCode, and
 * GetSheetContent then draws the country picker inside ModalSheet. Focus and edit events go to
 * viewModel.handleChangeEvents as event-name strings, and the text, border colours, error flags
 * and save-enabled flag are all read back from ManageProfileState. Save reports which field was
 * edited through its Boolean: true for phone, false for email.
 */
package com.cysaria.profile.manageprofile

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.NationalityWithCodeBottomSheet
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.BottomSheetEventKeys
import com.cysaria.common.events.ManageProfileEventsKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.profile.R as ProfileR

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ChangeFieldSheet(
    isPhoneNumber: Boolean,
    state: ManageProfileState,
    viewModel: MainManageProfileViewModel,
    onCancelClicked: () -> Unit,
    onSaveClicked: (Boolean) -> Unit,
) {
    // The open flag and the chosen sheet in currentBottomSheet are both only remembered, so after
    // recreation the sheet starts closed rather than open with a null screen.
    val openSheet = remember { mutableStateOf(false) }
    // Only the top corners are rounded (20dp); the bottom corners are square.
    val shape: RoundedCornerShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    val currentBottomSheet = remember { mutableStateOf<CommonBottomSheetScreen?>(null) }
    // This opener is the only place that sets both the screen and the open flag together. It
    // reaches the phone layout as the openSheet parameter of GetFieldContent and PhoneNumberField.
    val openBottomSheet: (CommonBottomSheetScreen) -> Unit = {
        currentBottomSheet.value = it
        openSheet.value = true
    }
    // Closing only clears the flag, and currentBottomSheet keeps its last screen. Reopening
    // therefore shows the same content until another screen is passed to the opener.
    val closeSheet: () -> Unit = { openSheet.value = false }
    // The sheet height is 70% of the screen height in dp, kept as a Float. For example, 800dp
    // gives 560f, which is truncated to an Int before it becomes Dp.
    val screenHeight = LocalConfiguration.current.screenHeightDp*0.7f

    // onDismiss writes back whatever open value ModalSheet reports. This keeps openSheet in step
    // when the sheet closes by its own gesture instead of through closeSheet.
    ModalSheet(
        showSheet = openSheet.value,
        onDismiss = { sheetOpen -> openSheet.value = sheetOpen },
        shape = shape,
        elevation = 0.dp,
        backgroundColor = pure_white_color,
    ) {
        // The fixed-height box uses imePadding, so the on-screen keyboard takes space inside the
        // 70% height rather than adding to it.
        Box(
            Modifier
                .imePadding()
                .height(screenHeight.toInt().dp), contentAlignment = Alignment.TopStart
        )
        {
            // The sheet content depends only on currentBottomSheet. While it is null the modal
            // body draws nothing.
            GetSheetContent(
                currentBottomSheet = currentBottomSheet.value,
                closeSheet,
                viewModel,
                state
            )
        }
    }

    // The column drawn after the ModalSheet call is the visible editor. It holds the handle, the
    // title bar and the email or phone form, with 65dp of space left below.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(bottom = 65.dp)
            .background(color = Color.White)
    ) {
        // A 32 by 3dp rounded divider, centred at the top, drawn as a handle bar.
        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .align(alignment = Alignment.CenterHorizontally)
                .clip(RoundedCornerShape(2.dp))
                .height(3.dp)
                .width(32.dp),
            color = RtaOneTheme.colors.grayColor70
        )
        // Leaves 16dp between the handle bar and the grey title bar.
        Spacer(modifier = Modifier.height(16.dp))
        Box(
            modifier = Modifier
                .padding(start = 16.dp, end = 16.dp)
                .height(48.dp)
                .fillMaxWidth()
                .clip(RoundedCornerShape(6.dp))
                .background(color_F6F6F6),
            contentAlignment = Alignment.CenterStart
        ) {
            // The mobile label has its asterisk removed so the title reads as a plain field name.
            // EmailField, by contrast, adds an asterisk to its own label.
            val fieldName = if (!isPhoneNumber) {
                stringResource(id = R.string.common_email)
            } else {
                stringResource(R.string.common_mobile_number_input_label).replace(
                    oldValue = "*",
                    newValue = ""
                )
            }
            // The title comes from the profile_screen_header_title format string, with fieldName
            // as its single argument.
            Text(
                text = stringResource(
                    id = ProfileR.string.profile_screen_header_title,
                    fieldName
                ),
                modifier = Modifier.padding(start = 12.dp),
                fontSize = 14.sp,
                textAlign = TextAlign.Start,
                lineHeight = 16.8.sp,
                style = RtaOneTheme.typography.subTitleBold
            )
        }
       // openBottomSheet is passed down here, but only the phone branch uses it.
       GetFieldContent(isPhoneNumber,state,viewModel, onCancelClicked, onSaveClicked, openBottomSheet)
    }
}

@Composable
fun GetFieldContent(
    phoneNumber: Boolean,
    state: ManageProfileState,
    viewModel: MainManageProfileViewModel,
    onCancelClicked: () -> Unit,
    onSaveClicked: (Boolean) -> Unit,
    openSheet: (CommonBottomSheetScreen) -> Unit
) {
    // The Boolean chooses the layout. The email branch receives no opener because it has no code
    // picker.
    if (phoneNumber) {
        PhoneNumberField(state,viewModel,onCancelClicked,onSaveClicked,openSheet)
    } else {
        EmailField(state,viewModel, onCancelClicked, onSaveClicked)
    }
}

@Composable
fun GetSheetContent(
    currentBottomSheet: CommonBottomSheetScreen?,
    closeSheet: () -> Unit,
    viewModel: MainManageProfileViewModel,
    state: ManageProfileState
) {
    // Only CountryCode draws any content. A null screen, or any other screen, falls through to an
    // empty body.
    when (currentBottomSheet) {
        is CommonBottomSheetScreen.CountryCode -> {
            // The picker can close itself through closeSheet. Selection and search go to
            // handleChangeEvents under the SELECTED_COUNTRY and COUNTRY_CODE_SEARCH keys, and the
            // results come back through state.countryCode and state.searchCountryCode.
            NationalityWithCodeBottomSheet(
                isCodeVisible = true,
                state = state.searchCountryCode,
                event = viewModel::handleChangeEvents,
                isVisibleFromModelSheet = true,
                closeSheet = closeSheet,
                remoteList = state.nationalitiesCodeList,
                onEventKey = BottomSheetEventKeys.SELECTED_COUNTRY,
                onEventSearchKey = BottomSheetEventKeys.COUNTRY_CODE_SEARCH
            )
        }

        else -> {}
    }

}

@Composable
fun EmailField(
    state: ManageProfileState,
    viewModel: MainManageProfileViewModel,
    onCancelClicked: () -> Unit,
    onSaveClicked: (Boolean) -> Unit
) {
    // imePadding keeps the form and its buttons above the keyboard.
    Column(
        modifier = Modifier
            .imePadding()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        // An asterisk is appended to the email label.
        Text(
            text = stringResource(R.string.common_email) + "*",
            color = color_53565A,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.headingTwoRegular
        )
        // A null email is shown as an empty field.
        val emailFieldText = state.email ?: ""
        // Focus and each edit are sent to the view model as the names of the EmailFocused and
        // EmailChanged keys. The border colour and error flag are not computed here; they are read
        // from state.
        RTAOneTextField(
            Modifier.padding(top = 8.dp),
            hintText = stringResource(R.string.common_enter_email_id),
            text = emailFieldText,
            borderColor = state.emailBorder,
            showErrorText = state.showEmailError,
            onEvent = viewModel::handleChangeEvents,
            onFocusEventName = ManageProfileEventsKeys.EmailFocused.name,
            changeEvent = ManageProfileEventsKeys.EmailChanged.name,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Email,
                imeAction = ImeAction.Done
            )
        )
        // The error line fades in and out with the same state.showEmailError flag that is passed
        // as showErrorText above.
        AnimatedVisibility(state.showEmailError) {
            Row(
                modifier = Modifier.align(Alignment.Start)
            )
            {
                Text(
                    text = stringResource(R.string.common_enter_valid_email),
                    modifier = Modifier.padding(top = 4.dp),
                    color = color_E71425, fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular
                )
            }
        }

        // Unlike the phone layout, this row is not centred, so the buttons sit at its start.
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
        ) {
            CancelButton(onCancelClicked)
            Spacer(modifier = Modifier.width(8.dp))
            // false tells the caller that the email was the field being saved.
            SaveButton(
                onSaveClicked = { onSaveClicked(false) },
                state
            )
        }
    }
}

/**
 * Draws the outlined, always-enabled cancel button that both forms share.
 */
@Composable
fun CancelButton(onCancelClicked: () -> Unit) {
    // The cancel button has a white fill, a 1dp outline and matching text colour, and it is always
    // enabled.
    TextButton(
        onClick = onCancelClicked,
        modifier = Modifier
            .padding(bottom = 24.dp)
            .width(160.dp)
            .height(48.dp),
        enabled = true,
        shape = RoundedCornerShape(6.dp),
        border = BorderStroke(
            1.dp,
            color_171C8F
        ),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = Color.White
        ),
    ) {
        Text(
            text = stringResource(R.string.common_cancel),
            style = RtaOneTheme.typography.subTitleRegular,
            color = color_171C8F
        )
    }
}

@Composable
fun SaveButton(
    onSaveClicked: () -> Unit,
    state: ManageProfileState,
) {
    // Both forms read the same isSaveEmailNumberEnabled flag. Whether Save is allowed is therefore
    // decided entirely in state, not by this composable.
    val saveEnabled = state.isSaveEmailNumberEnabled

    // When disabled, the button switches to the grey background and content colours given below.
    TextButton(
        onClick = onSaveClicked,
        modifier = Modifier
            .padding(bottom = 24.dp)
            .width(160.dp)
            .height(48.dp),
        enabled = saveEnabled,
        shape = RoundedCornerShape(6.dp),
        colors = ButtonDefaults.buttonColors(
            backgroundColor = color_171C8F,
            disabledBackgroundColor = color_A7A9A9,
            disabledContentColor = color_gray_fonc
        ),
    ) {
        Text(
            text = stringResource(R.string.common_save),
            style = RtaOneTheme.typography.subTitleRegular,
            color = pure_white_color
        )
    }
}

/**
 * Draws the country-code box, which opens the picker sheet, next to the mobile number field, its
 * error line, and the Cancel and Save buttons.
 */
@Composable
fun PhoneNumberField(
    state: ManageProfileState,
    viewModel: MainManageProfileViewModel,
    onCancelClicked: () -> Unit,
    onSaveClicked: (Boolean) -> Unit,
    openSheet: (CommonBottomSheetScreen) -> Unit
) {
    Column(
        modifier = Modifier
            .imePadding()
            .padding(start = 16.dp, top = 16.dp, end = 16.dp)
    ) {
        Row()
        {
            Column()
            {
                Text(
                    text = stringResource(R.string.common_code),
                    color = color_53565A,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )

                // The code card wraps its width, so it grows with the length of the shown code.
                Card(
                    modifier = Modifier
                        .padding(top = 8.dp)
                        .height(48.dp)
                        .wrapContentWidth(),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, color_A7A9A9),
                    elevation = 0.dp,
                ) {
                    // Tapping anywhere in the row, without a ripple, asks ChangeFieldSheet to open
                    // the CountryCode sheet.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 12.dp)
                            .noRippleClickable {
                                openSheet(CommonBottomSheetScreen.CountryCode)
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // A null or empty code shows blank text. Otherwise the code is prefixed
                        // with a plus, so "44" becomes "+44".
                        Text(
                            text = if (state.countryCode.isNullOrEmpty()) {
                                ""
                            } else {
                                "+${state.countryCode}"
                            },
                            textAlign = TextAlign.Center,
                            maxLines = 1,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color, fontSize = 14.sp, lineHeight = 17.5.sp
                            )
                        )
                        // The dropdown arrow is decorative and has no content description.
                        Icon(
                            painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                            contentDescription = null,
                            modifier = Modifier
                                .padding(start = 9.dp)
                                .height(8.dp)
                                .width(14.dp)
                                .fillMaxSize()
                        )
                    }
                }
            }

            Column(modifier = Modifier.padding(start = 8.dp)) {
                Text(
                    text = stringResource(R.string.common_mobile_number_input_label).replace(
                        oldValue = "*",
                        newValue = ""
                    ),
                    modifier = Modifier.padding(start = 12.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )

                val phoneNumber = state.phoneNumber
                // showPhoneError is a local copy, so the override below changes only what is drawn
                // here and leaves state untouched.
                var showPhoneError = state.showPhoneError
                // An empty number shows neither the error text nor the error border
                val borderColor = if (phoneNumber?.isEmpty() == true) {
                    showPhoneError = false
                    color_D3D4D4
                } else {
                    // A null number is not treated as empty here, because isEmpty on null is not
                    // true. In that case both state.phoneBorder and state.showPhoneError are used
                    // unchanged.
                    state.phoneBorder
                }
                // A null number is shown as an empty field. Focus and edits go to the view model
                // under the PhoneNumberFocused and PhoneNumberChanged key names, and the trailing
                // icon is turned off.
                RTAOneTextField(
                    Modifier
                        .padding(start = 12.dp, top = 8.dp)
                        .height(48.dp),
                    hintText = stringResource(R.string.common_mobile_number_input_placeholder),
                    text = state.phoneNumber ?: "",
                    borderColor = borderColor,
                    showErrorText = showPhoneError,
                    onEvent = viewModel::handleChangeEvents,
                    onFocusEventName = ManageProfileEventsKeys.PhoneNumberFocused.name,
                    changeEvent = ManageProfileEventsKeys.PhoneNumberChanged.name,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    showTrailingIcon = false
                )

                // This uses the local flag, so an empty number hides the error line even when
                // state.showPhoneError is true.
                AnimatedVisibility(showPhoneError) {
                    Row(
                        modifier = Modifier
                            .padding(start = 12.dp)
                            .align(Alignment.Start)
                    ) {
                        Text(
                            text = stringResource(R.string.common_enter_valid_mobile_num),
                            modifier = Modifier.padding(top = 4.dp),
                            color = color_E71425,
                            fontSize = 11.sp,
                            style = RtaOneTheme.typography.bodyRegular
                        )
                    }
                }
            }
        }
        // The button row is full width and centred, unlike the row in EmailField.
        Row(
            modifier = Modifier
                .padding(top = 24.dp)
                .fillMaxWidth(), horizontalArrangement = Arrangement.Center,
            verticalAlignment = Alignment.CenterVertically
        ) {
            CancelButton(onCancelClicked)
            Spacer(modifier = Modifier.width(8.dp))
            // true tells the caller that the phone number was the field being saved.
            SaveButton(
                onSaveClicked = { onSaveClicked(true) },
                state = state
            )
        }
    }
}
