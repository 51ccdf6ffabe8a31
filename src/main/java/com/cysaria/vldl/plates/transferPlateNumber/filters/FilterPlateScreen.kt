/*
 * Builds a Compose filter screen for plate transfers, with a plate-number field, optional
 * ownership and vehicle checkboxes, a category picker that opens a bottom sheet, and apply and
 * reset buttons. Almost every user action goes to FilterPlateViewModel.handleCommonEventStates as
 * a CommonEvent keyed by a string such as "OnPlateNumberChange" or a FilterKeys name. The screen
 * then redraws from the view model's uiState flow. Only the bottom sheet's visibility lives
 * locally. SelectPlateSpinner and OwnershipAndVehicleOptions hold no state and report taps back
 * through lambdas.
 */
package com.cysaria.vldl.plates.transferPlateNumber.filters

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Checkbox
import androidx.compose.material3.CheckboxDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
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
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController

import com.cysaria.common.components.RTAOneTextField
import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.components.buttons.BottomActionsHorizontalLayout
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.events.CommonEvent
import com.cysaria.common.ui.theme.Color_171C8F
import com.cysaria.common.ui.theme.Color_53565A
import com.cysaria.common.ui.theme.Color_7477BC
import com.cysaria.common.ui.theme.Color_75787B
import com.cysaria.common.ui.theme.Color_D3D4D4
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.plates.components.CustomBlueRow
import com.cysaria.vldl.plates.components.ReusableBottomSheet
import com.cysaria.vldl.plates.constants.transferServiceConstants.FilterKeys

/**
 * Screen entry point. filterType decides whether the status checkboxes appear, and navController
 * is both used here for back navigation and handed to the view model.
 */
