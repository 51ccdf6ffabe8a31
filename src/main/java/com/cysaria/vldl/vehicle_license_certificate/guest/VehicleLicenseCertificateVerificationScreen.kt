/*
 * Builds the guest identity-verification step of the vehicle license certificate service. The
 * public composable gets UI state from its view model and registers the current service and role
 * once. It passes the nav controller to a shared identity-verification view model, then hands off
 * to a stateless overload. That overload places a tab row and a matching pager of verification
 * methods, plus the phone and OTP sheets, inside the common certificate screen. Events raised by
 * the verification screens, and the error and OTP sheet reset actions, are routed to the
 * certificate view model's methods.
 */
package com.cysaria.vldl.vehicle_license_certificate.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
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
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.R
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.getIdentityVerificationMethodType
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.identitywithdate.IdentityWithDateIdScreen
import com.cysaria.vldl.common.identityverification.numberplate.NumberPlateScreen
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.vehicle_license_certificate.common.VehicleLicenseCertificateCommonScreen

@Composable
internal fun VehicleLicenseCertificateVerificationScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
) {
    // Both view models come from the current ViewModelStoreOwner, and collectAsState recomposes
    // this screen on each new uiState value.
    val viewModel = hiltViewModel<VehicleLicenseCertificateVerificationViewModel>()
    val state by viewModel.uiState.collectAsState()

    // Runs before the identity flow is composed, so the flow can read which service and role it
    // serves from DeliveryManager.
    SetStaticDataRequiredInIdentityVerificationCommonFlow()

    // This instance is also passed down as model, so the tabs, the OTP sheets and the plate page's
    // nav controller all read from it.
    val identityVerificationsViewModel = hiltViewModel<IdentityVerificationsViewModel>()

    // Keyed on navController, so the shared view model holds the controller this screen was given.
    LaunchedEffectOneTime(navController) {
        identityVerificationsViewModel.initNavController(navController)
    }

    VehicleLicenseCertificateVerificationScreen(
        model = identityVerificationsViewModel,
        state = state,
        onEventsFromIdentityVerificationFlow = viewModel::handleEventsFromIdentityVerificationFlow,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onResetOtpBottomSheet = viewModel::resetOtpSheetState,
        onClickBackButton = onClickBackButton
    )
}

/**
 * Keyed on Unit, so the service type and role are set when this first enters composition, not on
 * every recomposition.
 */
@Composable
private fun SetStaticDataRequiredInIdentityVerificationCommonFlow() {
    LaunchedEffectOneTime(key1 = Unit) {
        DeliveryManager.setCurrentService(
            LicenceServiceType.VehicleLicenseCertificate,
            LicenceServiceRole.Vehicle
        )
    }
}

/**
 * Stateless overload that takes state and callbacks directly, so the preview can call it without
 * the certificate view model.
 */
@Composable
private fun VehicleLicenseCertificateVerificationScreen(
    model: IdentityVerificationsViewModel,
    state: VehicleLicenseCertificateVerificationUiState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onResetOtpBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
) {
    // The common screen owns the step title, back handling, the error sheet and the loader, all
    // driven by fields of state.
    VehicleLicenseCertificateCommonScreen(
        stepTitle = stringResource(id = R.string.step_identify_title),
        onClickBackButton = onClickBackButton,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading,
    ) {
        // No onScrollToZero is passed, so its default empty lambda is what the proceed clicks
        // below end up calling.
        GuestModeScreen(
            model,
            state.guestLicenseServiceTabsList,
            state.isLoading,
            onEventsFromIdentityVerificationFlow,
        )

        // Whether the phone or the OTP sheet is shown comes from two separate state flags;
        // onResetOtpBottomSheet is handed to the sheets as their reset action.
        IdentityVerificationRequiredOtpSheets(
            model,
            onEventsFromIdentityVerificationFlow,
            state.showPhoneVerificationSheet,
            state.showOtpVerificationSheet,
            onResetOtpBottomSheet,
        )
    }
}

