/*
 * Renders the plate return method step of a vehicle ownership change: a list of delivery options
 * loaded through the view model, a proceed button, an info web sheet, a loader overlay and an
 * error sheet. The public composable is the only part that touches the view model. It starts the
 * fetch for the PICKUP_PLATES_ONLY action, collects uiState and passes plain callbacks to a
 * stateless private overload. That overload builds the Scaffold and passes the state down through
 * ContentScreen to the layout, where each tap on an option goes back to updateFrightType. Proceed
 * stays disabled until uiState carries a non-empty selected type and nothing is loading.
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
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp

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

/**
 * Stateful entry point that wires the view model and the local info sheet flag into the stateless
 * screen, then stacks the loader and error sheet on top of it.
 */
@Composable
fun ChangeVehicleOwnershipPlateReturnMethodScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (String) -> Unit,
    viewModel: ChangeVehicleOwnershipPlateReturnMethodScreenViewModel,
) {
    // Every emission of the view model's state flow recomposes everything below, including the
    // loader and the error sheet.
    val uiState by viewModel.uiState.collectAsState()
    // Kept with rememberSaveable, so an open info sheet stays open after activity recreation.
    var showWebView by rememberSaveable{ mutableStateOf(false) }

    // The key is Unit and never changes, so recomposition alone does not restart this effect.
    LaunchedEffectOneTime(key1 = Unit) {
        viewModel.fetchJourneyDeliveryMethods(action = "PICKUP_PLATES_ONLY")
    }

    // The URL comes from the ChangeVehicleOwnership info sheet type, not from the fetched delivery
    // methods.
    val url = InfoSheetType.ChangeVehicleOwnership.getWebViewUrl()
    BottomWebViewSheet(
        show = showWebView,
        onDismiss = { showWebView = false },
        url = url,
    )

    // The next-screen callback is passed in as onCertificateClicked, and only the info icon
    // changes local state here.
    ChangeVehicleOwnershipPlateReturnMethodScreen(
        uiState,
        onClickBackButton = onClickBackButton,
        onCertificateClicked = onClickNextButton,
        onSelectedFrightType = viewModel::updateFrightType,
        onClickInfoIcon = { showWebView = true }
    )
    // Drawn after the screen so it sits over it while uiState.isLoading is true.
    AppLoaderLayout(
        isLoading = uiState.isLoading,
        isCancelable = true,
    )
    // A blank server message falls back to the generic retry text, so "   " shows that text rather
    // than an empty alert. Dismissing the sheet hands the reset back to the view model.
    CommonModalBottomSheet(
        isSheetVisible = uiState.isShowErrorBottomSheet,
        onDismissRequest = viewModel::resetIsShowErrorBottomSheet,
        sheetContent = {
            val title = stringResource(R.string.common_something_wrong)
            val content = uiState.errorEntity?.errorMessage?.takeIf { it.isNotBlank() }
                ?: stringResource(R.string.common_try_again_message)
            AlertErrorMessage(
                messageAlert = content,
                titleAlert = title,
                isCloseIconNeeded = true
            )
        }
    )
}

/**
 * Stateless form that the public overload and the preview share. It takes every input as a
 * parameter.
 */
@Composable
private fun ChangeVehicleOwnershipPlateReturnMethodScreen(
    uiState: ChangeVehicleOwnershipPlateReturnMethodUiState,
    onClickBackButton: () -> Unit,
    onCertificateClicked: (String) -> Unit,
    onSelectedFrightType: (String) -> Unit,
    onClickInfoIcon: () -> Unit = {}
) {

    // Sends the system back gesture to the same callback as the toolbar arrow, so both leave the
    // screen the same way.
    BackHandler {
        onClickBackButton()
    }

    Scaffold(
        topBar = {
            RtaTopBarWithLeftAndRightIcon(
                title = stringResource(R.string.change_vehicle_ownership_title),
                backgroundColor = COLOR_BACKGROUND_GRAY,
                backNavigationIcon = R.drawable.ic_back,
                onBackNavigationClick = { onClickBackButton() },
                rightIcon = R.drawable.info_toolbar_icon,
                rightAction = onClickInfoIcon,
            )
        },
        backgroundColor = COLOR_BACKGROUND_GRAY,
        content = {
            Column(modifier = Modifier.padding(it)) {
                // The inner padding from the Scaffold is applied to the wrapping Column so content
                // does not slide under the top bar.
                ContentScreen(
                    state = uiState,
                    onClickBackButton = onClickBackButton,
                    onCertificateClicked = onCertificateClicked,
                    onSelectedFrightType = onSelectedFrightType
                )
            }
        }
    )
}

