/*
 * Builds the guest identity-verification step for booking or changing a driving test. It shows a
 * tabbed pager with one tab per verification method, wrapped in a common screen that handles the
 * error sheet, the loader, the OTP sheets and an expired learning-permit sheet. The public
 * composable gets two Hilt view models, sets the current service and role on DeliveryManager
 * inside a one-time effect, and hands the nav controller to the verification model. It then passes
 * state and callbacks down to a private overload. The tabs and the pager share one PagerState, so
 * tab selection drives the page. Events from every method screen go to the booking view model's
 * handler.
 */
package com.cysaria.vldl.drivingTestScheduling.guest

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
import androidx.compose.ui.tooling.preview.PreviewScreenSizes
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavController
import androidx.navigation.compose.rememberNavController
import com.google.accompanist.pager.ExperimentalPagerApi
import com.google.accompanist.pager.HorizontalPager
import com.google.accompanist.pager.PagerState
import com.google.accompanist.pager.rememberPagerState
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.screen.CommonScreen
import com.cysaria.common.components.vldl.DrivingTestLearningPermitSheet
import com.cysaria.common.events.VLDLEvents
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

@Composable
fun BookDrivingTestIdentityVerificationScreen(
    navController: NavController,
    onClickBackButton: () -> Unit,
) {
    // The booking view model holds the loading flag, the error entity, the OTP sheet flags and the
    // guest tab list that this screen renders.
    val model: BookDrivingTestIdentityVerificationViewModel = hiltViewModel()
    val state by model.uiState.collectAsState()
    // This registers the booking service and the driver role with DeliveryManager, from an effect
    // keyed on Unit, before the shared verification screens below use them.
    SetStaticDataRequiredInIdentityVerificationCommonFlow()

    val identityVerificationsViewModel: IdentityVerificationsViewModel =
        hiltViewModel()
    // The effect is keyed on navController, so it runs again only if a different controller is
    // passed in.
    LaunchedEffectOneTime(navController) {
        identityVerificationsViewModel.initNavController(navController)
    }

    // This is the same instance under a second name, not a new view model.
    val identityVerificationModel = identityVerificationsViewModel

    // Only the learning-permit fields of this state are read, for the sheet below.
    val idState by identityVerificationModel.uiState.collectAsState()

    // This resolves to the private overload through its named parameters. The verification view
    // model goes in as model, while the booking view model supplies only the event and reset
    // callbacks.
    BookDrivingTestIdentityVerificationScreen(
        onEventsFromIdentityVerificationFlow = model::handleEventsFromIdentityVerificationFlow,
        onResetIsShowErrorBottomSheet = model::resetIsShowErrorBottomSheet,
        onResetOtpBottomSheet = model::resetOtpSheetState,
        onClickBackButton = onClickBackButton, state = state, model = identityVerificationModel, controller = navController)

    val learningPermitExpired = idState.isLearningPermitExpired
    val payload = idState.learningPermitData

    // The sheet is visible while isLearningPermitExpired is true. Dismissing it calls
    // resetLearningPermitExpiredStatus, so visibility follows whatever state that reset emits.
    DrivingTestLearningPermitSheet(
        onDismissRequest = {
            identityVerificationModel.resetLearningPermitExpiredStatus()
        },
        isSheetVisible = learningPermitExpired,
        {},
        learningPermitData = payload,
    )

}

/**
 * This overload has no booking view model of its own and gets everything as parameters, which is
 * what lets the preview call it with a default state.
 */
@Composable
private fun BookDrivingTestIdentityVerificationScreen(
    model: IdentityVerificationsViewModel,
    state: BookDrivingTestIdentityVerificationUiState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    onResetIsShowErrorBottomSheet: () -> Unit,
    onResetOtpBottomSheet: () -> Unit,
    onClickBackButton: () -> Unit,
    controller: NavController,
) {

    // The title, step title, error sheet and loader are all driven by the booking UI state. The
    // back button is forwarded unchanged.
    CommonScreen(
        screenTitle = stringResource(id = com.cysaria.common.R.string.dta_book_title),
        stepTitle = stringResource(id = com.cysaria.vldl.R.string.step_identify_title),
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = onResetIsShowErrorBottomSheet,
        errorEntity = state.errorEntity,
        onClickBackButton = onClickBackButton,
        showLoader = state.isLoading
    ) {
        // isLoading is passed down so the tab row can be disabled during loading.
        GuestModeScreen(
            model = model,
            list = state.guestLicenseServiceTabsList,
            isLoading = state.isLoading,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            navController = controller
        )
        // The phone and OTP sheet flags are passed by position, in that order. Dismissing either
        // sheet resets both through the booking view model's resetOtpSheetState.
        IdentityVerificationRequiredOtpSheets(
            identityVerificationsViewModel = model,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            state.showPhoneVerificationSheet,
            state.showOtpVerificationSheet,
            onDismissSheet = onResetOtpBottomSheet
        )
    }

}


