/*
 * Renders the screen for renewing a reserved plate. The route composable connects a view model's
 * state flow and a NavController to a stateless content composable. That composable shows the
 * plate card, three reservation-period radio options and a Back/Continue bar. The view model
 * receives the controller and plate once, then the chosen period key and the Continue click. Its
 * uiState drives the loader, the error sheet and whether Continue is enabled, while the info sheet
 * is driven only by local saveable state.
 */
package com.cysaria.vldl.plates.managePlate.renewReservedPlate

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.vldl.plates.CardPlateInProgress
import com.cysaria.common.dao.platesFeature.PlatesInfo
import com.cysaria.common.dao.platesFeature.fakePlateInfoClassical
import com.cysaria.common.radioButtons.RadioButtonOptionsWithHeaderSection
import com.cysaria.common.radioButtons.TitleDescriptionOptionData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_white
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R

@Composable
fun RenewReservedPlateScreen(
    navController: NavController,
    viewModel: RenewReservedPlateViewModel,
    argument: PlatesInfo
) {

    // Hands the nav controller and plate to the view model inside LaunchedEffectOneTime rather
    // than directly in the composable body, so the call is not repeated by ordinary
    // recompositions.
    LaunchedEffectOneTime {
        viewModel.setController(navController, argument)
    }

    // collectAsState recomposes the screen on every uiState emission, so the loader, the error
    // sheet and the Continue button follow the view model.
    val uiState by viewModel.uiState.collectAsState()
    // rememberSaveable keeps the sheet's open state across configuration changes. The toolbar info
    // icon sets it to true and the sheet's dismiss lambda sets it back to false.
    var showWebViewSheet by rememberSaveable { mutableStateOf(value = false) }

    // The error sheet's visibility comes from uiState, and its reset callback goes back to the
    // view model, so closing the sheet is recorded there rather than locally.
    CommonScreen(
        screenTitle = stringResource(id = R.string.manage_plate_renew_reserved_plate_number),
        toolbarEndIcon = com.cysaria.common.R.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showWebViewSheet = true },
        onClickBackButton = { navController.navigateUp() },
        errorEntity = uiState.errorEntity,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        showLoader = uiState.isLoading
    ) {
        // Continue passes the route argument, not anything from uiState. The selected period
        // reaches the view model only through the earlier onOptionSelected calls.
        RenewReservedPlateScreenContent(
            info = argument,
            states = uiState,
            onClickBackButton = { navController.navigateUp() },
            onClickNextButton = { viewModel.continueClicked(argument) },
            onSelectedOptionCallBack = { viewModel.onOptionSelected(it) }
        )
    }

    ServiceInfoBottomSheet(
        infoSheetType = InfoSheetType.RenewReservation,
        isSheetVisible = showWebViewSheet
    ) {
        showWebViewSheet = false
    }

}

@Composable
private fun RenewReservedPlateScreenContent(
    info: PlatesInfo,
    states: RenewReservedPlateStates,
    onClickBackButton: () -> Unit,
    onClickNextButton: () -> Unit,
    onSelectedOptionCallBack: (String) -> Unit
) {
    // The outer column fills the screen so that the weighted Spacer below can push the action bar
    // to the bottom.
    Column(
        modifier = Modifier.fillMaxSize()
    ) {

        Column(
            Modifier
                .wrapContentSize()
                .padding(16.dp)
        ) {

            Text(
                text = stringResource(id = R.string.manage_plate_renew_below_reserved_plate),
                modifier = Modifier.padding(bottom = 16.dp),
                style = RtaOneTheme.typography.subheadRegular.copy(color = Color.DarkGray),
            )

            CardPlateInProgress(
                Modifier
                    .padding(vertical = 4.dp)
                    .background(color_white),
                info,
                true,
            )

            // The option titles are localized resource strings. The period is identified by the
            // fixed description key, not by these texts.
            val message = stringResource(id = R.string.manage_plate_how_long_message)
            val threeMonthsOption = stringResource(id = R.string.managePlate_3_months_aed_20)
            val sixMonthsOption = stringResource(id = R.string.manage_plate_6_months_aed_40)
            val twelveMonthsOption = stringResource(id = R.string.manage_plate_12_months_aed_80)

            // the description carries the period key and is hidden by a transparent style
            val options = listOf(
                TitleDescriptionOptionData(
                    threeMonthsOption,
                    "Months_3",
                    RtaOneTheme.typography.subheadRegular,
                    RtaOneTheme.typography.subheadRegular.copy(color = Color.Transparent)
                ),
                TitleDescriptionOptionData(
                    sixMonthsOption,
                    "Months_6",
                    RtaOneTheme.typography.subheadRegular,
                    RtaOneTheme.typography.subheadRegular.copy(color = Color.Transparent)
                ),
                TitleDescriptionOptionData(
                    twelveMonthsOption,
                    "Months_12",
                    RtaOneTheme.typography.subheadRegular,
                    RtaOneTheme.typography.subheadRegular.copy(color = Color.Transparent)
                ),
            )

            // Forwards the option's description, for example "Months_6" when the six-month row is
            // tapped, rather than its localized title.
            RadioButtonOptionsWithHeaderSection(
                title = message,
                optionsList = options,
                onSelectedOptionCallBack = { onSelectedOptionCallBack(it.description) },
            )
        }

        // Weight 1f gives this spacer all the height left over after the form column.
        Spacer(modifier = Modifier.weight(1f))

        // Continue stays disabled while reservationPeriod is empty. With the default
        // RenewReservedPlateStates used in the preview, the button therefore renders disabled.
        val isEnableContinueButton = states.reservationPeriod.isNotEmpty()
        BottomActionsHorizontalLayout(
            negativeButtonTitle = stringResource(com.cysaria.common.R.string.common_back),
            onClickBackButton = onClickBackButton,
            positiveButtonTitle = stringResource(com.cysaria.common.R.string.common_continue),
            isPositiveButtonEnabled = isEnableContinueButton,
            onClickNextButton = onClickNextButton,
        )
    }

}

@Preview
@Composable
private fun RenewReservedPlateScreenContentPreview() {
    // Uses a fake plate, default states and no-op callbacks, so the preview needs no view model or
    // NavController.
    RenewReservedPlateScreenContent(
        info = fakePlateInfoClassical,
        states = RenewReservedPlateStates(),
        onClickBackButton = {},
        onClickNextButton = {},
        onSelectedOptionCallBack = {}
    )
}
