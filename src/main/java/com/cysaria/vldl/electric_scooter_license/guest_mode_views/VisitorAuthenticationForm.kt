/*
 * Renders the visitor identity form as one vertical column: a passport number text field, pickers
 * for passport type, nationality and gender, and a read-only date-of-birth field. The composable
 * holds no state of its own. Every value it shows is read from viewState, and edits go out through
 * viewModel.setPassport and viewModel.setDob. The pickers and the date field only call the
 * caller's callbacks, so a chosen value appears here only after the caller writes it into a new
 * viewState and the form recomposes. The nationality picker also sends a focus event through
 * events before its sheet callback runs.
 */
package com.cysaria.vldl.electric_scooter_license.guest_mode_views

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.electric_scooter_license.view_states.VisitorAuthenticationScreenViewStates
import com.cysaria.vldl.electric_scooter_license.viewmodels.VisitorAuthenticationScreenViewModel

// Form with the passport number, passport type, date of birth, nationality and gender fields.
@Composable
fun VisitorAuthenticationForm(
    viewModel: VisitorAuthenticationScreenViewModel,
    viewState: VisitorAuthenticationScreenViewStates,
    openNationalitySheet: () -> Unit = {},
    openPassportTypeSheet: () -> Unit = {},
    openGenderSheet: () -> Unit = {},
    dobShow : ()->Unit = {},
    events: (CommonEvent) -> Unit
) {
    // Children are laid out top to bottom in the order written, full width, with the column only
    // as tall as its content.
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()) {
        // The field is controlled: it shows viewState.passportNumber, and each keystroke is handed
        // to viewModel.setPassport, so a typed character appears only once the view model puts it
        // back into viewState.
        TextFieldWithTitle(
            text = viewState.passportNumber,
            title = stringResource(R.string.spr_title_passport_number),
            placeHolderTitle = stringResource(R.string.spr_title_passport_number_subtitle),
            onValueChange = {
                viewModel.setPassport(it)
            },
            keyboardType = KeyboardType.Text,
            borderStokeColor = if (viewState.passportNumber.isEmpty()){
                // An empty passport number gets the neutral grey border, so the field shows no
                // warning before the user starts typing.
                color_D3D4D4
            }else if (viewState.passportNumber.length in 1..6){
                // One to six characters give the same red used by the nationality error text; for
                // example "AB123" (length 5) is red, while "AB1234567" (length 9) falls through to
                // color_171C8F, so seven or more characters count as long enough.
                color_E71425
            } else color_171C8F,
        )


        // A 5dp spacer plus the label's 16dp top padding puts 21dp between one field and the next
        // label; the same pattern repeats before each label below.
        Spacer(modifier = Modifier.height(5.dp))
        // Section labels share one style: 14sp, color_53565A from the style, and font padding
        // turned off so the text sits tight against its padding.
        Text(
            text = stringResource(R.string.spr_title_passport_type),
            color = color_gray_fonc,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp,
                color = color_53565A,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )

        // The 16dp side padding lines the picker up with the label above it.
        Box(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 6.dp,
                end = 16.dp,
            ), contentAlignment = Alignment.TopStart
        ) {
            // The picker shows viewState.passportType; tapping it only calls
            // openPassportTypeSheet, so whoever handles that sheet must store the chosen type for
            // it to show here.
            SelectListComponent(
                text        = stringResource(R.string.spr_select_passport_title),
                bottomSheetScreen = CommonBottomSheetScreen.PassportTypeBottomSheet,
                openSheet = {
                    openPassportTypeSheet()
                },
                data = SelectPickerData(
                    borderColor = viewState.nationalityBorder,
                    textData = SelectPickerDataTextData(
                        text = viewState.passportType,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )
                    )
                )
            )
        }

        Spacer(modifier = Modifier.height(5.dp))

        Text(
            text = stringResource(R.string.spr_date_of_birth),
            color = color_gray_fonc,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp,
                color = color_53565A,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )

        // With enabled set to false, the keyboard never opens and no typing reaches onValueChange,
        // so the shown date comes only from viewState.dateOfBirth after the dobShow flow sets it.
        BasicTextField(
            modifier = Modifier
                .focusable(true)
                .onFocusChanged {
                }
                .noRippleClickable {
                     // A tap anywhere on the field opens the date selection through dobShow, with
                     // no ripple feedback.
                     dobShow()
                }
                .background(color_white),
            value    = viewState.dateOfBirth,
            onValueChange = {
                viewModel.setDob(it)
            },
            enabled = false,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 13.sp,
                color = color_53565A,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            ),
            decorationBox = {
                innerTextField ->
                Box(
                    modifier         = Modifier
                        .padding(start = 16.dp, top = 8.dp, end = 16.dp)
                        .fillMaxWidth()
                        .border(
                            width = 1.dp,
                            color = viewState.issueDateBorder,
                            shape = RoundedCornerShape(6.dp)
                        )
                        .padding(horizontal = 13.dp, vertical = 13.dp),
                    contentAlignment = Alignment.TopStart
                )
                {
                    // The placeholder is drawn only while dateOfBirth is an empty string; once a
                    // date is set, innerTextField draws the value in the same top-start spot
                    // instead.
                    if (viewState.dateOfBirth.isEmpty()){
                        Text(
                            text = stringResource(R.string.spr_date_of_birth),
                            color = color_A7A9A9,
                            fontSize = 13.sp,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                platformStyle = PlatformTextStyle(includeFontPadding = false)
                            )
                        )
                    }
                    // The calendar icon sits at the right edge and has its own click that also
                    // calls dobShow; Color.Unspecified keeps the drawable's own colors rather than
                    // tinting it.
                    Icon(painter = painterResource(id = R.drawable.ic_calendar),
                        modifier = Modifier.align(Alignment.CenterEnd)
                            .noRippleClickable {
                                dobShow()
                            },
                        contentDescription = stringResource(R.string.spr_date_of_birth),
                        tint = Color.Unspecified)

                    // innerTextField must be called inside decorationBox, or the field's value is
                    // never drawn.
                    innerTextField()

                }})

        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = stringResource(R.string.common_nationality_label),
            color = color_gray_fonc,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp,
                color = color_53565A,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )
        Box(
            modifier = Modifier.padding(
                start = 16.dp,
                top = 6.dp,
                end = 16.dp,
            ),
            contentAlignment = Alignment.TopStart
        ) {
            // Opening the nationality sheet first sends ComponentFocusedEvent with the
            // NationalityFocused name and true, so the event handler sees the focus before
            // openNationalitySheet runs.
            SelectListComponent(
                text        = stringResource(R.string.common_nationality_placeholder),
                bottomSheetScreen = CommonBottomSheetScreen.NationaliyBottomSheet,
                openSheet = {
                    events(CommonEvent.ComponentFocusedEvent(CreateAccountEvent.NationalityFocused.name, true))
                    openNationalitySheet()
                },
                data = SelectPickerData(
                    borderColor = viewState.nationalityBorder,
                    textData = SelectPickerDataTextData(
                        text = viewState.nationality,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )
                    )
                )
            )
        }

        // The error row animates in and out as viewState.showNationalityError changes; this form
        // only reads that flag and never sets it.
        AnimatedVisibility(visible = viewState.showNationalityError) {
            Row(
                modifier = Modifier.align(Alignment.Start)
                    .padding(top = 4.dp, start = 16.dp, end = 16.dp)
            ) {
                // The extra 8dp start padding on top of the row's 16dp indents the message 24dp
                // from the column edge, so it sits slightly inside the picker's left border.
                Text(
                    text = stringResource(R.string.value_empty_error),
                    color = color_E71425,
                    fontSize = 11.sp,
                    modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                    style = RtaOneTheme.typography.bodyRegular,
                )
            }
        }

        Spacer(modifier = Modifier.height(5.dp))
        Text(
            text = stringResource(R.string.spr_gender),
            color = color_gray_fonc,
            modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
            style = RtaOneTheme.typography.bodyRegular.copy(
                fontSize = 14.sp,
                color = color_53565A,
                platformStyle = PlatformTextStyle(includeFontPadding = false)
            )
        )

        Box(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 6.dp,
                    end = 16.dp,
                ),
            contentAlignment = Alignment.TopStart
        ) {
            // The gender picker shows viewState.gender and, on tap, only calls openGenderSheet;
            // the chosen value returns through viewState like the other pickers.
            SelectListComponent(
                text        = stringResource(R.string.spr_gender_title),
                bottomSheetScreen = CommonBottomSheetScreen.PassportTypeBottomSheet,
                openSheet = {
                    openGenderSheet()
                },
                data = SelectPickerData(
                    borderColor = viewState.nationalityBorder,
                    textData = SelectPickerDataTextData(
                        text = viewState.gender,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )
                    )
                )
            )
        }

        // The trailing spacer leaves 5dp under the last picker so the form does not end flush
        // against whatever the caller places after it.
        Spacer(modifier = Modifier.height(5.dp))
    }

}
