/*
 * Renders the step where the user picks one of two service options, labelled by the export-outside
 * and transfer-to-another-emirate strings. The public composable collects the view model's UI
 * state and hands it, with the navigation callbacks, to a private composable. That composable
 * draws the option list and four modal sheets: remote error, violations, inspection and insurance.
 * Both option rows start an eligibility request that receives the view model, the next-step
 * callback and the local violations-sheet flag. The error sheet opens from a one-shot remote flag
 * that is cleared through the view model as soon as it is seen. The inspection and insurance
 * sheets follow flags kept on the state object itself.
 */
package com.cysaria.vldl.cancel_vehicle_registration.chooseService

import android.util.Log
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.wrapContentSize
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.Icon
import androidx.compose.material.Scaffold
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.cancel_vehicle_registration.common.InspectionBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.InsuranceBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.ViolationsBottomSheetContent

/**
 * Entry point. It reads uiState as Compose state, so each new emission recomposes the screen. vm
 * defaults to hiltViewModel(), so callers normally pass only the callbacks, extra and
 * navController.
 */
@Composable
fun ChooseServiceForCancelRegistrationScreen(
    vm: ChooseServiceForCancelRegistrationVM = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {
    val state = vm.uiState.collectAsState().value
    ChooseServiceForCancelRegistrationScreen(
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        extra = extra,
        state = state,
        vm = vm, controller = navController
    )
    // The loader is composed after the screen, so it draws on top of every sheet and the scaffold
    // while state.loader is true.
    AppLoaderLayout(
        isFullScreen = true, isVisible = state.loader)
}

@Composable
private fun ChooseServiceForCancelRegistrationScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    state: ChooseServiceForCancelRegistrationScreenState,
    vm: ChooseServiceForCancelRegistrationVM,
    controller: NavController
) {
    val context = LocalContext.current
    // The violations sheet's visibility is local UI state. It is set to true only by the
    // eligibility callbacks of either service choice, when the vehicle has violations.
    val isSheetVisible = remember {
        mutableStateOf(false)
    }

    val onDismissRequest: () -> Unit = {
        isSheetVisible.value = false
    }
    // The inspection and insurance dismissals write straight into fields of the state object
    // instead of calling the view model, so those flags live on the same state instance the sheets
    // read.
    val onDismissInspectionRequest: () -> Unit = {
        state.isInspectionSheetVisible = false
    }
    val onDismissInsuranceRequest: () -> Unit = {
        state.isInsuranceSheetVisible = false
    }
    // Only the top corners are rounded and the bottom ones stay square. All four sheets share this
    // shape.
    val bottomSheetShape = RoundedCornerShape(20.dp, 20.dp, 0.dp, 0.dp)

    // rememberSaveable keeps an open error sheet open across configuration changes, unlike the
    // violations flag, which uses plain remember and resets to false.
    val isErrorSheetVisible = rememberSaveable { mutableStateOf(false) }

    // onDismiss stores whatever Boolean the sheet reports. AlertErrorMessage receives the remote
    // flag with null turned into true, so a missing flag never reaches it as null.
    ModalSheet(visible = isErrorSheetVisible.value,
        onDismiss = { isErrorSheetVisible.value = it },
        shape = bottomSheetShape,
        contentColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                state.isRemoteErrorSheetVisible ?: true,
                stringResource(R.string.common_something_wrong),
                state.errorMsg
            )
        })
    // openSheet runs before reset, so the local saveable flag is set before the view model clears
    // the remote one. After the reset the next composition sees no true flag and does nothing,
    // while the sheet stays open on the local flag until it is dismissed.
    OpenErrorSheet(
        openSheet = { isErrorSheetVisible.value = true },
        isVisible = state.isRemoteErrorSheetVisible,
        reset = {
            vm.resetRemoteErrorState()
        }
    )
    // Continue runs ContinueClickAction with the next-step callback, vm and state. The violations
    // action pops the back stack and leaves this screen. Every vehicle field goes through orEmpty,
    // so a missing response or field shows as empty text rather than failing.
    ModalSheet(visible = isSheetVisible.value,
        onDismiss = { onDismissRequest() },
        shape = bottomSheetShape,
        contentColor = pure_white_color,
        content = {
            ViolationsBottomSheetContent(
                {
                    ContinueClickAction(onClickNextButton, vm, state).invoke()
                },
                bodyText1 = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
                bodyText2 = String.format(
                    stringResource(R.string.spr_expiry_date),
                    state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
                ),
                buttonBold = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                buttonRegular = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                state = state,
                violationsAction = {
                    controller.popBackStack()
                }
            )
        }
    )
    // Shown while state.isInspectionSheetVisible is true. Its content logs the whole journey
    // response at error level each time it composes, and it receives the nav controller so it can
    // navigate on its own.
    ModalSheet(visible = state.isInspectionSheetVisible,
        onDismiss = { onDismissInspectionRequest() },
        shape = bottomSheetShape,
        contentColor = pure_white_color,
        content = {
            Log.e("chassisNumber", state.initiateJourneyResponse.toString())
            InspectionBottomSheetContent(
                manufacturer = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
                expiryDate = String.format(
                    stringResource(R.string.spr_expiry_date),
                    state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
                ),
                plateNumber = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateCategory = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                model = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty(),
                navController = controller
            )
        }
    )

    // Uses the same vehicle fields as the inspection sheet, including model, but gets no nav
    // controller.
    ModalSheet(visible = state.isInsuranceSheetVisible,
        onDismiss = { onDismissInsuranceRequest() },
        shape = bottomSheetShape,
        contentColor = pure_white_color,
        content = {
            InsuranceBottomSheetContent(
                manufacturer = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
                expiryDate = String.format(
                    stringResource(R.string.spr_expiry_date),
                    state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
                ),
                plateNumber = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateCategory = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                model = state.initiateJourneyResponse?.applicationCriteria?.vehicleInfo?.model.orEmpty()
            )
        })

    // The back arrow in the top bar calls onClickBackButton; this screen itself does no navigation
    // there.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.spr_cancel_vehicle_registration),
                leftIcon = R.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = { onClickBackButton() }
            )
        },
        backgroundColor = color_F6F6F6

    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            Text(
                text = stringResource(R.string.spr_select_service),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )
            Spacer(modifier = Modifier.height(7.dp))
            // The first lambda is wired to the export-outside row and the second to the transfer
            // row, matching SelectServiceView's parameter order. Both share the same
            // isSheetVisible holder, so either request can open the one violations sheet.
            SelectServiceView(
                {
                    // Both options check eligibility; the callback chooses between navigating and
                    // opening the violations sheet.
                    ExportToCountryEligibilityRequest(vm, onClickNextButton, isSheetVisible).invoke()
                },
                {
                    ExportToEmirateEligibilityRequest(vm, onClickNextButton, isSheetVisible).invoke()
                }
            )
        }
    }
}

