/*
 * Renders the driver-details step of the vehicle license certificate flow as Compose UI driven by
 * a single view model. The public screen collects the view model's uiState, requests the
 * nationality and emirates lists, owns the two bottom-sheet visibility flags, and passes
 * view-model method references down through stateless layers to the form. Each edit goes up to the
 * view model and comes back as state, so every field shows only what the view model has stored.
 * The driver form appears only when another person will drive, and Continue is enabled only once
 * that form is complete.
 */
package com.cysaria.vldl.vehicle_license_certificate.vehicleDriverdetails

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateDriverType
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.color_A7A9A9
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen

/**
 * Entry composable that joins the view model to the UI. It shows the two list bottom sheets, whose
 * visibility it tracks itself, above the main content. Both sheets read the same collected state,
 * and choices made in them go straight to the view model rather than back through this function's
 * parameters.
 */
@Composable
fun VehicleLicenseCertificateDriverDetailsScreen(
    screenTitle: String?,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    guestLicensingAuth: LicensingAuth?,
    viewModel: VehicleLicenseCertificateDriverDetailsViewModel
) {

    // Each new uiState value triggers recomposition, so every layer below gets an immutable
    // snapshot and never reads the view model directly.
    val state by viewModel.uiState.collectAsState()
    // Both list requests start from this single effect keyed on Unit and pass guestLicensingAuth
    // as given, even when it is null. The sheets' lists come from state.nationalityList and
    // state.emirateList once these calls fill them.
    LaunchedEffectOneTime(key1 = Unit) {
        viewModel.getVehicleLicenseNationalityList(guestLicensingAuth)
        viewModel.getVehicleLicenseEmiratesList(guestLicensingAuth)
    }
    // rememberSaveable keeps these flags in saved instance state, so an open sheet is still open
    // after a configuration change such as rotation. Plain remember would reset them to false.
    var isEmiratesBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
    var isNationalityBottomSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Nationality sheet. It is always in the composition, and isSheetVisible decides whether it
    // shows. Dismissing it clears only its own flag, so the emirates sheet's flag is never touched
    // here.
    CommonModalBottomSheet(
        onDismissRequest = { isNationalityBottomSheetVisible = false },
        sheetContent = {
            VehicleDriverBottomSheetContent(
                state,
                { isNationalityBottomSheetVisible = false },
                VehicleDriverDetailBottomSheetScreen.NationalityBottomSheet(state.nationalitySelected?.nameLocalized.orEmpty()),
                viewModel
            )
        },
        isSheetVisible = isNationalityBottomSheetVisible
    )

    // Emirates sheet, built like the nationality sheet but tied to isEmiratesBottomSheetVisible.
    // Opening one sheet never clears the other sheet's flag.
    CommonModalBottomSheet(
        onDismissRequest = { isEmiratesBottomSheetVisible = false },
        sheetContent = {
            VehicleDriverBottomSheetContent(
                state, { isEmiratesBottomSheetVisible = false },
                VehicleDriverDetailBottomSheetScreen.EmiratesBottomSheet(
                    state.emiratesSelected?.nameLocalized.orEmpty()
                ),
                viewModel
            )
        },
        isSheetVisible = isEmiratesBottomSheetVisible
    )

    // Only lambdas and method references go below this point, never the view model itself. This
    // lets the preview at the end of the file render the same content with no-op lambdas and a
    // default state.
    VehicleDriverDetailsScreenContent(
        state = state,
        screenTitle = screenTitle,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        openEmiratesBottomSheet = { isEmiratesBottomSheetVisible = true },
        openNationalityBottomSheet = { isNationalityBottomSheetVisible = true },
        onVehicleLicenseNumberChanged = viewModel::onLicenseNumberChanged,
        onDriverOptionChanged = viewModel::onDriverOptionChanged,
        onDriverArNameChanged = viewModel::onDriverNameArChanged,
        onDriverEnNameChanged = viewModel::onDriverNameEnChanged,
        onPhoneNumberChanged = viewModel::onPhoneNumberChanged,
    )
}

/**
 * Stateless wrapper that places the form inside the shared certificate screen frame. That frame
 * handles the toolbar, the loader, and the error bottom sheet for this step.
 */
