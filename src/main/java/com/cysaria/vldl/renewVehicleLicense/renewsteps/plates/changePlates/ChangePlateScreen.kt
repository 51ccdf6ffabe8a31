/*
 * Builds the Compose screen where the user picks a plate logo design and front and rear plate
 * sizes while renewing a vehicle registration. ChangePlateScreen gets a Hilt view model, seeds it
 * once with the renewal data, requests plate specifications, and passes the collected state down
 * to MainChangePlateScreen and to a single modal bottom sheet. One local nullable value decides
 * which sheet is shown: a dropdown tap sets it to a sheet type, and dismissing or closing the
 * sheet resets it to null, which also hides the sheet. Choices made in a sheet go back to view
 * model methods, and the resulting state drives what each dropdown shows and whether Proceed is
 * enabled.
 */
package com.cysaria.vldl.renewVehicleLicense.renewsteps.plates.changePlates

import androidx.compose.material3.Text
import android.util.Log
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.tooling.preview.PreviewLightDark
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R as CommonR
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.components.ActionButtonsRow
import com.cysaria.common.components.CustomDropDown
import com.cysaria.common.components.SubHeadBoldTitleTextView
import com.cysaria.common.dao.vldl.renewVehicle.RenewVehicleExtra
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextAndContent
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.vldl.R
import com.cysaria.vldl.dao.VehicleRenewStatus
import com.cysaria.vldl.dao.vehicleregistration.AllowedPlateDetails
import com.cysaria.vldl.dao.vehicleregistration.MetalPlate
import com.cysaria.vldl.renewVehicleLicense.common.RenewVehicleRegistrationCommonScreen
import com.cysaria.vldl.transferringDrivingProfile.common.Space
import kotlinx.coroutines.launch

/**
 * Stateful entry point that owns the view model and sheet state, while the composables below take
 * only state and callbacks, so the preview can render MainChangePlateScreen without a view model.
 */
@Composable
fun ChangePlateScreen(
    navController: NavController,
    renewVehicleExtra: RenewVehicleExtra,
    onBackButtonClicked: () -> Unit,
    onResetErrorBottomSheet: () -> Unit,
) {
    val vm = hiltViewModel<ChangePlateVM>()
    val uiState by vm.uiState.collectAsState()

    // initState is called before getPlateSpecifications inside the same block, so the renewal data
    // is handed to the view model before the specification request is made.
    LaunchedEffectOneTime(Unit) {
        vm.initState(renewVehicleExtra)
        vm.getPlateSpecifications()
    }

    val coroutineScope = rememberCoroutineScope()
    // Null means no sheet, so this one value both chooses the sheet content and, through
    // isSheetVisible, controls whether the sheet is shown at all.
    val currentBottomSheet = remember { mutableStateOf<ChangePlateSheetType?>(null) }
    // Opening sets the sheet type from a coroutine on the composition's scope; closeSheetState
    // ignores the type it receives and always clears the value.
    val openSheetState: (ChangePlateSheetType) -> Unit = { type ->
        coroutineScope.launch {
            currentBottomSheet.value = type
        }
    }
    val closeSheetState: (ChangePlateSheetType) -> Unit = { _ ->
        coroutineScope.launch {
            currentBottomSheet.value = null
        }
    }

    // Dismissing by gesture clears the value directly, while closeSheet goes through
    // closeSheetState only when a sheet is set; both paths end with null, which hides the sheet.
    CommonModalBottomSheet(
        isSheetVisible = currentBottomSheet.value != null,
        onDismissRequest = { currentBottomSheet.value = null }
    ) {
        ChangePlateBottomSheet(
            currentSheet = currentBottomSheet.value,
            uiState = uiState,
            onSelectPlateDesign = vm::onSelectPlateDesign,
            onSelectFrontPlate = vm::onSelectFrontPlate,
            onSelectRearPlate = vm::onSelectRearPlate,
            closeSheet = { currentBottomSheet.value?.let(closeSheetState) }
        )
    }

    // Proceed hands both the nav controller and the renewal data to processPlate, so the view
    // model decides where to go next.
    MainChangePlateScreen(
        uiState = uiState,
        onBackButtonClicked = onBackButtonClicked,
        onResetErrorBottomSheet = onResetErrorBottomSheet,
        openSheet = openSheetState,
        renewVehicleExtra = renewVehicleExtra,
        onProceedClicked = { vm.processPlate(navController, renewVehicleExtra) },
        onSelectOption = vm::onSelectOption
    )
}

