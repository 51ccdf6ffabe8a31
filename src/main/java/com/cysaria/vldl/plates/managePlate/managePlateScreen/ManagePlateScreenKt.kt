/*
 * Builds the Compose screen for managing plates. ManagePlateScreen collects the view model's UI
 * state and, once, hands the view model the NavController and any FilterArgument stored on the
 * current back stack entry. It then layers a quick-link bottom sheet, the common screen frame and
 * an info sheet. ManagePlateContent draws a scrolling list with a header, pager, category buttons
 * and plate rows, plus a buy button below the list. User actions go up to the view model as a
 * ManagePlateKeys value with an optional payload, except the filter icon, which navigates
 * directly.
 */
package com.cysaria.vldl.plates.managePlate.managePlateScreen

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cysaria.common.R as commonR
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.MediumOutlineButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.dao.platesFeature.FilterArgument
import com.cysaria.common.dao.platesFeature.fakePlateInfo
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.ThemePreviews
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_E8E8F4
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.generateLoremIpsum
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.common.utils.vldl.ServiceInfoBottomSheet
import com.cysaria.vldl.R
import com.cysaria.vldl.navigation.plates.managePlate.FilterManagePlateRoute
import com.cysaria.vldl.plates.constants.managePlateConstans.ManagePlateKeys
import com.cysaria.vldl.plates.utils.getQuickLinkList
import com.cysaria.common.radioButtons.DevicePreviews

@Composable
fun ManagePlateScreen(
    navController: NavController,
    viewModel: ManagePlateViewModel
) {
    // Delegating with by makes every new state emission recompose the screen, so all sheets,
    // loader and list below read one consistent snapshot.
    val uiState by viewModel.uiState.collectAsState()
    // The info sheet's open flag lives here instead of in the view model; rememberSaveable keeps
    // it across configuration changes and process recreation.
    var showWebViewSheet by rememberSaveable { mutableStateOf(false) }

    // Runs once for the composition, so setController is not called again on recomposition. If no
    // "filterArgument" entry exists, the safe calls yield null, and null is what the view model
    // receives.
    LaunchedEffectOneTime(isOneTime = true) {
        val filterArgument = navController
            .currentBackStackEntry
            ?.savedStateHandle?.get<FilterArgument>("filterArgument")

        viewModel.setController(navController, filterArgument)
    }

    // Visibility comes only from uiState.isQuickLinkSheet. Both the system dismiss and the sheet's
    // own close send OnCloseQuickLinkSheet with a null payload, so the view model must clear that
    // flag or the sheet reappears.
    CommonModalBottomSheet(
        skipPartiallyExpanded = true,
        onDismissRequest = { viewModel.onAction(ManagePlateKeys.OnCloseQuickLinkSheet, null) },
        isSheetVisible = uiState.isQuickLinkSheet,
        sheetContent = {
            QuickLinkList(
                uiState,
                { viewModel.onAction(ManagePlateKeys.OnCloseQuickLinkSheet, null) },
                viewModel::onAction
            )
        }
    )

    // The view model owns loading and error state; the error sheet's reset goes back through
    // resetErrorState rather than a local flag.
    CommonScreen(
        screenTitle = stringResource(R.string.manage_plates_title),
        toolbarEndIcon = commonR.drawable.ic_info_with_background,
        onToolbarEndIconClicked = { showWebViewSheet = true },
        errorEntity = uiState.errorEntity,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        showLoader = uiState.isLoading,
        onClickBackButton = { navController.navigateUp() },
        onResetIsShowErrorBottomSheet = { viewModel.resetErrorState() },
        content = { ManagePlateContent(navController, viewModel::onAction, uiState) }
    )

    // The trailing lambda is the close callback, which lowers the local flag set by the toolbar
    // info icon.
    ServiceInfoBottomSheet(
        InfoSheetType.RenewReservation,
        showWebViewSheet
    ) { showWebViewSheet = false }

}

@Composable
private fun ManagePlateContent(
    navController: NavController,
    onAction: (ManagePlateKeys, Any?) -> Unit,
    states: ManagePlateStates
) {
    // Because the LazyColumn below takes weight(1f), it fills only the height left over, which
    // keeps the buy button under the scrolling list.
    Column(
        modifier = Modifier
            .background(COLOR_BACKGROUND_GRAY)
            .fillMaxSize()
            .padding(16.dp)
    ) {
        LazyColumn(
            Modifier
                .fillMaxSize()
                .weight(1f)
                .background(COLOR_BACKGROUND_GRAY)
        ) {
            item {
                HeaderRow(states)
            }
            item {
                Spacer(Modifier.height(16.dp))
            }
            item {
                // The call returns an item-scope function that is invoked with this LazyItemScope,
                // rather than being a composable called directly.
                PlatesPagersItem(states).invoke(this)
            }
            item {
                ButtonsSection(navController, onAction)
                Spacer(Modifier.height(16.dp))
            }

            // The empty state appears only when nothing is loading, so an in-flight fetch with an
            // empty list shows the loader without the empty message.
            if (states.allPlateList.isEmpty() && !states.isLoading) {
                item(content = emptySearchContent)
            }

            // Each row gets the whole list plus its index; for example, a list of 8 plates creates
            // 8 items, with indices 0 to 7.
            items(states.allPlateList.size) { index ->
                PlatesItemContent(states.allPlateList, onAction, navController).invoke(this, index)
            }
        }

        // The button sends a null payload; the view model decides what buying a plate leads to.
        RtaOneTextButton(
            PrimaryOutlineButton(
                onClick = { onAction(ManagePlateKeys.OnBuyNewPlate, null) },
                enabled = true,
                text = stringResource(R.string.manage_plate_buy_a_new_plate)
            )
        )
    }
}

