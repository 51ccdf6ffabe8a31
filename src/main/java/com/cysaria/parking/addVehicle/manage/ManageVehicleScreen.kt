/*
 * Builds the manage-vehicles screen: a list of the user's vehicles split by licensing status, plus
 * one modal bottom sheet that shows errors, auto-pay confirmations, a delete confirmation or a
 * delete success message. ManageVehicleScreen reads its navigation arguments once, passes them to
 * the view model, then collects uiState. Fields in that state (error message, auto-pay status,
 * deleted plate) each open a matching ManageVehicleSheets value through openSheet. openSheet
 * stores the chosen sheet in shared MutableState and then raises the modal, and BottomSheetContent
 * draws whatever that state holds. Clicks in the list and in the sheets go back to the view model
 * through the toggle, delete and close handlers.
 */
package com.cysaria.parking.addVehicle.manage

import android.os.Build
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.ScrollState
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.text.TextStyle
import com.cysaria.common.dao.vehicle.VehiclesAssignedToMyTFNResponse
import com.cysaria.parking.addVehicle.manage.components.VehicleItem
import com.cysaria.parking.addVehicle.manage.components.VehicleItemWithDelete
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.itemsIndexed
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetValue
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.material.rememberModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.PlatformTextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.OpenSheetThroughState
import com.cysaria.common.components.AccountNotLinked
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.RtaOneTextButton
import com.cysaria.common.components.data.ButtonData
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.ui.theme.color_CACBCB
import com.cysaria.common.ui.theme.color_gray_fonc
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_53565A
import com.cysaria.common.ui.theme.color_1162DD
import com.cysaria.parking.R
import com.cysaria.parking.addVehicle.manage.components.AutoPayDisabledComponent
import com.cysaria.parking.addVehicle.manage.components.RemoveConfirmationContent
import com.cysaria.parking.addVehicle.manage.components.SuccessDeleteComponent
import com.cysaria.parking.addVehicle.manage.otp.ManageVehicleArguments

import kotlinx.coroutines.launch

