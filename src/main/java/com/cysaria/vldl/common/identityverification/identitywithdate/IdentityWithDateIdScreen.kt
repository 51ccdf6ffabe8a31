/*
 * Renders the entry form for identity verification by a number plus a date, for one of three
 * methods: Emirates ID, driver licence or traffic file. The screen collects the view model's state
 * and sends field changes, focus changes and the continue click back to it, so the view model owns
 * all values, borders, errors and the enabled flag. The number field's info icon opens a bottom
 * sheet with help for the chosen method, and an optional scan button reads the number with the
 * text recognition camera. The date field can't be typed into; a press opens a date picker, and
 * the picked date goes back to the view model as a change event.
 */
package com.cysaria.vldl.common.identityverification.identitywithdate

import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.annotation.StringRes
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.ExperimentalFoundationApi
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.material.Divider
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ExposedDropdownMenuDefaults
import androidx.compose.material.Text
import androidx.compose.material.TextField
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.EmiratesModalSheet
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.camera.TextRecognitionCameraActivity
import com.cysaria.common.camera.TextRecognitionCameraExtra
import com.cysaria.common.components.buttons.CardScanIconButton
import com.cysaria.common.components.DefaultLabelTextView
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.rememberTextFieldPressInteractionSource
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.IdentityVerificationEventsKeys
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.ui.theme.Color_1162DD
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_E71425
import com.cysaria.common.ui.theme.font16Normal20
import com.cysaria.common.ui.theme.font16Normal23
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.DatePickerUtils
import com.cysaria.vldl.common.identityverification.ContinueButton
import com.cysaria.vldl.common.identityverification.IdentityVerificationsState
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.utils.IdentityVerificationDateTab

private val DEFAULT_METHODS_TO_SHOW_CARD_SCAN_OPTION: List<IdentityVerificationDateTab> = listOf(
    IdentityVerificationDateTab.EMIRATES_ID,
    IdentityVerificationDateTab.DRIVER_LICENCE,
    IdentityVerificationDateTab.TRAFFIC_FILE,
)

/**
 * tabId is the key that restarts initialisation, so a parent that reuses this screen for several
 * tabs must pass a different tabId per tab. navController may be null, and then the view model
 * gets none.
 */
