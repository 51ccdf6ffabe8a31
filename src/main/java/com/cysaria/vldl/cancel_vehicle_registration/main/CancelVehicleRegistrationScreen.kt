/*
 * Builds the screen for applying to cancel a vehicle registration. The public composable collects
 * the view model's UI state, hands the NavController to the view model once, and declares four
 * modal sheets whose visibility comes from state flags: remote error, inspection, insurance and
 * resume application. It then draws the service selection body and a full-screen loader. Remote
 * errors take a two-step path: a state flag is copied into a saveable local flag, and the view
 * model flag is reset. The other three sheets are dismissed by writing false straight into the
 * state object.
 */
package com.cysaria.vldl.cancel_vehicle_registration.main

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
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.AlertErrorMessage
import com.cysaria.common.bottomsheet.ModalSheet
import com.cysaria.common.cards.GenericInfoComponent
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.components.customloader.AppLoaderLayout
import com.cysaria.common.components.data.Margin
import com.cysaria.common.components.noRippleClickable
import com.cysaria.common.ui.theme.RtaOneTheme
import com.cysaria.common.utils.HideSoftKeyboardKeyboard
import com.cysaria.navigation.cancel_vehicle_registration.CancelVehicleRegistrationScreenExtra
import com.cysaria.vldl.R
import com.cysaria.vldl.cancel_vehicle_registration.common.CancelRegistrationResumeBottomSheet
import com.cysaria.vldl.cancel_vehicle_registration.common.InspectionBottomSheetContent
import com.cysaria.vldl.cancel_vehicle_registration.common.InsuranceBottomSheetContent
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.COLOR_BACKGROUND_GRAY
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.common.ui.theme.color_FF9800
import com.cysaria.common.ui.theme.color_FFF7EB
import com.cysaria.common.ui.theme.pure_black_color
import com.cysaria.common.ui.theme.pure_white_color
import com.cysaria.common.R as CommonR

/**
 * Wires the view model to this screen's sheets and body, and forwards the callbacks and extra to
 * the private overload below.
 */
