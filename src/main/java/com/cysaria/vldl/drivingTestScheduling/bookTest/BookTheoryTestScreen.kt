/*
 * Builds the Compose screen for booking or changing a theory, yard or road test appointment. The
 * top composable reads the ViewModel's state and packs it into a BookTheoryTestActions object for
 * the stateless content. It then lays the language, date and time picker sheets and two message
 * sheets over that content, each driven by its own visibility flag. The toolbar title and the
 * new-appointment flag come from the navigation extra's phase, status and isAmend values, and
 * invalid values throw during composition. The content is a Scaffold with a weighted, scrollable
 * card of fields above a weighted bottom area holding the Continue button.
 */
package com.cysaria.vldl.drivingTestScheduling.bookTest

import androidx.annotation.StringRes
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.interaction.PressInteraction
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Switch
import androidx.compose.material3.SwitchDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.TextField
import androidx.compose.material3.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneStepsProgressBar
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_7477BC
import com.cysaria.common.ui.theme.color_CBCCCD
import com.cysaria.common.ui.theme.color_D3D4D4
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.gray_color_100
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentPhase
import com.cysaria.vldl.dao.drivingTestScheduling.DrivingTestAppointmentStatus
import com.cysaria.vldl.dao.drivingTestScheduling.GetAppointmentLanguageResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetAvailableTimeSlotResponse
import com.cysaria.vldl.dao.drivingTestScheduling.GetKnowledgeAvailableDaysResponse
import com.cysaria.vldl.drivingTestScheduling.common.DrivingTestComposableHelpers
import com.cysaria.vldl.drivingTestScheduling.common.GeneralErrorBottomSheet
import com.cysaria.vldl.navigation.drivingTestScheduling.BookTheoryTestScreenExtra
import java.util.Locale

/**
 * Shown as placeholder text in the read-only date field while no day is selected; it is display
 * text only and is never used to parse or format dates.
 */
private const val DATE_RANGE_PLACEHOLDER = "DD/MM/YYYY"