@Composable
fun MainChangePlateScreen(
    uiState: ChangePlateState,
    onBackButtonClicked: () -> Unit,
    onResetErrorBottomSheet: () -> Unit,
    openSheet: (ChangePlateSheetType) -> Unit,
    renewVehicleExtra: RenewVehicleExtra,
    onProceedClicked: () -> Unit,
    onSelectOption: (String) -> Unit,
) {
    // Maps the stored status string to an enum constant by name; a null or unknown name gives
    // null, and that case is handled like a status without the yes/no option. For example,
    // "NOC_LOST_FRONT_PLATE" from the preview resolves to that constant.
    val curVehicleStatus =
        VehicleRenewStatus.values().find { it.name == uiState.renewVehicleExtra.vehicleRenewStatus }

    // When the state has no title, the change_plate_design string is used, and a null blocker list
    // is passed on as empty.
    RenewVehicleRegistrationCommonScreen(
        screenTitle = stringResource(id = uiState.screenTitle ?: R.string.change_plate_design),
        onClickBackButton = onBackButtonClicked,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetErrorBottomSheet,
        errorEntity = uiState.errorEntity,
        showLoader = uiState.isLoading,
        listErrorViolations = uiState.stringBlockersList.orEmpty(),
        containerColor = if (curVehicleStatus?.withYesNoOption == true) {
            color_F6F6F6
        } else {
            Color.White
        },
        content = {
            Column(modifier = Modifier.padding(horizontal = 16.dp)) {
                // The 0.9 and 0.1 weights split the available height, so the action buttons always
                // take the bottom tenth and the fields above fill the rest.
                Column(modifier = Modifier.weight(0.9f)) {
                    // Same condition as the container colour, so the grey background always goes
                    // with the yes/no layout and white with the plain design fields.
                    if (curVehicleStatus?.withYesNoOption == true) {
                        ReplaceOptions(
                            uiState = uiState,
                            renewVehicleExtra = renewVehicleExtra,
                            onSelectOption = onSelectOption,
                            openSheet = openSheet
                        )
                    } else {
                        PlatesDesignComponent(
                            uiState = uiState,
                            renewVehicleExtra = renewVehicleExtra,
                            openSheet = openSheet
                        )
                    }
                }
                Column(modifier = Modifier.weight(0.1f)) {
                    // Proceed is enabled only while confirmButtonState is true; Back and cancel
                    // both use onBackButtonClicked.
                    ActionButtonsRow(
                        onCancel = onBackButtonClicked,
                        onActionDone = { onProceedClicked() },
                        actionDoneLabel = stringResource(id = CommonR.string.common_proceed),
                        isActionDoneEnable = uiState.confirmButtonState,
                        cancelActionLabel = stringResource(id = CommonR.string.common_back)
                    )
                }
            }
        })
}

/**
 * One boolean drives both boxes, so exactly one of Yes and No is shown selected at any time; taps
 * report the literal strings "YES" and "NO" to onSelectOption.
 */