@Composable
fun CancelVehicleRegistrationScreen(
    vm: CancelVehicleRegistrationVM = hiltViewModel(),
    onClickBackButton: () -> Unit,
    onClickNextButton: (cancelRegistrationServiceType: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    navController: NavController
) {

    // Keeps the State object itself, not just its value, because the resume sheet actions receive
    // it and can read the latest state when they run.
    val stateHolder = vm.uiState.collectAsState()
    val state by stateHolder
    val shape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp)
    // rememberSaveable keeps an open error sheet open across configuration changes, even though
    // the view model flag that opened it has already been reset.
    var isBottomSheetVisible by rememberSaveable { mutableStateOf(false) }
    // Plain remember, so after recreation this is false again and the effect below passes the new
    // NavController to the view model.
    var isInitialized by remember { mutableStateOf(false) }

    // Keyed on isInitialized. Setting it to true relaunches the effect, but the guard stops a
    // second setController call, so each composition instance calls it once.
    LaunchedEffect(isInitialized) {
        if (!isInitialized) {
            vm.setController(navController)
            isInitialized = true
        }
    }

    // Error sheet driven only by the local flag. A null isRemoteErrorSheetVisible is treated as an
    // error here.
    ModalSheet(
        isModelBottomSheetVisible = isBottomSheetVisible,
        onModelBottomSheetStateChange = {
            isBottomSheetVisible = it
        },
        sheetShape = shape,
        sheetBackgroundColor = pure_white_color,
        content = {
            HideSoftKeyboardKeyboard()
            AlertErrorMessage(
                isError = state.isRemoteErrorSheetVisible ?: true,
                titleAlert = stringResource(CommonR.string.common_something_wrong),
                messageAlert = state.errorMsg,
            )
        }
    )

    // Runs during composition. It opens the local sheet and then clears the view model flag.
    // Without the reset, the flag would stay true, and the recomposition caused by dismissing the
    // sheet would call openSheet again and reopen it.
    OpenErrorSheet(
        openSheet = { isBottomSheetVisible = true },
        isVisible = state.isRemoteErrorSheetVisible, resetError = {
            vm.resetRemoteErrorState()
        }
    )

    // Inspection sheet. Every vehicle field falls back to an empty string when any link in the
    // journey chain is null. The expiry date is inserted into the localized format string, so a
    // missing date still shows the label text.
    ModalSheet(
        content = {
            InspectionBottomSheetContent(
                manufacturer = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
                expiryDate = String.format(
                    stringResource(id = CommonR.string.spr_expiry_date),
                    state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
                ),//expiryDate
                plateNumber = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateCategory = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                navController = navController,
            )
        },
        isModelBottomSheetVisible = state.isInspectionSheetVisible,
        onModelBottomSheetStateChange = {
            state.isInspectionSheetVisible = false
        },
        skipHalfExpanded = true,
        sheetShape = shape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
    )

    // Insurance sheet with the same vehicle fields as the inspection sheet plus the model. It gets
    // no NavController.
    ModalSheet(
        content = {
            InsuranceBottomSheetContent(
                manufacturer = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
                expiryDate = String.format(
                    stringResource(id = CommonR.string.spr_expiry_date),
                    state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.expiryDate.orEmpty()
                ),//expiryDate
                plateNumber = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateNumber.orEmpty(),
                plateCategory = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.plateInfoDTO?.plateNumberDetails?.plateCategory?.plateCode?.code.orEmpty(),
                model = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.model.orEmpty()
            )
        },
        isModelBottomSheetVisible = state.isInsuranceSheetVisible,
        onModelBottomSheetStateChange = {
            state.isInsuranceSheetVisible = false
        },
        skipHalfExpanded = true,
        sheetShape = shape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
    )
    // Offers to resume an earlier application or start a new one. modelName stays nullable, while
    // modelYear is turned into a string or left empty when absent.
    ModalSheet(
        content = {
            CancelRegistrationResumeBottomSheet(
                manufacturerNameEn = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.manufacturer.orEmpty(),
                modelName = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.model,
                modelYear = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.modelYear?.toString().orEmpty(),
                vinNumber = state.loadJourneyForCancelRegistration?.applicationCriteria?.vehicleInfo?.chassisNumber.orEmpty(),
                // Both choices clear the resume flag in the view model before they navigate.
                onResume = ResumeCancelRegistrationAction(vm, stateHolder),
                onCancel = StartNewApplicationCancelRegistrationAction(vm, stateHolder),
            )
        },
        isModelBottomSheetVisible = state.isCancelRegistrationResumeApplicationBottomSheetAppear,
        onModelBottomSheetStateChange = {
            state.isCancelRegistrationResumeApplicationBottomSheetAppear = false
        },
        skipHalfExpanded = true,
        sheetShape = shape,
        sheetElevation = 0.dp,
        sheetBackgroundColor = pure_white_color,
    )
    // The named argument state selects the private overload, since the public one has no state
    // parameter.
    CancelVehicleRegistrationScreen(
        state = state,
        onClickBackButton = onClickBackButton,
        onClickNextButton = onClickNextButton,
        extra = extra,
        vm = vm,
    )
    // Declared last, so its full-screen loader is composed after the body and all sheets, and it
    // shows only while state.loader is true.
    AppLoaderLayout(isFullScreen = true, isLoading = state.loader)
}

/**
 * Draws the scaffold with a back arrow and the service list. The view model is used only to build
 * the two row actions.
 */
