/*
 * Renders the reporter-details form card: a grey header with the title and a muted mandatory tag,
 * then first name, surname and email fields, and finally a row with a code box beside a
 * mobile-number field. Every value, border colour, validity flag and focus flag is read from the
 * single MadinatiMainScreenState passed in, and nothing is held locally. Each text field reports
 * edits and focus changes through the shared events callback, tagged with a MadinaTiEvents
 * constant name, so typed text appears only once the handler produces a new state. The code box
 * gets only openSheet, which takes a MadinaTiMainScreenBottomSheetScreen.
 */
package com.cysaria.alharees.madinati

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.alharees.R
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_black
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.utils.color_A7A9A9

/**
 * Called with no arguments, it shows a fresh MadinatiMainScreenState and drops every event and
 * sheet request. While viewState.isLoading is true, all four text fields are disabled together.
 */
@Composable
fun ReporterDetails(viewState: MadinatiMainScreenState = MadinatiMainScreenState(),
                    events: (CommonEvent) -> Unit = {},
                    openSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit = {}){
    // Outer card spans the full width, sits 8dp below whatever precedes it, and is painted white
    // with 10dp rounded corners.
    Card(
        Modifier
            .padding(top = 8.dp)
            .fillMaxWidth()
            .background(Color.White, RoundedCornerShape(10.dp)),
    ) {
        Column(
            Modifier.padding(start = 4.dp, top = 4.dp, end = 4.dp, bottom = 18.dp),
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            // Header strip is 50dp tall, inset 3dp on every side, on an F6F6F6 background.
            Row(
                Modifier
                    .fillMaxWidth()
                    .padding(3.dp)
                    .height(50.dp)
                    .background(color_F6F6F6),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                // This column is the row's only weighted child, so it takes all the leftover width
                // whatever the 0.8f value is. Adding another weighted child would split that width
                // in the ratio of the two weights.
                Column(
                    Modifier
                        .weight(0.8f)
                        .padding(start = 12.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start
                ) {
                    // The spans set their own colours, so the title shows black and the mandatory
                    // tag shows A7A9A9. Only the single space between them falls back to the
                    // Text's pureBlackColor.
                    val text = buildAnnotatedString {
                        withStyle(style = SpanStyle(color = color_black)) {
                            append(stringResource(id = R.string.madinati_reporter_detail_title))
                        }
                        append(" ")
                        withStyle(style = SpanStyle(color = color_A7A9A9)) {
                            append(stringResource(id = R.string.mandatory))
                        }
                    }

                    // Centre alignment only shows when the header wraps onto more than one line,
                    // because the column itself aligns children to the start.
                    Text(
                        text = text,
                        color = RtaOneTheme.colors.pureBlackColor,
                        textAlign = TextAlign.Center,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp)
                    )
                }
            }
            Column(
                Modifier.padding(horizontal = 8.dp),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_firstname_label),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                // The field's event tags are enum constant names turned into strings, so renaming
                // a MadinaTiEvents constant changes the text the events handler matches on.
                RTAOneTextField(
                    modifier = Modifier.padding(top = 4.dp),
                    hint = stringResource(com.cysaria.common.R.string.common_firstname_placeholder),
                    text = viewState.firstName,
                    mutedBorderColor = viewState.firstNameBorder,
                    onEvent = events,
                    focusEvent = MadinaTiEvents.FirstNameFocused.name,
                    readValueEvent = MadinaTiEvents.FirstNameChanged.name,
                    isEnabled = !viewState.isLoading
                )
                // The first-name error shows only when the name is invalid and surNameFocused is
                // set. So it stays hidden while the user is still in the first-name field, and
                // appears once the surname flag turns on. The AnimatedVisibility scope is passed
                // to the error composable.
                AnimatedVisibility(visible = !viewState.isValidFirstName && viewState.surNameFocused) {
                    ReporterDetailsFirstNameError(this)
                }
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_surname_label),
                    modifier = Modifier.padding(top = 8.dp),
                    color = Color.Black,
                    fontSize = 12.sp,
                    style = RtaOneTheme.typography.headingTwoRegular
                )
                RTAOneTextField(
                    modifier = Modifier.padding(top = 4.dp),
                    hint = stringResource(com.cysaria.common.R.string.common_surname_placeholder),
                    text = viewState.surname,
                    mutedBorderColor = viewState.surnameBorder,
                    onEvent = events,
                    focusEvent = MadinaTiEvents.SurnameFocused.name,
                    readValueEvent = MadinaTiEvents.SurnameChanged.name,
                    isEnabled = !viewState.isLoading
                )
                // Same rule one field later: the surname error depends on emailFocused, not on the
                // surname field's own focus.
                AnimatedVisibility(visible = !viewState.isValidSurname && viewState.emailFocused) {
                    ReporterDetailsSurnameError(this)
                }
                // Unlike the name labels, which use Color.Black and headingTwoRegular, the email
                // label uses color_gray_fonc and bodyRegular.
                Text(
                    stringResource(com.cysaria.common.R.string.common_email),
                    modifier = Modifier.padding(top = 8.dp), color = color_gray_fonc,
                    style = RtaOneTheme.typography.bodyRegular, fontSize = 12.sp
                )
                // The email field asks for a plain text keyboard, not an email one, and its Next
                // action moves on toward the phone number.
                RTAOneTextField(
                    modifier = Modifier.padding(top = 4.dp),
                    hint = stringResource(R.string.email_placeholder),
                    text = viewState.email,
                    mutedBorderColor = viewState.emailBorder,
                    onEvent = events,
                    focusEvent = MadinaTiEvents.EmailFocused.name,
                    readValueEvent = MadinaTiEvents.EmailChanged.name,
                    isEnabled = !viewState.isLoading,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    )
                )
                // The email error is tied to phoneFocused. The mobile-number field has no error
                // block in this composable.
                AnimatedVisibility(visible = !viewState.isValidEmail && viewState.phoneFocused) {
                    ReporterDetailsEmailError(this)
                }
                // The code and mobile columns sit side by side, aligned to the top. Neither has a
                // weight, so each column is only as wide as its content.
                Row(
                    Modifier.padding(bottom = 5.dp),
                    horizontalArrangement = Arrangement.Start,
                    verticalAlignment = Alignment.Top
                ) {
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // Both phone-row labels use a smaller 11sp size and color_53565A, set
                        // apart from the 12sp labels above.
                        Text(
                            text = stringResource(com.cysaria.common.R.string.common_code),
                            modifier = Modifier.padding(top = 16.dp),
                            color = color_53565A,
                            fontSize = 11.sp,
                            style = RtaOneTheme.typography.headingTwoRegular
                        )
                        // The code box is drawn only by its 1dp A7A9A9 outline with 6dp corners,
                        // since elevation 0 removes the shadow. Its height is fixed at 41dp.
                        Card(
                            modifier = Modifier
                                .padding(top = 4.dp)
                                .height(41.dp),
                            shape = RoundedCornerShape(6.dp),
                            border = BorderStroke(1.dp, color = color_A7A9A9),
                            elevation = 0.dp,
                        ) {
                            // The phone row gets the whole state and openSheet, but not events. So
                            // whatever it shows comes from viewState, and it can only act by
                            // opening a bottom sheet.
                            ReporterDetailsPhoneRow(viewState = viewState, openSheet = openSheet)
                        }
                    }
                    Column(
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        Text(
                            text = stringResource(com.cysaria.common.R.string.common_mobile_number_input_label),
                            modifier = Modifier.padding(top = 16.dp),
                            color = color_53565A,
                            fontSize = 11.sp,
                            style = RtaOneTheme.typography.headingTwoRegular
                        )
                        // The mobile field is the last input: it asks for a numeric keyboard and
                        // ends with Done. Its 8dp start padding keeps it apart from the code box.
                        RTAOneTextField(
                            modifier = Modifier.padding(top = 4.dp, start = 8.dp),
                            hint = stringResource(id = com.cysaria.common.R.string.common_mobile_number_input_placeholder),
                            text = viewState.phoneNumber,
                            mutedBorderColor = viewState.phoneNumberBorder,
                            onEvent = events,
                            isEnabled = !viewState.isLoading,
                            focusEvent = MadinaTiEvents.PhoneNumberFocused.name,
                            readValueEvent = MadinaTiEvents.PhoneNumberChanged.name,
                            keyboardOptions = KeyboardOptions(
                                keyboardType = KeyboardType.Number,
                                imeAction = ImeAction.Done
                            )
                        )
                    }
                }
            }
        }
    }
}