@Composable
fun BookTheoryTestScreen(
    navController: NavController,
    extra: BookTheoryTestScreenExtra,
) {
    // The screen reads all booking data (selections, lists, loading and error flags) from this
    // ViewModel's uiState; only the visibility of the three picker sheets is kept locally below.
    val viewModel = hiltViewModel<BookTheoryTestViewModel>()
    val uiState = viewModel.uiState

    // Each sheet flag is set to true by the matching action in BookTheoryTestActions and set back
    // to false by that sheet's onDismissRequest; plain remember does not survive a configuration
    // change, so an open sheet starts closed again after one.
    var isShowLanguagePickerSheet by remember { mutableStateOf(false) }
    var isShowDatePickerSheet by remember { mutableStateOf(false) }
    var isShowTimePickerSheet by remember { mutableStateOf(false) }

    // Hands the NavController and the navigation extra to the ViewModel; the key is the constant
    // Unit, so new argument values on recomposition do not cause another call.
    LaunchedEffectOneTime(Unit) {
        viewModel.setController(navController, extra = extra)
    }

    // Computed before the content because the same title is shown in the app bar and passed to
    // onContinue; getToolbarTitle validates phase and status first, so a null phase, a null status
    // or an unsupported status throws here during composition.
    val toolbarTitle = getToolbarTitle(extra.currentPhase, extra.currentPhaseStatus, extra.isAmend)
    // The content composable gets plain values and lambdas only; withTranslator falls back to
    // false when the extra has none, and isNewAppointment is true only when isAmend is false.
    BookTheoryTestScreenContent(
        isRequireTranslator = uiState.isRequireTranslator.value,
        actions = BookTheoryTestActions(
            onNavigationUp = {
                navController.navigateUp()
            },
            onSelectLanguage = {
                isShowLanguagePickerSheet = true
            },
            onSelectDate = {
                isShowDatePickerSheet = true

            },
            onSelectTime = {
                isShowTimePickerSheet = true
            },
            onActionContinue = {
                viewModel.onContinue(
                    toolbarTitle = toolbarTitle
                )
            },
            onCheckedChangeTranslator = viewModel::onChangeTranslatorStatus,
            selectedLanguage = uiState.selectedLanguage.value,
            selectedDate = uiState.selectedDate.value,
            drivingInstitute = extra.drivingInstitute,
            selectedTimeSlot = uiState.selectedTimeSlot.value,
            isEnabledContinue = uiState.isEnabled(
                currentPhase = extra.currentPhase,
                currentPhaseStatus = extra.currentPhaseStatus,
                dateTime = extra.dateTime,
            ),
            isNewAppointment = checkIsNewAppointment(
                phase = extra.currentPhase, status = extra.currentPhaseStatus,
                isAmend = extra.isAmend
            ),
            withTranslator = extra.withTranslator ?: false
        ),
        currentPhase = extra.currentPhase,
        toolbarTitle = toolbarTitle,
        isLoader = uiState.isLoading.value,
    )

    // Chooses the language list to match the translator switch: with the switch on the sheet
    // offers appointmentLanguagesList, and with it off it offers
    // appointmentLanguagesListWithoutTranslator, so toggling the switch changes which languages
    // the sheet shows.
    val languageList = if (uiState.isRequireTranslator.value) {
        uiState.appointmentLanguagesList
    } else {
        uiState.appointmentLanguagesListWithoutTranslator
    }


    // The sheet is always composed and shown or hidden through isSheetVisible; picking a language
    // and editing the search text both go straight to the ViewModel, which holds the search value
    // shown here.
    LanguagePickerSheetContent(
        listItems = languageList.value,
        onSelectedItem = viewModel::updateSelectedLanguage,
        onDismissRequest = {
            isShowLanguagePickerSheet = false
        },
        isSheetVisible = isShowLanguagePickerSheet,
        languageSearch = uiState.languageSearch.value,
        onValueChange = viewModel::onChangeLanguageSearch
    )

    // Lists the available days held in uiState; a pick is forwarded to updateSelectedDate, and the
    // selected day then drives the date field and whether the time dropdown is enabled.
    DatePickerSheetContent(
        listItems = uiState.availableDaysList.value,
        onSelectedItem = viewModel::updateSelectedDate,
        onDismissRequest = {
            isShowDatePickerSheet = false
        },
        isSheetVisible = isShowDatePickerSheet,
    )

    // The slot list may be null, and null is turned into an empty list so the sheet can still be
    // composed with no rows.
    TimePickerSheetContent(
        listItems = uiState.availableSlotsList.value ?: emptyList(),
        onSelectedItem = viewModel::updateSelectedTime,
        onDismissRequest = {
            isShowTimePickerSheet = false
        },
        isSheetVisible = isShowTimePickerSheet,
    )

    // Shown while the ViewModel's error flag is true; a null error entity or message shows as an
    // empty message with a null code, and dismissing calls back into the ViewModel to clear the
    // flag.
    if (viewModel.uiState.isShowErrorMessage.value) {
        val errorMessage = viewModel.uiState.errorEntity.value?.errorMessage
        GeneralErrorBottomSheet(
            errorMessage = errorMessage.orEmpty(),
            onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
            code = viewModel.uiState.errorEntity.value?.errorHttpCode
        )
    }

    // Reuses the error bottom sheet to show the fixed translator disclaimer text; this check is
    // separate from the error check above, so both sheets can be composed at once when both flags
    // are true.
    if (viewModel.uiState.showTranslatorDisclaimer.value) {
        GeneralErrorBottomSheet(
            errorMessage = stringResource(R.string.dta_translator_disclaimer_message),
            onDismissRequest = viewModel::resetTranslatorDisclaimer
        )
    }
}


/**
 * Stateless layout that every interaction reaches through actions; its defaults let the preview
 * call it with only actions, phase and translator flag.
 */
