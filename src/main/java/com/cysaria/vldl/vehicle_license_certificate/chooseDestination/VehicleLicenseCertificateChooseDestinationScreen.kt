/*
 * Builds the screen where the user picks a destination country and a transport mode for a vehicle
 * license certificate. The public composable collects the view model's state, asks for the country
 * list, shows destinations in a modal bottom sheet, and asks for an eligibility check whenever the
 * selected destination changes. It then hands plain state and callbacks to a private overload,
 * which renders inside the common certificate screen with its loader and error sheet. Continue is
 * enabled from three parts of state: the destination, the freight type and the eligibility result,
 * and a NOC-required result also shows a warning with a link.
 */
package com.cysaria.vldl.vehicle_license_certificate.chooseDestination

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.safeContentPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.InfoComponent
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.buttons.BottomActionsHorizontalWithContinueAndBack
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.NameInfo
import com.cysaria.common.dao.vldl.vehicleLicenseCertificate.chooseDestination.VehicleLicenseCertificateCountryListResponse
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.color_FFF8EA
import com.cysaria.common.ui.theme.color_FEDB95
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.common.cards.SelectVehicleListItem
import com.cysaria.vldl.common.cards.VehicleSummaryCard
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen

/**
 * Stateful entry point that owns the view model wiring and the sheet visibility flag, and leaves
 * drawing to the private overload of the same name.
 */
@Composable
fun VehicleLicenseCertificateChooseDestinationScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (String) -> Unit,
    guestLicensingAuth: LicensingAuth?,
    viewModel: VehicleLicenseCertificateChooseDestinationViewModel,
    applicationReference: String?,
    screenName: String?,
) {
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the sheet open or closed across configuration changes, not just
    // recompositions.
    var isDestinationSheetVisible by rememberSaveable { mutableStateOf(false) }

    // Keyed on the selected destination, so a new selection cancels the running check and starts
    // another, and an unchanged (equal) destination starts no new check; a null destination starts
    // none.
    LaunchedEffect(uiState.selectedDestination) {
        uiState.selectedDestination?.let {
            viewModel.checkEligibility(applicationReference, it.code, guestLicensingAuth)
        }
    }

    // Both a dismiss and the sheet's own close callback clear the same flag, so the sheet cannot
    // be left marked visible after it closes.
    CommonModalBottomSheet(isSheetVisible = isDestinationSheetVisible, onDismissRequest = {
        isDestinationSheetVisible = false
    }) {
        ChooseDestinationBottomSheetContent(
            uiState,
            closeSheet = { isDestinationSheetVisible = false },
            viewModel = viewModel
        )
    }

    // Asks for the country list with the same guest auth later passed to eligibility checks.
    LaunchedEffectOneTime(Unit) {
        viewModel.getVehicleLicenseCountryList(guestLicensingAuth)
    }

    // Freight type changes and error-sheet resets go straight to the view model, while the next
    // button is passed through to the caller's onClickNextButton.
    VehicleLicenseCertificateChooseDestinationScreen(
        uiState,
        screenName,
        onResetIsShowErrorBottomSheet = { viewModel.resetIsShowErrorBottomSheet() },
        onClickBackButton = onClickBackButton,
        onCertificateClicked = onClickNextButton,
        onChooseDestinationClicked = { isDestinationSheetVisible = true },
        onSelectedFrightType = { viewModel.updateFrightType(it) },
    )
}

/**
 * Stateless version, so the preview can drive it with a hand-built state; a null screenName
 * becomes an empty title.
 */
@Composable
private fun VehicleLicenseCertificateChooseDestinationScreen(
    state: VehicleLicenseCertificateChooseDestinationUiState,
    screenName: String?,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    onCertificateClicked: (String) -> Unit,
    onChooseDestinationClicked: () -> Unit,
    onSelectedFrightType: (String) -> Unit
) {
    VehicleLicenseCertificateCommonScreen(
        screenName ?: "",
        null,
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading
    ) {
        ContentScreen(
            state = state,
            onClickBackButton = onClickBackButton,
            onClickNextButton = onCertificateClicked,
            onChooseDestinationClicked,
            onSelectedFrightType
        )
    }
}

/**
 * Provides the Column whose ColumnScope the scrollable layout needs for its weight modifier;
 * onSelectedFrightening is the freight-type callback under another name.
 */
