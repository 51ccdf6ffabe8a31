/*
 * Builds the Compose screen where an applicant enters details before a parking permit continues,
 * and shows one of three forms depending on `arguments.customerTypeId`. State flows one way: the
 * screen collects `viewModel.uiState`, every field sends its input to `handleCommonEventListener`
 * as an event named after an `EmirateIdKeys` entry, and the fields show what comes back in
 * `EmiratesIdEligibilityState`. Tourist and rehabilitation-centre permits continue to documents,
 * and every other type asks the model to verify eligibility. Not-eligible results, remote errors
 * and the Emirates ID info request are shown in one modal bottom sheet, and each is followed by a
 * matching reset call on the model. `setController` must run before the model is used, so it is
 * called once from a guarded effect on first composition.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.eligibility

import android.app.DatePickerDialog
import android.widget.DatePicker
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.*
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.*
import androidx.compose.runtime.*
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import com.cysaria.common.bottomsheet.*
import com.cysaria.common.components.*
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.Padding
import com.cysaria.common.components.data.edittextdata.CustomEditTextInputData
import com.cysaria.common.components.data.edittextdata.EditTextData
import com.cysaria.common.components.data.edittextdata.ErrorProperties
import com.cysaria.common.components.data.edittextdata.LabelProperties
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.common.dao.PermitVerifyEligibilityStatus
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.events.EmirateIdKeys
import com.cysaria.common.ui.theme.*
import com.cysaria.common.utils.*
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.parking.R
import com.cysaria.parking.data.PermitEligibilityStatus
import com.cysaria.parking.seasonalParking.parkingPermits.manager.PODPermitType
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.launch

/**
 * Hosts the whole screen. It wires the model to the navigation controller once, keeps a modal
 * bottom sheet around the scaffold, and opens the sheet in reaction to flags in the collected UI
 * state.
 */