@Composable
private fun CancelVehicleRegistrationScreen(
    onClickBackButton: () -> Unit,
    onClickNextButton: (cancelRegistrationServiceType: CancelVehicleRegistrationScreenExtra) -> Unit,
    extra: CancelVehicleRegistrationScreenExtra,
    state: CancelVehicleRegistrationState,
    vm: CancelVehicleRegistrationVM
) {
    // The top bar's navigation icon calls onClickBackButton directly.
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.spr_apply_to_cancel_vehicle_registration),
                leftIcon = CommonR.drawable.ic_back,
                backgroundColor = COLOR_BACKGROUND_GRAY,
                onNavigationUp = onClickBackButton
            )
        },
        backgroundColor = color_F6F6F6,
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .padding(16.dp),
            verticalArrangement = Arrangement.Top,
        ) {
            Text(
                text = stringResource(R.string.spr_select_service),
                color = pure_black_color,
                fontSize = 16.sp,
                style = RtaOneTheme.typography.bodyBold
            )
            Spacer(modifier = Modifier.height(7.dp))
            // Each row gets a no-argument action built from the view model: one for the export or
            // transfer service and one for the possession certificate service.
            SelectServiceView(
                onTransferToOtherEmirates = CheckUserJourneyCancelRegistrationAction(vm),
                onPossessionToCertificate = CheckUserJourneyPossessionAction(vm),
            )

        }
    }
}

/**
 * Stacks two tappable rows of the same layout and an info note. Each row is 52dp tall, but padding
 * comes before background in the chain, so the white rounded area is 44dp tall with 4dp gaps above
 * and below.
 */
@Composable
private fun SelectServiceView(
    onTransferToOtherEmirates: () -> Unit,
    onPossessionToCertificate: () -> Unit,
) {
    Column(verticalArrangement = Arrangement.Top) {
        Row(
            modifier = Modifier
                .noRippleClickable(onClick = onTransferToOtherEmirates)
                .fillMaxWidth(1f)
                .height(52.dp)
                .padding(top = 4.dp, bottom = 4.dp)
                .background(pure_white_color, RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            // The 0.8 and 0.2 weights override fillMaxWidth and split the row. On a 328dp wide
            // row, the text gets 262.4dp and the arrow gets 65.6dp, including its 8dp start
            // padding.
            Text(
                text = stringResource(id = R.string.spr_export_or_transfer_to_other_emirate),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, bottom = 0.dp)
                    .weight(0.8f),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp, lineHeight = 0.sp)
            )
            Icon(
                painter = painterResource(id = CommonR.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .wrapContentSize()
                    .weight(0.2f),
                tint = color_171C8F
            )
        }
        Spacer(modifier = Modifier.height(10.dp))
        // Second row, same layout as the first, calling onPossessionToCertificate.
        Row(
            modifier = Modifier
                .noRippleClickable(onClick = onPossessionToCertificate)
                .fillMaxWidth(1f)
                .height(52.dp)
                .padding(top = 4.dp, bottom = 4.dp)
                .background(pure_white_color, RoundedCornerShape(6.dp)),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.Start,
        ) {
            Text(
                text = stringResource(id = R.string.spr_issue_possession_vehicle_certificate),
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(start = 16.dp, top = 0.dp, bottom = 0.dp)
                    .weight(0.8f),
                color = RtaOneTheme.colors.pureBlackColor,
                style = RtaOneTheme.typography.bodyRegular.copy(fontSize = 14.sp, lineHeight = 0.sp)
            )
            Icon(
                painter = painterResource(id = CommonR.drawable.ic_arrow_right),
                contentDescription = null,
                modifier = Modifier
                    .padding(start = 8.dp)
                    .wrapContentSize()
                    .weight(0.2f),
                tint = color_171C8F
            )
        }
        // Orange note under the rows with a 16dp start margin and no spacer above it.
        GenericInfoComponent(
            infoId = CommonR.string.spr_main_screen_description,
            backgroundColor = color_FFF7EB,
            textStyle = RtaOneTheme.typography.bodyRegular.copy(color = color_FF9800, fontSize = 12.sp),
            margin = Margin(start = 16),
            tint = color_FF9800
        )
    }
}

/**
 * Only a true value opens the sheet and resets the error. Both false and null do nothing, so a
 * reset that sets either value stops the sheet from reopening.
 */
@Composable
private fun OpenErrorSheet(
    openSheet: () -> Unit = {},
    isVisible: Boolean?,
    resetError: () -> Unit = {},
) {
    if (isVisible == true) {
        openSheet()
        resetError()
    }
}
