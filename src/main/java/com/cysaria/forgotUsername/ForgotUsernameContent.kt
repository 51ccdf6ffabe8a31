/*
 * Draws the forgot-username search screen as an object that is itself a composable taking
 * PaddingValues, so it can be handed straight to a layout that supplies content padding. It reads
 * the search state from a State on each composition and shows the email or mobile field according
 * to the state's option flags. Edits, focus changes and the Search click go to
 * handleCommonStateEvents tagged by event name. The radio buttons call the view model's option
 * setters directly, and the country code opens a bottom sheet through openSheet. Validation
 * results come back through the state as border colours, error flags and the button's enabled
 * flag.
 */
package com.cysaria.forgotUsername

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.OutlinedTextField
import androidx.compose.material.RadioButton
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import com.cysaria.authentication.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.ForgotUsernameEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_75787B
import com.cysaria.common.ui.theme.pure_white_color

/**
 * Body of the forgot-username search: the user looks the username up by email or by mobile
 * number (one of the two, chosen with the radio buttons); Search sends the OTP through the view
 * model. Every edit, focus change and click goes to the view model as a CommonEvent.
 */
class ForgotUsernameContent(
    private val viewModel: ForgotUsernameViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
    private val state: State<ForgotUsernameSearchState>,
) : @Composable (PaddingValues) -> Unit {
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        // Reading state.value here subscribes this composition to the State, so each new
        // ForgotUsernameSearchState redraws the screen.
        val viewState = state.value
        // The explicit type lets one method reference take any CommonEvent: changed, focused or
        // clicked.
        val events: (CommonEvent) -> Unit = viewModel::handleCommonStateEvents
        Box(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues)
                .padding(horizontal = 16.dp)
        ) {
            // The form is aligned to the top and the button column to the bottom of the same Box,
            // so the button stays at the bottom whatever the form's height.
            Column(modifier = Modifier.align(Alignment.TopCenter)) {
                Spacer(modifier = Modifier.height(16.dp))
                Text(
                    text = stringResource(R.string.forgot_username_search_subtitle),
                    style = RtaOneTheme.typography.bodyRegular,
                    color = color_75787B
                )
                Spacer(modifier = Modifier.height(16.dp))
                Card(
                    modifier = Modifier.fillMaxWidth(),
                    shape = RoundedCornerShape(6.dp),
                    backgroundColor = pure_white_color,
                    elevation = 0.dp
                ) {
                    Column(modifier = Modifier.padding(16.dp)) {
                        Text(
                            text = stringResource(R.string.forgot_username_search_title),
                            style = RtaOneTheme.typography.semiBoldHeading,
                            color = RtaOneTheme.colors.pureBlackColor
                        )
                        Row(verticalAlignment = Alignment.CenterVertically) {
                            // Each radio button only reports a choice; which flags end up true is
                            // up to the view model, and the screen shows every field whose flag
                            // the state sets.
                            RadioButton(
                                selected = viewState.isEmailOptionSelected,
                                onClick = { viewModel.onEmailOptionSelected(true) }
                            )
                            Text(
                                text = stringResource(R.string.forgot_username_email_radio_label),
                                style = RtaOneTheme.typography.bodyRegular
                            )
                            Spacer(modifier = Modifier.width(16.dp))
                            RadioButton(
                                selected = viewState.isMobileOptionSelected,
                                onClick = { viewModel.onMobileOptionSelected(true) }
                            )
                            Text(
                                text = stringResource(R.string.forgot_username_mobile_radio_label),
                                style = RtaOneTheme.typography.bodyRegular
                            )
                        }
                        // Only the chosen method's field is composed; text typed into the other
                        // one stays in the state, not in a field.
                        if (viewState.isEmailOptionSelected) {
                            OutlinedTextField(
                                value = viewState.email,
                                onValueChange = {
                                    events(CommonEvent.ComponentChangedEvent(ForgotUsernameEvent.EmailChanged.name, it))
                                },
                                modifier = Modifier
                                    .fillMaxWidth()
                                    .onFocusChanged {
                                        // Both gaining and losing focus are reported, with
                                        // it.isFocused telling which.
                                        events(CommonEvent.ComponentFocusedEvent(ForgotUsernameEvent.EmailFocused.name, it.isFocused))
                                    },
                                placeholder = { Text(stringResource(com.cysaria.common.R.string.common_email_placeholder)) },
                                singleLine = true,
                                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
                                colors = TextFieldDefaults.outlinedTextFieldColors(
                                    focusedBorderColor = viewState.emailBorderColor,
                                    unfocusedBorderColor = viewState.emailBorderColor
                                )
                            )
                            // Comparing with true shows the message only for true; any other value
                            // leaves it hidden.
                            if (viewState.showInvalidEmailMessage == true) {
                                Text(
                                    text = stringResource(com.cysaria.common.R.string.common_email_address_is_invalid),
                                    style = RtaOneTheme.typography.bodyRegular,
                                    color = RtaOneTheme.colors.pureRedColor
                                )
                            }
                        }
                        if (viewState.isMobileOptionSelected) {
                            Row(verticalAlignment = Alignment.CenterVertically) {
                                // The country code is plain clickable text that opens the
                                // CountryCode sheet; the code picked there comes back through
                                // viewState.countryCode.
                                Text(
                                    text = viewState.countryCode,
                                    modifier = Modifier
                                        .clickable { openSheet(CommonBottomSheetScreen.CountryCode) }
                                        .padding(end = 8.dp),
                                    style = RtaOneTheme.typography.bodyRegular,
                                    color = RtaOneTheme.colors.pureBlackColor
                                )
                                OutlinedTextField(
                                    value = viewState.phoneNumber,
                                    onValueChange = {
                                        events(CommonEvent.ComponentChangedEvent(ForgotUsernameEvent.PhoneChanged.name, it))
                                    },
                                    modifier = Modifier
                                        .fillMaxWidth()
                                        .onFocusChanged {
                                            events(CommonEvent.ComponentFocusedEvent(ForgotUsernameEvent.PhoneFocused.name, it.isFocused))
                                        },
                                    placeholder = { Text(stringResource(com.cysaria.common.R.string.common_mobile_number_input_placeholder)) },
                                    singleLine = true,
                                    keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone),
                                    colors = TextFieldDefaults.outlinedTextFieldColors(
                                        focusedBorderColor = viewState.borderPhone,
                                        unfocusedBorderColor = viewState.borderPhone
                                    )
                                )
                            }
                            // Sits inside the mobile branch, so the phone error disappears while
                            // the email option is chosen.
                            if (viewState.showErrorPhone) {
                                Text(
                                    text = stringResource(com.cysaria.common.R.string.common_mobile_is_invalid),
                                    style = RtaOneTheme.typography.bodyRegular,
                                    color = RtaOneTheme.colors.pureRedColor
                                )
                            }
                        }
                    }
                }
            }
            Column(
                modifier = Modifier.align(Alignment.BottomCenter),
                verticalArrangement = Arrangement.Bottom
            ) {
                RtaOneTextButton(
                    data = ButtonData(
                        buttonText = stringResource(R.string.forgot_username_retrieve_label),
                        customWidth = -1,
                        customHeight = 48,
                        enabled = viewState.isSearchButtonEnable && !viewState.isLoading,
                        action = {
                            events(CommonEvent.ComponentClickedEvent(ForgotUsernameEvent.SearchButtonClicked.name))
                        }
                    )
                )
                // Leaves 30dp below the button.
                Spacer(modifier = Modifier.height(30.dp))
            }
        }
    }
}