@Composable
@OptIn(ExperimentalMaterial3Api::class)
private fun BookTheoryTestScreenContent(
    isRequireTranslator: Boolean = false,
    actions: BookTheoryTestActions,
    currentPhase: DrivingTestAppointmentPhase? = null,
    toolbarTitle: String = "",
    isLoader: Boolean = false
) {
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = toolbarTitle,
                onNavigationUp = actions.onNavigationUp
            )
        },
        containerColor = color_F6F6F6,
    ) { innerPadding ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(paddingValues = innerPadding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {

            // Weighted children of a Column share the height left after unweighted ones, so this
            // 0.85 part and BottomAction's 0.15 split the height minus the 10dp spacer; for
            // example, 800dp of content height leaves 790dp, which becomes 671.5dp here and
            // 118.5dp for the button area.
            Column(
                modifier = Modifier
                    .fillMaxWidth()
                    .weight(0.85f),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Progress bar sits above the card and does not scroll with the fields.
                Stepper()
                BookTheoryTestSection(
                    isRequireTranslator = isRequireTranslator,
                    actions = actions,
                    currentPhase
                )
            }

            Spacer(modifier = Modifier.height(10.dp))
            // The enclosing ColumnScope is passed in because Modifier.weight is only available on
            // that receiver, and BottomAction uses it to take its 0.15 share.
            BottomAction(
                scope = this,
                onActionContinue = actions.onActionContinue,
                isEnable = actions.isEnabledContinue
            )
        }
        // Composed in every state and toggled by showLoader, which comes from uiState.isLoading.
        AppLoaderLayout(showLoader = isLoader)
    }

}

/**
 * Card that fills the height left in the 0.85 area; its inner column scrolls so the fields stay
 * reachable while the Continue area stays fixed below.
 */
@Composable
private fun BookTheoryTestSection(
    isRequireTranslator: Boolean,
    actions: BookTheoryTestActions,
    currentPhase: DrivingTestAppointmentPhase? = null,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp + 6.dp)
            .fillMaxHeight(),
        shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        elevation = CardDefaults.elevatedCardElevation(defaultElevation = 1.dp),
        colors = CardDefaults.cardColors(
            containerColor = pure_white_color,
        )
    ) {
        Column(
            modifier = Modifier
                .padding(
                    start = 16.dp,
                    top = 20.dp + 4.dp,
                    end = 16.dp
                )
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(R.string.dta_test_details),
                fontSize = 16.sp,
                style = RtaOneTheme.typography.body2Bold
            )

            // The translator switch is shown only for the knowledge test; yard and road tests show
            // no translator choice.
            if (currentPhase == DrivingTestAppointmentPhase.KNOWLEDGE_TEST) {
                TranslatorRow(
                    onCheckedChange = actions.onCheckedChangeTranslator,
                    isRequireTranslator = isRequireTranslator,
                    withTranslator = actions.withTranslator,
                    isNewAppointment = actions.isNewAppointment,
                )
            }
            BodySection(
                onSelectLanguage = actions.onSelectLanguage,
                onSelectDate = actions.onSelectDate,
                onSelectTime = actions.onSelectTime,
                selectedLanguage = actions.selectedLanguage,
                selectedDate = actions.selectedDate,
                selectedTimeSlot = actions.selectedTimeSlot,
                drivingInstitute = actions.drivingInstitute ?: "",
                currentPhase = currentPhase,
                isNewAppointment = actions.isNewAppointment,
            )
        }
    }
}

/**
 * Translator switch plus an optional fee notice; the callback is nullable and is called with a
 * safe call, so a null callback makes the switch inert.
 */
@Composable
private fun TranslatorRow(
    onCheckedChange: ((Boolean) -> Unit)?,
    isRequireTranslator: Boolean,
    withTranslator: Boolean,
    isNewAppointment: Boolean,
) {

    // The switch shows on when the booking already has a translator, otherwise it follows the
    // requirement flag; for example, withTranslator true with isRequireTranslator false still
    // shows on, and false with true shows on.
    val isEnabled = remember(
        key1 = isRequireTranslator,
        key2 = isNewAppointment,
        key3 = withTranslator,
    ) {
        if (withTranslator) {
            true
        } else {
            isRequireTranslator
        }
    }

    // The fee notice appears only when a translator is newly requested: withTranslator false with
    // isRequireTranslator true shows it, while withTranslator true hides it whatever the
    // requirement flag says.
    val isShowAdditionalFeeMessage = remember(
        key1 = isRequireTranslator,
        key2 = withTranslator,
    ) {
        if (withTranslator) {
            false
        } else {
            isRequireTranslator
        }
    }

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 18.dp + 12.dp),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = stringResource(R.string.dta_need_translator),
                style = DrivingTestComposableHelpers.bodyRegularStyle(14, pure_black_color)
            )
            Spacer(modifier = Modifier.weight(1F))
            // checked uses the derived isEnabled value rather than the raw requirement flag, so
            // for a booking that already has a translator the switch stays on even if the
            // ViewModel flag is false.
            Switch(
                checked = isEnabled,
                onCheckedChange = {
                    // An existing booking that already has a translator cannot be switched off
                    if (isNewAppointment || !withTranslator) {
                        // New bookings always forward the change; an amendment forwards it only
                        // when it had no translator. With isNewAppointment false and
                        // withTranslator true nothing is forwarded, and isEnabled keeps the switch
                        // on.
                        onCheckedChange?.invoke(it)
                    }
                },
                modifier = Modifier
                    .width(30.dp)
                    .height(20.dp)
                    .padding(end = 18.dp),
                colors = SwitchDefaults.colors(
                    checkedThumbColor = pure_white_color,
                    checkedTrackColor = color_7477BC,
                    checkedBorderColor = color_7477BC,
                    checkedIconColor = pure_white_color,
                    uncheckedThumbColor = pure_white_color,
                    uncheckedTrackColor = color_D3D4D4,
                    uncheckedBorderColor = color_D3D4D4,
                    uncheckedIconColor = color_D3D4D4,
                ),
            )
        }

        // Reuses WarningIcon with the additional-fee message instead of its early-time default.
        if (isShowAdditionalFeeMessage) {
            WarningIcon(
                messageId = R.string.dta_additional_fee_message
            )
        }
    }
}