@Composable
fun ReplaceOptions(
    uiState: ChangePlateState,
    renewVehicleExtra: RenewVehicleExtra,
    onSelectOption: (String) -> Unit,
    openSheet: (ChangePlateSheetType) -> Unit,
) {
    Space()

    SubHeadBoldTitleTextView(title = stringResource(R.string.change_design_question))
    // The design dropdowns sit inside the Yes box and animate in only while isYesChangeSelected is
    // true.
    RadioButtonBoxWithTextAndContent(
        isSelected = uiState.isYesChangeSelected,
        onClick = { onSelectOption("YES") },
        optionTitle = stringResource(R.string.change_design_question_yes_title),
        content = {
            Text(stringResource(R.string.change_design_question_yes_subtitle))
            AnimatedVisibility(uiState.isYesChangeSelected) {
                PlatesDesignComponent(
                    uiState = uiState,
                    renewVehicleExtra = renewVehicleExtra,
                    openSheet = openSheet
                )
            }
        },
    )
    Space()
    // Negating the same flag makes No appear selected by default whenever Yes has not been chosen.
    RadioButtonBoxWithTextAndContent(
        isSelected = !uiState.isYesChangeSelected,
        onClick = { onSelectOption("NO") },
        optionTitle = stringResource(R.string.change_design_question_no_title),
        content = { Text(stringResource(R.string.change_design_question_no_subtitle)) }
    )
}

/**
 * Lays out the logo, front size and rear size dropdowns in one scrolling column, each with its own
 * remembered scroll state, and all three open sheets through the same callback.
 */
@Composable
fun PlatesDesignComponent(
    uiState: ChangePlateState,
    renewVehicleExtra: RenewVehicleExtra,
    openSheet: (ChangePlateSheetType) -> Unit,
) {
    Column(
        modifier = Modifier.verticalScroll(rememberScrollState())
    ) {
        ChangeLogoOriginalComponent(
            uiState = uiState,
            renewVehicleExtra = renewVehicleExtra,
            openSheet = openSheet
        )
        ChangeFrontPlateComponent(
            uiState = uiState,
            openSheet = openSheet
        )
        ChangeRearPlateComponent(uiState = uiState, openSheet = openSheet)
    }
}

/**
 * Shows the name of the selected logo design from the state, or an empty value when none is
 * selected; tapping opens the PlateDesign sheet.
 */
@Composable
fun ChangeLogoOriginalComponent(
    uiState: ChangePlateState,
    renewVehicleExtra: RenewVehicleExtra,
    openSheet: (ChangePlateSheetType) -> Unit = {},
) {
    // Reads the current logo code through a chain of nullable fields. If any link is missing the
    // code is null, and the lookup below then matches only designs whose metal code is also null.
    val vehicleInfo = renewVehicleExtra.currentApplication
        ?.applicationCriteria
        ?.vehicleInfo
    val logoCode = vehicleInfo
        ?.plateInfoDTO?.metalPlateDetails
        ?.plateLogoType
    val logoName = uiState.plateDesignList.find { it.metalInfo?.code == logoCode }?.metalInfo?.name
    Log.e("design", "$logoCode $logoName")
    Column {
        // All three dropdowns share showPlateError, so when it is set every plate field shows the
        // common select text as its error.
        CustomDropDown(
            label = stringResource(id = R.string.vr_logo_original_title),
            dropDownValue = uiState.selectedLogoOriginal?.metalInfo?.name.orEmpty(),
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                )
            ),
            onClick = { openSheet(ChangePlateSheetType.PlateDesign) },
            isEnable = true,
            isError = uiState.showPlateError,
            errorText = stringResource(id = CommonR.string.common_select)
        )
    }
}

/**
 * Shows the selected front plate size as formatted by plateSizeText and opens the FrontPlateSize
 * sheet when tapped.
 */
@Composable
fun ChangeFrontPlateComponent(
    uiState: ChangePlateState,
    openSheet: (ChangePlateSheetType) -> Unit = {},
) {
    Column {
        CustomDropDown(
            label = stringResource(id = R.string.vr_front_plate_size_title),
            dropDownValue = plateSizeText(uiState.selectedFrontPlateSize),
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                )
            ),
            onClick = { openSheet(ChangePlateSheetType.FrontPlateSize) },
            isEnable = true,
            isError = uiState.showPlateError,
            errorText = stringResource(id = CommonR.string.common_select)
        )
    }
}

/**
 * Same as the front size field but reads selectedRearPlateSize and opens the RearPlateSize sheet.
 */