/**
 * The caller passes a (ManagePlateKeys, Any?) function here. It fits this String-typed parameter
 * because function parameter types are contravariant.
 */
@Composable
internal fun ButtonsSection(
    navController: NavController,
    onAction: (ManagePlateKeys, String) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp)
    ) {
        // Each pair holds a localized label and a fixed category string. Only the fixed string is
        // sent as the OnSelectCategory payload, so the view model gets the same value in every
        // language.
        listOf(
            stringResource(R.string.transfer_plate_transfer_owned) to "Owned",
            stringResource(R.string.transfer_plate_transfer_reserved) to "Reserved",
            stringResource(R.string.transfer_plate_on_vehicle) to "On A Vehicle"
        ).forEach {
            RtaOneTextButton(
                MediumOutlineButton(
                    onClick = { onAction(ManagePlateKeys.OnSelectCategory, it.second) },
                    enabled = true,
                    text = it.first
                )
            )
        }
        // The weighted spacer takes the free width in the row, pushing the filter icon to the end
        // after the three buttons.
        Spacer(Modifier.weight(1f))

        // Tapping navigates straight to the filter route without a ripple and without going
        // through onAction. An empty contentDescription gives accessibility services no label, and
        // Color.Unspecified keeps the drawable's own colors.
        Icon(
            painter = painterResource(id = commonR.drawable.filter_icon),
            modifier = Modifier
                .size(40.dp)
                .noRippleClickable {
                    FilterManagePlateRoute.navigateTo(navController)
                },
            contentDescription = "",
            tint = Color.Unspecified,
        )
    }
}

@Composable
internal fun HeaderRow(states: ManagePlateStates) {
    Column(
        modifier = Modifier
            .background(color_E8E8F4, RoundedCornerShape(8.dp))
            .fillMaxWidth()
            .heightIn(min = 65.dp)
            .padding(16.dp),
        horizontalAlignment = Alignment.Start
    ) {
        HeaderRowText(
            stringResource(R.string.dl_step_iv_by_traffic_file_number_tab),
            stringResource(R.string.change_plate_total_plates)
        )

        HeaderRowText(
            states.trafficFileNumber,
            states.totalPlate,
            RtaOneTheme.typography.title2Bold
        )
    }
}

/**
 * Both texts are single-line and ellipsized. The weighted spacer between them pushes the right
 * text to the row's end even when both are short.
 */
@Composable
private fun HeaderRowText(
    leftText: String,
    rightText: String,
    style: TextStyle = RtaOneTheme.typography.caption1Regular.copy(
        color = Color.Black
    )
) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.SpaceBetween
    ) {
        Text(
            modifier = Modifier.padding(bottom = 4.dp),
            text = leftText,
            overflow = TextOverflow.Ellipsis,
            maxLines = 1,
            style = style
        )
        Spacer(modifier = Modifier.weight(1f))
        Text(
            text = rightText, modifier = Modifier.padding(bottom = 4.dp),
            overflow = TextOverflow.Ellipsis, maxLines = 1,
            style = style
        )
    }
}

/**
 * getQuickLinkList yields pairs: first is the shown label, second is the payload sent with
 * OnQuickLinkChoose when an item is picked.
 */
@Composable
private fun QuickLinkList(
    states: ManagePlateStates,
    onClose: () -> Unit,
    onAction: (ManagePlateKeys, Any?) -> Unit
) {
    Column(
        modifier = Modifier.padding(horizontal = 16.dp)
    ) {
        GenericListBottomSheet(
            title = stringResource(R.string.manage_plates_plates_quick_links),
            listItems = getQuickLinkList(states),
            onSelectedItem = { item ->
                onAction(ManagePlateKeys.OnQuickLinkChoose, item.second)
            },
            onSheetDismissed = onClose,
            itemLabel = { it.first },
        )
    }
}

/**
 * The preview renders ManagePlateContent, not ManagePlateScreen, so no view model is needed, and
 * onAction ignores every call.
 */
@DevicePreviews
@ThemePreviews
@Composable
private fun ManagePlateScreenPreview() {
    val plate = fakePlateInfo
    val reservedPlate = fakePlateInfo
    val plates = listOf(plate, reservedPlate)
    // Each doubled list has 4 entries, so allPlateList gets 4 + 4 = 8 rows and requestedList gets
    // 4, all of them the same fakePlateInfo.
    val ownedPlates = plates + plates
    val reservedPlates = plates + plates
    val onVehiclePlates = plates + plates

    val states = ManagePlateStates()
    ManagePlateContent(
        navController = rememberNavController(),
        states = states.copy(
            trafficFileNumber = generateLoremIpsum(1),
            totalPlate = "2",
            allPlateList = ownedPlates + onVehiclePlates,
            requestedList = reservedPlates
        ),
        onAction = { _, _ ->

        }
    )
}