/**
 * One pagerState is shared by the tab row and the pager, so selecting tab i shows page i.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestModeScreen(
    model: IdentityVerificationsViewModel,
    licenseServiceTabsList: List<LicenseServiceTabMethodType>,
    isLoading: Boolean,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    onScrollToZero: () -> Unit = {},
) {
    val pagerState = rememberPagerState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Tabs are disabled while isLoading is true, so the method cannot be switched while a
        // request is running.
        GuestIdentityVerificationTabsLayout(
            licenseServiceTabsList,
            pagerState,
            isLoading
        )

        GuestIdentityVerificationTabsPagerContent(
            model = model,
            tabs = licenseServiceTabsList,
            pagerState = pagerState,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            scrollToZero = onScrollToZero,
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
    // The titles are rebuilt only when the tabs list changes, because the derivedStateOf block
    // reads no snapshot state. For example, [EMIRATES_ID, PLATE] yields two titles in that order,
    // matching pages 0 and 1.
    val tabsTitle = remember(tabs) {
        derivedStateOf {
            tabs.map {
                context.getString(it.title)
            }
        }
    }

    // Titles are positional, so their order must stay the same as the pager's pages.
    RtaScrollableTabs(
        tabsTitle.value,
        pagerState,
        Color.White,
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        0,
        isTabEnabled = !isLoading,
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
    // One page per tab; with an empty list the pager has no pages. The pages cannot be swiped, so
    // only tab taps move them.
    HorizontalPager(
        count = tabs.size,
        modifier = Modifier,
        state = pagerState,
        userScrollEnabled = false,
    ) { page ->
        // Content follows the page being laid out, not the pager's current page
        val type = remember(page) {
            // Each page being composed shows its own tab, so this indexes by page and throws if
            // the tab list shrinks below it. With user swiping off, pages change only through the
            // tabs row.
            tabs[page]
        }

        Box(
            modifier = Modifier,
            contentAlignment = Alignment.TopStart
        ) {
            when (type) {
                // These three methods share one screen and differ only by the verification method
                // type mapped from the tab. That screen gets the pager's current page, not this
                // page's index.
                LicenseServiceTabMethodType.DRIVER_LICENCE,
                LicenseServiceTabMethodType.EMIRATES_ID,
                LicenseServiceTabMethodType.TRAFFIC_FILE,
                -> {
                    IdentityWithDateIdScreen(
                        viewModel = model,
                        onProceedClicked = { scrollToZero() },
                        methodTab = type.getIdentityVerificationMethodType(),
                        pagerState.currentPage,
                        events = onEventsFromIdentityVerificationFlow,
                    )
                }

                // Tabs that match no branch below fall to the empty else branch and show a blank
                // page.
                LicenseServiceTabMethodType.PLATE -> {
                    // Looked up here from the ViewModelStoreOwner current inside the pager, not
                    // taken from model; the plate screen still gets model's nav controller.
                    val plateViewModel = hiltViewModel<IdentityVerificationsViewModel>()
                    NumberPlateScreen(
                        viewModel = plateViewModel,
                        onProceedClicked = { scrollToZero() },
                        identityVerificationType = type.getIdentityVerificationMethodType(),
                        events = onEventsFromIdentityVerificationFlow,
                        model.navController,
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Renders the stateless overload with a default UiState and no-op callbacks.
 */
@Preview(showBackground = true)
@Composable
private fun VehicleLicenseCertificateVerificationScreen_Preview() {
    val model = hiltViewModel<IdentityVerificationsViewModel>()
    VehicleLicenseCertificateVerificationScreen(
        model = model,
        VehicleLicenseCertificateVerificationUiState(),
        onEventsFromIdentityVerificationFlow = {},
        onResetIsShowErrorBottomSheet = {},
        onResetOtpBottomSheet = {},
        onClickBackButton = {},
    )
}
