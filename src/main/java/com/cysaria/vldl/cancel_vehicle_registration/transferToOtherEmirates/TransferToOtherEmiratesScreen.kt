/*
 * Builds the Compose screen for the transfer-to-other-emirate step of cancelling a vehicle
 * registration. The public entry reads the view model's UI state and passes it to a private
 * overload. That overload keeps three saveable flags, one each for the error, emirate picker and
 * exit confirmation sheets, and lays out the scaffold and content. The picker lists
 * state.plateSourceList, and Continue stays disabled until state.emirate is non-empty. System
 * back, the top bar icon and the Back button all open the exit sheet instead of leaving directly.
 */
package com.cysaria.vldl.cancel_vehicle_registration.transferToOtherEmirates

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.bottomsheet.custom.GenericListBottomSheet
import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.components.PrimaryButton
import com.cysaria.common.components.PrimaryOutlineButton
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.SelectListComponent
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.data.SelectPickerData
import com.cysaria.common.components.data.SelectPickerDataTextData
import com.cysaria.common.radioButtons.RadioButtonBoxWithTextDescriptionAndPlate
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationExitBottomSheet

/**
 * Renders the screen and then a full-screen loader, which is emitted after the content so it is
 * drawn over it while state.loader is true.
 */
@Composable
fun TransferToOtherEmiratesViewScreen(
    vm: TransferToOtherEmiratesVM = hiltViewModel(),
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    // Reading value here subscribes this composable to the flow, so every new state recomposes the
    // whole screen.
    val state = vm.uiState.collectAsState().value

    TransferToOtherEmiratesViewScreen(
        onClickNextButton = onClickNextButton,
        extra = extra,
        vm = vm,
        state = state,
        navController = navController
    )

    AppLoaderLayout(isFullScreen = true, isVisible = state.loader)
}

@Composable
private fun TransferToOtherEmiratesViewScreen(
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    vm: TransferToOtherEmiratesVM,
    state: TransferToOtherEmiratesState,
    navController: NavController
) {

    // rememberSaveable keeps these flags across configuration changes, so a sheet that was open
    // when the device rotated is open again afterwards.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }
    val isCancelBottomSheetOpen = rememberSaveable { mutableStateOf(false) }
    val sheetShape = RoundedCornerShape(20.dp, 20.dp)
    val isEmiratesSheetVisible = rememberSaveable { mutableStateOf(false) }

    // The sheet reports its new visibility through onDismiss, and that value is written straight
    // back into the flag.
    ModalSheet(isShown = isErrorSheetVisible.value,
        sheetBackgroundColor = pure_white_color,
        sheetShape = sheetShape,
        onDismiss = { isErrorSheetVisible.value = it }) {
        HideSoftKeyboardKeyboard()
        AlertErrorMessage(
            state.isRemoteErrorSheetVisible?:true,
            stringResource(R.string.common_something_wrong),
            state.errorMsg
        )
    }

    // This runs during composition, so the flag is checked again on every recomposition of this
    // function. No reset is passed, so the state's flag is left as it is.
    OpenErrorSheet(openSheet = { isErrorSheetVisible.value = true }, state.isRemoteErrorSheetVisible)

    // Selection and dismissal are delegated to action objects. The picker is built from the view
    // model and the dismiss handler from the picker's own visibility flag.
    ModalSheet(isShown = isEmiratesSheetVisible.value,
        sheetBackgroundColor = pure_white_color,
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        onDismiss = { isEmiratesSheetVisible.value = it }) {
        HideSoftKeyboardKeyboard()
        GenericListBottomSheet(
            stringResource(R.string.common_select_emirate),
            state.plateSourceList,
            onSelectedItem = TransferToOtherEmiratesSelectEmirateAction(vm),
            onSheetDismissed = TransferToOtherEmiratesSheetDismissAction(isEmiratesSheetVisible),
            itemLabel = { plateSource -> TransferToOtherEmiratesEmirateLabel()(plateSource) },
            style = RtaOneTheme.typography.bodyRegular.copy(color = RtaOneTheme.colors.pureBlackColor, fontSize = 16.sp),
        )
    }

    // Confirming runs the cancel-journey action built from the view model and nav controller.
    // Dismissing this sheet pops the back stack, so it also leaves the screen.
    ModalSheet(isShown = isCancelBottomSheetOpen.value,
        sheetBackgroundColor = pure_white_color,
        sheetShape = sheetShape,
        sheetElevation = 0.dp,
        onDismiss = { isCancelBottomSheetOpen.value = it }) {
        HideSoftKeyboardKeyboard()
        CancelRegistrationExitBottomSheet(
            onConfirm = TransferToOtherEmiratesCancelJourneyAction(vm, navController),
            onDismiss = {
                navController.popBackStack()
            },
        )
    }

    // While this screen is composed, the system back gesture is intercepted and only opens the
    // exit sheet; nothing is popped until the user answers it.
    BackHandler(onBack = { isCancelBottomSheetOpen.value = true })

    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = com.cysaria.vldl.R.string.spr_transfer_to_other_emirate),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY
            ) {
                // The top bar's back icon follows the same path as system back.
                isCancelBottomSheetOpen.value = true
            }
        },
        backgroundColor = COLOR_BACKGROUND_GRAY
    ) { paddingValues ->
        ScreenContent(
            vm,
            state,
            onClickNextButton,
            extra,
            onClickBackButton = { isCancelBottomSheetOpen.value = true },
            onOpenEmirateSheet = { isEmiratesSheetVisible.value = true }
        )
    }
}

