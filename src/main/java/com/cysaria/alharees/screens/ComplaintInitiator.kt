/*
 * Renders the complaint initiator's contact form: full name, email, a country code picker and a
 * mobile number. Every shown value and border color is read from the view model's uiState, and
 * every edit goes back through the single handleCommonEventListener. The fields tell their events
 * apart by a focus key and a text-change key taken from AlHareesEventsKeys, not by separate
 * callbacks. While the state reports loading, the text fields are disabled and the code picker
 * ignores taps. A tap on the picker first tags the view model with this form's section, then asks
 * the host to open the country-code sheet.
 */
package com.cysaria.alharees.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.alharees.AlHareesBottomSheetScreen
import com.cysaria.alharees.AlHareesViewModel
import com.cysaria.common.R
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.color_A7A9A9

/**
 * The host owns the bottom sheet. This composable asks it to open the country-code screen through
 * openSheet, and holds no state of its own.
 */
@Composable
fun ComplaintInitiator(
    viewModel: AlHareesViewModel,
    openSheet: (AlHareesBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit
) {
    // collectAsState subscribes to the state flow for as long as this composable is in
    // composition. Each new emission recomposes the form with fresh values, so the fields always
    // show the view model's copy of the data.
    val viewState by viewModel.uiState.collectAsState()
    Column(
        modifier = Modifier.padding(start = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            modifier = Modifier.padding(top = 24.dp),
            text = stringResource(R.string.common_fullName_label),
            color = Color.Black,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.headingTwoRegular,
        )
        // The field has no local text state, so a typed character appears only after the view
        // model handles the ComplaintIndicatorFullNameChanged key and updates fullNameInitiator.
        // Its border color also comes from state, so any highlighting is decided by the view
        // model.
        RTAOneTextField(
            modifier = Modifier.padding(top = 4.dp),
            hint = stringResource(R.string.common_fullname_placeholder),
            value = viewState.fullNameInitiator,
            isEnabled = viewState.isLoading.not(),
            borderColor = viewState.complaintFullNameBorderColor,
            isPassword = false,
            onValueChange = viewModel::handleCommonEventListener,
            focusChangeKey = AlHareesEventsKeys.ComplaintIndicatorFullNameFocused.name,
            textChangeKey = AlHareesEventsKeys.ComplaintIndicatorFullNameChanged.name,
        )
        // Unlike the full name label above it, this label uses color_gray_fonc and bodyRegular, so
        // the two labels differ in color and style.
        Text(
            modifier = Modifier.padding(top = 16.dp),
            text = stringResource(R.string.common_email),
            color = color_gray_fonc,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.bodyRegular,
        )
        val emailInitiator = viewState.emailInitiator
        val complaintEmailBorderColor = viewState.complaintEmailBorderColor
        // Email uses the plain Text keyboard with the Next action. The phone field further down
        // uses Done, so only the phone field presents the final action of the form.
        val keyboardOptions = KeyboardOptions(
            keyboardType = KeyboardType.Text,
            imeAction = ImeAction.Next
        )
        // Email edits and focus changes arrive on the same handler as the name field. They are
        // separated by the ComplaintIndicatorEmailFocused and ComplaintIndicatorEmailChanged keys.
        RTAOneTextField(
            modifier = Modifier.padding(top = 4.dp),
            hint = stringResource(com.cysaria.alharees.R.string.email_placeholder),
            value = emailInitiator,
            isEnabled = viewState.isLoading.not(),
            borderColor = complaintEmailBorderColor,
            keyboardOptions = keyboardOptions,
            isPassword = false,
            onValueChange = viewModel::handleCommonEventListener,
            focusChangeKey = AlHareesEventsKeys.ComplaintIndicatorEmailFocused.name,
            textChangeKey = AlHareesEventsKeys.ComplaintIndicatorEmailChanged.name,
        )

        AnimatedVisibility(false) {
            Row(
                modifier = Modifier.align(Alignment.Start),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.Top
            ) {
                Text(
                    modifier = Modifier.padding(top = 4.dp),
                    text = stringResource(R.string.common_enter_valid_email),
                    color = color_E71425,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular,
                )

            }
        }

        // The code picker and the phone field sit side by side in this row. The 40dp bottom
        // padding is the only space below the form's last input.
        Row(
            modifier = Modifier.padding(bottom = 40.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.common_code),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
                Card(
                    modifier = Modifier.padding(top = 4.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(1.dp, color_A7A9A9),
                    elevation = 0.dp
                ) {
                    // The whole padded row is the tap target, so the code text and the arrow act
                    // as one button without a ripple.
                    Row(
                        modifier = Modifier
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                            .noRippleClickable {
                                // This matches the isEnabled flag on the text fields, so no part
                                // of the form can be changed while the state reports loading.
                                if (!viewState.isLoading) {
                                    // countryCodeSectionType is assigned before openSheet is
                                    // called, so the value is already set when the sheet opens.
                                    // ComplaintIndicator is the value this form writes to it.
                                    viewModel.countryCodeSectionType = "ComplaintIndicator"
                                    openSheet(AlHareesBottomSheetScreen.CodeCountryBottomSheetScreen)
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically

                    ) {
                        // codeInitiator is limited to one line with an ellipsis, so a long code
                        // cannot wrap and make the card taller than the phone field beside it.
                        Text(
                            text = viewState.codeInitiator,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color,
                                fontSize = 13.sp,
                            )
                        )
                        // The arrow has no content description, so accessibility services skip it.
                        // The tap is handled by the surrounding row.
                        Icon(
                            modifier = Modifier.padding(start = 10.dp),
                            painter = painterResource(id = R.drawable.ic_arrow_drop_down),
                            contentDescription = null
                        )
                    }
                }
            }
            Column(
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    modifier = Modifier.padding(top = 16.dp),
                    text = stringResource(R.string.common_mobile_number_input_label),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
                // The 8dp start padding sets the field apart from the code card. The Number
                // keyboard with Done closes the form's keyboard flow, and the typed digits reach
                // complaintPhoneIndicator only through the ComplaintIndicatorPhoneChanged key.
                RTAOneTextField(
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    hint = stringResource(R.string.common_mobile_number_input_placeholder),
                    value = viewState.complaintPhoneIndicator,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done,
                    ),
                    isEnabled = viewState.isLoading.not(),
                    borderColor = viewState.complaintPhoneBorderColor,
                    isPassword = false,
                    onValueChange = viewModel::handleCommonEventListener,
                    focusChangeKey = AlHareesEventsKeys.ComplaintIndicatorPhoneFocused.name,
                    textChangeKey = AlHareesEventsKeys.ComplaintIndicatorPhoneChanged.name,
                )
            }
        }
    }
}
