/*
 * Builds a Compose search screen where the user picks a fine type, enters a fine number and an
 * identifier that depends on that type, then runs a search through a Hilt view model.
 * SearchGrievanceFineScreen collects the view model's state and passes it to ScreenContent and
 * then SearchGrievanceFineContent. These draw a fixed top section, one input section chosen by
 * fine type, and a Search/Back button row. Text edits and picker choices go to view model methods,
 * while permit type and ticket number are written straight into MutableState fields of the UI
 * state. On Search, the callback checks the results and either opens a no-record sheet or hands a
 * SearchScreenCallBack to the caller.
 */
package com.cysaria.services.finesGrievanceFeature.newRequest.search

import android.content.Context
import android.content.res.Configuration
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Devices
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.CommonInfoBottomSheet
import com.cysaria.common.bottomsheet.CommonTextInputWithDropDownIconAndListSheetComponent
import com.cysaria.common.bottomsheet.InfoSheetStatus
import com.cysaria.common.components.GenericInfoBoxComponent
import com.cysaria.common.components.GenericTextInputLayout
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.radioButtons.CustomSpacer
import com.cysaria.common.radioButtons.GenericRadioButtonGroup
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.isTrue
import com.cysaria.common.utils.vldl.StringUtils
import com.cysaria.services.finesGrievanceFeature.newRequest.start.FineTypeGMS
import com.cysaria.services.salik.activeTag.components.DetermineSelectionSheet
import com.cysaria.services.salik.activeTag.components.PickerActions
import com.cysaria.services.salik.activeTag.components.PlateLookUpTypes
import com.cysaria.services.salik.activeTag.manageVehicle.semiBoldStyle
import com.cysaria.services.salik.filter.SourceDetails
import com.cysaria.services.salik.filter.VehiclePlateDetailSection

@Composable
fun SearchGrievanceFineScreen(
    onClickNextButton: (SearchScreenCallBack) -> Unit,
    onClickBackButton: () -> Unit,
) {
    // hiltViewModel keeps one view model per owner across recompositions. collectAsState turns
    // each new uiState emission into a recomposition of the whole screen.
    val viewModel: SearchGrievanceFineViewModel = hiltViewModel()
    val uiState by viewModel.uiState.collectAsState()
    // This flag is set by the search callback and by the parking flag check below, and only the
    // sheet's dismiss clears it. It uses remember rather than rememberSaveable, so it resets on a
    // configuration change.
    var isNoRecordBottomSheetVisible by remember { mutableStateOf(false) }

    // The error sheet and loader are driven by commonUiState, and dismissing the error goes back
    // to the view model so its flag resets. otherBottomSheetContent hosts three sheets: the lookup
    // pickers, the no-record sheet and the parking-dispute sheet. The parking-dispute sheet's
    // dismiss writes false straight into the UI state's MutableState.
    CommonScreen(
        hideToolbar = true,
        containerColor = pure_white_color,
        isShowErrorBottomSheet = uiState.commonUiState.isShowErrorBottomSheet,
        errorEntity = uiState.commonUiState.errorEntity,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onClickBackButton = onClickBackButton,
        showLoader = uiState.commonUiState.isLoading,
        otherBottomSheetContent = {
            SelectionSheets(uiState, viewModel)
            NoRecordFoundSheet(
                isNoRecordBottomSheetVisible = isNoRecordBottomSheetVisible,
                onDismiss = { isNoRecordBottomSheetVisible = false },
            )
            NotEligibleForParkingDisputeSheet(
                uiState.isNotEligibleToParkingDispute.value,
                onDismiss = { uiState.isNotEligibleToParkingDispute.value = false },
            )
        },
        content = {
            ScreenContent(
                uiState = uiState,
                viewModel = viewModel,
                onClickNextButton = onClickNextButton,
                onClickBackButton = onClickBackButton,
                showNoRecordBottomSheet = { isNoRecordBottomSheetVisible = true },
            )
        },
    )
    // A true isNoRecordFoundForParking is moved into the local sheet flag and then cleared, so
    // each signal opens the sheet once. Both writes happen during composition, which schedules
    // another pass in which the flag is already false.
    if (uiState.isNoRecordFoundForParking.value) {
        isNoRecordBottomSheetVisible = true
        uiState.isNoRecordFoundForParking.value = false
    }
}