/**
 * Opts in to the experimental Material bottom-sheet APIs used here. The sheet lives outside the
 * Scaffold, so it covers both the top bar and the list.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ManageVehicleScreen(
    viewModel: ManageVehicleViewModel,
    navController: NavController,
    navBackStackEntry: NavBackStackEntry
) {

    // One-shot flag: the effect below hands the arguments to the view model while this is false,
    // then sets it to true. The effect restarts under the new key but skips its body, so
    // setController runs once for as long as this remembered value survives.
    val loading = remember { mutableStateOf(false) }

    LaunchedEffect(key1 = loading.value) {
        if (!loading.value) {
            // The arguments are read from the back stack entry's saved state under the key
            // "BackStackBundle". This may be null if nothing was stored under that key.
            val vehicleData =
                navBackStackEntry.savedStateHandle.get<ManageVehicleArguments>("BackStackBundle")
            viewModel.setController(navController, vehicleData)
            loading.value = true
        }
    }

    // The sheet starts hidden and is raised only through openSheet.
    val modalBottomSheetState =
        rememberModalBottomSheetState(initialValue = ModalBottomSheetValue.Hidden)
    val viewState by viewModel.uiState.collectAsState()
    val coroutineScope = rememberCoroutineScope()
    // Shared between openSheetAction, which writes it, and sheetContent, which reads it. It is
    // null until the first sheet is opened.
    val currentBottomSheet = remember {
        mutableStateOf<ManageVehicleSheets?>(null)
    }

    // The closing call is built from the sheet state and run inside a coroutine, so click handlers
    // can call this as a plain lambda.
    val onCloseSheet: () -> Unit = {
        coroutineScope.launch {
            ManageVehicleCloseSheet(modalBottomSheetState)()
        }
    }

    // Runs openSheetAction in the composition's scope, so the content is swapped and then the
    // sheet animates up.
    val openSheet: (ManageVehicleSheets) -> Unit = { sheet: ManageVehicleSheets ->
        coroutineScope.launch {
            openSheetAction(
                bottomSheet = sheet,
                modalBottomSheetState = modalBottomSheetState,
                currentBottomSheet = currentBottomSheet
            )
        }
    }

    val scrollState = rememberScrollState()
    // Keyboard height in pixels, which is 0 while the keyboard is hidden.
    val imeBottomPadding = WindowInsets.ime.getBottom(LocalDensity.current)
    // Keyed on the keyboard height, so the effect restarts on every change. For example, 0 → 800
    // px scrolls to the end, while 800 → 0 does nothing because keyboardScroll checks for a
    // positive height.
    LaunchedEffect(key1 = imeBottomPadding) {
        coroutineScope.launch {
            keyboardScroll(scrollState, imeBottomPadding)
        }
    }

    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)

    ModalBottomSheetLayout(
        sheetContent = {
            Box(
                modifier = Modifier.wrapContentSize(),
                contentAlignment = Alignment.TopStart
            ) {
                // When no sheet has been chosen yet, the box stays empty.
                currentBottomSheet.value?.let { bottomSheet ->
                    bottomSheet.BottomSheetContent(
                        onClickDelete = deleteClickHandler(viewModel, onCloseSheet),
                        onCancel = remember(onCloseSheet) {
                            cancelClickHandler(onCloseSheet)
                        }
                    )
                }
            }
        },
        sheetState = modalBottomSheetState,
        sheetShape = shape
    ) {
        //Scaffold
        Scaffold(
            topBar = {
                TopBar(onCloseSheet, navController)
            },
            backgroundColor = color_F6F6F6
        ) {
            // The not-linked card's button leaves the screen by popping the back stack.
            ScreenContent(viewState, viewModel, openSheet) { navController.popBackStack() }
        }
    }

    // A non-empty remote error opens the error sheet with that text. The view model's reset is
    // called straight after, in the same pass.
    if (viewState.remoteErrorMessage.isNotEmpty()) {
        openSheet(ManageVehicleSheets.ErrorSheet(viewState.remoteErrorMessage))
        viewModel.resetBottomSheetState()
    }

    // Keyed on the whole view state, so the lambda captures the current auto-pay status. A null
    // status gives isEnable false, which selects the "disabled" layout.
    val openAutoEnableSheet = remember(viewState) {
        {
            openSheet(
                ManageVehicleSheets.ShowAutoEnableSheetConfirmation(
                    viewState.showAutoPaymentStatus?.isEnable ?: false,
                    viewState.showAutoPaymentStatus
                )
            )
        }
    }

    // The condition is true only while an auto-pay status is present. The reset lambda calls
    // showAutoPaymentSheetStatus on the view model.
    OpenSheetThroughState(
        openAutoEnableSheet,
        viewState.showAutoPaymentStatus != null,
        reset = {
            viewModel.showAutoPaymentSheetStatus()
        }
    )

    // The `?: ""` only satisfies the String parameter. The condition below already rules out null
    // and empty values.
    val openDeleteSheet = remember(viewState) {
        {
            openSheet(
                ManageVehicleSheets.SuccessFullDeleteVehicle(
                    viewState.displayDeleteSuccessSheet ?: ""
                )
            )
        }
    }

    // Both null and "" keep the success sheet closed. Only a non-empty plate opens it.
    OpenSheetThroughState(
        openDeleteSheet,
        viewState.displayDeleteSuccessSheet != null && viewState.displayDeleteSuccessSheet!!.isNotEmpty(),
        reset = {
            viewModel.resetDeleteSuccessSheetStatus()
        }
    )
}

/**
 * Picks the sheet body by the sheet's subtype. Types not listed below fall into the else branch
 * and draw nothing.
 */
@Composable
private fun ManageVehicleSheets.BottomSheetContent(
    onClickDelete: (String, String?) -> Unit,
    onCancel: () -> Unit = {}
) {

    when (this@BottomSheetContent) {

        is ManageVehicleSheets.ErrorSheet -> {
            // The error alert is drawn only on API 26 (O) and above. On older devices the sheet
            // opens with an empty body.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AlertErrorMessage(
                    isError = true,
                    titleAlert = stringResource(id = R.string.add_vehicle_title),
                    messageAlert = this.message
                )
            }
        }

        is ManageVehicleSheets.ShowAutoEnableSheetConfirmation -> {
            // isEnable picks between two layouts. true gives the success icon with a green title,
            // false gives the disable icon with a blue title. Both insert the plate into a
            // formatted string resource.
            if (this.isEnable) {
                AutoPayDisabledComponent(
                    icon = com.cysaria.common.R.drawable.success_vehicle_icon,
                    title = String.format(
                        stringResource(R.string.mv_enable_auto_pay_text),
                        this.showAutoPaymentStatus?.plateInfo
                    ),
                    subtitle = stringResource(id = R.string.mv_success_desc),
                    titleStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = color_4FAE5E,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    subtitleStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            } else if (!this.isEnable) {
                AutoPayDisabledComponent(
                    icon = com.cysaria.common.R.drawable.disable_vehicle_icon,
                    title = String.format(
                        stringResource(R.string.mv_disable_auto_pay_text),
                        this.showAutoPaymentStatus?.plateInfo
                    ),
                    subtitle = stringResource(id = R.string.mv_disable_desc),
                    titleStyle = RtaOneTheme.typography.semiBoldHeading.copy(
                        color = color_1162DD,
                        fontSize = 14.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    ),
                    subtitleStyle = RtaOneTheme.typography.bodyRegular.copy(
                        color = color_53565A,
                        fontSize = 12.sp,
                        platformStyle = PlatformTextStyle(includeFontPadding = false)
                    )
                )
            }
        }

        is ManageVehicleSheets.DeleteSheetConfirmation -> {
            // The delete callback takes the nickname and the plate. Cancel closes the sheet
            // without deleting.
            RemoveConfirmationContent(
                onClickDelete,
                ticketInfo = this.plateInfo,
                nickName = this.nickName,
                onCancel = onCancel
            )
        }

        is ManageVehicleSheets.SuccessFullDeleteVehicle -> {
            // Done reuses the cancel handler, so it only closes the sheet.
            SuccessDeleteComponent(
                plateInfo = this.plateInfo,
                onDone = onCancel
            )
        }

        else -> {}
    }
}