@Composable
private fun ContentScreen(
    state: VehicleLicenseCertificateChooseDestinationUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: (String) -> Unit,
    onChooseDestinationClicked: () -> Unit,
    onSelectedFrightening: (String) -> Unit
) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        VehicleReportDetailsScrollableContentLayout(
            state,
            onChooseDestinationClicked,
            onSelectedFrightening,
            onClickBackButton,
            onClickNextButton
        )
    }
}

/**
 * Declared on ColumnScope because weight(1f) is only available there; the scrolling column takes
 * the leftover height so the bottom actions after it stay fixed below.
 */
@Composable
private fun ColumnScope.VehicleReportDetailsScrollableContentLayout(
    state: VehicleLicenseCertificateChooseDestinationUiState,
    onChooseDestinationClicked: () -> Unit,
    selectedFrightType: (String) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: (String) -> Unit
) {
    // weight comes before verticalScroll so the column is first bounded to the remaining height
    // and only then scrolls its content inside that bound.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        VehicleSummaryCard(
            modifier = Modifier.padding(top = 16.dp),
            item = state.vehicleListItem,
        )
        SubHeadBoldTitleTextView(
            title = stringResource(R.string.vl_choose_destination_label),
            modifier = Modifier.padding(top = 0.dp)
        )

        // The warning appears only once an eligibility result exists and its isNocRequired is
        // true; a null flag counts as not required here.
        state.checkEligibility?.let {
            val isNocRequired = it.isNocRequired ?: false
            if (isNocRequired) {
                WarningIcon()
            }
        }

        // Shows the chosen country's localized name, or an empty value when none is chosen;
        // tapping only opens the sheet.
        CustomDropDown(
            label = stringResource(R.string.vl_select_destination_required),
            dropDownPlaceHolder = stringResource(R.string.vl_select_destination),
            dropDownValue = state.selectedDestination?.nameLocalized ?: "",
            onClick = onChooseDestinationClicked
        )
        CenterCenterSelection(state, onSelectedMode = { selectedFrightType(it) })
    }

    // Continue is enabled only when a destination and freight type are chosen and no NOC is required
    var isContinueEnabled = false
    // Unlike the warning, this needs isNocRequired to be exactly false, so a null flag keeps
    // Continue disabled. Example: destination set, freight type "", NOC false gives disabled; same
    // with a non-empty freight type gives enabled.
    if (state.selectedDestination != null && state.selectedFrightType.isNullOrEmpty().not()) {
        state.checkEligibility?.let {
            if (it.isNocRequired == false) {
                isContinueEnabled = true
            }
        }
    }

    // isContinueEnabled enables the continue button, while the back button follows only the
    // loading flag.
    BottomActionsHorizontalWithContinueAndBack(
        isPositiveButtonEnabled = isContinueEnabled,
        isNegativeButtonEnabled = !state.isLoading,
        onClickBackButton = onClickBackButton,
        onClickNextButton = { onClickNextButton("") }
    )

}

/**
 * Draws the NOC warning box, with a message whose trailing link opens a document through the
 * platform URI handler.
 */
@Composable
private fun WarningIcon() {
    // The tag is the resource's string value, and the same value is used both to push and to look
    // up the annotation.
    val urlIcao = stringResource(R.string.url_label)
    val uriHandler = LocalUriHandler.current

    val annotatedString = buildAnnotatedString {
        append(stringResource(R.string.vl_warning_info_message))
        // The annotation is pushed after the message text and popped after the blue text, so it
        // covers the space and the clickable words but not the message before them.
        pushStringAnnotation(tag = urlIcao, annotation = "https://licensing.example/content/files/ICAO.pdf")
        append(" ")
        withStyle(
            style = SpanStyle(color = Color.Blue)
        ) {
            append(stringResource(R.string.vl_warning_info_clickable_text))
        }
        pop()
    }
    InfoComponent(
        infoId = R.string.vl_warning_info_text,
        resIconId = R.drawable.low_balance_icon,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(color = pure_black_color, fontSize = 12.sp),
        backgroundColor = color_FFF8EA,
        borderColor = color_FEDB95,
        rowModifier = Modifier
            .fillMaxWidth()
            .padding(12.dp),
        content = {
            Column(
                modifier = Modifier.safeContentPadding(),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start
            ) {
                Text(
                    text = stringResource(R.string.vl_warning_info_text),
                    modifier = Modifier.padding(start = 8.dp),
                    style = RtaOneTheme.typography.subheadRegular,
                )

                // Looks up annotations at the tapped offset; taps on the plain message find none,
                // so nothing opens.
                ClickableText(
                    text = annotatedString,
                    modifier = Modifier.padding(start = 8.dp, top = 8.dp),
                    style = RtaOneTheme.typography.caption1Regular,
                    onClick = { offset ->
                        annotatedString.getStringAnnotations(tag = urlIcao, start = offset, end = offset)
                            .firstOrNull()?.let { uriHandler.openUri(it.item) }
                    }
                )
            }
        },
        rowVerticalAlignment = Alignment.Top
    )
}

