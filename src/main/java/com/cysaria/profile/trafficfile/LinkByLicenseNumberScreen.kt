/*
 * Builds a Compose form for linking by licence: a traffic file number, a licence number and an
 * issue date picked from a system date dialog. Each edit is forwarded to the view model's
 * `handleCommonEventListener`, and the fields read back their values and border colours from the
 * view model's `uiState`. The link button stays disabled until `uiState` reports
 * `isValidFormLicense`; pressing it calls `linkByLicenseDetails`. A remote error flag in `uiState`
 * is turned into local, saveable sheet visibility by `OpenErrorSheet`, which also clears the flag.
 * The sheet is then shown as a bottom `ModalSheet` carrying the error message.
 */
package com.cysaria.profile.trafficfile

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.LinkTFNEvents
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.ui.theme.pure_blue_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.profile.R
import java.util.Calendar
import java.util.Date

/**
 * Composes the whole form from `viewModel.uiState` and reports every change back through the view
 * model's event listener, so the view model owns validation and field state.
 */
@Composable
fun LinkByLicenseNumberScreen(
    viewModel: LinkTfnViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit
) {
    val context = LocalContext.current
    // Bound function reference to the view model's listener, shared by the date picker callback
    // and the issue date field so both report `ISSUE_ATE_CHANGED` the same way.
    val events = viewModel::handleCommonEventListener
    // Saveable, so an open error sheet stays open when the activity is recreated; `OpenErrorSheet`
    // sets it to true and the sheet's `onDismiss` writes back whatever value it reports.
    val isErrorSheetVisibleState = rememberSaveable { mutableStateOf(false) }

    // Only the top corners are rounded, because the error sheet rises from the bottom of the
    // screen.
    val defaultCorner = 20.dp
    val sheetShape = RoundedCornerShape(
        topStart = defaultCorner,
        topEnd = defaultCorner,
    )


    // These hold today's year, zero-based month and day, read from a fresh `Calendar` on each
    // recomposition and used only as the dialog's initial selection.
    val mYear: Int
    val mMonth: Int
    val mDay: Int

    val mCalendar = Calendar.getInstance()

    mYear = mCalendar.get(Calendar.YEAR)
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)

    mCalendar.time = Date()

    // Held with plain `remember`, not saveable, so the shown date is cleared whenever this
    // composition is recreated; only the picker callback writes to it.
    val mDate = remember { mutableStateOf("") }

    val themeStyle = R.style.MyDatePickerStyle

    // A new dialog is built on each recomposition, and its callback parameters shadow the outer
    // `mYear`/`mMonth`. Months arrive zero-based, so day 5 with month index 2 and year Y becomes
    // "5/3/Y". There is no zero padding, and each pick sends that string to the view model.
    val mDatePickerDialog = DatePickerDialog(
        context,
        themeStyle,
        { _: DatePicker, mYear: Int, mMonth: Int, mDayOfMonth: Int ->

            mDate.value = "$mDayOfMonth/${mMonth + 1}/$mYear"
            if (mDate.value.isNotEmpty()) events.invoke(
                CommonEvent.ComponentChangedEvent(
                    LinkTFNEvents.ISSUE_ATE_CHANGED.name,
                    mDate.value
                )
            )
        },
        mYear,
        mMonth,
        mDay
    )

    // Collected as Compose state, so each new `uiState` emission recomposes the screen with fresh
    // values, borders, loader and button state.
    val stateLicence = viewModel.uiState.collectAsState()
    val intervals = floatArrayOf(10f, 10f)

    val pathEffect = PathEffect.dashPathEffect(intervals, 0f)
    val stroke = Stroke(width = 1f, miter = 6f, pathEffect = pathEffect)
    // The loader sits at the top when visible. The remaining height is split in a 0.8 to 0.2 ratio
    // between the form card and the button area.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    )
    {

        // Shown only while the view model reports `loader`; it animates in and out instead of
        // switching abruptly.
        AnimatedVisibility(visible = stateLicence.value.loader) { LinkByLicenseNumberScreenLoader() }

        Column(
            modifier = Modifier
                .weight(.8f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        )
        {

            Card(
                shape = RoundedCornerShape(6.dp),
                modifier = Modifier
                    .padding(start = 16.dp, end = 16.dp, top = 24.dp)
                    .wrapContentHeight()

            )
            {
                // The fixed height of 306dp sizes the card around the three labelled fields. If
                // the content grows, that height has to change with it.
                Column(
                    modifier = Modifier
                        .background(color_white)
                        .height(306.dp),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                )
                {
                    Text(
                        text = stringResource(com.cysaria.common.R.string.tfn_number_label),
                        fontSize = 11.sp,
                        color = color_53565A,
                        style = RtaOneTheme.typography.headingTwoRegular,
                        modifier = Modifier
                            .padding(start = 16.dp, top = 24.dp),
                    )

                    // The value and border colour both come from `uiState`. The field's output is
                    // passed unchanged to the view model listener, so the text shown is whatever
                    // the view model stores. The label and content description carry the
                    // `TRAFFIC_FILE_LISENCE_CHANGED` event name.
                    RTAOneTextField(
                        modifier = Modifier.padding(
                            start = 16.dp,
                            end = 16.dp,
                            top = 8.dp
                        ),
                        placeholder = stringResource(com.cysaria.common.R.string.tfn_number_placeholder),
                        value = stateLicence.value.tfnNumberLisence,
                        borderColor = stateLicence.value.tfnNumberBorderLisence,
                        isError = false,
                        onValueChange = { viewModel::handleCommonEventListener.invoke(it) },
                        label = LinkTFNEvents.TRAFFIC_FILE_LISENCE_CHANGED.name,
                        contentDescription = LinkTFNEvents.TRAFFIC_FILE_LISENCE_CHANGED.name,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next,
                        ),
                    )

                    Text(
                        text = stringResource(com.cysaria.common.R.string.tfn_license_label),
                        fontSize = 11.sp,
                        color = color_53565A,
                        style = RtaOneTheme.typography.headingTwoRegular,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    )


                    // This field works the same way as the traffic file field. It reads
                    // `lisenceNumber` and its border from `uiState`, and is tagged with the
                    // `LICENSE_NUMBER_CHANGED` event name.
                    RTAOneTextField(
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp),
                        placeholder = stringResource(com.cysaria.common.R.string.tfn_license_placeholder),
                        value = stateLicence.value.lisenceNumber,
                        borderColor = stateLicence.value.lisenceNumberBorder,
                        isError = false,
                        onValueChange = { viewModel::handleCommonEventListener.invoke(it) },
                        label = LinkTFNEvents.LICENSE_NUMBER_CHANGED.name,
                        contentDescription = LinkTFNEvents.LICENSE_NUMBER_CHANGED.name,
                        keyboardOptions = KeyboardOptions(
                            keyboardType = KeyboardType.Number,
                            imeAction = ImeAction.Next,
                        ),
                    )

                    Text(
                        text = stringResource(com.cysaria.common.R.string.tfn_issue_date),
                        fontSize = 11.sp,
                        color = color_53565A,
                        style = RtaOneTheme.typography.headingTwoRegular,
                        modifier = Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 16.dp),
                    )

                    // The displayed text comes only from `mDate`, which only the picker updates.
                    // Changes reported through `onValueChange` reach the view model, but they do
                    // not alter what this field shows.
                    BasicTextField(
                        value = mDate.value,
                        onValueChange = {
                            events.invoke(
                                CommonEvent.ComponentChangedEvent(
                                    LinkTFNEvents.ISSUE_ATE_CHANGED.name,
                                    it
                                )
                            )
                        },
                        modifier = Modifier
                            .focusable(true)
                            .onFocusChanged {
                            }
                            .noRippleClickable {
                                // Tapping anywhere on the field opens the date dialog, with no
                                // ripple.
                                mDatePickerDialog.show()
                            }
                            .background(color_white),
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                        decorationBox = { innerTextField ->
                            Box(
                                modifier = Modifier
                                    .padding(
                                        start = 16.dp,
                                        end = 16.dp,
                                        top = 8.dp
                                    )
                                    .fillMaxWidth()
                                    .border(
                                        width = 1.dp,
                                        color = stateLicence.value.issueDateBorder,
                                        shape = RoundedCornerShape(size = 6.dp)
                                    )
                                    .padding(horizontal = 13.dp, vertical = 13.dp),
                                contentAlignment = Alignment.TopStart

                            ) {

                                // The placeholder is drawn only until a date has been picked,
                                // since `mDate` starts empty.
                                if (mDate.value.isEmpty()) {
                                    Text(
                                        text = stringResource(com.cysaria.common.R.string.common_issue_date),
                                        fontSize = 13.sp,
                                        color = color_A7A9A9,
                                        style = RtaOneTheme.typography.bodyRegular.copy(
                                            platformStyle = PlatformTextStyle(
                                                includeFontPadding = false
                                            )
                                        ),
                                    )
                                }
                                // The calendar icon is pinned to the end of the bordered box and
                                // opens the same dialog, so either tap target works.
                                Icon(
                                    painter = painterResource(id = com.cysaria.common.R.drawable.ic_calendar),
                                    contentDescription = "Open date picker",
                                    tint = Color.Unspecified,
                                    modifier = Modifier
                                        .align(Alignment.CenterEnd)
                                        .noRippleClickable {
                                            mDatePickerDialog.show()
                                        }
                                )
                                // The inner text is composed last, so it draws above the
                                // placeholder and icon inside the same box.
                                innerTextField()

                            }
                        }
                    )


                }
            }


        }
        // This column takes the lower 0.2 weight share and bottom-aligns the button within it, so
        // the button stays near the screen bottom.
        Column(
            modifier = Modifier
                .weight(.2f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        )
        {


            // The button is enabled only when the view model reports `isValidFormLicense`. The
            // click passes the context to `linkByLicenseDetails`, which starts the linking call.
            TextButton(
                onClick = {
                    viewModel.linkByLicenseDetails(context)
                },
                enabled = stateLicence.value.isValidFormLicense,
                shape = RoundedCornerShape(6.dp),
                modifier = Modifier
                    .padding(bottom = 40.dp, start = 12.dp, end = 12.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                )
            ) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.tfn_link_btn),
                    color = if (stateLicence.value.isValidPlateForm) Color.White else color_gray_fonc,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                )
            }

        }
    }

    // The sheet's visibility is driven purely by the local saveable flag, not by `uiState`, so
    // clearing the view model's flag does not close it.
    ModalSheet(
        visible = isErrorSheetVisibleState.value,
        onDismiss = { isErrorSheetVisibleState.value = it },
        shape = sheetShape,
        backgroundColor = pure_white_color
    ) {
        // The soft keyboard is hidden as the sheet content composes, so it does not cover the
        // error message.
        HideSoftKeyboardKeyboard()
        // This shows `uiState.isError` and the remote error text under a fixed linking-failed
        // title.
        AlertErrorMessage(
            isError = stateLicence.value.isError,
            titleAlert = stringResource(com.cysaria.common.R.string.common_linking_failed),
            messageAlert = stateLicence.value.remoteErrorMessage
        )
    }

    // This bridges the view model's one-shot remote error flag into the local sheet flag.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisibleState.value = true },
        isVisible = stateLicence.value.isRemoteErrorSheetVisible,
        reset = { viewModel.resetRemoteErrorState() }
    )

}

/**
 * It runs its callbacks directly during composition. When `isVisible` is true, it opens the sheet
 * first and then asks the view model to reset the flag. The next `uiState` should then carry
 * false, so later recompositions do not trigger it again.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {},
) {
    // The flag is nullable; null and false both do nothing.
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