@Composable
fun EmiratesIdEligibilityScreen(
    viewModel: EmiratesIdEligibilityViewModel,
    navController: NavController,
    arguments: EmirateIdPermitDetailArguments,
) {
    // The flag is remembered, so `setController` runs only once while this composable stays in
    // composition, not on every recomposition.
    val (isInitialized, setIntialized) = remember { mutableStateOf(false) }

    // Keyed on the flag, so flipping it to true restarts the effect. The `if` guard makes that
    // second run do nothing.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            viewModel.setController(navController, arguments)
            setIntialized(true)
        }
    }
    val model = viewModel
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    // Every recomposition reads the latest model state from here. The sheet content, the forms and
    // the checks below all use this same snapshot.
    val viewState by model.uiState.collectAsState()

    val coroutineScope = rememberCoroutineScope()

    // Holds which sheet to draw. While it is null, as it is until the first `openSheet`, the sheet
    // area renders nothing.
    val bottomSheetScreen = remember {
        mutableStateOf<EmiratesIdEligibilitySheet?>(null)
    }

    // Only hides the sheet and leaves `bottomSheetScreen` unchanged, so the last content stays in
    // place while the sheet slides away.
    fun closeSheet() {
        coroutineScope.launch {
            modalBottomSheetState.hide()
        }
    }

    // Sets the content before calling `show()` inside the same coroutine, so the sheet never
    // animates in empty or with the previous sheet's content.
    fun openSheet(sheet: EmiratesIdEligibilitySheet) {
        coroutineScope.launch {
            bottomSheetScreen.value = sheet
            modalBottomSheetState.show()
        }
    }

    // The sheet layout wraps the scaffold, so the sheet overlays the top bar as well as the form.
    ModalBottomSheetLayout(
        sheetContent = {
            Box(modifier = Modifier.wrapContentSize()) {
                bottomSheetScreen.value?.let {
                    EmiratesIdEligibilitySheetContent(
                        sheet = it,
                        closeSheet = ::closeSheet,
                        model = model,
                        state = viewState,
                    )
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp, 0.dp, bottomStart = 0.dp),
    ) {
        Scaffold(
            topBar = {
                EmiratesIdEligibilityTopBar(
                    arguments = arguments,
                    navController = navController,
                )
            },
            backgroundColor = color_F6F6F6,
        ) {
            ScreenContent(
                model = model,
                state = viewState,
                arguments = arguments,
            )
        }
    }
    // These checks run in the composition body on every recomposition while their conditions hold.
    // Each open is followed by a reset call on the model; without a change to these state fields,
    // the open request would repeat on each pass.
    if (viewState.permitEligibilityStatus == PermitEligibilityStatus.APPLICANT_NOT_ELIGIBLE) {
        openSheet(EmiratesIdEligibilitySheet.EligibilityFailedSheet(viewState.remoteErrorMessage))
        model.resetApplicantStatus()
    }
    // Requiring status `None` keeps a not-eligible result from also opening the generic error
    // sheet in the same pass. When both fields are set, only the check above fires.
    if (viewState.remoteErrorMessage.isNotEmpty() && viewState.permitEligibilityStatus == PermitEligibilityStatus.None) {
        openSheet(EmiratesIdEligibilitySheet.ErrorSheet(viewState.remoteErrorMessage))
        model.resetBottomSheetState()
    }
    // Opens the informational sheet about the Emirates ID. The Emirates ID field in `toNickName`
    // sends its trailing-icon event under `EmirateIdKeys.OpenInfoSheet`.
    if (viewState.openInfoSheet == true) {
        openSheet(EmiratesIdEligibilitySheet.EmirateInfo())
        model.resetInfoSheetState()
    }
}

/**
 * Lays out the heading, the applicant card and a bottom action button. Which button appears, and
 * what it calls, depends on the permit type.
 */
@Composable
internal fun ScreenContent(
    model: EmiratesIdEligibilityViewModel,
    state: EmiratesIdEligibilityState,
    arguments: EmirateIdPermitDetailArguments,
) {
    // Picks the heading text. Example: applying for someone else while `ApplicantNotVerified`,
    // with an empty or null `emirateID`, gives `applicant_info`. The same case with an ID already
    // present gives `someone_else_subtitle`, and so does any other eligibility status.
    val title =
        if (arguments.isApplyingForMySelf && arguments.eligibilityStatus == PermitVerifyEligibilityStatus.ApplicantNotVerified) {
            R.string.applicant_info
        } else {
            // The safe call makes a null `verifyEligibilityData` count as an empty ID here.
            when (arguments.verifyEligibilityData?.emirateID.isNullOrEmpty() && arguments.eligibilityStatus == PermitVerifyEligibilityStatus.ApplicantNotVerified) {
                true -> R.string.applicant_info
                else -> {
                    R.string.someone_else_subtitle
                }
            }
        }

    Box(
        modifier = Modifier.fillMaxSize(),
    ) {
        // The form takes the top 90% of the height and the button column below takes the bottom
        // 10%. Both sit in one `Box`, so the button stays pinned at the bottom.
        Column(
            modifier = Modifier
                .fillMaxHeight(0.9f)
                .padding(horizontal = 16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) {
            Text(
                text = stringResource(id = title),
                modifier = Modifier.padding(
                    horizontal = 0.dp,
                    vertical = 12.dp,
                ),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Start,
                style = RtaOneTheme.typography.semiBoldHeading.copy(fontSize = 16.sp),
            )
            ApplicantDetailSection(
                arguments = arguments,
                model = model,
                state = state,
            )
        }
        Column(
            modifier = Modifier
                .align(Alignment.BottomCenter)
                .fillMaxHeight(0.1f),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            // Uses the same two type codes that `ApplicantDetailSection` uses to choose the
            // tourist and rehabilitation forms. Those forms go to documents instead of eligibility
            // verification, so the two checks must change together.
            when (arguments.customerTypeId == PODPermitType.TOURIST_PARKING.code || arguments.customerTypeId == PODPermitType.REHABILIATION_CENTRE.code) {
                true -> {
                    // Enablement here comes entirely from the model's `isContinueButtonEnabled`,
                    // with no check made in the UI.
                    TextButton(
                        onClick = {
                            model.navigateToDocuments(arguments.isApplyingForMySelf)
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .padding(start = 16.dp, end = 16.dp),
                        enabled = state.isContinueButtonEnabled,
                        shape = RoundedCornerShape(size = 6.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = color_171C8F,
                            disabledBackgroundColor = color_CACBCB,
                            disabledContentColor = color_gray_fonc,
                        ),
                    ) {
                        touristContinueLabel()
                    }
                }

                false -> {
                    // Enabled only when the Emirates ID is exactly 15 characters and a date of
                    // birth is set. For example, 14 digits keeps it disabled, and 15 digits with
                    // no date also keeps it disabled.
                    TextButton(
                        onClick = {
                            model.verifyPermitEligibility()
                        },
                        modifier = Modifier
                            .fillMaxWidth()
                            .height(46.dp)
                            .padding(start = 16.dp, end = 16.dp),
                        enabled = state.emirateIdNumber.length == 15 && state.dateOfBirth.isNotEmpty(),
                        shape = RoundedCornerShape(size = 6.dp),
                        colors = ButtonDefaults.buttonColors(
                            backgroundColor = color_171C8F,
                            disabledBackgroundColor = color_CACBCB,
                            disabledContentColor = color_gray_fonc,
                        ),
                    ) {
                        verifyEligibilityLabel()
                    }
                }
            }
        }
    }
}

/**
 * Wraps the chosen form in a white card. `title` defaults to a string resource, so it is resolved
 * during composition.
 */
@Composable
private fun ApplicantDetailSection(
    title: String = stringResource(id = R.string.applicant_details_section_title),
    arguments: EmirateIdPermitDetailArguments,
    model: EmiratesIdEligibilityViewModel,
    state: EmiratesIdEligibilityState,
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 0.dp, end = 0.dp, bottom = 6.dp),
        shape = RoundedCornerShape(6.dp),
        backgroundColor = Color.White,
        elevation = 0.dp,
    ) {
        // Any code other than the tourist and rehabilitation codes falls through to the standard
        // Emirates ID form.
        when (arguments.customerTypeId) {
            PODPermitType.TOURIST_PARKING.code -> {
                PODTouristForm(
                    title = title,
                    arguments = arguments,
                    viewModel = model,
                    viewState = state,
                )
            }

            PODPermitType.REHABILIATION_CENTRE.code -> {
                PODRehabitionCenter(
                    title = title,
                    arguments = arguments,
                    viewModel = model,
                    viewState = state,
                )
            }

            else -> {
                PODStandardForm(
                    title = title,
                    arguments = arguments,
                    viewModel = model,
                    viewState = state,
                )
            }
        }
    }
}

/**
 * Collects the tourist's English and Arabic names, passport number and passport expiry date. It is
 * the only form here that scrolls.
 */
@Composable
fun PODTouristForm(
    title: String = stringResource(id = R.string.applicant_details_section_title),
    arguments: EmirateIdPermitDetailArguments,
    viewModel: EmiratesIdEligibilityViewModel,
    viewState: EmiratesIdEligibilityState,
) {
    val scrollState = rememberScrollState()
    val coroutineScope = rememberCoroutineScope()
    // Reads the current soft-keyboard inset in pixels. It is 0 when the keyboard is hidden.
    val imeHeight = WindowInsets.ime.getBottom(density = LocalDensity.current)

    // Reruns whenever the keyboard height changes and passes the new inset to
    // `keepFocusedFieldVisible` on the scroll state.
    LaunchedEffect(imeHeight) {
        coroutineScope.launch {
            scrollState.keepFocusedFieldVisible(imeHeight)
        }
    }

    Column(
        modifier = Modifier.verticalScroll(scrollState),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        // This header row is shared by all three forms. Its click handler is empty.
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp)
                .height(50.dp)
                .background(
                    color = color_F6F6F6,
                    shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                )
                .noRippleClickable {
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 13.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
            )
        }
        Text(
            text = stringResource(id = R.string.name_customor_english_label),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
        // `nickName` is the event key the model receives for this field's changes. The border
        // turns from grey to blue as soon as the value is non-empty.
        RTAOneTextField(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            placeholder = stringResource(id = R.string.name_customor_english_placeholder),
            nameValue = viewState.englishNameValue,
            strokeColor = if (viewState.englishNameValue.isNullOrEmpty()) {
                color_D3D4D4
            } else {
                color_171C8F
            },
            compProperty = false,
            onCommonEventListener = viewModel::handleCommonEventListener,
            nickName = EmirateIdKeys.EnglishNameChanged.name,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
        )
        // The error shows while `isValidEnglishName` is true. The passport error below uses the
        // opposite test, on `!isValidPassportNumber`.
        AnimatedVisibility(visible = viewState.isValidEnglishName) {
            englishNameError()
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.name_customor_arabic_label),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
        // Uses `KeyboardType.Text`, while the English name and passport fields use `Ascii`.
        RTAOneTextField(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            placeholder = stringResource(id = R.string.name_customor_arabic_placeholder),
            nameValue = viewState.arabicNameValue,
            strokeColor = if (viewState.arabicNameValue.isNullOrEmpty()) {
                color_D3D4D4
            } else {
                color_171C8F
            },
            compProperty = false,
            onCommonEventListener = viewModel::handleCommonEventListener,
            nickName = EmirateIdKeys.ArabicNameChanged.name,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        )
        // Shows while `isValidarabicName` is true. The rehabilitation form reads the same flag for
        // its own Arabic error.
        AnimatedVisibility(visible = viewState.isValidarabicName) {
            arabicNameError()
        }
        Spacer(modifier = Modifier.height(16.dp))
        Text(
            text = stringResource(id = R.string.passport_input_label),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
        RTAOneTextField(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            placeholder = stringResource(id = R.string.passport_input_placeholder),
            nameValue = viewState.passportNumber,
            strokeColor = if (viewState.passportNumber.isNullOrEmpty()) {
                color_D3D4D4
            } else {
                color_171C8F
            },
            compProperty = false,
            onCommonEventListener = viewModel::handleCommonEventListener,
            nickName = EmirateIdKeys.PassportNumberChanged.name,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
        )
        // Visible whenever `isValidPassportNumber` is false. This includes the initial state if
        // the model starts it as false.
        AnimatedVisibility(visible = !viewState.isValidPassportNumber) {
            passportNumberError()
        }
        Spacer(modifier = Modifier.height(16.dp))
        // Sends the chosen date to the model under `PassportExpiryDateChanged`. It is not a text
        // input.
        ExpiryDateField(
            model = viewModel,
            state = viewState,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Collects a rehabilitation centre's English and Arabic names. It writes to the same
 * `englishNameValue` and `arabicNameValue` state as the tourist form, but under its own event
 * keys.
 */
@Composable
fun PODRehabitionCenter(
    title: String = stringResource(id = R.string.applicant_details_section_title),
    arguments: EmirateIdPermitDetailArguments,
    viewModel: EmiratesIdEligibilityViewModel,
    viewState: EmiratesIdEligibilityState,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp)
                .height(50.dp)
                .background(
                    color = color_F6F6F6,
                    shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                )
                .noRippleClickable {
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 13.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
            )
        }
        Text(
            text = stringResource(id = R.string.pod_center_english_label),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
        // Sends `RehibitionEnglishNameChanged` instead of `EnglishNameChanged`, so the model can
        // treat centre names differently from tourist names. No English-name error is shown in
        // this form.
        RTAOneTextField(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            placeholder = stringResource(id = R.string.pod_center_english_placeholder),
            nameValue = viewState.englishNameValue,
            strokeColor = if (viewState.englishNameValue.isNullOrEmpty()) {
                color_D3D4D4
            } else {
                color_171C8F
            },
            compProperty = false,
            onCommonEventListener = viewModel::handleCommonEventListener,
            nickName = EmirateIdKeys.RehibitionEnglishNameChanged.name,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Ascii, imeAction = ImeAction.Done),
        )
        Text(
            text = stringResource(id = R.string.pod_center_arabic_label),
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )
        RTAOneTextField(
            modifier = Modifier.padding(start = 16.dp, top = 4.dp, end = 16.dp),
            placeholder = stringResource(id = R.string.pod_center_arabic_placeholder),
            nameValue = viewState.arabicNameValue,
            strokeColor = if (viewState.arabicNameValue.isNullOrEmpty()) {
                color_D3D4D4
            } else {
                color_171C8F
            },
            compProperty = false,
            onCommonEventListener = viewModel::handleCommonEventListener,
            nickName = EmirateIdKeys.RehibitionArabicNameChanged.name,
            keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Done),
        )
        AnimatedVisibility(visible = viewState.isValidarabicName) {
            rehabArabicNameError()
        }
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Collects the Emirates ID number and date of birth. These two values decide whether the verify
 * button in `ScreenContent` is enabled.
 */
@Composable
fun PODStandardForm(
    title: String = stringResource(id = R.string.applicant_details_section_title),
    arguments: EmirateIdPermitDetailArguments,
    viewModel: EmiratesIdEligibilityViewModel,
    viewState: EmiratesIdEligibilityState,
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .padding(3.dp)
                .height(50.dp)
                .background(
                    color = color_F6F6F6,
                    shape = RoundedCornerShape(topStart = 6.dp, topEnd = 6.dp),
                )
                .noRippleClickable {
                },
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Text(
                text = title,
                modifier = Modifier.padding(start = 13.dp),
                color = RtaOneTheme.colors.pureBlackColor,
                textAlign = TextAlign.Center,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp),
            )
        }
        // The asterisk is appended in code, not taken from the string resource.
        Text(
            text = stringResource(id = R.string.emirates_id_label) + "*",
            modifier = Modifier.padding(start = 16.dp, top = 16.dp),
            color = color_53565A,
            style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
        )

        // The ID field is driven by the data built in `toNickName`. Its change, focus and
        // trailing-icon events all reach the model through the same listener.
        CustomTextField(
            data = toNickName(
                style1 = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp),
                value = viewState.emirateIdNumber,
            ),
            events = viewModel::handleCommonEventListener,
        )
        DateOfBirthField(
            model = viewModel,
            state = viewState,
        )
        Spacer(modifier = Modifier.height(16.dp))
    }
}