/**
 * Offers two mutually exclusive transport modes; which one is checked is decided by comparing the
 * stored freight type with localized string values, so the stored value is itself a localized
 * string.
 */
@Composable
private fun CenterCenterSelection(
    state: VehicleLicenseCertificateChooseDestinationUiState,
    onSelectedMode: (String) -> Unit
) {
    // The context is needed because onClick lambdas are not composable and cannot call
    // stringResource.
    val context = LocalContext.current
    Column(
        modifier = Modifier.padding(vertical = 16.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // This option stores the vl_title_using_freight_required string while displaying
        // vl_title_using_freight as its title, so the check compares against the stored string and
        // not the shown title.
        RadioButtonBoxWithTextAndDescription(
            isChecked = state.selectedFrightType == stringResource(R.string.vl_title_using_freight_required),
            onClick = {
                val usingFreight = context.getString(R.string.vl_title_using_freight_required)
                onSelectedMode(usingFreight)
            },
            title = stringResource(R.string.vl_title_using_freight),
            description = stringResource(R.string.vl_description_using_freight)
        )
        Spacer(modifier = Modifier.height(16.dp))
        // Here the stored value and the title are the same resource, vl_title_drive_vehicle.
        RadioButtonBoxWithTextAndDescription(
            isChecked = state.selectedFrightType == stringResource(R.string.vl_title_drive_vehicle),
            onClick = {
                val drivingVehicle = context.getString(R.string.vl_title_drive_vehicle)
                onSelectedMode(drivingVehicle)
            },
            title = stringResource(R.string.vl_title_drive_vehicle),
            description = stringResource(R.string.vl_description_drive_vehicle)
        )
    }
}


/**
 * Lists state.destinationList with a null localized name shown as an empty label.
 */
@Composable
private fun ChooseDestinationBottomSheetContent(
    state: VehicleLicenseCertificateChooseDestinationUiState,
    closeSheet: () -> Unit = {},
    viewModel: VehicleLicenseCertificateChooseDestinationViewModel
) {
    // Picking a destination also clears any showing error sheet, so an error from an earlier check
    // does not stay over the new choice.
    GenericListBottomSheet(
        title = stringResource(R.string.vl_select_destination),
        listItems = state.destinationList,
        onSelectedItem = {
            viewModel.updateSelectedDestination(it)
            viewModel.resetIsShowErrorBottomSheet()
        },
        onSheetDismissed = { closeSheet() },
        itemLabel = { it.nameLocalized.orEmpty() }
    )
}

/**
 * Sample state with a destination but no eligibility result and no freight type, so Continue
 * renders disabled and no warning shows.
 */
@Preview
@Composable
private fun PreviewSelectVehicleScreen() {
    VehicleLicenseCertificateChooseDestinationScreen(

        state = VehicleLicenseCertificateChooseDestinationUiState(
            vehicleListItem = SelectVehicleListItem(
                vehicleName = "Toyota Camry 2020",
                expiryDate = "2025-12-31",
                plateCode = "ABC",
                plateNumber = "1234"
            ),
            selectedDestination = VehicleLicenseCertificateCountryListResponse(
                "",
                NameInfo("", ""),
                "UAE",
                ""
            )
        ),
        screenName = "",
        onResetIsShowErrorBottomSheet = {},
        onClickBackButton = {},
        onCertificateClicked = {},
        onChooseDestinationClicked = {},
        onSelectedFrightType = {}
    )
}