@Composable
fun FilterPlateScreen(viewModel: FilterPlateViewModel, navController: NavController, filterType: String) {
    // rememberSaveable keeps the sheet open or closed across configuration changes such as
    // rotation, which plain remember would lose.
    var showNumberPlateBottomSheet by rememberSaveable { mutableStateOf(false) }
    // Each new value in the view model's state flow recomposes the screen, so every field below
    // shows whatever the view model last emitted.
    val uiState by viewModel.uiState.collectAsState()

    // The call sits in an effect rather than the composition body, so the view model is not handed
    // the controller again on every recomposition of this screen.
    LaunchedEffectOneTime {
        viewModel.setController(navController, filterType)
    }

    // The sheet is declared outside the Scaffold and is driven only by the local flag. A chosen
    // option goes through handleEvent under the key "OnPlateCategoryChange", and closing or
    // dismissing it writes the flag back.
    ReusableBottomSheet(
        title = stringResource(R.string.transfer_plate_select_category),
        visible = showNumberPlateBottomSheet,
        options = listOf(
            stringResource(R.string.purchase_special_plate_private),
            stringResource(R.string.purchase_special_plate_classic),
            stringResource(R.string.purchase_special_plate_motorcycle),
            stringResource(R.string.purchase_special_plate_entertainment_motorcycle)
        ),
        eventKey = "OnPlateCategoryChange",
        onClose = { showNumberPlateBottomSheet = false },
        onVisibleChange = { showNumberPlateBottomSheet = it },
        handleEvent = { event -> viewModel.handleCommonEventStates(event) }
    )

    // The back arrow and the cancel text both just pop the back stack, so leaving this way sends
    // no apply event to the view model.
    Scaffold(
        modifier = Modifier.background(Color_F6F6F6),
        topBar = {
            RTATopAppbarTitleWithBackAndClose(
                backgroundColor = Color.White,
                title = stringResource(R.string.transfer_plate_filter),
                onNavigationUp = { navController.popBackStack() },
                rightText = stringResource(com.cysaria.common.R.string.common_cancel),
                rightAction = { navController.popBackStack() }
            )
        }
    ) {paddingValues ->
        Column(
            modifier = Modifier
                .fillMaxSize()
                .background(Color_F6F6F6)
                .padding(paddingValues)
                .verticalScroll(rememberScrollState()),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = Arrangement.Top
        ) {
            CustomBlueRow(text = stringResource(R.string.transfer_plate_by_number))

            // plate number
            Column(
                horizontalAlignment = Alignment.Start,
                verticalArrangement = Arrangement.Top,

                ) {
                Text(
                    text = stringResource(com.cysaria.common.R.string.parking_plate_num),
                    modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                    style = RtaOneTheme.typography.headingTwoRegular,
                    color = Color_53565A,
                    fontSize = 11.sp
                )
                // The arguments are positional, so their order must match RTAOneTextField's
                // parameter list. The colour argument stays Color_D3D4D4 while the number is empty
                // and becomes Color_171C8F once anything is typed. Edits reach the view model
                // under "OnPlateNumberChange", and the keyboard is numeric with a Done action.
                RTAOneTextField(
                    Modifier
                        .padding(start = 8.dp, top = 4.dp)
                        .height(48.dp),
                    "",
                    uiState.plateNumber,
                    if (uiState.plateNumber.isEmpty()) Color_D3D4D4 else Color_171C8F,
                    uiState.showPlateNumberError,
                    viewModel::handleCommonEventStates,
                    "",
                    "OnPlateNumberChange",
                    KeyboardOptions(
                        keyboardType = KeyboardType.Number,
                        imeAction = ImeAction.Done
                    )
                )
            }
            Spacer(modifier = Modifier.height(16.dp))

            // plates by status
            if (filterType == "Owned") {
                // The check on filterType is an exact, case-sensitive match on "Owned", so any
                // other value, including the empty string the preview uses, hides this whole
                // section.
                CustomBlueRow(text = stringResource(R.string.transfer_plate_by_status))
                // Each toggle becomes a ComponentChangedEvent whose key is the FilterKeys enum
                // name and whose value is the Boolean as a string. For example, ticking Owned
                // sends ("OnOwnedStatusChange", "true").
                OwnershipAndVehicleOptions(uiState) { option, isSelected ->
                    viewModel.handleCommonEventStates(
                        CommonEvent.ComponentChangedEvent(
                            option.name, isSelected.toString()
                        )
                    )
                }
            }

            // plates category
            CustomBlueRow(text = stringResource(R.string.transfer_plate_category))
            Text(
                text = stringResource(R.string.transfer_plate_select_category),
                modifier = Modifier.padding(start = 16.dp, top = 16.dp),
                color = Color_53565A,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp)
            )

            // The first argument is the fallback text shown when uiState.plateCategory is empty.
            // Because it is empty here too, a screen with no category chosen shows a blank grey
            // line rather than a hint.
            SelectPlateSpinner(
                "",
                SelectPickerData(
                    containerStartPaddingModifier = 16,
                    containerEndPaddingModifier = 16,
                    containerTopPaddingModifier = 8,
                    containerHeight = 54.dp,
                    textData = SelectPickerDataTextData(
                        text = uiState.plateCategory,
                        textStyle = RtaOneTheme.typography.bodyRegular.copy(
                            fontSize = 13.sp,
                            platformStyle = PlatformTextStyle(includeFontPadding = false)
                        )
                    )
                )
            ) {
                // Tapping anywhere on the picker row only raises the local flag. The category
                // itself changes later, through the sheet's event.
                showNumberPlateBottomSheet = true
            }

            Spacer(modifier = Modifier.weight(1f))

            // The positive button maps to onClickNextButton and sends "OnApplyFilters". The
            // negative button maps to onClickBackButton and sends "OnResetFilters". What each one
            // does to the filters is up to the view model.
            BottomActionsHorizontalLayout(
                positiveButtonTitle = stringResource(com.cysaria.common.R.string.apply_btn_title),
                negativeButtonTitle = stringResource(R.string.purchase_special_plate_reset),
                onClickNextButton = { viewModel.handleCommonEventStates(
                    CommonEvent.ComponentClickedEvent(
                        "OnApplyFilters"
                    )
                ) },
                onClickBackButton = { viewModel.handleCommonEventStates(
                    CommonEvent.ComponentClickedEvent(
                        "OnResetFilters"
                    )
                ) }
            )
        }
    }
}

/**
 * Draws a single-line, picker-style row from SelectPickerData. Its padding, height and icon all
 * come from data, and a tap anywhere on the row calls openBottomSheet without a ripple.
 */