/**
 * Builds the configuration for the Emirates ID input: placeholder, error text, keyboard, event
 * keys and a border colour derived from the current value.
 */
@Composable
private fun toNickName(
    style1: TextStyle,
    value: String = "",
    color: Color = color_D3D4D4,
): CustomEditTextInputData {
    val errorMessage = com.cysaria.common.R.string.common_enter_valid_emirates_id_number
    // Both the label and the error are configured but set to not visible, so this field shows
    // neither.
    return CustomEditTextInputData(
        labelVisible = false,
        errorVisible = false,
        labelProperties = LabelProperties(
            text = "",
        ),
        errorProperties = ErrorProperties(
            text = stringResource(id = errorMessage),
            textColor = color_E71425,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp),
            customModifier = Modifier
                .fillMaxWidth()
                .padding(start = 20.dp, top = 4.dp),
        ),
        editText = EditTextData(
            placeholderText = stringResource(id = com.cysaria.common.R.string.common_emirates_id_number_placeholder),
            placeholderColor = color_A7A9A9,
            cancelIconVisible = true,
            cancelIconResId = R.drawable.parking_info_icon,
            borderStokeColor = if (value.isNotEmpty()) {
                // The lambda is true when every character is a letter, digit or whitespace.
                // Examples: "" gets the default grey; "78419" (5 digits) gets red; 15 digits gets
                // blue; "784-1" gets blue, because '-' fails the character test.
                if (value.length in 1..14 && (value.all { !(!it.isLetterOrDigit() && !it.isWhitespace()) })) {
                    color_E71425
                } else {
                    color_171C8F
                }
            } else {
                color
            },
            keyboardType = KeyboardType.Number,
            cornerRadius = 6,
            textStyle = style1,
            value = value,
            onEventKey = EmirateIdKeys.EmirateIdChanged.name,
            onEventFocusedKey = EmirateIdKeys.EmirateIdFocused.name,
            textPadding = Padding(12, 0, 13, 13),
            iconPadding = Padding(0, 12, 0, 0),
            margin = Margin(16, 16, 8, 0),
            keyboardOption = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
            onTrailingIconKey = EmirateIdKeys.OpenInfoSheet.name,
        ),
        containerMargin = Margin(0, 0, 0, 0),
    )
}

