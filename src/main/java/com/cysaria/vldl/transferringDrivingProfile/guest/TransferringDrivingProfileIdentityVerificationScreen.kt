/*
 * Builds the identity-verification step of the driving-profile transfer flow in guest mode. The
 * public entry composable gets two Hilt view models. The first is the screen's own, whose state
 * flow supplies the tab list, the sheet flags and the common UI state. The second is the shared
 * IdentityVerificationsViewModel, which is given the NavController. An effect registers the
 * current service and role with DeliveryManager. State and callbacks then pass to a private
 * overload that draws the common step scaffold. Inside it, a tab row and a pager share one
 * PagerState, and each page shows an EMIRATES_ID or PASSPORT form, with OTP sheets and an
 * active-journey sheet beside them.
 */
package com.cysaria.vldl.transferringDrivingProfile.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.pager.CommonHorizontalPager
import com.cysaria.common.components.pager.rememberPagerState
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.common.utils.vldl.LicenceServiceRole
import com.cysaria.common.utils.vldl.LicenceServiceType
import com.cysaria.vldl.R
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.getIdentityVerificationMethodType
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.identitywithdate.IdentityWithDateIdScreen
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.common.identityverification.passport.PassportIdentityVerificationScreenContent
import com.cysaria.vldl.manager.DeliveryManager
import com.cysaria.vldl.transferringDrivingProfile.common.TransferringDrivingProfileCommonScreen

@Composable
fun TransferringDrivingProfileIdentityVerificationScreen(
    navController: NavController,
    onClickBackButton: () -> Unit
) {

    val viewModel: TransferringDrivingProfileIdentityVerificationViewModel = hiltViewModel()
    // collectAsState recomposes this function each time uiState emits, and the delegated property
    // always reads the latest emitted value.
    val uiStateTransferringDrivingProfileIdentityVerificationUiState by viewModel.uiState.collectAsState()

    // Its effect is keyed on Unit, so DeliveryManager gets the service and role once for this
    // screen, not on every recomposition.
    SetStaticDataRequiredInIdentityVerificationCommonFlow()

    val identityVerificationViewModel: IdentityVerificationsViewModel = hiltViewModel()
    // The effect is keyed on navController, so the shared view model is handed the same controller
    // this screen received.
    LaunchedEffectOneTime(navController) {
        identityVerificationViewModel.initNavController(navController)
    }

    // The shared view model is passed whole, while the callbacks are method references on this
    // screen's own view model. Events raised by the common verification screens therefore end up
    // in handleEventsFromIdentityVerificationFlow here.
    TransferringDrivingProfileIdentityVerificationScreen(
        viewModel = identityVerificationViewModel,
        uiState = uiStateTransferringDrivingProfileIdentityVerificationUiState,
        onEventsFromIdentityVerificationFlow = viewModel::handleEventsFromIdentityVerificationFlow,
        onResetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        onResetOtpBottomSheet = viewModel::resetOtpSheetState,
        onClickBackButton = onClickBackButton
    )
}

@Composable
private fun SetStaticDataRequiredInIdentityVerificationCommonFlow() {
    // A Unit key never changes, so the setCurrentService call is not relaunched when this
    // composable recomposes.
    LaunchedEffectOneTime(Unit) {
        DeliveryManager.setCurrentService(
            licenseService = LicenceServiceType.TransferringDrivingProfile,
            role = LicenceServiceRole.Driver
        )
    }
}

@Composable
private fun TransferringDrivingProfileIdentityVerificationScreen(
    viewModel: IdentityVerificationsViewModel,
    uiState: TransferringDrivingProfileIdentityVerificationUiState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onResetOtpBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit
) {

    // Setting isIdentityVerificationStep to true and passing commonUiState let the common scaffold
    // render this step. onResetIsShowErrorBottomSheet is handed over so the scaffold can reset the
    // error-sheet state when it is dismissed.
    TransferringDrivingProfileCommonScreen(
        stepTitle = stringResource(R.string.step_identify_title),
        onClickBackButton = onClickBackButton,
        isIdentityVerificationStep = true,
        commonUiState = uiState.commonUiState,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet
    ) {
        GuestModeScreen(
            viewModel = viewModel,
            guestLicenseServiceTabs = uiState.guestLicenseServiceTabsList,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow
        )

        // Visibility comes only from the two flags in uiState. Dismissing either sheet calls
        // onResetOtpBottomSheet, which is wired to resetOtpSheetState.
        IdentityVerificationRequiredOtpSheets(
            identityVerificationsViewModel = viewModel,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            showPhoneVerificationSheet = uiState.showPhoneVerificationSheet,
            showOtpVerificationSheet = uiState.showOtpVerificationSheet,
            onDismissSheet = onResetOtpBottomSheet
        )
    }

    // --- Common Active Journey Error Handler ---
    viewModel.HandleTransferringDrivingProfileActiveJourneySheet()

}

