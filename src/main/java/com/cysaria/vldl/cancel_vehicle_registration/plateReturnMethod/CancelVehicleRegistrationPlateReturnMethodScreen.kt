/*
 * Renders the plate-return-method step of cancelling a vehicle registration, in Jetpack Compose.
 * The public composable collects the view model's UI state and requests delivery methods for the
 * "PICKUP_PLATES_ONLY" event. It places a loader and an error sheet beside a private screen that
 * takes its state as parameters. That screen chooses its title and info-sheet URL from the extra
 * it is given, then shows a scrollable list of radio options above a proceed button. Choosing
 * "centers" navigates at once. Any other option first runs two chained view-model calls and
 * navigates with the reference number the second one returns.
 */
package com.cysaria.vldl.cancel_vehicle_registration.plateReturnMethod

import androidx.activity.compose.BackHandler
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
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.webviewsheet.BottomWebViewSheet
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ServiceOptions
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.getWebViewUrl
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod.CancelVehicleRegistrationPlateReturnMethodUiState

@Composable
fun CancelVehicleRegistrationPlateReturnMethodScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (frightType: String, extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    viewModel: CancelVehicleRegistrationPlateReturnMethodScreenViewModel,
) {
    // Every read of state.value below takes the same collected snapshot, so the screen, the loader
    // and the error sheet recompose together whenever uiState emits.
    val state = viewModel.uiState.collectAsState()
    // Keyed on Unit, so there is no changing input that restarts this fetch. The event string
    // decides which delivery methods the view model asks for.
    LaunchedEffectOneTime(Unit) {
        viewModel.fetchJourneyDeliveryMethods(
            journeyEvent = "PICKUP_PLATES_ONLY"
        )
    }
    // The next-button callback is passed on as onCertificateClicked. A chosen option is reported
    // through updateFrightType here and also through setSelectCenterState inside
    // CenterCenterSelection, so the view model receives it by both paths.
    CancelVehicleRegistrationPlateReturnMethodScreen(
        uiState = state.value,
        onClickBackButton = onClickBackButton,
        onCertificateClicked = onClickNextButton,
        onSelectedFrightType = { viewModel.updateFrightType(it) },
        extra = extra,
        viewModel = viewModel,
    )
    // isLoading drives this full-screen loader and also disables the proceed button in
    // SelectionDesign, so no second tap can start while a request is pending.
    AppLoaderLayout(isFullScreen = true, isLoading = state.value.isLoading)
    CommonModalBottomSheet(
        isSheetVisible = state.value.isShowErrorBottomSheet,
        onDismissRequest = { viewModel.resetIsShowErrorBottomSheet() }) {
        // Falls back to the generic try-again text when errorEntity is null or its message is null
        // or blank. For example, a message of "  " shows the fallback, while "Plate not found" is
        // shown as given.
        AlertErrorMessage(
            showError = true,
            titleAlert = stringResource(R.string.common_something_wrong),
            errorDescription = state.value.errorEntity?.errorMessage.takeIf { !it.isNullOrBlank() }
                ?: stringResource(R.string.common_try_again_message),
        )
    }
}

