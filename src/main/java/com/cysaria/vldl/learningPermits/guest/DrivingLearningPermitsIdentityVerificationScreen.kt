/*
 * Builds the guest identity-verification step of the driving learning permits flow with Jetpack
 * Compose. The public entry gets two Hilt view models. The guest one supplies this screen's UI
 * state and event handlers. The shared identity-verification one receives the NavController and
 * drives the tab content. The state-driven private overload puts a tab row, a horizontal pager and
 * the OTP sheets inside the common step screen, and routes every event from the shared flow back
 * to the guest view model.
 */
package com.cysaria.vldl.learningPermits.guest

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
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
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.manager.DeliveryManager
import unnamed.DrivingLearningPermitsCommonScreen

@Composable
fun DrivingLearningPermitsIdentityVerificationScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
) {

    // Supplies uiState and the callbacks; collectAsState recomposes this screen on each new state
    // emission.
    val guestIdentityVerificationsViewModel = hiltViewModel<DrivingLearningPermitsIdentityVerificationViewModel>()
    val uiState by guestIdentityVerificationsViewModel.uiState.collectAsState()

    // Registers the service type and the Driver role with DeliveryManager before the shared flow
    // view model is obtained.
    SetStaticDataRequiredInIdentityVerificationCommonFlow()

    val identityVerificationsViewModel = hiltViewModel<IdentityVerificationsViewModel>()

    // Keyed on navController, so a different controller instance re-runs the hand-off to the
    // shared view model.
    LaunchedEffectOneTime(navController) {
        identityVerificationsViewModel.initNavController(navController)
    }

    // The method references are bound to this guest view model instance, so sheet resets and flow
    // events all reach the same state holder.
    DrivingLearningPermitsIdentityVerificationScreen(
        model = identityVerificationsViewModel,
        state = uiState,
        onEventsFromIdentityVerificationFlow = guestIdentityVerificationsViewModel::handleEventsFromIdentityVerificationFlow,
        onResetIsShowErrorBottomSheet = guestIdentityVerificationsViewModel::resetIsShowErrorBottomSheet,
        onResetOtpBottomSheet = guestIdentityVerificationsViewModel::resetOtpSheetState,
        onClickBackButton = onClickBackButton,
    )


}

@Composable
private fun SetStaticDataRequiredInIdentityVerificationCommonFlow() {
    // Keyed on the constant Unit, so no parameter of this composable re-triggers the registration.
    LaunchedEffectOneTime(Unit) {
        DeliveryManager.setCurrentService(
            licenseService = LicenceServiceType.DrivingLearningPermits,
            role = LicenceServiceRole.Driver
        )
    }
}

/**
 * Takes only state and callbacks, which lets the preview render it with a default UiState and
 * no-op lambdas.
 */
@Composable
private fun DrivingLearningPermitsIdentityVerificationScreen(
    model: IdentityVerificationsViewModel,
    state: DrivingLearningPermitsIdentityVerificationUiState,
    onEventsFromIdentityVerificationFlow : (VLDLEvents) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onResetOtpBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit
) {
    // The loader and the error sheet are both driven by state. onResetIsShowErrorBottomSheet is
    // the route for clearing the error flag in the guest view model.
    DrivingLearningPermitsCommonScreen(
        stepTitle = stringResource(id = R.string.step_identify_title),
        onClickBackButton = onClickBackButton,
        isIdentityVerificationStep =  true,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading
    ) {
       // Tabs and pager share this content slot; loading also disables the tab row inside it.
       GuestModeScreen(
            model = model,
            list = state.guestLicenseServiceTabsList,
            isLoading = state.isLoading,
           onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow
       )
        // Arguments are positional (model, event handler, phone-sheet flag, OTP-sheet flag, reset
        // callback), so their order must match the callee's parameter list.
        IdentityVerificationRequiredOtpSheets(
            model,
            onEventsFromIdentityVerificationFlow,
            state.showPhoneVerificationSheet,
            state.showOtpVerificationSheet,
            onResetOtpBottomSheet
        )
    }

}

/**
 * scrollToZero defaults to a no-op, and the caller here omits it, so onProceedClicked currently
 * has no effect.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestModeScreen(
    model: IdentityVerificationsViewModel,
    list: List<LicenseServiceTabMethodType>,
    isLoading: Boolean,
    onEventsFromIdentityVerificationFlow : (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit = {}
) {
    // A single PagerState is shared by the tab row and the pager, which keeps the selected tab and
    // the shown page linked.
    val pagerState = rememberPagerState()

    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        // Passing isLoading blocks tab switching while a request is in progress.
        GuestIdentityVerificationTabsLayout(list,pagerState,isLoading)

        GuestIdentityVerificationTabsPagerContent(
            model,
            list,
            pagerState,
            onEventsFromIdentityVerificationFlow,
            scrollToZero,
        )
    }

}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestIdentityVerificationTabsLayout(
    list: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    isLoading: Boolean
) {
    val context = LocalContext.current

    // The remember is keyed on list, so a new list rebuilds the titles. For example,
    // [TRAFFIC_FILE, EMIRATES_ID] gives two titles in that order, matching page indexes 0 and 1.
    val tabTitle by remember(list) {
        derivedStateOf {
            list.map {
                context.getString(it.title)
            }
        }
    }

    RtaScrollableTabs(
        tabs = tabTitle,
        pagerState = pagerState,
        backgroundColor = Color.White,
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        edgePadding = 0,
        isTabEnabled = !isLoading,
    )
}

@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestIdentityVerificationTabsPagerContent(
    model: IdentityVerificationsViewModel,
    list: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit
) {

    // Swiping is disabled, so the page changes only through pagerState, as driven by the tab row.
    // The page count always equals the tab count.
    HorizontalPager(
        count = list.size,
        modifier = Modifier,
        state = pagerState,
        userScrollEnabled = false
    ) { page ->

        // Content follows this page's own index rather than the pager's current page
        val currentTabMethodType = remember(page) {
            // Indexes by this page's index, so it throws if the list shrinks below that
            // index; an empty list is safe only because the pager then composes no pages.
            list[page]
        }

        Box(
            contentAlignment = Alignment.TopStart
        ) {
            // Only TRAFFIC_FILE and EMIRATES_ID produce content; any other method type leaves its
            // page empty.
            when (currentTabMethodType) {
                LicenseServiceTabMethodType.TRAFFIC_FILE,
                LicenseServiceTabMethodType.EMIRATES_ID -> {
                    // tabId takes pagerState.currentPage rather than this page's index. While an
                    // adjacent page is composed, the two can differ: page 1 composed while page 0
                    // is current receives tabId 0.
                    IdentityWithDateIdScreen(
                        viewModel = model,
                        onProceedClicked = { scrollToZero() },
                        methodTab = currentTabMethodType.getIdentityVerificationMethodType(),
                        tabId = pagerState.currentPage,
                        events = onEventsFromIdentityVerificationFlow
                    )
                }

                else -> {}
            }
        }
    }
}

/**
 * Renders the stateless overload with a default UiState and no-op callbacks, but still resolves
 * the shared view model through Hilt.
 */
@Composable
private fun DrivingLearningPermitsIdentityVerificationScreen_Preview() {
    val identityVerificationsViewModel = hiltViewModel<IdentityVerificationsViewModel>()
    DrivingLearningPermitsIdentityVerificationScreen(
        model = identityVerificationsViewModel,
        state = DrivingLearningPermitsIdentityVerificationUiState(),
        onEventsFromIdentityVerificationFlow = { },
        onResetIsShowErrorBottomSheet = { },
        onResetOtpBottomSheet = { },
        onClickBackButton = { }
    )
}
