/*
 * Renders the complaint part of a form as a Compose section that reads every value from the view
 * model's UI state and writes nothing back directly. Each edit, toggle or picked date is sent as a
 * CommonEvent.ComponentChangedEvent through the view model's handleCommonEventListener. The screen
 * therefore changes only after the view model updates uiState and a recomposition follows. A
 * free-text description with a character counter comes first, then a "submitted before" switch
 * whose on state reveals a date field and a place field, and finally a confidential interview
 * switch. While state.isLoading is true every input is disabled, and description edits are
 * dropped.
 */
package com.cysaria.alharees.screens

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.alharees.AlHareesViewModel
import com.cysaria.alharees.R
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RtaSwitch
import com.cysaria.common.events.AlHareesEventsKeys
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.common.utils.hideKeyboard
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

/**
 * The opt-ins are needed because the material3 TextField/TextFieldDefaults and the material
 * ExposedDropdownMenuDefaults used below are marked experimental.
 */
@OptIn(ExperimentalMaterialApi::class, ExperimentalMaterial3Api::class)
@Composable
fun Complaintsection(viewModel: AlHareesViewModel) {
    // collectAsState subscribes to uiState and recomposes this function on each emission, so every
    // read of state below sees the latest snapshot.
    val state by viewModel.uiState.collectAsState()
    // The bound method reference is the one handler shared by the description field, both switches
    // and the place field, so all of them report through the same view model entry point.
    val events = viewModel::handleCommonEventListener
    val context = LocalContext.current
    // A fresh Calendar is created on each recomposition, so year, month and day are today's values
    // and serve as the dialog's initial selection. Calendar.MONTH is zero-based, as
    // DatePickerDialog expects; for example, March is 2.
    val mCalendar = Calendar.getInstance()
    val mYear = mCalendar.get(Calendar.YEAR)
    val mMonth = mCalendar.get(Calendar.MONTH)
    val mDay = mCalendar.get(Calendar.DAY_OF_MONTH)
    mCalendar.time = Date()
    val mDate = remember {
        mutableStateOf("")
    }

    // The dialog is rebuilt on every recomposition because it is not remembered, and it always
    // opens on today rather than on a previously chosen date. The listener's parameters shadow the
    // outer mYear, mMonth and mDay, so the picked values are used inside it.
    val mDatePickerDialog = DatePickerDialog(
        context,
        com.cysaria.common.R.style.MyDatePickerStyle,
        { _: DatePicker, mYear: Int, mMonth: Int, mDay: Int ->
            val selectedCalendar: Calendar = Calendar.getInstance()
            // set(year, month, day) keeps the current time of day from getInstance, but only the
            // date part is formatted below.
            selectedCalendar.set(mYear, mMonth, mDay)

            val myFormat = "yyyy-MM-dd"
            // Locale.ENGLISH keeps the digits and pattern stable whatever the device locale is.
            // For example, month index 2 with day 5 comes out as "-03-05" after the four-digit
            // year.
            val sdf = SimpleDateFormat(myFormat, Locale.ENGLISH)
            mDate.value = sdf.format(selectedCalendar.time)
            // The date field below displays state.complaintSubmittedDate, not mDate, so the picked
            // date shows up only once the view model reflects this event into state.
            events(
                CommonEvent.ComponentChangedEvent(
                    AlHareesEventsKeys.ComplaintSubmittedDateChanged.name,
                    sdf.format(selectedCalendar.time)
                )
            )

        }, mYear, mMonth, mDay
    )
    Box(contentAlignment = Alignment.TopStart) {
        Column(
            modifier = Modifier.padding(16.dp, 15.dp, 16.dp, 0.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = R.string.complaint_section_description_title),
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )
            Text(
                text = stringResource(id = R.string.complaint_section_description_subtitle),
                color = color_A7A9A9,
                style = RtaOneTheme.typography.headingTwoRegular.copy(fontSize = 12.sp)
            )
            // This is a controlled field: the text always comes from state. Edits made while
            // loading are ignored, and the field is disabled at the same time. Because
            // disabledTextColor is transparent, the text is hidden while loading. The border color
            // also comes from state, so the view model decides how the field is outlined.
            TextField(value = state.complaintDescription, onValueChange = {
                if (!state.isLoading) {
                    events(
                        CommonEvent.ComponentChangedEvent(
                            AlHareesEventsKeys.ComplaintDescriptionChanged.name,
                            it
                        )
                    )
                }
            },
                modifier = Modifier
                    .fillMaxWidth()
                    .height(170.dp)
                    .padding(0.dp, 8.dp, 0.dp, 0.dp)
                    .border(1.dp, state.complaintDescriptionBorder, RoundedCornerShape(6.dp)),

                enabled = !state.isLoading,
                placeholder = { Text(text = "") },
                colors = TextFieldDefaults.colors(
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledTextColor = Color.Transparent,
                    cursorColor = gray_color_100,
                    focusedContainerColor = Color.White,
                    unfocusedContainerColor = Color.White,
                    disabledContainerColor = Color.White
                ),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text
                ),
                keyboardActions = hideKeyboard(),
                shape = RoundedCornerShape(10)
            )
            // The count is 0 for blank text even when it has length. For example, "   " shows 0
            // while "ab " shows 3. The string resource must contain one integer placeholder for
            // String.format.
            Text(
                text = String.format(
                    stringResource(id = R.string.complaint_section_characters),
                    if (state.complaintDescription.isBlank()) 0 else state.complaintDescription.length
                ),
                modifier = Modifier.align(Alignment.End),
                color = color_A7A9A9,
                textAlign = TextAlign.End,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 10.sp)
            )
            // The label is the only weighted child, so it takes all the width the switch leaves,
            // which pushes the switch to the end of the row.
            Row(
                modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 0.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.complaint_section_submitted_toggle),
                    modifier = Modifier.weight(0.5f),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                )

                // The switch position is read from state.hasBeenSubmittedBefore, the same flag
                // that reveals the date and place block below. Its changes are reported under the
                // SubmittedBeforeCheck key.
                RtaSwitch(
                    events = events,
                    eventName = AlHareesEventsKeys.SubmittedBeforeCheck.name,
                    switchOn = state.hasBeenSubmittedBefore,
                    isEnabled = !state.isLoading
                )
            }
            // The date and place inputs are in composition only while hasBeenSubmittedBefore is
            // true, and they animate in and out when it flips.
            AnimatedVisibility(visible = state.hasBeenSubmittedBefore) {

                Column(
                    modifier = Modifier,
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start,
                ) {
                    Text(
                        text = stringResource(id = R.string.complaint_section_date_label),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // The source is remembered so that the TextField and the LaunchedEffect share
                    // the same instance. A new instance on each recomposition would restart the
                    // effect and disconnect it from the field's presses.
                    val interactionSource = remember { MutableInteractionSource() }
                    // While loading, the effect leaves composition and its collection is
                    // cancelled, so taps cannot open the dialog. It starts again when loading
                    // ends.
                    if (!state.isLoading) {
                        // Opens the date picker when the read-only field is tapped
                        LaunchedEffect(interactionSource) {
                            interactionSource.interactions.collect {
                                // Only Release opens the dialog, so one tap opens it once. The
                                // Press that precedes it, and a Cancel from dragging away, are
                                // ignored.
                                if (it is PressInteraction.Release) {
                                    mDatePickerDialog.show()
                                }
                            }
                        }
                    }

                    // The material TextField is used here because it takes the interactionSource
                    // and the ExposedDropdownMenuDefaults colors. It is read-only with an empty
                    // onValueChange, so its value changes only through the picker's event. Once a
                    // date is present the border is fixed to color_53565A; until then it uses
                    // state.complaintSubmittedDateBorder.
                    androidx.compose.material.TextField(value = state.complaintSubmittedDate,
                        modifier = Modifier
                            .fillMaxWidth()
                            .padding(0.dp, 8.dp, 0.dp, 0.dp)
                            .border(
                                1.dp, if (state.complaintSubmittedDate.isNotEmpty())
                                    color_53565A else state.complaintSubmittedDateBorder,
                                RoundedCornerShape(6.dp)
                            ),
                        onValueChange = {

                        },
                        enabled = !state.isLoading,
                        readOnly = true,
                        singleLine = true,
                        interactionSource = interactionSource,
                        placeholder = { Text(text = "") },
                        trailingIcon = {
                            Icon(
                                painter = painterResource(id = R.drawable.calendar_icon),
                                contentDescription = "",
                                tint = color_53565A
                            )
                        },
                        colors = ExposedDropdownMenuDefaults.textFieldColors(
                            focusedIndicatorColor = Color.Transparent,
                            unfocusedIndicatorColor = Color.Transparent,
                            disabledTextColor = Color.Transparent,
                            backgroundColor = Color.Transparent,
                            cursorColor = gray_color_100
                        ),
                        shape = RoundedCornerShape(10)
                    )
                    AnimatedVisibility(
                        visible = state.complaintSubmittedDate.isEmpty() && state.complaintMadeFocused
                    ) {
                        Text(
                            text = "",
                            modifier = Modifier.align(Alignment.Start)
                        )
                    }
                    Text(
                        text = stringResource(id = R.string.complaint_section_place_label),
                        modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 0.dp),
                        color = color_53565A,
                        style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                    )
                    // Edits go to the shared event handler, while focus and change are tagged with
                    // their own event keys.
                    RTAOneTextField(
                        modifier = Modifier.padding(0.dp, 4.dp, 0.dp, 0.dp),
                        placeholder = stringResource(id = R.string.complaint_section_place_placeholder),
                        value = state.complaintMade,
                        border = state.complaintMadeBorder,
                        onValueChange = events,
                        focusEvent = AlHareesEventsKeys.ComplaintMadeFocused.name,
                        changeEvent = AlHareesEventsKeys.ComplaintMadeChanged.name,
                        enabled = !state.isLoading
                    )
                    AnimatedVisibility(visible = false) {
                        Text(
                            text = "",
                            modifier = Modifier.align(Alignment.Start)
                        )
                    }

                }
            }
            // As in the first row, the label is the only weighted child and fills the space before
            // the switch.
            Row(
                modifier = Modifier.padding(0.dp, 16.dp, 0.dp, 0.dp),
                horizontalArrangement = Arrangement.Start, verticalAlignment = Alignment.Top
            ) {
                Text(
                    text = stringResource(id = R.string.complaint_section_interview_toggle),
                    modifier = Modifier.weight(0.7f),
                    color = color_53565A,
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
                )

                // The switch shows state.confidentialInterview, and its changes are reported under
                // the ConfidentialInterviewSwitch key.
                RtaSwitch(
                    events = events,
                    eventName = AlHareesEventsKeys.ConfidentialInterviewSwitch.name,
                    switchOn = state.confidentialInterview,
                    isEnabled = !state.isLoading
                )
            }

            // Fixed bottom spacing after the last row.
            Spacer(modifier = Modifier.height(31.dp))

        }
    }
}
