/*
 * Renders the edit form for one saved Madinati draft. Every field reads its value from the
 * MadinatiDraftEntity and its border colour from MadinatiMainScreenState, and nothing is stored
 * locally. Typing, picking an issue type or opening the map only emits through the callbacks, so
 * the shown text changes once the caller passes back an updated draft. DraftFormField pairs each
 * DraftFormLabel with an RTAOneTextField, which keeps the spacing and event wiring the same for
 * every field. While viewState.isLoading is true, the inputs, the picker, the map link and the
 * submit button are disabled.
 */
package com.cysaria.alharees.madinati

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.alharees.R
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.MadinaTiEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.database.entities.MadinatiDraftEntity

/**
 * A saved draft opened with its Edit button: its issue type, description, place and reporter. Each edit goes out
 * through onSubmitForm as the draft's event (the *Draft keys), which the view model writes onto the selected draft.
 * "Draft save as" hands the edited draft to onBackPress (kept in Room, back to the list); submit sends the draft as
 * a report once it holds all that a report needs.
 */
@Composable
fun DraftForm(
    selectedDraft: MadinatiDraftEntity,
    numberOfIncidents: Int,
    viewState: MadinatiMainScreenState,
    onSubmitForm: (CommonEvent) -> Unit,
    onOpenSheet: (MadinaTiMainScreenBottomSheetScreen) -> Unit,
    onBackPress: (MadinatiDraftEntity) -> Unit,
) {
    // Computed once per composition and passed to each input. The save-as button takes no enabled
    // flag, so it stays clickable while loading.
    val enabled = !viewState.isLoading
    Column(Modifier.padding(vertical = 16.dp)) {
        // The draft count follows the title after a space; for example, numberOfIncidents 3 shows
        // the title followed by " 3".
        Text(
            text = stringResource(com.cysaria.common.R.string.draft_report_title) + " " + numberOfIncidents,
            style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 14.sp)
        )
        DraftFormLabel(stringResource(R.string.madinati_issue_type_dropdown_label))
        // The placeholder goes in text, while the draft's caseType is shown through the picker
        // data. The lookup sheet is opened with the OnChangeDraftIssueType key name instead of the
        // main form's key.
        SelectListComponent(
            text = stringResource(R.string.madinati_issue_type_dropdown_placeholder),
            isEnabled = enabled,
            bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
            openSheet = {
                onOpenSheet(MadinaTiMainScreenBottomSheetScreen.LookUpBottomSheet(MadinaTiEvents.OnChangeDraftIssueType.name))
            },
            data = SelectPickerData(cornerRadius = 10, textData = SelectPickerDataTextData(text = selectedDraft.caseType))
        )
        DraftFormField(stringResource(R.string.madinati_issue_desc_input_label), selectedDraft.caseDescription,
            viewState.issueDescriptionDraftBorder, MadinaTiEvents.IssueDescriptionChangedDraft, onSubmitForm, enabled)
        // The address field reuses selectedLocationBorder from the main form, because the state
        // holds no draft-specific border for the location.
        DraftFormField(stringResource(R.string.madinati_location_share_input_label), selectedDraft.address,
            viewState.selectedLocationBorder, MadinaTiEvents.CustomChangeLocationDraft, onSubmitForm, enabled)
        // Opens the map sheet tagged "draft". clickable(enabled) drops taps while loading, and the
        // label is uppercased at display time.
        Text(
            text = stringResource(R.string.madinati_location_open_map_btn).uppercase(),
            modifier = Modifier
                .padding(top = 8.dp)
                .clickable(enabled) { onOpenSheet(MadinaTiMainScreenBottomSheetScreen.GoogleMap("draft")) },
            color = pure_blue_color,
            fontSize = 12.sp
        )
        // Each field's key is a *Draft event, distinct from the main form's keys, so its edits are
        // emitted as draft edits.
        DraftFormField(stringResource(com.cysaria.common.R.string.common_firstname_label), selectedDraft.firstName,
            viewState.firstNameDraftBorder, MadinaTiEvents.FirstNameChangedDraft, onSubmitForm, enabled)
        DraftFormField(stringResource(com.cysaria.common.R.string.common_surname_label), selectedDraft.lastName,
            viewState.surnameDraftBorder, MadinaTiEvents.SurnameChangedDraft, onSubmitForm, enabled)
        DraftFormField(stringResource(com.cysaria.common.R.string.common_email), selectedDraft.email,
            viewState.emailDraftBorder, MadinaTiEvents.EmailChangedDraft, onSubmitForm, enabled)
        Row {
            Column {
                DraftFormLabel(stringResource(com.cysaria.common.R.string.common_code))
                // The code picker sits in a fixed 41dp card with a fixed grey border, so unlike
                // the text fields it takes no border colour from the state.
                Card(Modifier.padding(top = 4.dp).height(41.dp), RoundedCornerShape(6.dp), border = BorderStroke(1.dp, color_A7A9A9), elevation = 0.dp) {
                    // DraftFormRowContent returns a composable lambda, which the trailing ()
                    // invokes right here inside the card's content.
                    DraftFormRowContent(viewState, onOpenSheet, selectedDraft)()
                }
            }
            Column(Modifier.padding(start = 8.dp)) {
                // The mobile number field takes phoneCodeDraftBorder as its border colour, while
                // its key is PhoneNumberChangedDraft.
                DraftFormField(stringResource(com.cysaria.common.R.string.common_mobile_number_input_label), selectedDraft.mobileNumber,
                    viewState.phoneCodeDraftBorder, MadinaTiEvents.PhoneNumberChangedDraft, onSubmitForm, enabled)
            }
        }
        // Both buttons take weight(1f), so they split the row's width equally with a 16dp gap
        // between them.
        Row(Modifier.fillMaxWidth().padding(vertical = 16.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
            // Passes the draft as currently held to onBackPress, with no validity check.
            TextButton(
                onClick = { onBackPress(selectedDraft) },
                modifier = Modifier.weight(1f).height(46.dp),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(1.dp, color_171C8F),
                colors = ButtonDefaults.buttonColors(backgroundColor = color_white),
                content = { Text(stringResource(com.cysaria.common.R.string.draft_save_as)) }
            )
            // Submit only emits a click event named SubmittedOnclickDraft. It is enabled when the
            // view model's companion check toValidateBasedOnSelectedDraft passes and nothing is
            // loading, and that check is re-read only when DraftForm recomposes.
            TextButton(
                onClick = { onSubmitForm(CommonEvent.ComponentClickedEvent(MadinaTiEvents.SubmittedOnclickDraft.name)) },
                modifier = Modifier.weight(1f).height(46.dp),
                enabled = MadinatiMainScreenViewModel.toValidateBasedOnSelectedDraft() && enabled,
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(backgroundColor = color_171C8F, disabledBackgroundColor = color_CACBCB),
                content = { Text(stringResource(com.cysaria.common.R.string.common_submit_report), color = Color.White) }
            )
        }
    }
}

/**
 * The 16dp top padding on every label is what spaces the form's fields apart.
 */
@Composable
private fun DraftFormLabel(text: String) =
    Text(text = text, modifier = Modifier.padding(top = 16.dp), color = color_53565A, fontSize = 12.sp)

/** A labelled field of the draft; each change goes out under the draft's own key. */
@Composable
private fun DraftFormField(
    label: String,
    text: String,
    border: Color,
    key: MadinaTiEvents,
    events: (CommonEvent) -> Unit,
    enabled: Boolean
) {
    DraftFormLabel(label)
    // The label doubles as the hint, and readValueEvent carries the key's name so the emitted
    // CommonEvent can be told apart from other fields.
    RTAOneTextField(
        modifier = Modifier.padding(top = 4.dp),
        hint = label,
        text = text,
        mutedBorderColor = border,
        onEvent = events,
        readValueEvent = key.name,
        isEnabled = enabled
    )
}