/**
 * Shows a read-only date-of-birth field that opens a date picker, and reports the picked date to
 * the model.
 */
@Composable
private fun DateOfBirthField(
    model: EmiratesIdEligibilityViewModel,
    state: EmiratesIdEligibilityState,
) {
    // The calendar's current year, month and day become the picker's starting date.
    val mContext = LocalContext.current

    val mYear: Int
    val mMonth: Int
    val mDay: Int

    // Initializing a Calendar
    val mCalendar = Calendar.getInstance()

    // Fetching current year, month and day
    mYear = mCalendar.get(Calendar.YEAR)
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)

    mCalendar.time = Date()

    // Declaring a string value to store date in string format
    var mDate by remember { mutableStateOf("") }

    // Declaring DatePickerDialog and setting initial values as current values (present year, month and day)
    val mDatePickerDialog = DatePickerDialog(
        mContext,
        com.cysaria.common.R.style.MyDatePickerStyle,
        { _: DatePicker, year: Int, month: Int, day: Int ->
            val mCalendar = Calendar.getInstance()
            // `DatePicker` months are zero-based, as are `Calendar` months, so they pass straight
            // through. Example: year 1990, month 4, day 7 formats as "07/05/1990".
            mCalendar.set(year, month, day)
            // `Locale.ENGLISH` keeps Latin digits and the fixed `dd/MM/yyyy` pattern whatever the
            // device locale is.
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            mDate = sdf.format(mCalendar.time)
            // The field displays `state.dateOfBirth`, not `mDate`. What appears after picking
            // therefore depends on what the model stores for `DateOfBirthChanged`.
            model.handleCommonEventListener(
                CommonEvent.ComponentChangedEvent(
                    key = EmirateIdKeys.DateOfBirthChanged.name,
                    value = sdf.format(mCalendar.time),
                ),
            )
        },
        mYear,
        mMonth,
        mDay,
    )

    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val label = com.cysaria.common.R.string.common_date_of_birth
        Text(
            text = stringResource(id = label),
            color = color_53565A,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                color = color_53565A,
                fontSize = 11.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                ),
            ),
        )
        val interactionSource = remember { MutableInteractionSource() }
        // Keyed on the remembered interaction source, so a single collector lives for as long as
        // the field does. Each press, focus or release is passed with the dialog to
        // `handleDateOfBirthInteraction`.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                handleDateOfBirthInteraction(
                    it,
                    mDatePickerDialog,
                )
            }
        }
        // `readOnly` plus an empty `onValueChange` means typing cannot change the value. The field
        // still receives interactions, which is how the picker is reached.
        TextField(
            value = state.dateOfBirth,
            // Read-only: the date comes only from the picker.
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(top = 8.dp)
                .border(
                    1.dp,
                    if (state.dateOfBirth.isEmpty()) {
                        color_D3D4D4
                    } else {
                        color_171C8F
                    },
                    RoundedCornerShape(6.dp),
                ),
            enabled = true,
            readOnly = true,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)),
            placeholder = { dateOfBirthPlaceholder() },
            trailingIcon = { dateOfBirthTrailingIcon() },
            singleLine = true,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(6),
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                disabledTextColor = Color.Transparent,
                backgroundColor = Color.Transparent,
                cursorColor = gray_color_100,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        AnimatedVisibility(
            visible = false,
        ) {
            dateOfBirthError()
        }
    }
}