@Composable
fun ChangeRearPlateComponent(
    uiState: ChangePlateState,
    openSheet: (ChangePlateSheetType) -> Unit = {},
) {
    Column {
        CustomDropDown(
            label = stringResource(id = R.string.vr_rear_plate_size_title),
            dropDownValue = plateSizeText(uiState.selectedRearPlateSize),
            valueStyle = RtaOneTheme.typography.bodyRegular.copy(
                color = color_53565A,
                fontSize = 14.sp,
                platformStyle = PlatformTextStyle(
                    includeFontPadding = false,
                )
            ),
            onClick = { openSheet(ChangePlateSheetType.RearPlateSize) },
            isEnable = true,
            isError = uiState.showPlateError,
            errorText = stringResource(id = CommonR.string.common_select)
        )
    }
}

/**
 * Picks the list content for the open sheet from its type; a null type falls to the empty branch,
 * so the sheet body renders nothing.
 */
@Composable
fun ChangePlateBottomSheet(
    currentSheet: ChangePlateSheetType?,
    uiState: ChangePlateState,
    onSelectPlateDesign: (MetalPlate) -> Unit,
    onSelectFrontPlate: (AllowedPlateDetails) -> Unit,
    onSelectRearPlate: (AllowedPlateDetails) -> Unit,
    closeSheet: () -> Unit,
) {
    when (currentSheet) {
        is ChangePlateSheetType.PlateDesign -> {
            // Design items are labelled by their metal name, and an item with no metal info gets
            // an empty label.
            GenericListBottomSheet(
                title = stringResource(CommonR.string.common_select),
                listItems = uiState.plateDesignList,
                onSelectedItem = { plate -> onSelectPlateDesign(plate) },
                onSheetDismissed = closeSheet,
                itemLabel = { item ->
                    item.metalInfo?.name.orEmpty()
                }
            )
        }


        is ChangePlateSheetType.FrontPlateSize -> {
            // The selected size may be null here; null selections are dropped by let, so
            // onSelectFrontPlate only ever receives a real item.
            GenericListBottomSheet(
                title = stringResource(CommonR.string.common_select),
                listItems = uiState.frontPlateSizeList,
                onSelectedItem = { plate ->
                    plate?.let(onSelectFrontPlate)
                },
                onSheetDismissed = closeSheet,
                itemLabel = { item ->
                    plateSizeText(item)
                }
            )
        }

        is ChangePlateSheetType.RearPlateSize -> {
            // Rear sizes come from rearPlateSize, and null selections are dropped in the same way
            // as for the front list.
            GenericListBottomSheet(
                title = stringResource(CommonR.string.common_select),
                listItems = uiState.rearPlateSize,
                onSelectedItem = { plate ->
                    plate?.let(onSelectRearPlate)
                },
                onSheetDismissed = closeSheet,
                itemLabel = { item ->
                    plateSizeText(item)
                }
            )
        }

        else -> {}
    }
}

/**
 * Renders the main screen with default state and the NOC_LOST_FRONT_PLATE status; whether the
 * yes/no layout appears depends on that constant's withYesNoOption.
 */
@Composable
@PreviewLightDark
fun MainChangePlateScreen_Preview() {
    MainChangePlateScreen(
        uiState = ChangePlateState(),
        onBackButtonClicked = {},
        onResetErrorBottomSheet = {},
        openSheet = {},
        renewVehicleExtra = RenewVehicleExtra(vehicleRenewStatus = VehicleRenewStatus.NOC_LOST_FRONT_PLATE.name),
        onProceedClicked = {},
        onSelectOption = {}
    )
}

// Formats a plate size as "name ( cost AED )", or an empty string when nothing is selected.
@Composable
internal fun plateSizeText(details: AllowedPlateDetails?): String {
    // Example: a detail with name "Short" and cost 50 gives "Short ( 50 " followed by the
    // common_aed text and " )", while a null detail gives "".
    val aed = stringResource(CommonR.string.common_aed)
    return remember(details) {
        if (details == null) "" else "${details.name} ( ${details.cost} $aed )"
    }
}