/**
 * Shows a picker only while userSelectedSheet is non-null; when it is null nothing is drawn.
 * DetermineSelectionSheet gets the sheet type and lookResponse as data, and sends each pick to the
 * matching view model selector. onResetUserSelectedSheet handles dismissal, which closes the
 * picker by clearing that selection.
 */
@Composable
private fun SelectionSheets(
    uiState: SearchGrievanceFineUiState,
    viewModel: SearchGrievanceFineViewModel,
) {
    uiState.userSelectedSheet?.let {
        DetermineSelectionSheet(
            sheetType = it,
            lookUpData = uiState.lookResponse,
            actionListener = PickerActions(
                onDismissRequest = viewModel::onResetUserSelectedSheet,
                onSelectCountry = viewModel::selectedCountry,
                onSelectEmirate = viewModel::selectedEmirate,
                onSelectCategory = viewModel::selectedCategory,
                onSelectPlateCode = viewModel::selectedPlateCode,
            ),
            selectedEmirateId = uiState.selectedEmirate,
        )
    }
}

/**
 * The caller fully controls visibility; the sheet only reports dismissal through onDismiss and
 * keeps no state of its own.
 */
@Composable
private fun NoRecordFoundSheet(
    isNoRecordBottomSheetVisible: Boolean,
    onDismiss: () -> Unit,
) {
    CommonInfoBottomSheet(
        isSheetVisible = isNoRecordBottomSheetVisible,
        onDismissRequest = onDismiss,
        status = InfoSheetStatus.INFO,
        titleAlert = stringResource(R.string.no_record_found_title),
        messageAlert = stringResource(R.string.no_record_found_subtitle),
    )
}

/**
 * Uses the same sheet layout with information and dispute-warning strings. Its parameter keeps the
 * name isNoRecordBottomSheetVisible, but the screen passes isNotEligibleToParkingDispute into it.
 */
@Composable
private fun NotEligibleForParkingDisputeSheet(
    isNoRecordBottomSheetVisible: Boolean,
    onDismiss: () -> Unit,
) {
    CommonInfoBottomSheet(
        isSheetVisible = isNoRecordBottomSheetVisible,
        onDismissRequest = onDismiss,
        status = InfoSheetStatus.INFO,
        titleAlert = stringResource(R.string.information_text),
        messageAlert = stringResource(R.string.grievance_dispute_warning_text),
    )
}

/**
 * Connects the view model to the stateless content. On Search it calls determineSearchApiCall,
 * whose onProceed receives bus lane, inquiry and parking results, and any of them may be null.
 * Nothing happens when fineType is null. Otherwise a no-record result opens the sheet, and any
 * other result moves on through onClickNextButton. isTrue turns isUaePassLoggedInAndHasEmiratesID
 * into the plain Boolean that locks the Emirates ID field.
 */
@Composable
private fun ScreenContent(
    uiState: SearchGrievanceFineUiState,
    viewModel: SearchGrievanceFineViewModel,
    onClickNextButton: (SearchScreenCallBack) -> Unit,
    onClickBackButton: () -> Unit,
    showNoRecordBottomSheet: () -> Unit,
) {
    SearchGrievanceFineContent(
        onClickBackButton = onClickBackButton,
        onSearch = {
            viewModel.determineSearchApiCall(
                onProceed = { bleFineResponse, inquiry, parking ->
                    uiState.fineType?.let { type ->
                        if (bleFineResponse != null && bleFineResponse.isNoRecordFound) {
                            // The labelled return leaves only the onProceed lambda, skipping the
                            // checks below and the navigation callback.
                            showNoRecordBottomSheet()
                            return@determineSearchApiCall
                        }
                        // A bus lane search answered with no record, or an inquiry that found no
                        // fine, shows the no-record sheet instead of moving on.
                        if (inquiry != null && (isTrue(
                                inquiry.isNoRecordFound,
                            ))
                        ) {
                            showNoRecordBottomSheet()
                            return@determineSearchApiCall
                        }
                        // The callback carries all three results plus the fine type and the
                        // current fine number. A null parkingApplicationRefNo or ticket number is
                        // sent as an empty string through orEmpty.
                        onClickNextButton(
                            SearchScreenCallBack(
                                bleFineResponse = bleFineResponse,
                                inquiry = inquiry,
                                parking = parking,
                                fineType = type,
                                fineNumber = uiState.fineNumberValue,
                                applicationReferenceNumber = viewModel.parkingApplicationRefNo.orEmpty(),
                                ticketNumber = uiState.ticketNumber.value.orEmpty(),
                            ),
                        )
                    }
                },
            )
        },
        onFineTypeSelected = viewModel::onOptionSelectedFineType,
        state = uiState,
        onDriverIdChange = viewModel::onChangeDriverID,
        onTrafficFileNoChange = viewModel::onChangeTrafficFileNo,
        onEmiratesIdChange = viewModel::onChangeEmiratesID,
        onSideNumberChange = viewModel::onChangeBusLanePlateNo,
        onPlateNumberChange = viewModel::onPlateNumberChange,
        onFineNumberChange = viewModel::onChangeFineNumber,
        onLookUpSheetTypeChange = viewModel::currentLookUpSheetType,
        isUaePassLoggedIn = isTrue(uiState.isUaePassLoggedInAndHasEmiratesID)
    )
}