/**
 * Emits its children straight into the caller's scrolling column, with no wrapper layout, so they
 * stack in call order under the translator row.
 */
@Composable
private fun BodySection(
    onSelectLanguage: () -> Unit,
    onSelectDate: () -> Unit,
    onSelectTime: () -> Unit,
    selectedLanguage: GetAppointmentLanguageResponse?,
    selectedDate: GetKnowledgeAvailableDaysResponse?,
    selectedTimeSlot: GetAvailableTimeSlotResponse?,
    drivingInstitute: String,
    currentPhase: DrivingTestAppointmentPhase? = null,
    isNewAppointment: Boolean
) {
    // Adds 20dp of space before the first field.
    Spacer(modifier = Modifier.height(16.dp + 4.dp))

    /**
     * Language selection is shown for the theory test only.
     * */
    if (currentPhase == DrivingTestAppointmentPhase.KNOWLEDGE_TEST) {
        // Empty text is passed when no language is chosen, and the placeholder string is passed
        // for that case.
        CustomDropDown(
            label = stringResource(R.string.dta_test_language),
            dropDownValue = selectedLanguage?.description ?: "",
            dropDownPlaceHolder = stringResource(R.string.dta_select_language),
            valueStyle = DrivingTestComposableHelpers.dropDownLabelStyle(),
            onClick = onSelectLanguage
        )
    }

    // The date field is always enabled here and only opens the date sheet; it cannot be typed
    // into.
    DateRangeComponent(
        onClick = onSelectDate,
        selectedDate = selectedDate,
        isEnable = true
    )

    // The time dropdown is disabled until the selected date has a non-blank day, and isNullOrBlank
    // is true for a null date too; the text is lowercased with Locale.ROOT so a suffix such as
    // "AM" becomes "am" the same way on every device locale.
    CustomDropDown(
        label = stringResource(R.string.dta_select_time) + "*",
        dropDownValue = selectedTimeSlot?.formatTime().orEmpty().lowercase(Locale.ROOT),
        onClick = onSelectTime,
        valueStyle = DrivingTestComposableHelpers.dropDownLabelStyle(),
        isEnable = !selectedDate?.day.isNullOrBlank(),
    )

    // The early-time fee warning (WarningIcon's default message) is shown only for amendments,
    // when isNewAppointment is false.
    if (!isNewAppointment) {
        WarningIcon()
    }

    // Displays the driving institute, empty when the extra had none; the change callback ignores
    // input, so the shown text changes only when drivingInstitute itself changes.
    GenericTextInputLayout(
        modifier = Modifier.padding(
            start = 0.dp,
            top = 0.dp,
            end = 0.dp
        ),
        textValue = drivingInstitute,
        labelText = stringResource(R.string.dta_location),
        textFieldLabelTextStyle = RtaOneTheme.typography.subheadRegularGray.copy(color = color_A7A9A9),
        onValueChanged = {
        },
    )

    // Padding gives the info box space above it and a 10dp gap before the end of the scroll
    // column.
    GenericInfoBoxComponent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 12.dp, bottom = 10.dp),
    )
}