@Composable
private fun ScreenContent(
    uiState: ManageVehicleState,
    viewModel: ManageVehicleViewModel,
    openSheet: (ManageVehicleSheets) -> Unit,
    accountNotLinkedTFN: () -> Unit,
) {

    // Splits the list into two disjoint lists by underLicensing, keeping the order. For example,
    // [A(true), B(false), C(true)] gives [A, C] here and [B] below.
    val underLicensedVehicles = uiState.vehiclesAssignedToMyTFNList.filter { it.underLicensing }
    val notUnderLicenseVehicles = uiState.vehiclesAssignedToMyTFNList.filterNot { it.underLicensing }

    LazyColumn(
        modifier = Modifier
            .fillMaxSize()
            .padding(start = 12.dp, top = 16.dp, end = 12.dp, bottom = 0.dp)
    ) {
        // The licence heading and its description always come first, whatever the list holds.
        item {
            HeadingText(
                text = stringResource(id = R.string.mv_buy_license),
                style = RtaOneTheme.typography.semiBoldHeading
            )
        }

        item {
            Text(
                text = stringResource(id = R.string.mv_buy_license_desc),
                style = RtaOneTheme.typography.bodyRegular.copy(
                    fontWeight = FontWeight.Medium,
                    fontSize = 12.sp
                ),
                modifier = Modifier.padding(top = 8.dp),
            )
        }

        // With no traffic file number the under-licensed list is replaced by the not-linked card,
        // whose button runs the callback. The temporary-permit section below still depends only on
        // its own list being non-empty.
        if (uiState.trafficFileNumber.isNullOrEmpty()) {
            item {
                AccountNotLinked(trafficFileNumber = uiState.trafficFileNumber, onClick = accountNotLinkedTFN)
            }
        } else {
            // Each under-licensed vehicle becomes one card. The index and the whole list are
            // passed along with the item.
            itemsIndexed(underLicensedVehicles) { index, listItem ->
                VehicleCardDetails(index, underLicensedVehicles, viewModel, listItem)
            }
        }

        // The temporary-permit heading, description and cards appear only when at least one
        // vehicle is not under licensing.
        if (notUnderLicenseVehicles.isNotEmpty()) {
            item {
                Column(
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.Start,
                    modifier = Modifier.padding(top = 24.dp)
                ) {

                    HeadingText(
                        text = stringResource(id = R.string.mv_apply_for_temp),
                        style = RtaOneTheme.typography.semiBoldHeading,
                    )

                }
            }

            item {
                Text(
                    text = stringResource(id = R.string.mv_apply_for_temp_desc),
                    style = RtaOneTheme.typography.bodyRegular.copy(
                        fontWeight = FontWeight.Medium,
                        fontSize = 12.sp
                    ),
                    modifier = Modifier.padding(top = 8.dp)
                )
            }

            itemsIndexed(notUnderLicenseVehicles) { index, listItem ->
                NotUnderLicensedVehicleCardDetails(
                    index,
                    notUnderLicenseVehicles,
                    viewModel,
                    listItem,
                    openSheet
                )
            }
        }
    }
}

/**
 * Draws one full-width button, labelled with the "add new" string, on a white strip. isEnable
 * decides whether it can be clicked.
 */
@Composable
private fun ApplyActions(onClickMySelf: () -> Unit = {}, isEnable: Boolean) {

    Column(
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start,
        modifier = Modifier
            .fillMaxWidth()
            .background(pure_white_color)
            .padding(start = 0.dp, top = 16.dp, end = 0.dp, bottom = 10.dp),
    ) {
        val confirmOtp = stringResource(id = R.string.mv_add_new)
        RtaOneTextButton(toConfirmButton(onClickMySelf, confirmOtp, isEnable))
    }
}

/**
 * Composable because it reads theme values and calls remember. When no title is given, the label
 * defaults to "Title", and the grey colours apply while enable is false.
 */