/**
 * This layout keeps no state of its own; changes flow out through callbacks. The exceptions are
 * ticket number and permit type, whose lambdas below write into the state's MutableState fields
 * directly. The preview at the end of the file renders this function with no-op callbacks.
 */
@Composable
private fun SearchGrievanceFineContent(
    onClickBackButton: () -> Unit,
    onSearch: () -> Unit,
    onFineTypeSelected: (FineTypeGMS) -> Unit,
    state: SearchGrievanceFineUiState,
    onDriverIdChange: (String) -> Unit,
    onTrafficFileNoChange: (String) -> Unit,
    onEmiratesIdChange: (String) -> Unit,
    onSideNumberChange: (String) -> Unit,
    onPlateNumberChange: (String) -> Unit,
    onFineNumberChange: (String) -> Unit,
    onLookUpSheetTypeChange: (PlateLookUpTypes) -> Unit,
    isUaePassLoggedIn: Boolean,
) {
    // The inner column gets weight(1f), so it fills the height left over and scrolls, while the
    // button row stays pinned below it.
    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .weight(1f)
                .verticalScroll(rememberScrollState())
                .padding(horizontal = 16.dp)
                .padding(top = 8.dp),
            verticalArrangement = Arrangement.spacedBy(16.dp),
            horizontalAlignment = Alignment.Start,
        ) {
            // state::fineType is passed as a bound property reference, so the dropdown reads the
            // value at the moment it calls it instead of a captured copy.
            CommonTopFineTypeAndNumberSection(
                fineType = state::fineType,
                onFineTypeSelected = onFineTypeSelected,
                onFineNumberChange = onFineNumberChange,
                fineNumber = state.fineNumberValue,
            )

            // details is rebuilt on each recomposition, and a missing selection becomes an empty
            // description. isSelectedUAE is true only when the country code equals "AE", and
            // isShowPlateCode only when the category id equals 1; a null selection gives false for
            // both. For example, country code "AE" with no category gives isSelectedUAE true and
            // isShowPlateCode false.
            RenderDynamicSectionBasedOnFineType(
                gms = state.fineType,
                driverIdOrPermit = state.driverIdOrDriverPermitValue,
                onDriverIdChange = onDriverIdChange,
                trafficFileNo = state.trafficFileNo,
                onTrafficFileNoChange = onTrafficFileNoChange,
                emiratesId = state.emiratesID,
                onEmiratesIdChange = onEmiratesIdChange,
                sideNumber = state.sideNumber,
                onSideNumberChange = onSideNumberChange,
                onPlateNumberChange = onPlateNumberChange,
                ticketNumber = state.ticketNumber.value.orEmpty(),
                onTicketNumberChange = { state.ticketNumber.value = it },
                details = SourceDetails(
                    country = state.selectedCountry?.description ?: "",
                    emirate = state.selectedEmirate?.description ?: "",
                    category = state.selectedCategory?.description ?: "",
                    plateCode = state.selectedPlateCode?.description ?: "",
                    plateNumber = state.vehiclePlateNumber,
                    isSelectedUAE = if (state.selectedCountry?.code == "AE") true else false,
                    isShowPlateCode = if (state.selectedCategory?.id == 1) true else false,
                ),
                onLookUpSheetTypeChange = onLookUpSheetTypeChange,
                getSelectedPermitType = { state.selectedPermitType.value },
                onSelectPermitType = { state.selectedPermitType.value = it },
                isUaePassLoggedIn = isUaePassLoggedIn
            )
        }

        // Whether Search is enabled comes from state.isEnableSearchButton, set in the view model.
        // Back uses the same onClickBackButton as the screen.
        BottomActionsHorizontalLayout(
            positiveButtonTitle = stringResource(R.string.common_search),
            isPositiveButtonEnabled = state.isEnableSearchButton,
            negativeButtonTitle = stringResource(R.string.common_back),
            onClickNextButton = onSearch,
            onClickBackButton = onClickBackButton,
        )
    }
}