@Composable
fun IdentityWithDateIdScreen(
    viewModel: IdentityVerificationsViewModel,
    onProceedClicked: () -> Unit,
    methodTab: IdentityVerificationDateTab?,
    tabId: Any? = null,
    events: (VLDLEvents) -> Unit,
    navController: NavController? = null,
    showCardScanOption: Boolean = false,
) {
    // The focus manager and keyboard controller are captured here so the start-up effect and the
    // continue click can clear focus and hide the keyboard. The controller can be null, hence the
    // safe calls.
    LocalFocusManager.current.let { fm ->
        LocalSoftwareKeyboardController.current.let { controller ->
            var openSheet = rememberSaveable {
                mutableStateOf(false)
            }

            // collectAsState recomposes the screen on every new state the view model emits; each
            // child reads identityState.value.
            val identityState = viewModel.uiState.collectAsState()
            val isInitialized = remember { mutableStateOf(false) }
            // This runs on every recomposition, so the view model always holds the newest events
            // lambda, even before the effect below has started.
            viewModel.setMainScreenEvents(events)

            // This is keyed on tabId only. It runs on first composition and again whenever tabId
            // changes, but a change to methodTab alone does not call initState again. It
            // re-initialises the state for the tab, then clears focus and hides the keyboard so a
            // new tab starts with no field active.
            LaunchedEffect(key1 = tabId) {
                viewModel.setMainScreenEvents(events)
                viewModel.initState(methodTab)
                fm.clearFocus()
                controller?.hide()
            }
            // isInitialized starts false, so the first run hands over the nav controller and sets
            // the flag. The relaunch caused by the flag turning true does nothing. Because the
            // flag uses remember rather than rememberSaveable, this runs once more after the
            // composable is recreated.
            LaunchedEffect(isInitialized.value) {
                if (!isInitialized.value) {
                    navController?.let { viewModel.initNavController(it) }
                    isInitialized.value = true
                }
            }

            val shape = RoundedCornerShape(
                topStart = 20.dp,
                topEnd = 20.dp
            )

            // onSheetOpen writes back into openSheet, so closing the sheet by a gesture also
            // resets the flag. Its content depends only on methodTab.
            ModalSheet(
                isSheetOpen = openSheet.value,
                onSheetOpen = { openSheet.value = it },
                sheetShape = shape,
                sheetElevation = 0.dp,
                sheetBackgroundColor = pure_white_color,
                sheetContent = { SheetByMethodType(methodTab) }
            )

            Column(
                modifier = Modifier
                    .padding(horizontal = 16.dp)
                    .fillMaxSize(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                Spacer(modifier = Modifier.height(24.dp))
                // The trailing lambda sets the open flag. The number field calls it from its info
                // icon only while the fields are enabled.
                EmiratesIdNumberField(
                    identityState.value,
                    viewModel,
                    methodTab,
                    showCardScanOption,
                ) { openSheet.value = true }
                Spacer(modifier = Modifier.height(24.dp))
                EmiratesExpiryDateField(identityState.value, viewModel, methodTab)
                // A weight of 1 takes all the leftover height of the column, which pushes the
                // continue button to the bottom of the screen.
                Spacer(modifier = Modifier.weight(1.0f))
                Box(
                    modifier = Modifier
                        .padding(vertical = 24.dp)
                        .fillMaxWidth(),
                    contentAlignment = Alignment.BottomCenter,
                ) {
                    // The order is to hide the keyboard, then run the caller's callback, then let
                    // the view model handle the click for this tab.
                    ContinueButton(state = identityState.value, onProceedClicked = {
                        controller?.hide()
                        onProceedClicked()
                        viewModel.handleButtonClicked(methodTab)
                    })
                }
            }
        }
    }
}

@Composable
private fun SheetByMethodType(methodTab: IdentityVerificationDateTab?) {
    // A null tab, or any other tab, renders an empty sheet.
    when (methodTab) {
        IdentityVerificationDateTab.EMIRATES_ID -> EmiratesModalSheet()
        IdentityVerificationDateTab.DRIVER_LICENCE -> DrivingLicenseModalSheet()
        IdentityVerificationDateTab.TRAFFIC_FILE -> TrafficCodeModalSheet()
        else -> {}
    }
}

@Composable
private fun TrafficCodeModalSheet() {
    // The sheet holds two paragraphs built from annotated strings, separated by a 20 dp gap.
    InfoModalSheet {
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = getFirstDescriptionText(),
            style = RtaOneTheme.typography.font16Normal20,
            color = RtaOneTheme.colors.gray100
        )

        Spacer(modifier = Modifier.height(20.dp))

        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = getSecondDescriptionText(),
            style = RtaOneTheme.typography.font16Normal20,
            color = RtaOneTheme.colors.gray100
        )
    }
}

/**
 * The explanation string is formatted with two inserted strings and then rebuilt in five pieces:
 * the text before the first insert, the first insert in bold, the text between the inserts, the
 * second insert in bold and Color_1162DD, and the rest. It requires both inserts to appear in the
 * formatted text, with the first before the second. Example: in "see A then B.", startIndex is 4
 * and endIndex is 11. The pieces are "see ", bold "A", the substring from 5 to 11, which is " then
 * ", blue "B", and ".".
 */
@Composable
internal fun getFirstDescriptionText(): AnnotatedString {
    val dubaiTrafficCodeText = stringResource(R.string.common_dubai_traffic_code_number)
    val dubaiTrafficCodeNumber = stringResource(id = R.string.common_traffic_code_eight_digits)
    val originalText = String.format(stringResource(id = R.string.common_traffic_code_traffic_code_explication_text),dubaiTrafficCodeText,dubaiTrafficCodeNumber)
    val startIndex = originalText.indexOf(dubaiTrafficCodeText)
    // indexOf finds the first occurrence, so if the first insert also appears inside the second,
    // or earlier in the template, the split points land in the wrong place.
    val endIndex = originalText.indexOf(dubaiTrafficCodeNumber)
    val annotatedString = AnnotatedString.Builder()
    val stylePrimary = SpanStyle(fontWeight = FontWeight.Bold)
    val styleAccent = SpanStyle(color = Color_1162DD, fontWeight = FontWeight.Bold)
    annotatedString.append(originalText.substring(0, startIndex))
    annotatedString.withStyle(stylePrimary){
        // Each insert is appended as an inline content entry whose id and alternate text are the
        // insert itself, and it is wrapped in the span style.
        annotatedString.appendInlineContent(dubaiTrafficCodeText,dubaiTrafficCodeText)
    }
    annotatedString.append(originalText.substring(startIndex + dubaiTrafficCodeText.length, endIndex))
    annotatedString.withStyle(styleAccent){
        annotatedString.appendInlineContent(dubaiTrafficCodeNumber,dubaiTrafficCodeNumber)
    }
    annotatedString.append(originalText.substring(endIndex + dubaiTrafficCodeNumber.length))
    return annotatedString.toAnnotatedString()
}