/**
 * A labelled date field that the user cannot type into; taps on it are turned into onClick calls
 * through its interaction source.
 */
@Composable
private fun DateRangeComponent(
    onClick: () -> Unit,
    selectedDate: GetKnowledgeAvailableDaysResponse?,
    isEnable: Boolean,
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(top = 16.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top,
    ) {

        Column(
            modifier = Modifier
                .fillMaxWidth()
                .height(75.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.dta_select_date) + "*",
                color = color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    color = color_53565A,
                    fontSize = 14.sp
                )
            )

            // With no date selected the value is empty, and as the field has no label the
            // DATE_RANGE_PLACEHOLDER text shows instead.
            TextField(
                value = selectedDate?.formatDate(true).orEmpty(),
                onValueChange = { },
                enabled = isEnable,
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(top = 8.dp)
                    .border(
                        width = 1.dp,
                        color = color_CBCCCD,
                        shape = RoundedCornerShape(6.dp),
                    ),
                readOnly = true,
                placeholder = {
                    Text(text = DATE_RANGE_PLACEHOLDER)
                },
                singleLine = true,
                // The field is read-only, so a press opens the date picker instead
                interactionSource = remember { MutableInteractionSource() }.also { interactionSource ->
                    LaunchedEffect(interactionSource) {
                        // The collector runs for as long as this field is composed, keyed to the
                        // remembered source; only Release fires onClick, so a plain Press or a
                        // cancelled press does not open the sheet.
                        interactionSource.interactions.collect {
                            if (it is PressInteraction.Release) {
                                onClick()
                            }
                        }
                    }
                },
                shape = RoundedCornerShape(10),
                colors = TextFieldDefaults.colors(
                    disabledTextColor = Color.Transparent,
                    focusedContainerColor = Color.Transparent,
                    unfocusedContainerColor = Color.Transparent,
                    disabledContainerColor = color_F6F6F6,
                    cursorColor = gray_color_100,
                    focusedIndicatorColor = Color.Transparent,
                    unfocusedIndicatorColor = Color.Transparent,
                    disabledIndicatorColor = Color.Transparent
                )
            )
        }
    }

}

/**
 * Fixed area under the scrolling card holding the Continue button; its enabled state comes from
 * uiState.isEnabled through actions.
 */
@Composable
private fun BottomAction(
    scope: ColumnScope,
    onActionContinue: () -> Unit,
    isEnable: Boolean
) {
    Column(
        modifier = scope.run {
            Modifier
                .background(pure_white_color)
                .fillMaxWidth()
                .weight(0.15f)
        },
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Box(
            modifier = Modifier.padding(start = 16.dp, top = 0.dp, end = 16.dp),
            contentAlignment = Alignment.TopStart
        ) {
            RtaOneTextButton(
                data = PrimaryButton(
                    onClick = onActionContinue,
                    enabled = isEnable,
                    text = stringResource(R.string.common_continue),
                )
            )
        }

    }
}

/**
 * Shows the flow as step 1 of 2, with the summary named as the next step.
 */
@Composable
private fun Stepper() {
    RtaOneStepsProgressBar(
        modifier = Modifier
            .padding(start = 14.dp, top = 16.dp + 6.dp, end = 14.dp)
            .fillMaxWidth(),
        numberOfSteps = 2,
        currentStep = 1,
        nextStepTitle = stringResource(R.string.common_summary)
    )
}

/**
 * Emits a 20dp spacer and then a warning box into the caller's layout; the message defaults to the
 * early-time fee text and can be replaced, as the translator row does.
 */
@Composable
private fun WarningIcon(
    @StringRes messageId: Int = R.string.dta_early_time_fee,
) {
    Spacer(modifier = Modifier.height(16.dp + 4.dp))
    InfoComponent(
        infoId = messageId,
        resIconId = R.drawable.low_balance_icon,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            color = pure_black_color,
            fontSize = 12.sp
        ),
        backgroundColor = color_FFF8EA,
        borderColor = color_FEDB95,
        rowModifier = Modifier
            .fillMaxWidth()
            .padding(start = 12.dp, top = 12.dp, end = 12.dp, bottom = 12.dp),
    )
}