@Composable
private fun VehicleDriverDetailsScreenContent(
    state: VehicleLicenseCertificateDriverDetailsUiState,
    screenTitle: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    openEmiratesBottomSheet: () -> Unit,
    openNationalityBottomSheet: () -> Unit,
    onVehicleLicenseNumberChanged: (String) -> Unit,
    onDriverOptionChanged: (VehicleLicenseCertificateDriverType) -> Unit,
    onDriverArNameChanged: (String) -> Unit,
    onDriverEnNameChanged: (String) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
) {

    //Required for retry
    val onRetry by rememberUpdatedState(state.onRetry)
    // When screenTitle is null, the header string resource is used as the title. The retry lambda
    // reads onRetry, which rememberUpdatedState refreshes on every recomposition. As a result, a
    // click always calls the state's current onRetry, even if the frame kept an earlier lambda
    // instance. When state.onRetry is null, the click does nothing.
    VehicleLicenseCertificateCommonScreen(
        screenTitle = screenTitle ?: stringResource(R.string.vl_certificates_screen_header_title),
        stepTitle = stringResource(R.string.vl_driver_detail_step_title),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = {
            onResetIsShowErrorBottomSheet.invoke()
        },
        onRetryButtonClicked = { onRetry?.invoke() },
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
        toolbar = Color.White,
        content = {

            VehicleDriverDetailsContentScreen(
                state = state,
                onClickBackButton = onClickBackButton,
                onClickNextButton = onClickNextButton,
                openEmiratesBottomSheet = openEmiratesBottomSheet,
                openNationalityBottomSheet = openNationalityBottomSheet,
                onVehicleLicenseNumberChanged = onVehicleLicenseNumberChanged,
                onPhoneNumberChanged = onPhoneNumberChanged,
                onDriverOptionChanged = onDriverOptionChanged,
                onDriverEnNameChanged = onDriverEnNameChanged,
                onDriverArNameChanged = onDriverArNameChanged
            )
        }
    )
}


/**
 * Pure pass-through layer: it forwards every argument unchanged to the section layout. Its only
 * change is to rename the license-number callback to onDriverLicenseNumberChanged.
 */
@Composable
private fun VehicleDriverDetailsContentScreen(
    state: VehicleLicenseCertificateDriverDetailsUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    openEmiratesBottomSheet: () -> Unit,
    openNationalityBottomSheet: () -> Unit,
    onVehicleLicenseNumberChanged: (String) -> Unit,
    onDriverEnNameChanged: (String) -> Unit,
    onDriverArNameChanged: (String) -> Unit,
    onDriverOptionChanged: (VehicleLicenseCertificateDriverType) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
) {
    // Parameter names differ between layers here: onVehicleLicenseNumberChanged becomes
    // onDriverLicenseNumberChanged. Anyone adding a field must thread a new callback through this
    // layer, the one above and the one below.
    VehicleDriverDetailsSectionLayout(
        state = state,
        onClickNextButton = onClickNextButton,
        onClickBackButton = onClickBackButton,
        openEmiratesBottomSheet = openEmiratesBottomSheet,
        openNationalityBottomSheet = openNationalityBottomSheet,
        onDriverLicenseNumberChanged = onVehicleLicenseNumberChanged,
        onDriverEnNameChanged = onDriverEnNameChanged,
        onDriverArNameChanged = onDriverArNameChanged,
        onPhoneNumberChanged = onPhoneNumberChanged,
        onDriverOptionChanged = onDriverOptionChanged
    )
}

/**
 * Builds the form column and the bottom action bar. It also computes whether Continue is enabled
 * from the same state it displays.
 */
