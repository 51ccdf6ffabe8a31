/*
 * Composable form that links a traffic file using a file number, a vehicle plate category and a
 * date of birth. It reads view model state through collectAsState and sends each input back as a
 * CommonEvent keyed by a LinkTFNEvents name. A DatePickerDialog formats the chosen date and
 * reports it under DATE_BIRTH_CHANGED. The link button calls linkByPlateDetailsWithOtp only while
 * state.isValidPlateForm holds. A remote error flag in the state is turned into a local
 * bottom-sheet flag by OpenErrorSheet and then cleared through resetRemoteErrorState.
 */
package com.cysaria.profile.trafficfile

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.focusable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.material.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.PathEffect
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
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

import java.util.Calendar
import java.util.Date

@Composable
fun LinkByPlateNumberScreen(
    viewModel: LinkTfnViewModel,
    openSheet: (CommonBottomSheetScreen) -> Unit
) {
    // The State object itself is kept, not only its value, because DateFieldDecorator takes
    // stateHolder as an argument.
    val stateHolder = viewModel.uiState.collectAsState()
    val state by stateHolder
    val events: (CommonEvent) -> Unit = viewModel::handleCommonEventListener
    val context = LocalContext.current
    // rememberSaveable keeps the error sheet's visibility across activity recreation, which plain
    // remember would not.
    var isErrorSheetVisible by rememberSaveable { mutableStateOf(false) }

    val mYear: Int
    val mMonth: Int
    val mDay: Int

    val shape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)
    // Initializing a Calendar
    val mCalendar = Calendar.getInstance()

    // Fetching current year, month and day
    mYear = mCalendar.get(Calendar.YEAR)
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)

    mCalendar.time = Date()

    // Declaring a string value to
    // store date in string format
    val mDate = remember { mutableStateOf("") }

    // Declaring DatePickerDialog and setting
    // initial values as current values (present year, month and day)
    val mDatePickerDialog = DatePickerDialog(
        context,
        com.cysaria.profile.R.style.MyDatePickerStyle,
        { _: DatePicker, mYear: Int, mMonth: Int, mDayOfMonth: Int ->
            mDate.value = "$mDayOfMonth/${mMonth + 1}/$mYear"
            if (mDate.value.isNotEmpty()) {
                // Sends the formatted text as the date value, in day/month/year form without zero
                // padding. The month gets +1 because Calendar months start at zero, so picking 5
                // March 2001 arrives as month 2 and becomes "5/3/2001".
                events(
                    CommonEvent.ComponentChangedEvent(
                        key = LinkTFNEvents.DATE_BIRTH_CHANGED.name,
                        value = mDate.value
                    )
                )

            }

        }, mYear, mMonth, mDay
    )
    // Dash pattern of 10 pixels drawn and 10 skipped, handed to VehicleCategoryList together with
    // specialStroke.
    val dashedStroke = Stroke(
        width = 1f,
        miter = 6f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(10f, 10f), 0f),
    )
    val specialStroke = Stroke(
        width = 1f,
        miter = 0f,
        pathEffect = PathEffect.dashPathEffect(floatArrayOf(0f, 0f), 0f),
    )

    // The outer column stacks an optional loader, the form at weight 0.8 and the button area at
    // weight 0.2, so the button stays near the bottom.
    Column(
        modifier = Modifier
            .fillMaxHeight()
            .padding(bottom = 32.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Shows the loader above the form while state.loader is true.
        AnimatedVisibility(state.loader) {
            LinkByLicenseNumberScreenLoader()
        }
        // The weighted column also scrolls vertically, so a form taller than its 0.8 share can
        // still be reached.
        Column(
            modifier = Modifier
                .weight(0.8f)
                .verticalScroll(rememberScrollState())
                .fillMaxHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Card(
                modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 24.dp),
                shape = RoundedCornerShape(6.dp),
                ) {
                Column(
                    modifier = Modifier
                        .background(color_white)
                        .fillMaxWidth()
                        .wrapContentHeight(),
                    verticalArrangement = Arrangement.Top,
                    horizontalAlignment = Alignment.Start
                ) {

                    Text(
                        text = stringResource(R.string.tfn_number_label),
                        modifier = Modifier.padding(start = 16.dp, top = 24.dp),
                        color = color_53565A,
                        fontSize = 11.sp,
                        style = RtaOneTheme.typography.headingTwoRegular,
                    )
                    // Each edit goes straight to handleCommonEventListener under the
                    // TRAFFIC_NUMBER_FILE_CHANGED id. The border colour comes from
                    // state.tfnNumberBorder, so the view model decides how the field looks after
                    // validation. The keyboard is numeric, and its action moves to the next field.
                    RTAOneTextField(
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 8.dp),
                        placeholder = stringResource(id = R.string.tfn_number_placeholder),
                        value = state.tfnNumber,
                        readOnly = false,
                        onValueChange = viewModel::handleCommonEventListener,
                        componentId = LinkTFNEvents.TRAFFIC_NUMBER_FILE_CHANGED.name,
                        stateId = LinkTFNEvents.TRAFFIC_NUMBER_FILE_CHANGED.name,
                        backgroundColor = state.tfnNumberBorder,
                        keyboardOptions = KeyboardOptions(
                            imeAction = ImeAction.Next,
                            keyboardType = KeyboardType.Number
                        )
                    )
                    Text(
                        text = stringResource(R.string.tfn_vehicle_plate_label),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                        color = color_53565A,
                        fontSize = 11.sp,
                        style = RtaOneTheme.typography.headingTwoRegular,
                    )
                    Column(
                        Modifier
                            .padding(start = 16.dp, end = 16.dp, top = 8.dp)
                            .height(54.dp),
                        verticalArrangement = Arrangement.Top,
                        horizontalAlignment = Alignment.Start
                    ) {
                        // A null vehicleType shows as empty text instead of failing.
                        val data = SelectPickerData(textData = SelectPickerDataTextData(text = state.vehicleType.orEmpty(), textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp
                        )))
                        // Tapping asks the caller's openSheet to show the VehicleCategory bottom
                        // sheet, and the chosen type comes back through state.vehicleType.
                        SelectListComponent(
                            text = stringResource(id = R.string.tfn_select_platecategory),
                            bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                            openSheet = openSheet,
                            isEnabled = true,
                            data = data

                        )
                    }

                    // The category code list appears only when categoryCodesList is neither null
                    // nor empty.
                    AnimatedVisibility(visible = state.categoryCodesList.isNullOrEmpty().not()) {
                        VehicleCategoryList(
                            dashedStroke = dashedStroke,
                            specialStroke = specialStroke,
                            events = events,
                            openSheet = openSheet,
                            state = state
                        )
                    }
                    Text(
                        text = stringResource(R.string.tfn_date_birth),
                        modifier = Modifier.padding(start = 16.dp, end = 16.dp, top = 16.dp),
                        color = color_53565A,
                        fontSize = 11.sp,
                        style = RtaOneTheme.typography.headingTwoRegular,
                    )

                    // enabled = false keeps the soft keyboard from opening. The click handler on
                    // the modifier opens the date picker instead, and the decoration box built by
                    // DateFieldDecorator frames the text.
                    BasicTextField(
                        modifier = Modifier
                            .focusable(true)
                            .padding(bottom = 24.dp)
                            .onFocusChanged { }
                            .noRippleClickable(
                                onClick = {
                                    mDatePickerDialog.show()
                                }
                            ).background(color_white),
                        value = mDate.value,
                        enabled = false,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            color = color_53565A,
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        ),
                        onValueChange = {
                            events(
                                CommonEvent.ComponentChangedEvent(
                                    key = LinkTFNEvents.DATE_BIRTH_CHANGED.name,
                                    value = mDate.value
                                )
                            )
                        },
                        decorationBox = { innerTextField ->
                            DateFieldDecorator(stateHolder, mDate, mDatePickerDialog)(innerTextField)

                        })


                }


            }
        }
        Column(
            modifier = Modifier
                .weight(0.2f),
            verticalArrangement = Arrangement.Bottom,
            horizontalAlignment = Alignment.Start
        ) {
            // Uses the context captured from LocalContext above. The button stays disabled until
            // state.isValidPlateForm is true.
            TextButton(
                onClick = {
                    viewModel.linkByPlateDetailsWithOtp(context)
                },
                modifier = Modifier
                    .padding(start = 12.dp, end = 12.dp, bottom = 36.dp)
                    .fillMaxWidth()
                    .height(46.dp),
                shape = RoundedCornerShape(6.dp),
                colors = ButtonDefaults.buttonColors(
                    backgroundColor = pure_blue_color,
                    disabledBackgroundColor = color_CACBCB,
                    disabledContentColor = color_gray_fonc
                ),
                enabled = state.isValidPlateForm
            )
            {
                Text(
                    text = stringResource(R.string.tfn_link_btn),
                    color = if (state.isValidPlateForm) Color.White else color_gray_fonc,
                    fontSize = 14.sp,
                    fontWeight = FontWeight.W700,
                )
            }

        }
    }
    // This error sheet is driven only by the local isErrorSheetVisible flag. Closing it writes the
    // new visibility back through onSheetVisibleChanged.
    ModalSheet(
        isSheetVisible = isErrorSheetVisible,
        onSheetVisibleChanged = {
            isErrorSheetVisible = it
        },
        sheetShape = shape,
        backGroundColor = pure_white_color,
    ) {
        // Hides the soft keyboard whenever the sheet content is composed, so it does not cover the
        // alert.
        HideSoftKeyboardKeyboard()
        // Shows a fixed "linking failed" title with the server message from
        // state.remoteErrorMessage.
        AlertErrorMessage(
            isError = state.isError,
            titleAlert = stringResource(R.string.common_linking_failed),
            messageAlert = state.remoteErrorMessage
        )
    }
    // Connects the view model's remote error flag to the local sheet. Once the sheet is opened,
    // resetRemoteErrorState clears the flag so it is not handled again on the next recomposition.
    OpenErrorSheet(openSheet = {
        isErrorSheetVisible = true
    }, state.isRemoteErrorSheetVisible) {
        viewModel.resetRemoteErrorState()
    }
}

/**
 * Runs during composition. Each time the caller recomposes with isVisible true, it calls openSheet
 * and then reset in that order. The reset is what stops the view model flag from opening the sheet
 * again.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset :() -> Unit = {}
) {
    // A null isVisible is treated like false, so neither callback runs.
    if (isVisible == true) {
        openSheet.invoke()
        reset.invoke()
    }
}