/**
 * This records BookOrChangeDrivingTest with the Driver role as the current service, from an effect
 * keyed on Unit.
 */
@Composable
private fun SetStaticDataRequiredInIdentityVerificationCommonFlow() {
    LaunchedEffectOneTime(Unit) {
        DeliveryManager.setCurrentService(
            licenseService = LicenceServiceType.BookOrChangeDrivingTest,
            role = LicenceServiceRole.Driver
        )
    }
}
/**
 * The caller here never passes onScrollToZero, so the proceed callbacks of the method screens fall
 * back to the empty default.
 */
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestModeScreen(
    model: IdentityVerificationsViewModel,
    list: List<LicenseServiceTabMethodType>,
    isLoading: Boolean,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    onScrollToZero: () -> Unit = {},
    navController: NavController,
) {
    // A single PagerState is shared by the tab row and the pager, which keeps the selected tab and
    // the visible page in step.
    val state = rememberPagerState()
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GuestIdentityVerificationTabsLayout(
            list = list,
            state = state,
            isLoading = isLoading
        )
        GuestIdentityVerificationTabsPagerContent(
            model = model,
            list = list,
            state = state,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            onScrollToZero = onScrollToZero,
            controller = navController
        )
    }
}
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestIdentityVerificationTabsLayout(
    list: List<LicenseServiceTabMethodType>,
    state: PagerState,
    isLoading: Boolean,
) {

    // The context is used to turn each tab's title resource ID into text.
    val context = LocalContext.current

    // The titles are rebuilt only when the list changes, and they keep the order of the list. For
    // example, [PLATE, EMIRATES_ID] gives two titles whose indices 0 and 1 match pager pages 0 and
    // 1.
    val tabsTitle = remember(list) {
        derivedStateOf { list.map { context.getString(it.title) } }
    }
    // isTabEnabled is false while loading, so the page cannot be changed through the tabs during
    // that time.
    RtaScrollableTabs(
        tabs = tabsTitle.value,
        pagerState = state,
        Color.White,
        modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        edgePadding = 0,
        isTabEnabled = !isLoading
    )
}
@OptIn(ExperimentalPagerApi::class)
@Composable
private fun GuestIdentityVerificationTabsPagerContent(
    model: IdentityVerificationsViewModel,
    list: List<LicenseServiceTabMethodType>,
    state: PagerState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    onScrollToZero: () -> Unit,
    controller: NavController,
) {

    // count equals list.size, so page i renders list[i]. User swiping is off, which leaves tab
    // selection on the shared state as the only way to change pages here.
    HorizontalPager(
        count = list.size,
        modifier = Modifier,
        state = state,
        userScrollEnabled = false,
    ) { page ->
        // The key is only page, not the list; if the tab list changes while a page stays
        // composed, the remembered type can stay stale. An empty list gives a pager of zero pages,
        // so this block never runs and indexing cannot fail.
        val type = remember(page) {
            list[page]
        }
        Box(modifier = Modifier, contentAlignment = Alignment.TopStart){
            // Any tab type not matched below renders an empty Box.
            when (type) {
                LicenseServiceTabMethodType.PLATE -> {
                    // This tab gets its view model from hiltViewModel() here, instead of using the
                    // model parameter that the date-based tabs receive.
                    val licenceViewModel :IdentityVerificationsViewModel = hiltViewModel()
                    // A proceed click on this screen only calls onScrollToZero.
                    NumberPlateScreen(
                        viewModel = licenceViewModel,
                        onProceedClicked = { onScrollToZero() },
                        identityVerificationType = type.getIdentityVerificationMethodType(),
                        events = onEventsFromIdentityVerificationFlow,
                        navController = controller
                    )
                }
                // These three tab types share one date-based screen, which gets this
                // page's index.
                LicenseServiceTabMethodType.TRAFFIC_FILE,LicenseServiceTabMethodType.DRIVER_LICENCE,LicenseServiceTabMethodType.EMIRATES_ID ->  IdentityWithDateIdScreen(
                    viewModel = model,
                    onProceedClicked = { onScrollToZero() },
                    methodTab = type.getIdentityVerificationMethodType(),
                    tabId = page,
                    events = onEventsFromIdentityVerificationFlow
                )

                else -> {}
            }
        }
    }
}

/**
 * This renders the private overload with a default UI state, no-op callbacks and a fresh
 * NavController.
 */
@Preview
@PreviewScreenSizes
@Composable
private fun DriverExperienceIdentityVerificationScreen_Preview() {
    BookDrivingTestIdentityVerificationScreen(
        model = hiltViewModel<IdentityVerificationsViewModel>(),
        state = BookDrivingTestIdentityVerificationUiState(),
        onEventsFromIdentityVerificationFlow = {},
        onResetIsShowErrorBottomSheet = { },
        onResetOtpBottomSheet = { },
        onClickBackButton = { },
        controller = rememberNavController()
    )
}