@Composable
private fun CancelVehicleRegistrationPlateReturnMethodScreen(
    uiState: CancelVehicleRegistrationPlateReturnMethodUiState,
    onClickBackButton: () -> Unit,
    onCertificateClicked: (frightType: String, extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    onSelectedFrightType: (frightType: String) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    viewModel: CancelVehicleRegistrationPlateReturnMethodScreenViewModel,
) {
    // rememberSaveable keeps the info sheet's open or closed state across configuration changes,
    // not just across recompositions.
    val isInfoSheetOpen = rememberSaveable { mutableStateOf(false) }

    // A Pair of title resource and info URL. The checks run in order, so a "POSSESSIONS" service
    // wins even when exportType is "EXPORT_TO_EMIRATE". A null loadJourneyResponse, or any other
    // export type, falls through to the export-outside-UAE title.
    val screenTitle = when {
        extra.serviceType == "POSSESSIONS" -> {
            R.string.spr_possession_title to InfoSheetType.CANCEL_VEHICLE_REGISTRATION_FOR_POSSESSION.getWebViewUrl()
        }

        extra.loadJourneyResponse?.applicationCriteria?.exportType == "EXPORT_TO_EMIRATE" -> {
            R.string.spr_cancel_transfer_to_other_emirates to InfoSheetType.CANCEL_VEHICLE_REGISTRATION_FOR_TRANSFER_CERTIFICATE.getWebViewUrl()
        }

        else -> {
            R.string.spr_export_outside_uae to InfoSheetType.CANCEL_VEHICLE_REGISTRATION_FOR_EXPORT_CERTIFICATE.getWebViewUrl()
        }
    }

    // Uses the same branch's URL, so the info sheet always matches the title picked above. It
    // opens only through the toolbar's right icon.
    BottomWebViewSheet(
        isBottomSheetOpen = isInfoSheetOpen.value,
        onDismiss = { isInfoSheetOpen.value = false },
        url = screenTitle.second
    )
    // Sends the system back gesture to the same callback as the toolbar's back icon, so both leave
    // the screen the same way.
    BackHandler {
        onClickBackButton()
    }
    Scaffold(
        topBar = {

            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(screenTitle.first),
                backgroundColor = COLOR_BACKGROUND_GRAY,
                rightIcon = R.drawable.info_toolbar_icon, // Pass the drawable resource ID here,
                onNavigationUp = onClickBackButton,
                leftButtonIconResId = R.drawable.ic_back,
                rightAction = {
                    isInfoSheetOpen.value = true
                }
            )
        },
        backgroundColor = COLOR_BACKGROUND_GRAY
    ) { it ->
        Column(
            modifier = Modifier
                .padding(it)
        ) {
            // The Scaffold's inner padding is applied to the wrapping Column so the content starts
            // below the top bar.
            ContentScreen(
                uiState,
                onClickBackButton,
                onCertificateClicked,
                onSelectedFrightType,
                extra,
                viewModel
            )
        }
    }
}