/**
 * A ColumnScope extension so the layout it forwards to can use weight against the Scaffold's
 * column.
 */
@Composable
private fun ColumnScope.ContentScreen(
    state: ChangeVehicleOwnershipPlateReturnMethodUiState,
    onClickBackButton: () -> Unit,
    onCertificateClicked: (String) -> Unit,
    onSelectedFrightType: (String) -> Unit,
){
    ChangeVehicleOwnershipPlateReturnMethodContentLayout(
        state = state,
        onSelectedFrightType = onSelectedFrightType,
        onClickBackButton = onClickBackButton,
        onCertificateClicked = onCertificateClicked
    )
}

/**
 * Splits the column's spare height in the ratio 1 to 0.13. The options take about 88.5% (1/1.13)
 * and the button row about 11.5% (0.13/1.13).
 */
@Composable
private fun ColumnScope.ChangeVehicleOwnershipPlateReturnMethodContentLayout(
    state: ChangeVehicleOwnershipPlateReturnMethodUiState,
    onSelectedFrightType: (String) -> Unit,
    onClickBackButton: () -> Unit,
    onCertificateClicked: (String) -> Unit,
){
    // Only this part scrolls, so a long option list never pushes the proceed button off screen.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .weight(1f)
            .verticalScroll(rememberScrollState())
            .padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(12.dp)
    ) {

        /*Title*/
        SubHeadBoldTitleTextView(
            modifier = Modifier.padding(
                top = 0.dp
            ),
            title = stringResource(R.string.spr_plate_return_method_title)
        )
        // Passes each tap's code straight to the outer callback.
        CenterCenterSelection(state) { onSelectedFrightType(it) }
    }
    /*  Button*/
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(start = 16.dp, end = 16.dp)
            .wrapContentHeight()
            .weight(.13f)
            .align(Alignment.CenterHorizontally),
        horizontalArrangement = Arrangement.Start,
        verticalAlignment = Alignment.Bottom
    ) {

        Box(
            modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp),
            contentAlignment = Alignment.TopStart
        ) {

             // Enabled only when state.selectedFrightType is neither null nor empty and no load is
             // running, so a tap on an option with no code leaves it disabled.
             RtaOneTextButton(
                data = PrimaryButton(
                    onClick = {
                        onCertificateClicked("")
                    },
                    enabled = !state.selectedFrightType.isNullOrEmpty() && !state.isLoading,
                    text = stringResource(id = R.string.common_proceed)
                )
            )

        }
    }
}

/**
 * Draws one radio box per service option and keeps track of which code was last tapped.
 */
@Composable
private fun CenterCenterSelection(
    state: ChangeVehicleOwnershipPlateReturnMethodUiState,
    onSelectedFrightType: (String) -> Unit
){
    // Held with remember rather than rememberSaveable, so it starts empty again after recreation.
    // Until a tap, no box shows as checked, whatever the incoming state says.
    var selected by remember { mutableStateOf("") }
    Column(
        modifier = Modifier
            .padding(vertical = 16.dp)
    ) {

        // If any link in this chain is null, no options are drawn at all. A null item still gets a
        // box, with an empty title, and it never shows as checked.
        state.journeyDeliveryMethods?.serviceOptions?.serviceOptionsList?.forEach { item ->
            RadioButtonBoxWithTextAndDescription(
                isChecked = selected == item?.code,
                title = item?.title.orEmpty(),
                description = item?.description,
                onClick = {
                    selected = item?.code.orEmpty()
                    onSelectedFrightType(selected)
                }
            )

            // Adds 16dp after every option, including the last one, on top of the column's 16dp
            // vertical padding.
            Spacer(modifier = Modifier.height(16.dp))
        }
    }

}

/**
 * Shows three sample options (Title 0 to Title 2) with loading off, and leaves back, proceed and
 * selection as no-op lambdas.
 */
@Preview
@Composable
private fun PreviewSelectVehicleScreen() {

    ChangeVehicleOwnershipPlateReturnMethodScreen(
        ChangeVehicleOwnershipPlateReturnMethodUiState(
            journeyDeliveryMethods = GetJourneyDeliveryMethodResponse(
                1,
                "PICKUP_PLATES_ONLY",
                serviceOptions = ServiceOptions(serviceOptionsList = (0..2).map {
                    // The sample options set no code, so the preview only shows layout, not the
                    // checked state.
                    ServiceOptions.ServiceOptions(
                        description = "Description $it",
                        instructionsDescription = "Link Description $it  www.google.com",
                        instructionsLink = "www.google.com",
                        title = "Title $it",
                        enabled = true,
                        recommended = true,
                    )
                })
            )
        ),
        {},{},{}
    )
}
