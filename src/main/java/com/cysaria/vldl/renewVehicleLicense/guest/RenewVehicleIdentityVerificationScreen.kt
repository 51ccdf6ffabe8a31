/*
 * Builds the guest identity-verification step of the vehicle-licence renewal journey. The public
 * screen reads state from RenewVehicleIdentityVerificationVM and hosts three modal sheets: fines,
 * cancel journey, and violation or renew details. The state or a local flag decides when each
 * sheet is shown. It then hands a snapshot of that state to a private overload. The overload wraps
 * a tabbed pager and the OTP sheets in RenewVehicleRegistrationCommonScreen, and each tab renders
 * a verification form backed by IdentityVerificationsViewModel. Form events go back through
 * vm::handleEventsFromIdentityVerificationFlow, sheet dismissals call reset methods on the screen
 * VM, and the current service is set to Renew/Vehicle in DeliveryManager from an effect.
 */
package com.cysaria.vldl.renewVehicleLicense.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.bottomsheet.InfoAlertDialog
import com.cysaria.common.bottomsheet.custom.CommonModalBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.BottomSheetType
import com.cysaria.common.bottomsheet.vldlsheets.CancelRenewVehicleJourneyBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.RenewVLDetailsBottomSheet
import com.cysaria.common.bottomsheet.vldlsheets.VehicleDetailFinesBottomSheet
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.manager.vldlmanagers.VehicleManager
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.getIdentityVerificationMethodType
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.identitywithdate.IdentityWithDateIdScreen
import com.cysaria.vldl.common.identityverification.numberplate.NumberPlateScreen
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.renewVehicleLicense.common.RenewVehicleRegistrationCommonScreen

/**
 * Stateful entry point for the step. It owns both view models, wires every bottom sheet to the
 * renewal VM's flags, and passes everything else down as plain values and callbacks.
 */
@Composable
fun RenewVehicleIdentityVerificationScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
) {
    val vm =
        hiltViewModel<RenewVehicleIdentityVerificationVM>()
    // State is read through state.value inside the sheets and action builders, so each new uiState
    // emission recomposes them with the latest flags and basket.
    val state = vm.uiState.collectAsState()

    // Records in DeliveryManager that the active service is a vehicle renewal before the
    // verification forms send any events.
    SetStaticDataIdentityVerificationCommonFlow()

    val identityVerificationVM = hiltViewModel<IdentityVerificationsViewModel>()
    // Gives the shared verification VM the NavController from an effect keyed on navController
    // rather than during composition.
    LaunchedEffectOneTime(navController) {
        identityVerificationVM.initNavController(navController = navController)
    }

    //Fines details bottom sheet
    val showFinesDetails = remember { mutableStateOf(false) }
    // Visibility comes from a local flag rather than uiState, and dismissing sets it back to
    // false. The same flag is handed to ResetRenewBottomSheetAction for the fine-details click,
    // and the sheet is given an empty list.
    VehicleDetailFinesBottomSheet(
        emptyList(),
        { showFinesDetails.value = false },
        showFinesDetails.value
    )

    //Cancel Journey bottom sheet
    CommonModalBottomSheet(
        isSheetVisible = state.value.showCancelJourneyBottomSheet,
        onDismissRequest = { vm.resetCancelBottomSheet() }
    ) {
        Box(modifier = Modifier.padding(bottom = 25.dp)) {
            // Shows the vehicle selected in the VehicleManager singleton together with the basket
            // from uiState. Cancelling and going back are action objects built from the same vm,
            // navController and state.
            CancelRenewVehicleJourneyBottomSheet(
                vldlDetails = VehicleManager.instance.selectedVehicle,
                totalBasket = state.value.basketResponse,
                onCancelJourneyClicked = CancelRenewJourneyAction(vm, navController, state),
                goBackClicked = LoadRenewVehicleApplicationAction(vm, navController, state)
            )
        }

    }

    //Violation / renew details bottom sheet
    CommonModalBottomSheet(
        isSheetVisible = state.value.showViolationSheet,
        onDismissRequest = { vm.resetRenewBottomSheet(false) }
    ) {
        // The sheet content is chosen by vldlBottomSheetType. NoVehicleToRenew shows only an info
        // dialog, and every other type falls through to the renew-details sheet.
        when (state.value.vldlBottomSheetType) {
            BottomSheetType.NoVehicleToRenew -> {
                InfoAlertDialog(
                    titleAlert = stringResource(com.cysaria.vldl.R.string.renew_vehicle_header_title),
                    messageAlert = stringResource(com.cysaria.common.R.string.no_vehicle_for_renew)
                )
            }

            else -> {
                Box(modifier = Modifier.padding(bottom = 25.dp)) {
                    // The two renew callbacks split on fines: without fines the journey proceeds,
                    // with fines it books an appointment. Closing the sheet and dismissing it both
                    // call resetRenewBottomSheet(false).
                    RenewVLDetailsBottomSheet(
                        vehicleLicenseData = VehicleManager.instance.selectedVehicle,
                        vehicleDetails = VehicleManager.instance.vehicleDetailsResponse,
                        onRenewClickedWithoutFines = RenewVehicleProceedAction(vm, navController),
                        onRenewClickedWithFines = BookAppointmentAction(vm, navController),
                        onClose = { vm.resetRenewBottomSheet(false) },
                        onFineDetailsClicked = ResetRenewBottomSheetAction(vm, showFinesDetails)
                    )
                }

            }

        }
    }

    // Passes a snapshot of state.value plus method references, so the inner overload never touches
    // the renewal VM directly.
    RenewVehicleIdentityVerificationScreen(
        model = identityVerificationVM,
        state.value,
        vm::handleEventsFromIdentityVerificationFlow,
        vm::resetIsShowErrorBottomSheet,
        onResetOtpBottomSheet = vm::resetOtpSheetState,
        onClickBackButton = onClickBackButton
    )

}