/**
 * Drawn for every fine type: a title, a dropdown with every FineTypeGMS entry, the fine number
 * field and a warning box. onFineNumberChange defaults to a no-op, so the field ignores typing if
 * the caller leaves it out.
 */
@Composable
private fun CommonTopFineTypeAndNumberSection(
    fineType: () -> FineTypeGMS?,
    onFineTypeSelected: (FineTypeGMS) -> Unit,
    onFineNumberChange: (String) -> Unit = {},
    fineNumber: String?,
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(
            text = stringResource(R.string.check_details_title),
            modifier = Modifier
                .fillMaxWidth()
                .padding(top = 16.dp, bottom = 12.dp),
            style = semiBoldStyle(
                size = 16,
                color = pure_black_color,
            ),
        )

        FineTypeInputWithDropDownIconComponent(
            listOfFineType = FineTypeGMS.entries,
            getSelectedValue = fineType,
            setSelectedValue = onFineTypeSelected,
        )
        CustomSpacer(heightInDp = 12.dp)
        FineNumberTextInputComponent(
            value = fineNumber,
            onValueChange = onFineNumberChange,
        )
        Spacer(modifier = Modifier.padding(top = 16.dp))
        GenericInfoBoxComponent(alertText = stringResource(R.string.fine_number_warning_text))
    }
}

/**
 * Adds at most one input section below the top section, chosen by fine type. Each FineTypeGMS
 * entry shown here has its own branch, so a new entry needs one added.
 */
@Composable
private fun RenderDynamicSectionBasedOnFineType(
    gms: FineTypeGMS?,
    driverIdOrPermit: String?,
    onDriverIdChange: (String) -> Unit,
    trafficFileNo: String?,
    onTrafficFileNoChange: (String) -> Unit,
    emiratesId: String?,
    onEmiratesIdChange: (String) -> Unit,
    sideNumber: String?,
    onSideNumberChange: (String) -> Unit,
    onPlateNumberChange: (String) -> Unit,
    ticketNumber: String?,
    onTicketNumberChange: (String) -> Unit,
    details: SourceDetails,
    onLookUpSheetTypeChange: (PlateLookUpTypes) -> Unit,
    getSelectedPermitType: () -> PermitType?,
    onSelectPermitType: (PermitType) -> Unit,
    isUaePassLoggedIn: Boolean
) {
    // The early return means nothing is drawn without a fine type. It also smart-casts gms to
    // non-null, so the when needs no null branch.
    gms ?: return
    when (gms) {
        FineTypeGMS.DRIVERS_FINES -> DriverIDTextInputComponent(
            value = driverIdOrPermit,
            onValueChange = onDriverIdChange,
            getSelectedValue = getSelectedPermitType,
            setSelectedValue = onSelectPermitType,
        )

        FineTypeGMS.VEHICLES_FINES -> VehicleFineSection(
            trafficFileNo = trafficFileNo,
            onValueChange = onTrafficFileNoChange,
            onPlateNumberChange = onPlateNumberChange,
            openLookUpSheet = onLookUpSheetTypeChange,
            sourceDetails = details,
        )

        // Passenger fines and metro passenger fines share one Emirates ID field.
        FineTypeGMS.PASSENGERS_FINES, FineTypeGMS.METRO_PASSENGERS_FINES -> EmiratesIdTextInputComponent(
            value = emiratesId,
            onValueChange = onEmiratesIdChange,
            isUaePassLoggedIn = isUaePassLoggedIn,
        )

        // Bus lane and parking add no input here; for these types only the top section's fields
        // are on screen.
        FineTypeGMS.BUS_LANE_FINE, FineTypeGMS.PARKING -> Unit
        FineTypeGMS.TAXI_COMPANY_FINES -> SideNumberTextInputComponent(
            value = sideNumber,
            onValueChange = onSideNumberChange,
        )

        FineTypeGMS.SALIK -> TicketNumberTextInputComponent(
            value = ticketNumber,
            onValueChange = onTicketNumberChange,
        )
    }
}