/**
 * Mirrors `DateOfBirthField` for the passport expiry date. It reads `state.expiryDate` and reports
 * under `PassportExpiryDateChanged`.
 */
@Composable
private fun ExpiryDateField(
    model: EmiratesIdEligibilityViewModel,
    state: EmiratesIdEligibilityState,
) {
    // The picker opens on today's date here too, so an expiry date is chosen starting from the
    // current day.
    val mContext = LocalContext.current

    val mYear: Int
    val mMonth: Int
    val mDay: Int

    // Initializing a Calendar
    val mCalendar = Calendar.getInstance()

    // Fetching current year, month and day
    mYear = mCalendar.get(Calendar.YEAR)
    mMonth = mCalendar.get(Calendar.MONTH)
    mDay = mCalendar.get(Calendar.DAY_OF_MONTH)

    mCalendar.time = Date()

    // Declaring a string value to store date in string format
    val mDate = remember { mutableStateOf("") }

    // Declaring DatePickerDialog and setting initial values as current values (present year, month and day)
    val mDatePickerDialog = DatePickerDialog(
        mContext,
        com.cysaria.common.R.style.MyDatePickerStyle,
        { _: DatePicker, year: Int, month: Int, day: Int ->
            val mCalendar = Calendar.getInstance()
            // The month is zero-based on both sides, as in the date-of-birth picker. Example: year
            // 2030, month 0, day 15 becomes "15/01/2030".
            mCalendar.set(year, month, day)
            val sdf = SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH)
            mDate.value = sdf.format(mCalendar.time)
            // The text shown comes from `state.expiryDate`, so the model decides what the field
            // shows after a pick.
            model.handleCommonEventListener(
                CommonEvent.ComponentChangedEvent(
                    key = EmirateIdKeys.PassportExpiryDateChanged.name,
                    value = sdf.format(mCalendar.time),
                ),
            )
        },
        mYear,
        mMonth,
        mDay,
    )

    Column(
        modifier = Modifier.padding(start = 16.dp, top = 16.dp, end = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        val label = R.string.passport_expiry_date_label
        Text(
            text = stringResource(id = label),
            color = color_53565A,
            fontSize = 11.sp,
            style = RtaOneTheme.typography.headingTwoRegular.copy(
                color = color_53565A,
                fontSize = 11.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                ),
            ),
        )
        val interactionSource = remember { MutableInteractionSource() }
        // The collector holds the dialog instance from when the effect started and passes each
        // interaction to `handleExpiryDateInteraction`.
        LaunchedEffect(interactionSource) {
            interactionSource.interactions.collect {
                handleExpiryDateInteraction(
                    it,
                    mDatePickerDialog,
                )
            }
        }
        TextField(
            value = state.expiryDate,
            // Read-only: the date comes only from the picker.
            onValueChange = {},
            modifier = Modifier
                .fillMaxWidth()
                .height(50.dp)
                .padding(top = 8.dp)
                .border(
                    1.dp,
                    if (state.expiryDate.isEmpty()) {
                        color_D3D4D4
                    } else {
                        color_171C8F
                    },
                    RoundedCornerShape(6.dp),
                ),
            enabled = true,
            readOnly = true,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 11.sp, platformStyle = PlatformTextStyle(includeFontPadding = false)),
            placeholder = { expiryDatePlaceholder() },
            trailingIcon = { expiryDateTrailingIcon() },
            singleLine = true,
            interactionSource = interactionSource,
            shape = RoundedCornerShape(6),
            colors = ExposedDropdownMenuDefaults.textFieldColors(
                disabledTextColor = Color.Transparent,
                backgroundColor = Color.Transparent,
                cursorColor = gray_color_100,
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
            ),
        )
        AnimatedVisibility(
            visible = false,
        ) {
            expiryDateError()
        }
    }
}