@Composable
private fun SetStaticDataIdentityVerificationCommonFlow() {
    // Keyed on Unit, so the key never changes across recompositions of this screen.
    LaunchedEffectOneTime(Unit) {
        DeliveryManager.setCurrentService(
            licenseService = LicenceServiceType.Renew,
            role = LicenceServiceRole.Vehicle
        )
    }
}

/**
 * Stateless overload: apart from the verification model, all it shows comes from uiState and all
 * it does goes out through the callbacks. This is what lets the preview drive it with a default
 * state and no-op lambdas.
 */
@Composable
private fun RenewVehicleIdentityVerificationScreen(
    model: IdentityVerificationsViewModel,
    uiState: RenewVehicleIdentityVerificationState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onResetOtpBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
) {
    // The common screen supplies the step title, the loader, the error sheet for errorEntity and
    // the blockers list. This step's content is the guest pager followed by the OTP sheets.
    RenewVehicleRegistrationCommonScreen(
        stepTitle = stringResource(com.cysaria.vldl.R.string.step_identify_title),
        showLoader = uiState.isLoading,
        onClickBackButton = onClickBackButton,
        isIdentityVerificationStep = true,
        isShowErrorBottomSheet = uiState.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = uiState.errorEntity,
        listErrorViolations = uiState.listBlockers,
    ) {
            GuestModeScreen(
                model = model,
                licenseServiceTabsList = uiState.guestLicenseServiceTabsList,
                isLoading = uiState.isLoading,
                onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow
            )

        // The phone and OTP sheets are driven only by the two uiState flags, and dismissing either
        // one calls onResetOtpBottomSheet to clear them in the VM.
        IdentityVerificationRequiredOtpSheets(
            identityVerificationsViewModel = model,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            showPhoneVerificationSheet = uiState.showPhoneVerificationSheet,
            showOtpVerificationSheet = uiState.showOtpVerificationSheet,
            onDismissSheet = onResetOtpBottomSheet
        )

    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestModeScreen(
    model: IdentityVerificationsViewModel,
    licenseServiceTabsList: List<LicenseServiceTabMethodType>,
    isLoading: Boolean,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit = {},
) {
    // One PagerState is shared by the tab row and the pager, so selecting a tab and the page shown
    // stay in step.
    val pagerState = rememberPagerState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        // Tabs are disabled while isLoading is true, so the user cannot switch verification method
        // mid-request.
        GuestIdentityVerificationTabsLayout(
            licenseServiceTabsList,
            pagerState,
            isLoading,
        )
        GuestIdentityVerificationTabsPagerContent(
            model = model,
            tabs = licenseServiceTabsList,
            pagerState = pagerState,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            scrollToZero = scrollToZero
        )
    }
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestIdentityVerificationTabsLayout(
    tabs: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    isLoading: Boolean,
) {
    val context = LocalContext.current
    // Titles are resolved from each tab's string resource and recomputed only when the tabs list
    // changes. For example, [EMIRATES_ID, PLATE] yields two localized titles in that order.
    val tabsTitle =
        remember(tabs) { derivedStateOf { tabs.map { context.getString(it.title) } } }
    RtaScrollableTabs(
        tabs = tabsTitle.value,
        pagerState = pagerState,
        Color.White,
        modifier = Modifier
            .padding(
                top = 10.dp
            )
            .fillMaxWidth(),
        0,
        isTabEnabled = !isLoading
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestIdentityVerificationTabsPagerContent(
    model: IdentityVerificationsViewModel,
    tabs: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit,
) {
    // Swiping is turned off, so the page changes only through pagerState and never by dragging.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier,
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        // Cached per page index; the pager shows exactly tabs.size pages, so page always
        // indexes inside tabs.
        val type = remember(page) { tabs[page] }
        Box(modifier = Modifier) {
            // Dispatches on the cached tab type to pick which verification form this page renders.
            when (type) {
                // The three ID-style methods share one date-based form and differ only by the
                // method type mapped from the tab. tabId is the pager's current page, not this
                // page's index.
                LicenseServiceTabMethodType.DRIVER_LICENCE,
                LicenseServiceTabMethodType.EMIRATES_ID,
                LicenseServiceTabMethodType.TRAFFIC_FILE -> {
                    IdentityWithDateIdScreen(
                        viewModel = model,
                        onProceedClicked = {
                            scrollToZero()
                        },
                        methodTab = type.getIdentityVerificationMethodType(),
                        tabId = pagerState.currentPage,
                        events = onEventsFromIdentityVerificationFlow
                    )
                }

                LicenseServiceTabMethodType.PLATE -> {
                    // This branch resolves the verification VM through hiltViewModel and shadows
                    // the model parameter with that local name. Its proceed callback does nothing.
                    val model = hiltViewModel<IdentityVerificationsViewModel>()
                    NumberPlateScreen(
                        viewModel = model,
                        onProceedClicked = {},
                        identityVerificationType = type.getIdentityVerificationMethodType(),
                        events = onEventsFromIdentityVerificationFlow,
                    )
                }

                else -> {}
            }
        }

    }
}

/**
 * Preview of the stateless overload with a default state and no-op callbacks, sized to a tall
 * portrait phone.
 */
@Preview(
    device = "spec:width=411dp,height=891dp,orientation=portrait",
)
@Composable
fun RenewVehicleIdentityVerificationScreen_Preview() {
    val model = hiltViewModel<IdentityVerificationsViewModel>()
    RenewVehicleIdentityVerificationScreen(
        model = model,
        RenewVehicleIdentityVerificationState(),
        {},
        {},
        {},
        {})
}