@Composable
private fun VehicleDriverDetailsSectionLayout(
    state: VehicleLicenseCertificateDriverDetailsUiState,
    onClickNextButton: () -> Unit,
    onClickBackButton: () -> Unit,
    openEmiratesBottomSheet: () -> Unit,
    openNationalityBottomSheet: () -> Unit,
    onDriverLicenseNumberChanged: (String) -> Unit,
    onDriverEnNameChanged: (String) -> Unit,
    onDriverArNameChanged: (String) -> Unit,
    onDriverOptionChanged: (VehicleLicenseCertificateDriverType) -> Unit,
    onPhoneNumberChanged: (String) -> Unit,
) {
    // The outer column fills the screen, so the action bar added after the inner column sits at
    // the bottom.
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // weight(1f) gives the scrolling form all the height the action bar does not use. This
        // keeps Continue and Back fixed on screen while a long form scrolls. Without the weight,
        // the scroll column would try to take unbounded height and push the bar away.
        Column(
            modifier = Modifier
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // Read once per composition. The name fields use it to hide the keyboard from their
            // onDone handlers, and it may be null when no keyboard controller is available.
            val keyboardController = LocalSoftwareKeyboardController.current

            // The who-will-drive choice is shown only when the state holds a selected option.
            // While it is null, neither the radio group nor the driver form appears.
            state.vehicleSelectedDriveOption?.let {
                DriverSelectionRadioButtons(
                    selectedOption = it,
                    onOptionSelected = { selectedValue -> onDriverOptionChanged(selectedValue) }
                )
            }

            // The driver's details are only asked for when someone else drives
            if (state.vehicleSelectedDriveOption == VehicleLicenseCertificateDriverType.ANOTHER_PERSON) {
                // The license number uses a numeric keyboard, and its value comes only from
                // state.driverLicenseNumber. Typing therefore changes the field only after the
                // view model stores the new text.
                GenericTextInputLayout(
                    modifier = Modifier.padding(top = 15.dp),
                    value = state.driverLicenseNumber,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { onDriverLicenseNumberChanged(it) },
                    isRequired = true,
                    label = stringResource(R.string.vl_license_number),
                    placeholder = stringResource(R.string.tfn_license_placeholder)
                )

                // Shows the localized name of the chosen emirate, or an empty string when none is
                // chosen. Tapping it only sets the emirates sheet flag held by the entry
                // composable.
                CustomDropDown(
                    label = stringResource(R.string.vl_driving_license_source_required),
                    dropDownValue = state.emiratesSelected?.nameLocalized.orEmpty(),
                    dropDownPlaceHolder = stringResource(R.string.vl_driving_license_source),
                    onClick = { openEmiratesBottomSheet() },
                )

                // English name field. Its text goes to the view model unchanged, and its onDone
                // hides the soft keyboard.
                GenericTextInputLayout(
                    modifier = Modifier.padding(top = 15.dp),
                    value = state.driverNameInEnglish,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { onDriverEnNameChanged(it) },
                    onDone = { keyboardController?.hide() },
                    isRequired = true,
                    label = stringResource(R.string.vl_driver_name_en_required),
                    placeholder = stringResource(com.cysaria.vldl.R.string.name_customor_english_placeholder)
                )

                // Arabic name field, wired the same way as the English one but to the Arabic
                // callback and state.driverNameInArabic.
                GenericTextInputLayout(
                    modifier = Modifier.padding(top = 15.dp),
                    value = state.driverNameInArabic,
                    keyboardOptions = KeyboardOptions(
                        keyboardType = KeyboardType.Text,
                        imeAction = ImeAction.Next
                    ),
                    onValueChange = { onDriverArNameChanged(it) },
                    onDone = { keyboardController?.hide() },
                    isRequired = true,
                    label = stringResource(R.string.vl_driver_name_ar_required),
                    placeholder = stringResource(com.cysaria.vldl.R.string.name_customor_arabic_placeholder)
                )

                // Nationality picker. It works like the license-source dropdown but opens the
                // nationality sheet and shows state.nationalitySelected.
                CustomDropDown(
                    label = stringResource(R.string.common_nationality_label),
                    dropDownValue = state.nationalitySelected?.nameLocalized.orEmpty(),
                    dropDownPlaceHolder = stringResource(R.string.common_nationality_placeholder),
                    onClick = { openNationalityBottomSheet() },
                )

                Spacer(modifier = Modifier.height(15.dp))

                // The phone row shows a fixed country code next to the editable number. Only the
                // digits typed by the user pass through onPhoneNumberChanged.
                CountryDetails(
                    onChangePhoneNumber = { onPhoneNumberChanged(it) },
                    phoneNumber = state.phoneNumber
                )

                Spacer(modifier = Modifier.height(16.dp))
            }
        }

        // Continue depends only on the form fields, not on isLoading. Example: with
        // ANOTHER_PERSON, all text filled and both pickers chosen but phoneNumber empty, the last
        // check fails and enableNext is false. With MY_SELF, or a null option, it is true with no
        // checks at all.
        val enableNext = if (state.vehicleSelectedDriveOption == VehicleLicenseCertificateDriverType.ANOTHER_PERSON) {
            state.driverLicenseNumber.isNotEmpty()  && state.emiratesSelected != null  && state.driverNameInArabic.isNotEmpty()  && state.driverNameInEnglish.isNotEmpty() && state.nationalitySelected != null  && !state.phoneNumber.isNullOrEmpty()
        } else {
            true
        }
        // Back is disabled while loading, but Continue follows enableNext alone. Both buttons call
        // the screen-level lambdas straight through, and navigation is left to the caller.
        BottomActionsHorizontalWithContinueAndBack(
            isPositiveButtonEnabled = enableNext,
            isNegativeButtonEnabled = !state.isLoading,
            onClickBackButton = { onClickBackButton() },
            onClickNextButton = { onClickNextButton() },
        )
    }
}