@Composable
private fun ColumnScope.ContentScreen(
    state: CancelVehicleRegistrationPlateReturnMethodUiState,
    onClickBackButton: () -> Unit,
    onCertificateClicked: (frightType: String, extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    onSelectedFrightType: (frightType: String) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    viewModel: CancelVehicleRegistrationPlateReturnMethodScreenViewModel,
) {
    // Only forwards its arguments, but in a different order. The calls are positional, so any
    // reordering of either signature must be matched here.
    CancelVehicleRegistrationPlateReturnMethodContentLayout(
        state,
        onSelectedFrightType,
        onClickBackButton,
        extra,
        onCertificateClicked,
        viewModel)
}

@Composable
private fun ColumnScope.CancelVehicleRegistrationPlateReturnMethodContentLayout(
    state: CancelVehicleRegistrationPlateReturnMethodUiState,
    onSelectedFrightType: (frightType: String) -> Unit,
    onClickBackButton: () -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    onCertificateClicked: (frightType: String, extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    viewModel: CancelVehicleRegistrationPlateReturnMethodScreenViewModel,
) {
    // The list takes weight 1f and the button row below takes 0.13f. That gives the list about
    // 1/1.13 ≈ 88% of the height and the button about 12%. The list scrolls inside its share, so
    // long option lists never push the button off screen.
    Column(
        Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(state = rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {
        SubHeadBoldTitleTextView(stringResource(R.string.spr_plate_return_method_title))
        CenterCenterSelection(
            state = state,
            onSelectedFrightType = {
                onSelectedFrightType(it)
            },
            viewModel = viewModel,
        )
    }
    // Bottom alignment keeps the proceed button at the lower edge of its 0.13-weight slot.
    Row(
        Modifier
            .fillMaxWidth()
            .padding(
                start = 16.dp,
                end = 16.dp
            )
            .wrapContentHeight()
            .weight(.13f)
            .align(alignment = Alignment.CenterHorizontally),
        verticalAlignment = Alignment.Bottom,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(
                    start = 8.dp,
                ),
            contentAlignment = Alignment.TopStart
        ) {
            SelectionDesign(
                state = state,
                extra = extra,
                onCertificateClicked = onCertificateClicked,
                viewModel = viewModel
            )
        }

    }
}

@Composable
private fun SelectionDesign(
    state: CancelVehicleRegistrationPlateReturnMethodUiState,
    extra: CancelVehicleRegistrationScreenExtra,
    onCertificateClicked: (frightType: String, extra: CancelVehicleRegistrationScreenExtra) -> Unit,
    viewModel: CancelVehicleRegistrationPlateReturnMethodScreenViewModel,
) {
    // The button is enabled only when a fright type is set and nothing is loading. The empty
    // string sent for an option with no code counts as no selection.
    val isEnabled =
        !(state.selectedFrightType.isNullOrEmpty() || state.isLoading)
    RtaOneTextButton(
        PrimaryButton(onClick = {
            if (state.selectedFrightType == "centers") {
                onCertificateClicked(state.selectedFrightType.toString(),
                    CancelVehicleRegistrationScreenExtra(
                        screenType = extra.screenType,
                        serviceType = extra.serviceType,
                        loadJourneyResponse = extra.loadJourneyResponse
                    ))
            }else{
                // Other methods first create the application, then fetch its courier reference
                if(extra.serviceType == "POSSESSIONS") {
                    // The steps must run in this order. loadAramexDetailsByReferenceNumber takes
                    // the applicationRefNo produced by the first call, and navigation happens only
                    // in the innermost callback, so if either call never calls back, the screen
                    // stays put. The fright type passed on is the one in the state captured when
                    // the button was composed.
                    viewModel.selectCenterForCancelRegistrationPossession(extra) { it ->
                        viewModel.loadAramexDetailsByReferenceNumber(it.applicationRefNo.toString()) {
                            onCertificateClicked(state.selectedFrightType.toString(),
                                CancelVehicleRegistrationScreenExtra(
                                    screenType = extra.screenType,
                                    serviceType = extra.serviceType,
                                    loadJourneyResponse = extra.loadJourneyResponse,
                                    referenceNo = it.referenceNo,
                                ))
                        }
                    }
                }else {
                    // Same chain for every other service type. Only the first view-model call
                    // differs.
                    viewModel.selectCenterForCancelRegistration(extra) { it ->
                        viewModel.loadAramexDetailsByReferenceNumber(it.applicationRefNo.toString()) {
                            onCertificateClicked(state.selectedFrightType.toString(),
                                CancelVehicleRegistrationScreenExtra(
                                    screenType = extra.screenType,
                                    serviceType = extra.serviceType,
                                    loadJourneyResponse = extra.loadJourneyResponse,
                                    referenceNo = it.referenceNo,
                                ))
                        }
                    }
                }
            }
        }, enabled = isEnabled, stringResource(R.string.common_proceed))

    )
}


@Composable
private fun CenterCenterSelection(
    state: CancelVehicleRegistrationPlateReturnMethodUiState,
    onSelectedFrightType: (frightType: String) -> Unit,
    viewModel: CancelVehicleRegistrationPlateReturnMethodScreenViewModel,
) {
    Column(
        Modifier.padding(
            vertical = 16.dp
        )
    ) {
        // A null response, null serviceOptions or null list renders no options. A null entry still
        // renders, with an empty title and null description. Which option is selected is read from
        // selectedMode, while the button reads selectedFrightType, so the two onClick calls keep
        // both fields in step.
        state.journeyDeliveryMethods?.serviceOptions?.serviceOptionsList?.forEach {
            val title = it?.title ?: ""
            val description = it?.description
            RadioButtonBoxWithTextAndDescription(
                selected = state.selectedMode == it?.code,
                onClick = {
                    val code = it?.code
                    viewModel.setSelectCenterState(code ?: "")
                    onSelectedFrightType(code ?: "")
                },
                title = title,
                description = description
            )
            // Puts 16dp after each option, including the last one.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

}

@Composable
@Preview(name = "GetNTPlateReturnMethod", showBackground = true)
private fun PreviewSelectVehicleScreen() {
    // Three sample options, "Title 0" to "Title 2", built without a code field.
    val mockData = ServiceOptions(
        serviceOptionsList = List(3) { index ->
            ServiceOptions.ServiceOptions_2(
                description = "Description $index",
                isDisabled = true,
                isSelected = true,
                linkDescription = "Link Description $index  www.google.com",
                linkUrl = "www.google.com",
                title = "Title $index"
            )
        }
    )

    val state = CancelVehicleRegistrationPlateReturnMethodUiState(
        journeyDeliveryMethods = GetJourneyDeliveryMethodResponse(
            id = 1,
            journeyEvent = "PICKUP_PLATES_ONLY",
            serviceOptions = mockData
        )
    )
    val extra = CancelVehicleRegistrationScreenExtra()
    // Calls the private overload directly with no-op callbacks, so no fetch, loader or error sheet
    // is part of the preview.
    CancelVehicleRegistrationPlateReturnMethodScreen(
        uiState = state,
        onClickBackButton = {},
        onCertificateClicked = {_,it ->},
        onSelectedFrightType = {},
        extra = extra,
        viewModel = hiltViewModel()
    )
}