@Composable
private fun GuestModeScreen(
    viewModel: IdentityVerificationsViewModel,
    guestLicenseServiceTabs: List<LicenseServiceTabMethodType>,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit = {},
) {
    // One PagerState is shared by the tab row and the pager so the selected tab and the shown page
    // refer to the same index. The page count is the tab list size, so an empty list gives no
    // pages.
    val pagerState = rememberPagerState(guestLicenseServiceTabs.size)
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(top = 10.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        GuestIdentityVerificationTabsLayout(
            guestLicenseServiceTabs = guestLicenseServiceTabs,
            pagerState = pagerState,
        )
        // scrollToZero defaults to a no-op, and the caller above does not pass one, so
        // onProceedClicked in both forms does nothing beyond that here.
        GuestIdentityVerificationTabsPagerContent(
            viewModel = viewModel,
            guestLicenseServiceTabs = guestLicenseServiceTabs,
            pagerState = pagerState,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            scrollToZero = scrollToZero,
        )
    }
}

@Composable
private fun GuestIdentityVerificationTabsLayout(
    guestLicenseServiceTabs: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
) {
    val context = LocalContext.current
    // remember is keyed on the list, so a new list creates a new derived state. Titles are
    // resolved with context.getString in list order; for example, two tabs give two strings whose
    // positions match the pager pages.
    val guestLicenseServiceTabsTitle by remember(guestLicenseServiceTabs) {
        derivedStateOf { guestLicenseServiceTabs.map { context.getString(it.title) } }
    }
    RtaRowTabs(
        tabs = guestLicenseServiceTabsTitle,
        pagerState = pagerState,
    )
}

@Composable
private fun GuestIdentityVerificationTabsPagerContent(
    viewModel: IdentityVerificationsViewModel,
    guestLicenseServiceTabs: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit,
) {
    // With userScrollEnabled false, swiping cannot change pages; only pagerState, for instance
    // through the tab row, moves the pager.
    CommonHorizontalPager(
        modifier = Modifier,
        state = pagerState,
        userScrollEnabled = false,
    ) { defaultPageIndex ->
        val methodType = remember(defaultPageIndex) { guestLicenseServiceTabs[defaultPageIndex] }
        when (methodType) {
            LicenseServiceTabMethodType.EMIRATES_ID -> {
                // tabId carries the page index, and methodTab converts the tab type into the
                // verification method type used by the common screen.
                IdentityWithDateIdScreen(
                    viewModel = viewModel,
                    onProceedClicked = { scrollToZero() },
                    methodTab = methodType.getIdentityVerificationMethodType(),
                    tabId = defaultPageIndex,
                    events = onEventsFromIdentityVerificationFlow
                )
            }
            LicenseServiceTabMethodType.PASSPORT -> {
                PassportIdentityVerificationScreenContent(
                    identityVerificationsViewModel = viewModel,
                    onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
                    onProceedClicked = { scrollToZero() }
                )
            }
            else -> {
                // Tab types other than EMIRATES_ID and PASSPORT get no page content here; only
                // debugNotAllowedAccess is called.
                Unit.debugNotAllowedAccess()
            }
        }
    }
}

@Preview
@Composable
private fun ScreenTest_Preview() {
    // The preview uses a default-constructed uiState and no-op callbacks, so only the scaffold and
    // whatever tabs that default state holds are drawn.
    TransferringDrivingProfileIdentityVerificationScreen(
        viewModel = hiltViewModel(),
        uiState = TransferringDrivingProfileIdentityVerificationUiState(),
        onEventsFromIdentityVerificationFlow = {},
        onResetIsShowErrorBottomSheet = {},
        onResetOtpBottomSheet = {},
        onClickBackButton = {}
    )
}