/**
 * Splits the height 0.87 to 0.13 between the form and the button row, so the buttons stay pinned
 * at the bottom.
 */
@Composable
private fun ScreenContent(
    vm: TransferToOtherEmiratesVM,
    state: TransferToOtherEmiratesState,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    onClickBackButton: () -> Unit,
    onOpenEmirateSheet:(()-> Unit)= {}
) {
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(16.dp)
    ) {
        Column(modifier = Modifier.weight(0.87f)) {
            // Shows a display-only vehicle card: no radio button and a no-op click. Each missing
            // link in the loadJourneyResponse chain becomes an empty string. With a null response
            // the title is a single space, and with manufacturer "X" and a null model it is "X ".
            RadioButtonBoxWithTextDescriptionAndPlate(
                isSelected = false,
                title = "${extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty()} ${extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.model ?: ""}",
                description = String.format(
                    stringResource(id = R.string.spr_expiry_date),
                    extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty(),
                ),
                plateNumber = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateSource = extra.loadJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                plateTextColor = pure_black_color,
                showRadioButton = false,
                onClick = { }
            )

            Text(
                text = stringResource(id = com.cysaria.vldl.R.string.spr_choose_emirate),
                modifier = Modifier.padding(top = 30.dp),
                fontSize = 16.sp,
                color = pure_black_color,
                style = RtaOneTheme.typography.bodyBold
            )

            Column(modifier = Modifier.padding(top = 15.dp)) {
                Text(
                    text = stringResource(id = com.cysaria.vldl.R.string.spr_emirate),
                    modifier = Modifier.padding(top = 12.dp, bottom = 7.dp),
                    style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 12.sp),
                    color = color_53565A
                )

                // Shows the current state.emirate. Tapping it only raises the picker flag held by
                // the caller.
                SelectListComponent(
                    text = stringResource(id = com.cysaria.vldl.R.string.spr_select_emirates),
                    isSelected = true,
                    bottomSheetScreen = CommonBottomSheetScreen.Emirate,
                    openSheet = { onOpenEmirateSheet() },
                    data = SelectPickerData(
                        textData = SelectPickerDataTextData(
                            text = state.emirate,
                            textStyle = RtaOneTheme.typography.bodyRegular.copy(fontSize = 13.sp)
                        ),
                    )
                )
            }

            // Static info text under the picker, with 16 dp top margin and none below.
            GenericInfoComponent(
                infoId = R.string.spr_select_emirate_info,
                textStyle = RtaOneTheme.typography.bodyRegular.copy(
                    color = RtaOneTheme.colors.pureBlackColor,
                    fontSize = 12.sp,
                ),
                margin = Margin(top = 16, bottom = 0),
            )
        }

        Row(
            modifier = Modifier
                .fillMaxWidth()
                .wrapContentHeight()
                .weight(0.13f)
                .align(Alignment.CenterHorizontally),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Bottom
        ) {

            // Both buttons get weight 1f, so they split the row evenly, with an 8 dp gap before
            // Continue.
            Box(modifier = Modifier.weight(1f)) {
                RtaOneTextButton(
                    data = PrimaryOutlineButton(
                        { onClickBackButton() },
                        true,
                        stringResource(R.string.common_back)
                    )
                )
            }
            Box(modifier = Modifier
                .weight(1f)
                .padding(start = 8.dp)) {
                // The button's enabled flag is state.emirate != "", so an empty selection disables
                // Continue.
                RtaOneTextButton(
                    data = PrimaryButton(
                        {
                            // Navigation happens only inside the callback: the next screen gets
                            // the application as the view model's call returns it.
                            vm.selectEmirates(TransferToOtherEmiratesProceedAction(onClickNextButton, extra))
                        },
                        state.emirate != "",
                        stringResource(R.string.common_continue)
                    )
                )
            }
        }
    }
}
/**
 * Fires only when isVisible is exactly true, so null and false do nothing. openSheet runs before
 * reset.
 */
@Composable
private fun OpenErrorSheet(openSheet: () -> Unit = {}, isVisible: Boolean?, reset: () -> Unit = {}) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}

/**
 * Navigates to the service details destination and pops up to and including the navigation graph's
 * root, so this graph's entries are removed from the back stack.
 */
fun navigateBack(
    navController: NavController
) {
    navController.navigate(ServicesDirection.serviceDetails.destination) {
        popUpTo(navController.graph.id) {
            inclusive = true
        }
    }
}
