/*
 * Builds the input cards for four guest-mode fine lookups: by plate number, by driving licence, by
 * traffic file number and by fine number. Each composable reads every field value from a
 * FinesGuestModeState and sends edits out through the events callback, tagged with the name string
 * of a FineGuestModeEventKeys entry. The caller therefore owns all input state, and typed text
 * only appears once the caller puts it back into state. Choice fields are SelectListComponent rows
 * whose openSheet value comes from a picker function; that function is given the state, the
 * caller's openSheet callback and the field's label. All four tabs repeat the same white,
 * zero-elevation card, column padding and label style inline, so a layout change has to be made in
 * each one.
 */
package com.cysaria.services.fines.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.Card
import androidx.compose.material.Text
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.runtime.Composable

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.FineGuestModeEventKeys
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.services.R

/**
 * The ExperimentalComposeUiApi opt-in is what lets this function read
 * LocalSoftwareKeyboardController; the other three tabs never read it and carry no opt-in. Default
 * arguments let the function be called with no arguments at all, giving a fresh
 * FinesGuestModeState and no-op callbacks.
 */
@OptIn(ExperimentalComposeUiApi::class)
@Suppress("TopLevelPropertyNaming")
@Composable
fun PlateNumberTabContent(
    state: FinesGuestModeState = FinesGuestModeState(),
    events: (event: CommonEvent) -> Unit = {},
    openSheet: (currentBottomSheetState: GuestModeBottomSheet) -> Unit = {},
) {
    // The controller is read once per composition and passed to the three plate pickers only; the
    // licence and fine pickers further down are built without a keyboard controller.
    val keyboardController = LocalSoftwareKeyboardController.current
    var plateNumberState by rememberSaveable { mutableStateOf("") }
    // The card spans the full width it is given, inset 16dp on each side, with a white background
    // and no shadow. The inner Column adds another 16dp on each side, so fields start 32dp in from
    // the card's outer bounds.
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        backgroundColor = pure_white_color,
        elevation = 0.dp
    ) {
        // Items stack from the top with no arrangement spacing; every gap comes from each item's
        // own top padding: 16dp above labels after the first and 8dp above inputs.
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 20.dp
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The first label has no top padding, so it sits right at the column's 20dp inset. A
            // literal asterisk is appended after the resource string, and includeFontPadding =
            // false drops the platform's extra font padding so the gaps are exactly the dp values
            // given.
            Text(
                text = stringResource(id = R.string.plate_number_label) + "*",
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // The shown text is read from state.plateNumberTF rather than from a local variable,
            // so this composable keeps no copy of the plate number. The border follows emptiness:
            // "" gives color_D3D4D4, while "A 1234" gives color_171C8F. This is the only field in
            // the file with a text keyboard; the other four request a number keyboard.
            RTAOneTextField(
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp),
                placeholder = stringResource(id = com.cysaria.common.R.string.step_identify_plate_number_placeholder),
                value = state.plateNumberTF,
                borderColor = if (state.plateNumberTF.isNotEmpty()) color_171C8F else color_D3D4D4,
                deleteIconVisibility = false,
                events = events,
                event = FineGuestModeEventKeys.OnChangePlateNumberField.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Text,
                    imeAction = ImeAction.Done
                ),
                iconClick = ""

            )

            // The label string is held in a val because it is used twice: for the visible label
            // and as the last argument to PlateSourcePicker.
            val plateSourceLabel = stringResource(id = R.string.plate_source_label)
            Text(
                text = plateSourceLabel + "*",
                modifier = Modifier.padding(top = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            // The chosen value comes from state.plateSourceSpinner inside textData, while text
            // carries the common select string. openSheet receives whatever PlateSourcePicker
            // returns for the keyboard controller, state, caller callback and label, so opening
            // this row's sheet goes through that function. Like every SelectListComponent in the
            // file, bottomSheetScreen is CommonBottomSheetScreen.VehicleCategory, whichever field
            // it belongs to.
            SelectListComponent(
                data = SelectPickerData(
                    containerTopPaddingModifier = 8,
                    textData = SelectPickerDataTextData(
                        text = state.plateSourceSpinner,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                ),
                text = stringResource(id = com.cysaria.common.R.string.common_select),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = PlateSourcePicker(keyboardController, state, openSheet, plateSourceLabel),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // This is the same label-then-picker pattern as plate source, with the label string
            // kept in a val for PlateCategoryPicker.
            val plateCategoryLabel = stringResource(id = R.string.plate_category_label)
            Text(
                text = plateCategoryLabel + "*",
                modifier = Modifier.padding(top = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            // containerTopPaddingModifier is 8, the same figure as the 8.dp top padding on the
            // text fields, which keeps label-to-input spacing alike for both kinds of input. The
            // shown value is state.plateCategorySpinner.
            SelectListComponent(
                data = SelectPickerData(
                    containerTopPaddingModifier = 8,
                    textData = SelectPickerDataTextData(
                        text = state.plateCategorySpinner,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                ),
                text = stringResource(id = com.cysaria.common.R.string.common_select),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = PlateCategoryPicker(keyboardController, state, openSheet, plateCategoryLabel),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )


            // The plate code label is kept in a val so the same string reaches PlateCodePicker.
            val plateCodeLabel = stringResource(id = R.string.plate_code_label)
            Text(
                text = plateCodeLabel + "*",
                modifier = Modifier.padding(top = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // Unlike the other selects, text here is the plate code placeholder string rather than
            // the common select string; the value still comes from state.plateCodeSpinner, and the
            // open action comes from PlateCodePicker.
            SelectListComponent(
                data = SelectPickerData(
                    containerTopPaddingModifier = 8,
                    textData = SelectPickerDataTextData(
                        text = state.plateCodeSpinner,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                ),
                text = stringResource(id = com.cysaria.common.R.string.step_identify_plate_code_placeholder),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = PlateCodePicker(keyboardController, state, openSheet, plateCodeLabel),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
    }
}


/**
 * The licence tab takes the same parameters and defaults as the plate tab but never reads the
 * keyboard controller, so it needs no opt-in annotation.
 */
@Composable
fun DriverLicenseTabContent(
    state: FinesGuestModeState = FinesGuestModeState(),
    events: (event: CommonEvent) -> Unit = {},
    openSheet: (currentBottomSheetState: GuestModeBottomSheet) -> Unit = {},
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        backgroundColor = pure_white_color,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 20.dp
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Licence source is the first row in this tab, so its label has zero top padding; the
            // string is held in a val to pass to DriverLicenseSourcePicker.
            val licenceSourceLabel = stringResource(id = R.string.driving_license_source)
            Text(
                text = licenceSourceLabel + "*",
                modifier = Modifier.padding(top = 0.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            // DriverLicenseSourcePicker is called with state, openSheet and the label only, with
            // no keyboard controller. The shown value is state.drivingLicenceSourceSpinner.
            SelectListComponent(
                data = SelectPickerData(
                    containerTopPaddingModifier = 8,
                    textData = SelectPickerDataTextData(
                        text = state.drivingLicenceSourceSpinner,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                ),
                text = stringResource(id = com.cysaria.common.R.string.common_select),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = DriverLicenseSourcePicker(state, openSheet, licenceSourceLabel),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // The licence number label is built inline because nothing else needs this string.
            Text(
                text = stringResource(id = R.string.driving_license_number) + "*",
                modifier = Modifier.padding(top = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // The placeholder is empty, so an empty field shows no hint; only the grey border and
            // the number keyboard set it apart. Edits go out under OnChangeDrivingLicenseField,
            // and the shown text stays tied to state.drivingLicenceNumberTF.
            RTAOneTextField(
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp),
                placeholder = "",
                value = state.drivingLicenceNumberTF,
                borderColor = if (state.drivingLicenceNumberTF.isNotEmpty()) color_171C8F else color_D3D4D4,
                deleteIconVisibility = false,
                events = events,
                event = FineGuestModeEventKeys.OnChangeDrivingLicenseField.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                iconClick = ""

            )
        }
    }
}


/**
 * The parameter order differs from the other tabs: events comes first and state has no default, so
 * callers must always supply a state. There is no openSheet parameter because this tab has no
 * picker.
 */
@Suppress("TopLevelPropertyNaming")
@Composable
fun TrafficFileNumberTabContent(
    events: (event: CommonEvent) -> Unit = {},
    state: FinesGuestModeState,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        backgroundColor = pure_white_color,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 20.dp
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // This is the only label in the file without an appended asterisk, and its string
            // comes from the common module's resources rather than this module's.
            Text(
                text = stringResource(id = com.cysaria.common.R.string.tfn_number_label),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // This is the only field here with an info icon: isInfoAction turns it on and infoIcon
            // names the drawable. Typing is tagged OnChangeTFNField, while the icon is given
            // ShowInfoTFNSheetOnClick as event2, so whoever handles events must tell the two apart
            // by key name.
            RTAOneTextField(
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp),
                placeholder = stringResource(id = com.cysaria.common.R.string.tfn_number_placeholder),
                value = state.trafficFileNumberTF,
                borderColor = if (state.trafficFileNumberTF.isNotEmpty()) color_171C8F else color_D3D4D4,
                events = events,
                event = FineGuestModeEventKeys.OnChangeTFNField.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                deleteIconVisibility = false,
                iconClick = "",
                isInfoAction = true,
                infoIcon = com.cysaria.common.R.drawable.ic_info,
                // The info icon reports its click through the same event handler
                onInfoClick = events,
                event2 = FineGuestModeEventKeys.ShowInfoTFNSheetOnClick.name

            )
        }
    }
}


/**
 * The fine number tab holds one picker for the source, then two numeric text fields for year and
 * fine number, all read from state.
 */
@Suppress("TopLevelPropertyNaming")
@Composable
fun FineNumberTabContent(
    state: FinesGuestModeState = FinesGuestModeState(),
    events: (event: CommonEvent) -> Unit = {},
    openSheet: (currentBottomSheetState: GuestModeBottomSheet) -> Unit = {},
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .padding(horizontal = 16.dp),
        backgroundColor = pure_white_color,
        elevation = 0.dp
    ) {
        Column(
            modifier = Modifier
                .padding(
                    horizontal = 16.dp,
                    vertical = 20.dp
                )
                .fillMaxWidth()
                .wrapContentHeight(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            // The first row of this tab has no top padding; the label string is kept in a val for
            // FineSourcePicker.
            val fineSourceLabel = stringResource(id = R.string.fine_source_label)
            Text(
                text = fineSourceLabel + "*",
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
            // Like the licence picker, FineSourcePicker gets state, openSheet and the label but no
            // keyboard controller, and state.fineSourceSpinner supplies the shown value.
            SelectListComponent(
                data = SelectPickerData(
                    containerTopPaddingModifier = 8,
                    textData = SelectPickerDataTextData(
                        text = state.fineSourceSpinner,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                ),
                text = stringResource(id = com.cysaria.common.R.string.common_select),
                isEnabled = true,
                bottomSheetScreen = CommonBottomSheetScreen.VehicleCategory,
                openSheet = FineSourcePicker(state, openSheet, fineSourceLabel),
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // The year label sits 16dp below the source picker, matching the gap used between
            // every field group.
            Text(
                text = stringResource(id = R.string.fine_year_label) + "*",
                modifier = Modifier.padding(top = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // Year is the only field in the file whose IME action is Next; every other text field
            // uses Done. It is a plain numeric text field bound to state.yearTF, reporting edits
            // as YearChangedField.
            RTAOneTextField(
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp),
                placeholder = "",
                value = state.yearTF,
                borderColor = if (state.yearTF.isNotEmpty()) color_171C8F else color_D3D4D4,
                deleteIconVisibility = false,
                events = events,
                event = FineGuestModeEventKeys.YearChangedField.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                iconClick = ""

            )

            // The fine number label follows the same 16dp gap and asterisk pattern as the other
            // required labels.
            Text(
                text = stringResource(id = R.string.fine_number_label) + "*",
                modifier = Modifier.padding(top = 16.dp),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 12.sp,
                    color = color_53565A,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )

            // As the last field in the tab, it closes with Done. Edits go out as
            // OnChangeFineNumberField, the text is read back from state.fineNumberTF, and the
            // border follows the same empty-versus-filled rule as the other text fields.
            RTAOneTextField(
                modifier = Modifier.padding(start = 0.dp, top = 8.dp, end = 0.dp),
                placeholder = "",
                value = state.fineNumberTF,
                borderColor = if (state.fineNumberTF.isNotEmpty()) color_171C8F else color_D3D4D4,
                deleteIconVisibility = false,
                events = events,
                event = FineGuestModeEventKeys.OnChangeFineNumberField.name,
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                iconClick = ""

            )
        }
    }
}