/**
 * The dropdown shows the enum's name as item text rather than a string resource, and its header
 * carries the mandatory label.
 */
@Composable
private fun FineTypeInputWithDropDownIconComponent(
    listOfFineType: List<FineTypeGMS>,
    getSelectedValue: () -> FineTypeGMS?,
    setSelectedValue: (FineTypeGMS) -> Unit,
) {
    CommonTextInputWithDropDownIconAndListSheetComponent(
        headerValue = StringUtils.mandatoryLabel(R.string.fine_type_title),
        hintText = stringResource(R.string.fine_type_title),
        list = listOfFineType,
        item = { it.name },
        getSelectedValue = getSelectedValue,
        setSelectedValue = setSelectedValue,
    )
}

/**
 * rememberUpdatedState keeps the field calling the newest onValueChange passed in. A null value
 * shows as empty text. The other text inputs below follow the same pattern.
 */
@Composable
fun FineNumberTextInputComponent(value: String?, onValueChange: (String) -> Unit) {
    val onFineNumberChange by rememberUpdatedState(onValueChange)
    GenericTextInputLayout(
        modifier = Modifier.padding(top = 8.dp),
        value = value.orEmpty(),
        label = StringUtils.mandatoryLabel(R.string.fine_number_title),
        placeholderText = stringResource(R.string.fine_number_placeholder),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        onValueChange = onFineNumberChange,
    )
}

/**
 * The radio group lists PermitType.permitTypeList in a row. The text field appears only after a
 * permit type is chosen, and its label and placeholder depend on that type. One value is shared by
 * both types, so switching types keeps the typed text.
 */
@Composable
fun DriverIDTextInputComponent(
    value: String?,
    onValueChange: (String) -> Unit,
    getSelectedValue: () -> PermitType?,
    setSelectedValue: (PermitType) -> Unit,
) {
    val onDriverIdChange by rememberUpdatedState(onValueChange)
    val context = LocalContext.current

    Column(verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        SubHeadBoldTitleTextView(
            title = StringUtils.mandatoryLabel(R.string.enter_driver_id_or_permit_title),
            textStyle = RtaOneTheme.typography.subheadRegularGray,
        )
        GenericRadioButtonGroup(
            list = PermitType.permitTypeList,
            setSelectedValue = setSelectedValue,
            getSelectedItem = getSelectedValue,
            dataMapper = { it.name },
            isColumnLayout = false,
        )
        // getSelectedValue reads caller-held state during composition, so picking a type
        // recomposes this column and reveals the field.
        val permitType = getSelectedValue()
        if (permitType != null) {
            val (label, placeholder) = permitType.getLabelAndPlaceholder(context)

            GenericTextInputLayout(
                modifier = Modifier.padding(top = 14.dp),
                value = value.orEmpty(),
                label = label,
                placeholderText = placeholder,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
                onValueChange = onDriverIdChange,
            )
        }
    }
}

/**
 * remember has no keys, so the label is computed once and does not update if isMandatory or the
 * configuration changes while this stays composed. When isMandatory is true, the label goes
 * through removeMarkerFromString; otherwise the string is used as stored.
 */
@Composable
fun TrafficFileNoTextInputComponent(
    value: String?,
    onValueChange: (String) -> Unit,
    isMandatory: Boolean = false,
) {
    val onTrafficFileNoChange by rememberUpdatedState(onValueChange)
    val context = LocalContext.current

    val label = remember {
        if (isMandatory) {
            StringUtils.removeMarkerFromString(context.getString(R.string.tfn_number_label))
        } else {
            context.getString(R.string.tfn_number_label)
        }
    }
    GenericTextInputLayout(
        modifier = Modifier.padding(top = 8.dp),
        value = value.orEmpty(),
        label = label,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        placeholderText = stringResource(R.string.traffic_file_number_placeholder),
        onValueChange = onTrafficFileNoChange,
    )
}

/**
 * The field is disabled when isUaePassLoggedIn is true, so the user cannot edit the shown value.
 */