/**
 * The string is formatted with two marker tokens in place of its arguments, and then cut at the
 * markers. Example: if the formatted text is "Find #?1# on #?2#.", the result is "Find ", the bold
 * traffic code text, " on ", the bold shorthand and ".". The template must put the first argument
 * before the second.
 */
@Composable
internal fun getSecondDescriptionText(): AnnotatedString {
    // The markers split the localized text around the parts shown in bold.
    val trafficCodePlaceText = stringResource(R.string.common_traffic_code_traffic_code_place_text,"#?1#","#?2#")
    val dubaiTrafficCodeText = stringResource(R.string.common_dubai_traffic_code_number)
    val trafficCodeNumberText = stringResource(id = R.string.common_traffic_code_number_shorthand)

    val annotatedString = AnnotatedString.Builder()
    val stylePrimary = SpanStyle(fontWeight = FontWeight.Bold)
    val prefixText = trafficCodePlaceText.substringBefore("#?1#")
    annotatedString.append(prefixText)
    annotatedString.withStyle(stylePrimary){
        annotatedString.append(dubaiTrafficCodeText)
    }
    // This is the middle segment: everything after the first marker and before the second.
    annotatedString.append(trafficCodePlaceText.substringAfter("#?1#").substringBefore("#?2#"))
    annotatedString.withStyle(stylePrimary){
        annotatedString.append(trafficCodeNumberText)
    }
    annotatedString.append(trafficCodePlaceText.substringAfter("#?2#"))
    return annotatedString.toAnnotatedString()
}

/**
 * The sheet reuses the same two traffic code paragraphs, here with the font16Normal23 style, and
 * places an example image between them.
 */
@Composable
private fun DrivingLicenseModalSheet() {
    InfoModalSheet {
        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = getFirstDescriptionText(),
            style = RtaOneTheme.typography.font16Normal23,
            color = RtaOneTheme.colors.gray100
        )

        Spacer(modifier = Modifier.height(20.dp))

        Image(
            modifier = Modifier.padding(horizontal = 24.dp),
            painter = painterResource(id = R.drawable.driving_eid_number_example),
            contentDescription = "driving licence id location",
            contentScale = ContentScale.Fit
        )

        Spacer(modifier = Modifier.height(24.dp))

        Text(
            modifier = Modifier.padding(horizontal = 24.dp),
            text = getSecondDescriptionText(),
            style = RtaOneTheme.typography.font16Normal23,
            color = RtaOneTheme.colors.gray100
        )
    }
}

/**
 * This is the shared frame for the help sheets. It is a white column with a short centred bar at
 * the top, then the caller's content, then 35 dp of bottom space.
 */