/**
 * Chooses which list sheet body to show from the screen type it receives. A chosen item is
 * reported to the view model, and closing is reported through closeBottomSheet.
 */
@Composable
private fun VehicleDriverBottomSheetContent(
    state: VehicleLicenseCertificateDriverDetailsUiState,
    closeBottomSheet: () -> Unit = {},
    bottomSheetScreen: VehicleDriverDetailBottomSheetScreen,
    viewModel: VehicleLicenseCertificateDriverDetailsViewModel,
) {

    // Only the subtype is checked here. It decides the title, the list source and the selection
    // handler for the sheet.
    when (bottomSheetScreen) {
        is VehicleDriverDetailBottomSheetScreen.EmiratesBottomSheet -> {
            // Choosing an emirate saves it in the view model and then clears the error bottom
            // sheet flag. Choosing a nationality below saves the choice without that reset.
            GenericListBottomSheet(
                title = stringResource(id = R.string.vl_driving_license_source),
                listItems = state.emirateList,
                onSelectedItem = {

                    viewModel.onEmiratesSelected(it)
                    viewModel.resetIsShowErrorBottomSheet()
                },
                onSheetDismissed = { closeBottomSheet() },
                itemLabel = { it.nameLocalized.orEmpty() }
            )
        }

        is VehicleDriverDetailBottomSheetScreen.NationalityBottomSheet -> {
            // Lists state.nationalityList and labels each item with its localized name, or an
            // empty string when the name is null.
            GenericListBottomSheet(
                title = stringResource(id = R.string.select_your_nationality_text),
                listItems = state.nationalityList,
                onSelectedItem = {
                    viewModel.onNationalitySelected(it)
                },
                onSheetDismissed = { closeBottomSheet() },
                itemLabel = { it.nameLocalized.orEmpty() }
            )
        }
    }

}

/**
 * Radio group with exactly two choices, built from a list of pairs. The checked state comes only
 * from selectedOption, so a tap shows up only after the caller updates state.
 */
@Composable
private fun DriverSelectionRadioButtons(
    selectedOption: VehicleLicenseCertificateDriverType,
    onOptionSelected: (VehicleLicenseCertificateDriverType) -> Unit,
) {
    // MY_SELF is listed first and ANOTHER_PERSON second; that list order is the order the rows
    // appear in.
    val options = listOf(
        VehicleLicenseCertificateDriverType.MY_SELF to stringResource(R.string.vl_option_self),
        VehicleLicenseCertificateDriverType.ANOTHER_PERSON to stringResource(R.string.vl_option_someone_else)
    )

    Column(
        modifier = Modifier
            .fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        Text(
            text = stringResource(R.string.vl_who_will_drive),
            modifier = Modifier.padding(bottom = 8.dp),
            style = RtaOneTheme.typography.subheadBold
        )

        // Both the whole row and the radio button call onOptionSelected, so tapping the label also
        // selects. Tapping the option that is already selected reports it again.
        options.forEach { (option, label) ->
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .clickable { onOptionSelected(option) },
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically
            ) {
                RadioButton(
                    selected = selectedOption == option,
                    onClick = { onOptionSelected(option) }
                )
                Text(
                    text = label,
                    modifier = Modifier.padding(start = 8.dp),
                    style = RtaOneTheme.typography.subheadRegular
                )
            }
        }
    }
}