@Composable
fun EmiratesIdTextInputComponent(value: String?, onValueChange: (String) -> Unit,isUaePassLoggedIn: Boolean) {
    val onEmiratesIdChange by rememberUpdatedState(onValueChange)
    GenericTextInputLayout(
        modifier = Modifier.padding(top = 8.dp),
        value = value.orEmpty(),
        label = StringUtils.mandatoryLabel(R.string.emirate_id_passport_title),
        placeholderText = stringResource(R.string.emirate_id_passport_placeholder),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        onValueChange = onEmiratesIdChange,
        enabled = !isUaePassLoggedIn
    )
}

/**
 * The same string resource serves as both label and placeholder.
 */
@Composable
fun SideNumberTextInputComponent(value: String?, onValueChange: (String) -> Unit) {
    val onSideNumberChange by rememberUpdatedState(onValueChange)
    GenericTextInputLayout(
        modifier = Modifier.padding(top = 8.dp),
        value = value.orEmpty(),
        label = StringUtils.mandatoryLabel(R.string.side_number_field_title),
        placeholderText = stringResource(R.string.side_number_field_title),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        onValueChange = onSideNumberChange,
    )
}

/**
 * The traffic file field is created with isMandatory true. AnimatedVisibility gets a constant
 * true, so the plate section always shows. Plate number edits and picker openings go out through
 * their own callbacks.
 */
@Composable
fun VehicleFineSection(
    trafficFileNo: String?,
    onValueChange: (String) -> Unit,
    onPlateNumberChange: (String) -> Unit,
    openLookUpSheet: (PlateLookUpTypes) -> Unit,
    sourceDetails: SourceDetails,
) {
    TrafficFileNoTextInputComponent(
        value = trafficFileNo,
        onValueChange = onValueChange,
        isMandatory = true,
    )
    AnimatedVisibility(true) {
        VehiclePlateDetailSection(
            onClickSheet = openLookUpSheet,
            details = sourceDetails,
            onValueChange = onPlateNumberChange,
        )
    }
}

/**
 * Uses context.getString because it is a plain function, not a composable, so stringResource is
 * not available here. It returns a pair of label and placeholder for each of the two permit types.
 */
private fun PermitType.getLabelAndPlaceholder(
    context: Context,
): Pair<String, String> {
    return when (this) {
        PermitType.DRIVER_ID ->
            context.getString(R.string.driver_id_title) to context.getString(R.string.driver_id_placeholder)

        PermitType.DRIVER_PERMIT ->
            context.getString(R.string.driver_permit_title) to context.getString(
                R.string.driver_permit_placeholder,
            )
    }
}

/**
 * Used for SALIK fines; the value comes from state.ticketNumber, which the content lambda writes
 * straight into.
 */
@Composable
fun TicketNumberTextInputComponent(value: String?, onValueChange: (String) -> Unit) {
    val onTicketNumberChange by rememberUpdatedState(onValueChange)
    GenericTextInputLayout(
        modifier = Modifier.padding(top = 8.dp),
        value = value.orEmpty(),
        label = StringUtils.mandatoryLabel(R.string.ticket_number_title),
        placeholderText = stringResource(R.string.ticket_number_title_placeholder),
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        onValueChange = onTicketNumberChange,
    )
}

/**
 * Renders the content in light and night modes on a Pixel 4. VEHICLES_FINES is passed so the
 * traffic file field and plate section appear. Every callback is a no-op, so interacting with the
 * preview changes nothing.
 */
@Preview(device = Devices.PIXEL_4, showSystemUi = true)
@Preview(device = Devices.PIXEL_4, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun PreviewSearchGrievanceFineContent() {
    val uiState =
        SearchGrievanceFineUiState(
            FineTypeGMS.VEHICLES_FINES,
            selectedPermitType = mutableStateOf(PermitType.DRIVER_PERMIT),
        )
    SearchGrievanceFineContent(
        state = uiState,
        onSearch = {},
        onFineTypeSelected = {},
        onDriverIdChange = {},
        onTrafficFileNoChange = {},
        onEmiratesIdChange = {},
        onClickBackButton = {},
        onSideNumberChange = {},
        onPlateNumberChange = {},
        onFineNumberChange = {},
        onLookUpSheetTypeChange = {},
        isUaePassLoggedIn = false,
    )
}