@Composable
private fun InfoModalSheet(content: @Composable () -> Unit) {
    // This runs during composition, so the keyboard is hidden each time the sheet content composes
    // or recomposes.
    LocalSoftwareKeyboardController.current?.let { it.hide() }

    Column(
        modifier = Modifier
            .fillMaxWidth()
            .wrapContentHeight()
            .background(Color.White),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {

        Divider(
            modifier = Modifier
                .padding(top = 12.dp)
                .clip(RoundedCornerShape(2.dp))
                .height(3.dp)
                .width(32.dp)
                .align(alignment = Alignment.CenterHorizontally),
            color = RtaOneTheme.colors.grayColor70
        )
        Spacer(modifier = Modifier.height(21.4.dp))

        content()

        Spacer(modifier = Modifier.height(35.dp))
    }
}

/**
 * The number field shows a label and a text field for the tab, plus an optional scan button and an
 * error line. Edits go to model.handleChangeEvents under the event name the model gives for the
 * tab, and focus changes go under the IDNumberFocused key.
 */
@Composable
private fun EmiratesIdNumberField(
    state: IdentityVerificationsState,
    model: IdentityVerificationsViewModel,
    methodTab: IdentityVerificationDateTab?,
    showCardScanOption: Boolean,
    openSheet: () -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        DefaultLabelTextView(this, stringResource(getSubNumberTitle(methodTab)))

        Row(
            Modifier,
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {

            // A weight of 1 lets the text field take the row's width that the scan button, when
            // shown, leaves free.
            val textFieldModifier = Modifier.weight(1f)

            RTAOneTextField(
                modifier = textFieldModifier,
                helperText = stringResource(id = getNumberPlaceholder(methodTab)),
                value = state.emiratesIdentityNumber,
                border = state.emiratesIdentityNumberBorder,
                onChange = model::handleChangeEvents,
                onFocusEvent = IdentityVerificationEventsKeys.IDNumberFocused.name,
                name = model.getNumberChangeEventName(methodTab),
                keyboardOptions = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Next
                ),
                isRightIcon = false,
                isDropDown = true,
                actionIcon = R.drawable.ic_blue_info_22dp,
                action = {
                    if (state.isFieldsEnabled) {
                        // The info icon opens the help sheet only while the fields are enabled;
                        // otherwise a tap does nothing.
                        openSheet()
                    }
                },
                enabled = state.isFieldsEnabled
            )

            if (showCardScanOption) {
                // Scanned text is cut down to digits before it reaches the model. For example,
                // "123-4567-8901234-5" becomes "123456789012345", 15 digits.
                IdentityCardScanIconButton(tab = methodTab, onResult = { value ->
                    model.updateIdentityNumberText(methodTab, Regex("\\D").replace(value, ""))
                })
            }
        }

        // Comparing with true treats a null error flag as hidden.
        AnimatedVisibility(visible = state.showEmiratesIdentityNumberError == true) {
            Error(modifier = Modifier)
        }
    }
}

/**
 * The button receives two lambdas. One registers the launcher that sends the recognised text to
 * onResult. The other starts the camera with a pattern that fits the tab.
 */
@Composable
private fun IdentityCardScanIconButton(
    tab: IdentityVerificationDateTab?,
    onResult: (String) -> Unit,
) {
    val rememberLauncher: @Composable () -> ActivityResultLauncher<Intent> = {
        TextRecognitionCameraActivity.rememberLauncherForActivityResult(onResult)
    }
    // remember keyed on tab rebuilds the start lambda only when the tab changes.
    val startCamera = remember(tab) {
        { context: Context, launcher: ActivityResultLauncher<Intent> ->
            val regex = when (tab) {
                // Each pattern matches a whole token bounded by whitespace or the ends of the
                // text. The Emirates ID pattern is hyphenated groups of 3, 4, 7 and 1 digits. The
                // driver licence pattern is exactly 7 digits and the traffic file pattern exactly
                // 8. For example, the 7-digit pattern matches "1234567" but not "12345678" or
                // "A1234567".
                IdentityVerificationDateTab.EMIRATES_ID -> "(?<!\\S)\\d{3}-\\d{4}-\\d{7}-\\d{1}(?!\\S)"
                IdentityVerificationDateTab.DRIVER_LICENCE -> "(?<!\\S)\\d{7}(?!\\S)"
                IdentityVerificationDateTab.TRAFFIC_FILE -> "(?<!\\S)\\d{8}(?!\\S)"
                else -> null
            }
            if (regex != null) {
                val extra = TextRecognitionCameraExtra(regex)
                TextRecognitionCameraActivity.startActivity(context, extra, launcher)
            } else {
                // For a null tab, or any other tab, no camera starts; the tab is only printed.
                println("Not supported yet $tab")
            }
        }
    }
    CardScanIconButton(rememberLauncherForActivityResult = rememberLauncher, startActivityForLauncher = startCamera)
}

/**
 * A null tab, or any tab not listed, falls back to the traffic code placeholder.
 */
@StringRes
private fun getNumberPlaceholder(methodTab: IdentityVerificationDateTab?): Int =
    when (methodTab) {
        IdentityVerificationDateTab.EMIRATES_ID -> R.string.common_emirates_id_number_placeholder
        IdentityVerificationDateTab.DRIVER_LICENCE -> R.string.common_driving_license_placeholder
        else -> R.string.common_traffic_code_placeholder
    }

/**
 * As with the placeholder, a null tab or any unlisted tab gets the traffic code title.
 */