/**
 * The title depends on phase and isAmend; status is only checked by validatePhaseAndStatus and
 * never changes which title is chosen.
 */
@Composable
private fun getToolbarTitle(
    phase: DrivingTestAppointmentPhase?,
    status: DrivingTestAppointmentStatus?,
    isAmend: Boolean,
): String {
    // Runs on every recomposition, outside remember, so invalid inputs throw each time this is
    // called.
    validatePhaseAndStatus(phase, status)

    // remember has no keys, so the string id is picked from the phase and isAmend seen in the
    // first composition and kept after that; for example, YARD_TEST with isAmend true gives the
    // yard-test change-booking title.
    val titleRes = remember {
        when (phase) {
            DrivingTestAppointmentPhase.KNOWLEDGE_TEST -> {
                if (isAmend) {
                    R.string.dta_change_theory_test_booking
                } else {
                    R.string.dta_book_theory_test
                }
            }

            DrivingTestAppointmentPhase.YARD_TEST -> {
                if (isAmend) {
                    R.string.dta_changing_rta_smart_yard_test_booking
                } else {
                    R.string.dta_book_smart_yard_test
                }
            }

            DrivingTestAppointmentPhase.ROAD_TEST -> {
                if (isAmend) {
                    R.string.dta_changing_driving_test_booking
                } else {
                    R.string.dta_book_road_test
                }
            }

            else -> throw IllegalArgumentException("Invalid phase: $phase")
        }
    }

    // Only the id is cached; the string is looked up again in each composition, so it follows the
    // current resource configuration.
    return stringResource(titleRes)
}

/**
 * True only for a booking that is not an amendment; each of the three supported phases maps to
 * !isAmend, and any other phase throws.
 */
@Composable
private fun checkIsNewAppointment(
    phase: DrivingTestAppointmentPhase?,
    status: DrivingTestAppointmentStatus?,
    isAmend: Boolean,
): Boolean {
    validatePhaseAndStatus(phase, status)
    // Like the title, the result is remembered with no keys, so it keeps the first isAmend value
    // seen.
    return remember {
        when (phase) {
            DrivingTestAppointmentPhase.KNOWLEDGE_TEST,
            DrivingTestAppointmentPhase.YARD_TEST,
            DrivingTestAppointmentPhase.ROAD_TEST,
                -> {
                !isAmend
            }

            else -> throw IllegalArgumentException("Invalid phase: $phase")
        }
    }
}


/**
 * Guard shared by the title and new-appointment helpers: null inputs throw
 * IllegalArgumentException and a status other than ACTIVE or FAILED throws IllegalStateException,
 * so callers can tell the two cases apart by exception type.
 */
private fun validatePhaseAndStatus(
    currentPhase: DrivingTestAppointmentPhase?,
    currentPhaseStatus: DrivingTestAppointmentStatus?,
) {
    if (currentPhase == null || currentPhaseStatus == null) {
        throw IllegalArgumentException("Phase and status cannot be null")
    }

    if (currentPhaseStatus !in listOf(
            DrivingTestAppointmentStatus.ACTIVE,
            DrivingTestAppointmentStatus.FAILED
        )
    ) {
        throw IllegalStateException("Invalid status: $currentPhaseStatus")
    }
}

/**
 * Previews the stateless content without a ViewModel or validation: knowledge test with the
 * translator required and withTranslator false shows the switch on and the fee notice;
 * isNewAppointment false adds the early-time warning; a null date keeps the time dropdown
 * disabled.
 */
@Preview
@Composable
private fun PreviewBookingDetailsScreenContent() {
    BookTheoryTestScreenContent(
        actions = BookTheoryTestActions(
            onSelectLanguage = { },
            onSelectDate = { },
            onSelectTime = { },
            onActionContinue = { },
            onCheckedChangeTranslator = {},
            withTranslator = false,
            isNewAppointment = false,
            isEnabledContinue = false,
            selectedLanguage = null,
            selectedDate = null,
            selectedTimeSlot = GetAvailableTimeSlotResponse(1, "", "2:00"),
            drivingInstitute = "Emirates Driving Institute - Al Qusais",
        ),
        currentPhase = DrivingTestAppointmentPhase.KNOWLEDGE_TEST,
        isRequireTranslator = true
    )
}