@Composable
private fun toConfirmButton(
    onClick: () -> Unit,
    title: String = "Title",
    enable: Boolean
): ButtonData {
    return ButtonData(
        buttonText = title,
        contentColor = pure_white_color,
        disabledBackgroundColor = color_CACBCB,
        disabledContentColor = color_gray_fonc,
        backgroundColor = RtaOneTheme.colors.pureBlueColor,
        borderStrokeColor = RtaOneTheme.colors.pureBlueColor,
        textStyle = RtaOneTheme.typography.bodyRegular.copy(
            platformStyle = PlatformTextStyle(includeFontPadding = false)
        ),
        enabled = enable,
        action = remember(onClick) {
            {
                // The wrapper is remembered per onClick, so the same action instance is reused
                // until the callback changes.
                onClick()
            }
        }
    )
}

@OptIn(ExperimentalMaterialApi::class)
private suspend fun openSheetAction(
    bottomSheet: ManageVehicleSheets,
    modalBottomSheetState: ModalBottomSheetState,
    currentBottomSheet: MutableState<ManageVehicleSheets?>
) {
    // The content is chosen before the sheet rises, so it never shows the previous sheet.
    currentBottomSheet.value = bottomSheet
    // show() suspends until the sheet has finished animating up.
    modalBottomSheetState.show()
}

/**
 * While the keyboard is open the list scrolls to its end, so the field being edited stays above the
 * keyboard.
 */
private suspend fun keyboardScroll(scrollState: ScrollState, imeBottomPadding: Int) {
    // Scrolling happens only while the keyboard takes up space.
    if (imeBottomPadding > 0) {
        scrollState.animateScrollTo(scrollState.maxValue)
    }
}

/**
 * Remove in the confirmation sheet: the vehicle is deleted by its nickname and the sheet closes.
 */
private fun deleteClickHandler(
    viewModel: ManageVehicleViewModel,
    onCloseSheet: () -> Unit
): (String, String?) -> Unit = { nickName, plateInfo ->
    viewModel.deleteVehicles(nickName, plateInfo.orEmpty())
    onCloseSheet()
}

/**
 * Wraps the close callback so the sheet's cancel and done buttons share one handler.
 */
private fun cancelClickHandler(onCloseSheet: () -> Unit): () -> Unit = { onCloseSheet() }

/**
 * Back closes any open sheet and leaves the screen.
 */
@Composable
private fun TopBar(onCloseSheet: () -> Unit, navController: NavController) {
    // The title and back icon come from the shared common resources, not from this module's R.
    RTATopAppbarWithLeftIcon(
        title = stringResource(id = com.cysaria.common.R.string.manage_vehicles_title),
        leftIcon = com.cysaria.common.R.drawable.ic_back,
        onNavigationUp = {
            onCloseSheet()
            navController.popBackStack()
        }
    )
}

@Composable
private fun HeadingText(text: String, style: TextStyle) {
    // The colour is always pure black, which overrides any colour set in the passed style.
    Text(text = text, style = style, color = RtaOneTheme.colors.pureBlackColor)
}

/**
 * A vehicle of the user's own traffic file: its plate with the auto-pay switch.
 */
@Composable
private fun LazyItemScope.VehicleCardDetails(
    index: Int,
    items: List<VehiclesAssignedToMyTFNResponse>,
    viewModel: ManageVehicleViewModel,
    item: VehiclesAssignedToMyTFNResponse
) {
    // Switch changes go through ToggleAutoPayAction, which is bound to this vehicle.
    VehicleItem(
        onCheckedChange = ToggleAutoPayAction(viewModel, item),
        item = item,
    )
    // A 4 dp gap separates consecutive cards.
    Spacer(modifier = Modifier.height(4.dp))
}

/**
 * A vehicle not under licensing: its plate with the auto-pay switch and a delete icon that asks for
 * confirmation first.
 */
@Composable
private fun LazyItemScope.NotUnderLicensedVehicleCardDetails(
    index: Int,
    items: List<VehiclesAssignedToMyTFNResponse>,
    viewModel: ManageVehicleViewModel,
    item: VehiclesAssignedToMyTFNResponse,
    openSheet: (ManageVehicleSheets) -> Unit
) {
    // This uses the other-TFN toggle action. Deleting goes through DeleteConfirmationAction with
    // openSheet, so the actual delete runs from the confirmation sheet's handler.
    VehicleItemWithDelete(
        onCheckedChange = ToggleAutoPayOtherTfnAction(viewModel, item),
        item = item,
        onDeleteClicked = DeleteConfirmationAction(openSheet, item)
    )
    // Uses the same 4 dp card spacing as the under-licensed list.
    Spacer(modifier = Modifier.height(4.dp))
}