@StringRes
private fun getSubNumberTitle(methodTab: IdentityVerificationDateTab?): Int =
    when (methodTab) {
        IdentityVerificationDateTab.EMIRATES_ID -> R.string.common_emirates_id_number
        IdentityVerificationDateTab.DRIVER_LICENCE -> R.string.common_license_number_required
        else -> R.string.common_traffic_code_number
    }

/**
 * The date field is read-only. Its value comes only from the state, and a press, while the fields
 * are enabled, opens the platform date picker. A picked date is passed through
 * EmiratesExpiryDateChangedHandler to the model's change events, and then a focus-lost event for
 * the date key follows.
 */
@OptIn(ExperimentalFoundationApi::class, ExperimentalMaterialApi::class)
@Composable
private fun ColumnScope.EmiratesExpiryDateField(
    state: IdentityVerificationsState,
    model: IdentityVerificationsViewModel,
    tab: IdentityVerificationDateTab?
) {
    // rememberUpdatedState lets the remembered press handler read the newest date. This means the
    // picker always opens at the value currently shown.
    val rememberedDate by rememberUpdatedState(newValue = state.identityDate)
    val events = model::handleChangeEvents

    val context = LocalContext.current

    DefaultLabelTextView(this, stringResource(getSubDateTitle(tab)))
    val value = rememberedDate
    val modifierTextField: Modifier = Modifier
        .fillMaxWidth()
        .border(
            1.dp,
            when (rememberedDate.isNotEmpty()) {
                true -> color_53565A
                else -> state.identityDateBorder
            },
            RoundedCornerShape(6.dp)
        )
        .onFocusChanged {
            // Focus changes reach the model only while the fields are enabled.
            if (state.isFieldsEnabled) {
                events(
                    CommonEvent.ComponentFocusedEvent(
                        IdentityVerificationEventsKeys.DateFocused.name,
                        it.isFocused
                    )
                )
            }
        }
    // The press handler is passed the enabled flag together with the lambda that opens the date
    // picker. Because the field is read-only, this lambda is the only way a date is entered.
    val interactionSourceTextField: MutableInteractionSource =
        rememberTextFieldPressInteractionSource(state.isFieldsEnabled) {
            DatePickerUtils.showDatePickerDialog(
                context = context,
                initialDateValue = rememberedDate,
                onDatePicked = { date ->
                    EmiratesExpiryDateChangedHandler(events)(date)
                    events(CommonEvent.ComponentFocusedEvent(key = IdentityVerificationEventsKeys.DateFocused.name, focused = false))
                }
            )
        }
    // onValueChange is empty and readOnly is true, so the shown text changes only when the state's
    // identityDate changes.
    TextField(
        modifier = modifierTextField,
        value = value,
        onValueChange = { },
        enabled = true,
        readOnly = true,
        placeholder = { },
        trailingIcon = { },
        singleLine = true,
        interactionSource = interactionSourceTextField,
        shape = RoundedCornerShape(10),
        colors = ExposedDropdownMenuDefaults.textFieldColors(
            disabledTextColor = Color.Transparent,
            backgroundColor = Color.Transparent,
            cursorColor = gray_color_100,
            focusedIndicatorColor = Color.Transparent,
            unfocusedIndicatorColor = Color.Transparent
        )
    )

    // As with the number field, a null error flag keeps the error line hidden.
    AnimatedVisibility(visible = state.showIdentityDateError == true) {
        Error(modifier = Modifier)
    }
}

/**
 * A null tab or an unlisted tab shows the date of birth title. The driver licence tab shows the
 * issue date title and the Emirates ID tab shows the expiry date title.
 */
@StringRes
private fun getSubDateTitle(tab: IdentityVerificationDateTab?): Int {
    return when (tab) {
        IdentityVerificationDateTab.EMIRATES_ID -> R.string.common_emirates_id_expiry_date
        IdentityVerificationDateTab.DRIVER_LICENCE -> R.string.common_issue_required_date
        else -> R.string.common_date_of_birth
    }
}

/** The error line under a field whose value is missing or not valid. */
@Composable
private fun Error(modifier: Modifier) {
    Text(
        modifier = modifier.padding(top = 4.dp),
        text = stringResource(R.string.invalid_data),
        color = color_E71425,
        style = RtaOneTheme.typography.caption1Regular
    )
}