/**
 * Draws two rows of identical layout that differ only in label and callback. Neither row has state
 * of its own.
 */
@Composable
private fun SelectServiceView(
    onExportOutside: () -> Unit,
    onTransferAnotherEmirates: () -> Unit
) {

    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Modifier order matters. The click area is applied first, so it covers the full 52dp
        // height including the 4dp vertical padding. The white rounded background is applied after
        // the padding, so the visible card is 44dp tall. With the 10dp spacer, the visible gap
        // between the two cards is 4 + 10 + 4 = 18dp.
        Row(
            modifier = Modifier
                .noRippleClickable(
                    onClick = onExportOutside
                )
                .fillMaxWidth()
                .height(52.dp)
                .padding(top = 4.dp, bottom = 4.dp)
                .background(pure_white_color, RoundedCornerShape(6.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            // The Row's weights set the widths and override fillMaxWidth. For example, in a 300dp
            // row the text gets 240dp and the icon slot 60dp, which includes the icon's 8dp start
            // padding.
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, bottom = 0.dp)
                    .weight(0.8f),
                text = stringResource(R.string.spr_export_outside_uae),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp, lineHeight = 0.sp),
                color = RtaOneTheme.colors.pureBlackColor,
            )
            // wrapContentSize keeps the arrow at its own size inside its weighted slot instead of
            // stretching it. A null contentDescription marks it as decorative for accessibility.
            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .wrapContentSize()
                    .weight(0.2f),
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = com.cysaria.common.ui.theme.color_171C8F
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Same structure and 52dp click area as the first row. Wrapping the callback in a lambda
        // calls it exactly as passing it directly would.
        Row(
            modifier = Modifier
                .noRippleClickable(
                    onClick = {
                        onTransferAnotherEmirates.invoke()

                    }
                )
                .fillMaxWidth()
                .height(52.dp)
                .padding(top = 4.dp, bottom = 4.dp)
                .background(pure_white_color, RoundedCornerShape(6.dp)),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.CenterVertically
        ) {
            Text(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, bottom = 0.dp)
                    .weight(0.8f),
                text = stringResource(R.string.spr_transfer_another_emirates),
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp, lineHeight = 0.sp),
                color = RtaOneTheme.colors.pureBlackColor,
            )
            Icon(
                modifier = Modifier
                    .padding(start = 8.dp)
                    .wrapContentSize()
                    .weight(0.2f),
                painter = painterResource(id = R.drawable.ic_arrow_right),
                contentDescription = null,
                tint = color_171C8F
            )
        }
    }

}

/**
 * Runs during composition. Only an exact true opens the sheet; false and null do nothing. Because
 * reset clears the source flag right away, each remote error opens the sheet once rather than on
 * every recomposition.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    reset: () -> Unit = {}
) {
    if (isVisible == true) {
        openSheet()
        reset()
    }
}