/**
 * Chooses what the bottom sheet draws from the sheet's subtype. Any subtype not matched here draws
 * nothing.
 */
@Composable
private fun EmiratesIdEligibilitySheetContent(
    sheet: EmiratesIdEligibilitySheet,
    closeSheet: () -> Unit,
    model: EmiratesIdEligibilityViewModel,
    state: EmiratesIdEligibilityState,
) {
    when (sheet) {
        is EmiratesIdEligibilitySheet.EligibilityFailedSheet -> {
            // The not-eligible sheet uses a fixed title from resources and shows the remote
            // message as its body.
            AlertErrorMessage(
                isError = true,
                titleAlert = stringResource(id = R.string.alert_title_not_eligible),
                messageAlert = sheet.message,
            )
        }
        is EmiratesIdEligibilitySheet.ErrorSheet -> {
            // The generic error sheet has an empty title and shows only a message.
            AlertErrorMessage(
                isError = true,
                titleAlert = "",
                messageAlert = if (sheet.message == "maximum Permits Exceeded") {
                    stringResource(id = R.string.error_message_excedded)
                } else {
                    sheet.message
                },
            )
        }
        is EmiratesIdEligibilitySheet.EmirateInfo -> {
            // The info sheet takes no data from the state.
            EmiratesModalSheet()
        }
        else -> {
        }
    }
}
