/*
 * Shows the plate return options fetched for the pickup-plates-only journey and lets the user pick
 * one before going on. The public composable owns the view model. It collects uiState, starts the
 * fetch, and passes state and callbacks down through a private scaffold overload, a ColumnScope
 * content layer and a radio list. A pick goes back up through updateFrightType into the view
 * model, and its new state comes back down on the next collection. The loader and the error sheet
 * are emitted after the scaffold and are driven only by isLoading and isShowErrorBottomSheet.
 */
package com.cysaria.vldl.changeVehicleOwnership.plateReturnMethod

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
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.dao.vldl.changeVehicleOwnership.GetJourneyDeliveryMethodResponse
import com.cysaria.common.dao.vldl.changeVehicleOwnership.ServiceOptions
import com.cysaria.common.dao.vldl.changeVehicleOwnership.VehiclePlateOption
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndDescription
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.utils.LaunchedEffectOneTime

@Composable
fun ChangeVehicleOwnershipPlateReturnMethodScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (deliveryMethod: String) -> Unit,
    viewModel: ChangeVehicleOwnershipPlateReturnMethodScreenViewModel
) {
    // collectAsState recomposes this screen on every new uiState emission, and the by delegate
    // reads the current value each time.
    val uiState by viewModel.uiState.collectAsState()

    LaunchedEffectOneTime(key1 = Unit) {
        // The journey code sent is the enum constant's name, so the request carries the identifier
        // PICKUP_PLATES_ONLY and not any display text.
        viewModel.fetchJourneyDeliveryMethods(journeyCode = VehiclePlateOption.PICKUP_PLATES_ONLY.name)
    }

    // The view model's updateFrightType reference is passed down as the selection callback, so the
    // inner layers never touch the view model.
    ChangeVehicleOwnershipPlateReturnMethodScreen(
        state = uiState,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        updateFrightType = viewModel::updateFrightType,
    )

    // The loader shows while isLoading is true, and the same flag keeps Proceed disabled below.
    AppLoaderLayout(isFullScreen = true, isLoading = uiState.isLoading)

    // Visibility is read only from uiState.isShowErrorBottomSheet, so a dismiss has to go through
    // the view model's reset call for the sheet to stay closed.
    CommonModalBottomSheet(
        cancelable = false,
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        isSheetVisible = uiState.isShowErrorBottomSheet
    ) {
        AlertErrorMessage(
            isError = true,
            titleAlert = stringResource(R.string.common_something_wrong),
            messageAlert = uiState.errorEntity?.errorMessage?.ifBlank {
                // The generic try-again text is used when errorEntity or its message is null and
                // also when the message is blank. For example, a message of only spaces shows the
                // fallback.
                stringResource(id = R.string.common_try_again_message)
            } ?: stringResource(id = R.string.common_try_again_message),
        )
    }
}

@Composable
private fun ChangeVehicleOwnershipPlateReturnMethodScreen(
    state: ChangeVehicleOwnershipPlateReturnMethodUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: (deliveryType: String) -> Unit,
    updateFrightType: (selectedFrightType: String) -> Unit,
) {
    // System back goes to the same callback as the app bar's up arrow, so both leave the screen
    // the same way.
    BackHandler { onClickBackButton() }
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.change_vehicle_ownership_title),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = { onClickBackButton() }
            )
        },
        backgroundColor = COLOR_BACKGROUND_GRAY,
    ) {
        // The Scaffold padding keeps the content clear of the top bar, and this Column supplies
        // the ColumnScope that the weight modifiers below need.
        Column(Modifier.padding(it)) {
            ContentScreen(state, onClickBackButton, onClickNextButton, updateFrightType)
        }
    }
}

@Composable
private fun ColumnScope.ContentScreen(
    state: ChangeVehicleOwnershipPlateReturnMethodUiState,
    onClickBackButton: () -> Unit,
    onClickNextButton: (deliveryType: String) -> Unit,
    onSelectedFrightening: (frightType: String) -> Unit,
) {
    // This only forwards its arguments. The callback named onSelectedFrightening here and
    // selectedFrightType in the next layer is the same updateFrightType function.
    ChangeVehicleOwnershipPlateReturnMethodContentLayout(
        state = state,
        selectedFrightType = onSelectedFrightening,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton

    )
}