@Composable
fun SelectPlateSpinner(
    text: String,
    data: SelectPickerData = SelectPickerData(),
    openBottomSheet: () -> Unit = {}
) {
    Row(
        modifier = data.rowContainerModifier
            .noRippleClickable { openBottomSheet() },
        horizontalArrangement = Arrangement.Start,
        verticalAlignment =
        Alignment.Top
    ) {
        // The grey Color_75787B marks the no-selection state. Any non-empty selected text is drawn
        // in the theme's pure black.
        val textColor =
            if (data.textData.text.isEmpty()) Color_75787B else RtaOneTheme.colors.pureBlackColor
        Column(
            modifier = Modifier
                .weight(1f)
                .align(Alignment.CenterVertically)
                .padding(top = 4.dp),
            horizontalAlignment = Alignment.Start,
            verticalArrangement = androidx.compose.foundation.layout.Arrangement.Top,
        ) {
            // ifEmpty falls back to the text parameter only when no selection text is set, and
            // maxLines = 1 keeps long category names from growing the row.
            Text(
                text = data.textData.text.ifEmpty { text },
                modifier = data.textData.textModifier,
                color = textColor,
                maxLines = 1,
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontSize = 13.sp,
                    platformStyle = PlatformTextStyle(includeFontPadding = false)
                )
            )
        }
        // The icon is drawn only when data enables it. A null contentDescription marks it as
        // decorative, so screen readers skip it.
        if (data.trailingIconVisible)
            Icon(
                painter = painterResource(data.trailingIcon),
                contentDescription = null,
                Modifier
                    .padding(end = data.trailingIconPaddingEnd.dp)
                    .align(Alignment.CenterVertically)
            )
    }

}

/**
 * Lays out the two status checkboxes side by side, each half taking equal width through
 * weight(1f). Their checked state is read from FilterState, so a box only changes when the view
 * model emits new state after onCheckboxChange.
 */
@Composable
fun OwnershipAndVehicleOptions(
    state: FilterState,
    onCheckboxChange: (FilterKeys, Boolean) -> Unit
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .padding(18.dp),
        horizontalArrangement = Arrangement.SpaceBetween,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // "Owned" Checkbox
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Ticking or unticking this box sends FilterKeys.OnOwnedStatusChange with the new
            // checked value, and the tick stays in place only if state.isOwnedStatus comes back
            // true.
            Checkbox(
                checked = state.isOwnedStatus,
                onCheckedChange = {
                    onCheckboxChange(
                        FilterKeys.OnOwnedStatusChange,
                        it
                    )
                },
                modifier = Modifier.size(22.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color_7477BC,
                    uncheckedColor = Color_D3D4D4,
                    checkmarkColor = Color.White
                )
            )
            Text(
                text = stringResource(id = R.string.transfer_plate_transfer_owned),
                style = RtaOneTheme.typography.body2
            )
        }

        // "On a Vehicle" Checkbox
        Row(
            modifier = Modifier.weight(1f),
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            // Sends FilterKeys.OnAVehicleStatusChange with the new checked value. Apart from its
            // key and label it behaves exactly like the Owned box.
            Checkbox(
                checked = state.isOnAVehicleStatus,
                onCheckedChange = {
                    onCheckboxChange(
                        FilterKeys.OnAVehicleStatusChange,
                        it
                    )
                },
                modifier = Modifier.size(22.dp),
                colors = CheckboxDefaults.colors(
                    checkedColor = Color_7477BC,
                    uncheckedColor = Color_D3D4D4,
                    checkmarkColor = Color.White
                )
            )
            Text(
                text = stringResource(id = R.string.transfer_plate_on_vehicle),
                style = RtaOneTheme.typography.body2
            )
        }
    }
}

/**
 * Builds the screen with a freshly constructed view model and an empty filterType, so the preview
 * leaves out the status checkboxes.
 */
@Composable
@Preview(showBackground = true, showSystemUi = true)
private fun FilterPlateScreenPreview() {
    FilterPlateScreen(
        FilterPlateViewModel(),
        navController = rememberNavController(),
        filterType = ""
    )
}
