/*
 * Renders the form for the reported party: full name, email, a country code beside a mobile
 * number, and lookup pickers for agency, department, section and place of complaint. Every value
 * shown is read from the view model's uiState flow. Edits are not kept locally; they go out as
 * named events to viewModel.handleCommonEventListener, so the screen changes only when new state
 * arrives. Choices are made in bottom sheets opened through the openSheet callback. Every field
 * and picker ignores input while state.isLoading is true, and the last three pickers appear only
 * when their lookup lists are non-empty.
 */
package com.cysaria.alharees.screens

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.ExperimentalAnimationApi
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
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
import com.cysaria.alharees.R
import com.cysaria.alharees.data.AlHareesLookUpType
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.events.CreateAccountEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.utils.color_A7A9A9

/**
 * Stateless apart from the collected uiState. The caller supplies the view model and the sheet
 * callbacks, and this function only reads state and reports events.
 */
@OptIn(ExperimentalAnimationApi::class)
@Composable
fun ReportedParty(
    viewModel: AlHareesViewModel,
    openSheet: (sheet: AlHareesBottomSheetScreen) -> Unit,
    closeSheet: () -> Unit,
) {

    // collectAsState subscribes to the flow for as long as this composable is in composition, so
    // each new uiState emission recomposes the whole form with fresh values.
    val state by viewModel.uiState.collectAsState()

    // The 16dp start and end padding is the only horizontal inset, and every section below
    // inherits it. Start and end follow layout direction, so the inset mirrors correctly in
    // right-to-left locales.
    Column(
        Modifier.padding(start = 16.dp, end = 16.dp)
    ) {


        /* ................ Full Name............................*/
        Text(
            text = stringResource(com.cysaria.common.R.string.common_fullName_label),
            modifier = Modifier.padding(top = 24.dp),
            color = Color.Black,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.headingTwoRegular,
        )
        // The field shows state.fullNameReported and takes its border colour from state, so both
        // validation styling and text come from the view model. Focus and edit events carry the
        // enum constant's name as a string, for example AlHareesEventsKeys.FullNameChanged.name is
        // "FullNameChanged".
        RTAOneTextField(
            textValue = state.fullNameReported,
            placeholder = stringResource(com.cysaria.common.R.string.common_fullname_placeholder),
            borderColor = state.fullNameReportedBorder,
            onEvent = viewModel::handleCommonEventListener,
            onFocusEventType = AlHareesEventsKeys.FullNameFocused.name,
            onValueChangeEventType = AlHareesEventsKeys.FullNameChanged.name,
            modifier = Modifier
                .padding(top = 4.dp),
            enabled = !state.isLoading
        )
        // AnimatedVisibility fades and expands the validation message in and out when its
        // condition flips, instead of making the fields below jump.
        AnimatedVisibility(
            visible = !state.isValidFullName && state.emailFocused
        ) {
            // Alignment.Start pins the message to the leading edge: the left in left-to-right
            // layouts and the right in right-to-left ones.
            Row(Modifier.align(Alignment.Start)) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_fullname_input_validator),
                    modifier = Modifier.padding(top = 4.dp),
                    color = color_E71425,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular,
                )
            }
        }


        /* ................ Email......................*/
        Text(
            text = stringResource(com.cysaria.common.R.string.common_email),
            modifier = Modifier.padding(top = 16.dp),
            color = color_gray_fonc,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.bodyRegular
        )
        // The email field mirrors the full-name field but adds ImeAction.Next, so the keyboard's
        // action key moves focus onward rather than closing the keyboard.
        RTAOneTextField(
            textValue = state.emailReported,
            placeholder = stringResource(R.string.email_placeholder),
            modifier = Modifier
                .padding(top = 4.dp),
            borderColor = state.emailReportedBorder,
            onEvent = viewModel::handleCommonEventListener,
            onFocusEventType = AlHareesEventsKeys.EmailFocused.name,
            onValueChangeEventType = AlHareesEventsKeys.EmailChanged.name,
            keyboardOptions = KeyboardOptions(
                keyboardType = KeyboardType.Text,
                imeAction = ImeAction.Next,
            ),
            enabled = !state.isLoading
        )
        // Same animated pattern as the full-name message, driven by state.isValidEmail and a focus
        // flag from state.
        AnimatedVisibility(
            visible = !state.isValidEmail && state.phoneNumberFocused,
        ) {
            Row(Modifier.align(Alignment.Start)) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_enter_valid_email),
                    modifier = Modifier.padding(top = 4.dp),
                    color = color_E71425,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.bodyRegular,
                )
            }
        }


        /* ....................... Country Code ......................*/
        Row(
            modifier = Modifier
                .padding(bottom = 0.dp)
        ) {
            // The code label and its card sit in their own Column so the mobile-number Column can
            // line up beside them in the enclosing Row.
            Column() {
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_code),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
                // Unlike the text fields, this card's border is a fixed colour and does not change
                // with validation state.
                Card(
                    Modifier
                        .padding(top = 4.dp),
                    shape = RoundedCornerShape(6.dp),
                    border = BorderStroke(
                        width = 1.dp,
                        color = color_A7A9A9
                    ),
                    elevation = 0.dp
                ) {
                    // noRippleClickable makes the whole padded row the tap target without showing
                    // a ripple. Only the country-code text and arrow sit inside it.
                    Row(
                        Modifier
                            .padding(horizontal = 12.dp, vertical = 10.dp)
                            .noRippleClickable {
                                // The check runs at tap time, so taps are dropped while a request
                                // is in flight even though the row is never visually disabled.
                                if (!state.isLoading) {
                                    // countryCodeSectionType is set before the sheet opens, so the
                                    // value "ReporterParty" is already stored on the view model
                                    // when the code sheet appears. The chosen code is shown again
                                    // through state.reporterCountryCode.
                                    viewModel.countryCodeSectionType = "ReporterParty"
                                    openSheet(AlHareesBottomSheetScreen.CodeCountryBottomSheetScreen)
                                }
                            },
                        horizontalArrangement = Arrangement.Center,
                        verticalAlignment = Alignment.CenterVertically
                    ) {
                        // maxLines of 1 with an ellipsis keeps a long code on one line, so it
                        // cannot push the dropdown arrow out of the card.
                        Text(
                            text = state.reporterCountryCode,
                            textAlign = TextAlign.Center,
                            overflow = TextOverflow.Ellipsis,
                            maxLines = 1,
                            style = RtaOneTheme.typography.bodyRegular.copy(
                                color = pure_black_color,
                                fontSize = 13.sp
                            )
                        )
                        // contentDescription is null because the arrow is decorative; screen
                        // readers announce only the code text.
                        Icon(
                            painter = painterResource(id = com.cysaria.common.R.drawable.ic_arrow_drop_down),
                            contentDescription = null,
                            modifier = Modifier.padding(start = 10.dp),
                        )
                    }
                }
            }


            /* ................... Mobile Number ......................*/
            Column() {
                Text(
                    text = stringResource(com.cysaria.common.R.string.common_mobile_number_input_label),
                    modifier = Modifier
                        .padding(top = 16.dp),
                    color = color_53565A,
                    fontSize = 11.sp,
                    style = RtaOneTheme.typography.headingTwoRegular,
                )
                // The 8dp start padding separates the number field from the code card.
                // KeyboardType.Number brings up a numeric keypad, and ImeAction.Done marks this as
                // the last text input on the form. Its event keys come from CreateAccountEvent
                // rather than AlHareesEventsKeys, but the names still travel as plain strings to
                // the same handler.
                RTAOneTextField(
                    textValue = state.phoneNumber,
                    placeholder = stringResource(com.cysaria.common.R.string.common_mobile_number_input_placeholder),
                    borderColor = state.borderPhone,
                    onEvent = viewModel::handleCommonEventListener,
                    onFocusEventType = CreateAccountEvent.PhoneNumberFocused.name,
                    onValueChangeEventType = CreateAccountEvent.PhoneNumberChanged.name,
                    modifier = Modifier
                        .padding(top = 4.dp, start = 8.dp),
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    ),
                    enabled = !state.isLoading,
                )
                // The message depends on state.phoneNumber being empty, not on any format check.
                // For example, "5" hides it and "" can show it.
                AnimatedVisibility(
                    visible = state.phoneNumber.isEmpty() && state.emailFocused
                ) {
                    Row(Modifier.align(Alignment.Start)) {
                        Text(
                            text = stringResource(com.cysaria.common.R.string.common_enter_valid_mobile_num),
                            modifier = Modifier.padding(top = 4.dp),
                            color = color_E71425,
                            fontSize = 11.sp,
                            style = RtaOneTheme.typography.bodyRegular,
                        )
                    }
                }
            }
        }

        /* ......................... Agency ..................*/
        Text(
            text = stringResource(R.string.report_indicator_agency),
            modifier = Modifier.padding(top = 16.dp),
            color = color_gray_fonc,
            fontSize = 12.sp,
            style = RtaOneTheme.typography.bodyRegular
        )
        // The picker data is rebuilt on every recomposition from state.agencySelected, so the
        // label always reflects the latest selection from the view model.
        val selectAgencyPickerData = SelectPickerData(
            cornerRadius = 10,
            textData = SelectPickerDataTextData(
                text = state.agencySelected,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp
                )
            )
        )
        // isEnabled is true, so blocking while loading relies only on the isLoading check inside
        // openSheet. The agency picker is always drawn, and it still opens if
        // state.agencyLookupList is empty. All four pickers open the same LookUpBottomSheet, and
        // only the AlHareesLookUpType tag tells them apart.
        SelectListComponent(
            text = stringResource(R.string.report_indicator_agency),
            isEnabled = true,
            bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
            openSheet = {
                if (state.isLoading.not()) openSheet(
                    AlHareesBottomSheetScreen.LookUpBottomSheet(
                        list = state.agencyLookupList,
                        type = AlHareesLookUpType.Agency
                    )
                )
            },
            data = selectAgencyPickerData
        )


        /* ......................... Department ..................*/
        if (state.departmentLookupList.isNotEmpty()) {
            // The department label and picker are drawn only while state.departmentLookupList has
            // entries. With an empty list the whole block, including its top padding, disappears
            // and the section block moves up.
            Text(
                text = stringResource(R.string.report_indicator_department),
                modifier = Modifier.padding(top = 16.dp),
                color = color_gray_fonc,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
            // This local val has the same name as the ones in the later blocks. It is scoped to
            // this if-block, so there is no clash.
            val selectPickerData = SelectPickerData(
                cornerRadius = 10,
                textData = SelectPickerDataTextData(
                    text = state.departmentSelected,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 13.sp
                    )
                )
            )
            // Passes the current department list together with AlHareesLookUpType.Department. The
            // list is read from state when the picker is tapped, so the sheet opens with whatever
            // the view model last emitted.
            SelectListComponent(
                text = stringResource(R.string.report_indicator_department),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.NationaliyBottomSheet,
                openSheet = {
                    if (state.isLoading.not()) openSheet(
                        AlHareesBottomSheetScreen.LookUpBottomSheet(
                            list = state.departmentLookupList,
                            type = AlHareesLookUpType.Department
                        )
                    )
                },
                data = selectPickerData
            )

        }

        /* ......................... Sections ..................*/
        if (state.sectionLookupList.isNotEmpty()) {
            // The section block follows the same rule as departments: it is hidden entirely while
            // state.sectionLookupList is empty.
            Text(
                text = stringResource(R.string.report_indicator_section),
                modifier = Modifier.padding(top = 16.dp),
                color = color_gray_fonc,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
            // Label text comes from state.sectionSelected, so clearing that value in state empties
            // the picker's displayed text.
            val selectPickerData = SelectPickerData(
                cornerRadius = 10,
                textData = SelectPickerDataTextData(
                    text = state.sectionSelected,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 13.sp
                    )
                )
            )
            // Tagged AlHareesLookUpType.Section so the shared lookup sheet can be told apart from
            // the agency and department pickers.
            SelectListComponent(
                text = stringResource(R.string.report_indicator_section),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.NationaliyBottomSheet,
                openSheet = {
                    if (state.isLoading.not()) openSheet(
                        AlHareesBottomSheetScreen.LookUpBottomSheet(
                            list = state.sectionLookupList,
                            type = AlHareesLookUpType.Section
                        )
                    )
                },
                data = selectPickerData
            )

        }

        /* ......................... Place of Complaints ..................*/
        if (state.complaintPlaceLookupList.isNotEmpty()) {
            // Place of complaint is shown only when state.complaintPlaceLookupList is non-empty,
            // like the two blocks above.
            Text(
                text = stringResource(R.string.report_place_of_complaint),
                modifier = Modifier.padding(top = 16.dp),
                color = color_gray_fonc,
                fontSize = 12.sp,
                style = RtaOneTheme.typography.bodyRegular
            )
            // Displays state.selectedPlaceOfComplaint; note that this field name is ordered
            // differently from the other selected-value fields.
            val selectPickerData = SelectPickerData(
                cornerRadius = 10,
                textData = SelectPickerDataTextData(
                    text = state.selectedPlaceOfComplaint,
                    textStyle = RtaOneTheme.typography.bodyRegular.copy(
                        fontSize = 13.sp
                    )
                )
            )
            // Opens the shared lookup sheet with the complaint-place list and
            // AlHareesLookUpType.ComplaintPlace. Like the other pickers, it does nothing while
            // state.isLoading is true.
            SelectListComponent(
                text = stringResource(R.string.report_place_of_complaint),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.NationaliyBottomSheet,
                openSheet = {
                    if (state.isLoading.not()) openSheet(
                        AlHareesBottomSheetScreen.LookUpBottomSheet(
                            list = state.complaintPlaceLookupList,
                            type = AlHareesLookUpType.ComplaintPlace
                        )
                    )
                },
                data = selectPickerData
            )
        }

        // A fixed 10dp gap after whichever section is drawn last. The bottom spacing stays the
        // same however many of the optional pickers are visible.
        Spacer(
            modifier = Modifier
                .fillMaxWidth()
                .height(10.dp))
    }
}