/**
 * Public phone-entry row with defaults for both parameters. It holds no state of its own: the
 * shown number is whatever phoneNumber the caller passes in.
 */
@Composable
fun CountryDetails(
    onChangePhoneNumber: (String) -> Unit = {},
    phoneNumber: String = ""
) {

    Row(
        modifier = Modifier.padding(start = 0.dp, end = 0.dp, bottom = 5.dp),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Top
    ) {
        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.common_code),
                color = color_53565A,
                fontSize = 11.sp,
                modifier = Modifier.padding(top = 0.dp),
                style = RtaOneTheme.typography.headingTwoRegular
            )

            // A fixed-height card with the flag and the country code as constant text. None of it
            // is editable, and none of it is added to the number sent through onChangePhoneNumber.
            Card(
                modifier = Modifier
                    .padding(top = 4.dp)
                    .height(48.dp),
                colors = CardDefaults.cardColors(containerColor = pure_white_color),
                shape = RoundedCornerShape(6.dp),
                border = BorderStroke(width = 1.dp, color = color_A7A9A9),
                content = {
                    Image(
                        modifier = Modifier,
                        painter = painterResource(R.drawable.uae_flag_icon),
                        contentDescription = "Flag Image"
                    )

                    Text(
                        text = "+971",
                        modifier = Modifier.padding(start = 4.dp),
                        color = Color.Black,
                        style = RtaOneTheme.typography.headingThreeBold
                    )
                }
            )

        }

        Column(
            modifier = Modifier,
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {

            Text(
                text = stringResource(R.string.common_mobile_number_input_label),
                color = color_53565A,
                fontSize = 11.sp,
                modifier = Modifier.padding(start = 8.dp, top = 0.dp),
                style = RtaOneTheme.typography.headingTwoRegular
            )

            // Uses a numeric keyboard with a Done action. The label and error text are empty
            // strings, and focus changes are ignored. Each change goes straight to
            // onChangePhoneNumber with no filtering here.
            RTAOneTextField(
                modifier = Modifier.padding(start = 8.dp, top = 4.dp),
                hintText = stringResource(R.string.common_mobile_number_input_placeholder),
                value = phoneNumber,
                dividerColor = color_A7A9A9,
                showDivider = false,
                onFocusChanged = {},
                label = "",
                errorText = "",
                keyboardOption = KeyboardOptions(
                    keyboardType = KeyboardType.Number,
                    imeAction = ImeAction.Done
                ),
                singleLine = true,
                onTextChange = onChangePhoneNumber,
            )

        }
    }

}

/**
 * Previews the stateless content with a default UiState and no-op callbacks. Whatever that default
 * state holds decides which fields are drawn.
 */
@Preview()
@Composable
private fun VehicleDetailsScreen_Preview() {
    VehicleDriverDetailsScreenContent(
        state = VehicleLicenseCertificateDriverDetailsUiState(),
        screenTitle = stringResource(R.string.vl_certificates_screen_header_title),
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onClickNextButton = {},
        openNationalityBottomSheet = {},
        openEmiratesBottomSheet = {},
        onVehicleLicenseNumberChanged = {},
        onDriverOptionChanged = {},
        onDriverArNameChanged = {},
        onDriverEnNameChanged = {},
        onPhoneNumberChanged = {},
    )
}

/**
 * Previews the radio group alone with ANOTHER_PERSON selected, so the second row appears checked.
 */
@Preview(showBackground = true)
@Composable
private fun PreviewDriverSelectionRadioButtons() {
    DriverSelectionRadioButtons(
        selectedOption = VehicleLicenseCertificateDriverType.ANOTHER_PERSON,
        onOptionSelected = {}
    )
}