@Composable
private fun ColumnScope.ChangeVehicleOwnershipPlateReturnMethodContentLayout(
    state: ChangeVehicleOwnershipPlateReturnMethodUiState,
    selectedFrightType: (id: String) -> Unit,
    onClickBackButton: () -> Unit,
    onClickNextButton: (deliveryType: String) -> Unit,
) {
    // The weights split the remaining height between the scrolling list (1f) and the button row
    // (0.13f). The row gets about 0.13/1.13, near 11.5%, and the list scrolls within the rest.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp),
        horizontalAlignment = Alignment.Start
    ) {
        SubHeadBoldTitleTextView(
            stringResource(id = R.string.spr_plate_return_method_title), modifier = Modifier.padding(top = 0.dp)
        )
        // Each radio pick goes straight to the view model, and the list also keeps its own checked
        // mark.
        CenterCenterSelection(state) { selectedFrightType(it) }
    }
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .wrapContentHeight()
            .weight(0.13f)
            .align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom,
    ) {
        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {
            // Proceed is enabled only when selectedFrightType is neither null nor empty and
            // nothing is loading. For example, a selection of "" keeps it disabled.
            RtaOneTextButton(
                PrimaryButton(
                    enabled = state.selectedFrightType.isNullOrEmpty().not() && state.isLoading.not(),
                    text = stringResource(id = R.string.common_proceed),
                    onClick = {
                        onClickNextButton.invoke("")
                    }
                )
            )
        }
    }
}

/**
 * The radio list is built from the response's serviceOptionsList. If any level of that chain is
 * null, nothing renders, so the list stays empty until the fetch fills journeyDeliveryMethods.
 */
@Composable
private fun CenterCenterSelection(
    state: ChangeVehicleOwnershipPlateReturnMethodUiState,
    onSelectedMode: (deliveryMode: String) -> Unit
) {
    // Selection starts from state.selectedFrightType, so a pick kept by the view model stays
    // checked when this composable is recreated.
    val selectedMode: MutableState<String> = remember { mutableStateOf(state.selectedFrightType ?: "") }

    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
    ) {
        // Checked compares the local selection with each option's code, so options that share a
        // code check together. An option with a null code never matches. Tapping it stores and
        // sends "", which leaves Proceed disabled.
        state.journeyDeliveryMethods?.serviceOptions?.serviceOptionsList?.forEach { options ->

            RadioButtonBoxWithTextAndDescription(
                title = options?.title ?: "",
                description = options?.description,
                checked = selectedMode.value == options?.code,
                onCheck = {
                    selectedMode.value = options?.code ?: ""
                    onSelectedMode.invoke(selectedMode.value)
                },
            )
            // The Column has no spacing of its own, so this 16dp spacer is the gap between
            // options, and it also follows the last one.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }
}

@Preview(showBackground = true, showSystemUi = true)
@Composable
private fun PreviewSelectVehicleScreen() {
    // Only journeyDeliveryMethods is set here. The other fields take the UiState defaults, which
    // decide whether Proceed shows as enabled.
    val mockData = GetJourneyDeliveryMethodResponse(
        id = 1,
        journeyCode = VehiclePlateOption.PICKUP_PLATES_ONLY.name,
        serviceOptions = ServiceOptions(serviceOptionsList = List(3) {
            // Preview data with three options; codes are distinct per index so each radio
            // can be checked on its own.
            ServiceOptions.ServiceOptions(
                description = "Description $it",
                code = "Link Description $it  www.google.com",
                linkUrl = "www.google.com",
                title = "Title $it"
            )
        }),
    )
    // The preview calls the private overload directly, so no view model, fetch, loader or error
    // sheet is involved.
    ChangeVehicleOwnershipPlateReturnMethodScreen(
        state = ChangeVehicleOwnershipPlateReturnMethodUiState(journeyDeliveryMethods = mockData),
        onClickBackButton = { },
        onClickNextButton = { _ -> },
        updateFrightType = {}
    )
}
