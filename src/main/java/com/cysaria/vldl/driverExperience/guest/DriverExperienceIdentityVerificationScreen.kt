/*
 * Builds the guest-mode identity verification step of the driver experience certificate flow. The
 * public entry composable gets two Hilt view models, records the current service in
 * DeliveryManager, hands the NavController to the shared identity verification view model, and
 * then calls a stateless overload with the collected UI state and callbacks. That overload places
 * a tab row, a pager and the phone/OTP sheets inside the common certificate screen. The tab row
 * and the pager receive the same PagerState, created in GuestModeScreen.
 */
package com.cysaria.vldl.driverExperience.guest

import android.content.res.Configuration
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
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

import unnamed.DriverExperienceCertificateCommonScreen

@Composable
fun DriverExperienceIdentityVerificationScreen(navController: NavController, onClickBackButton: () -> Unit) {
    // This view model owns the screen's loading flag, error state, sheet flags and guest tab list,
    // and it receives every event raised by the shared verification flow.
    val viewModel = hiltViewModel<DriverExperienceIdentityVerificationViewModel>()
    val state = viewModel.uiState.collectAsState()
    // Registers DriverExperienceCertificate with the Driver role in DeliveryManager from a
    // one-time effect, so recompositions do not repeat the call.
    SetStaticDataRequiredInIdentityVerificationCommonFlow()
    val identityVerificationsViewModel = hiltViewModel<IdentityVerificationsViewModel>()
    // The NavController is passed in from an effect keyed on it, not directly during composition.
    LaunchedEffectOneTime(navController) {
        identityVerificationsViewModel.initNavController(navController)
    }
    // The overload takes only plain values and lambdas, which lets the preview call it without the
    // certificate view model; showErrorScreen is bound to resetIsShowErrorBottomSheet.
    DriverExperienceIdentityVerificationScreen(
        model = identityVerificationsViewModel,
        state = state.value,
        onEvents = { viewModel.handleEventsFromIdentityVerificationFlow(it) },
        showErrorScreen = viewModel::resetIsShowErrorBottomSheet,
        resetOtpSheetState = viewModel::resetOtpSheetState,
        onClickBackButton = onClickBackButton
    )
}

@Composable
private fun SetStaticDataRequiredInIdentityVerificationCommonFlow() {
    LaunchedEffectOneTime(Unit) {
        DeliveryManager.setCurrentService(LicenceServiceType.DriverExperienceCertificate, LicenceServiceRole.Driver)
    }
}

@Composable
private fun DriverExperienceIdentityVerificationScreen(
    model: IdentityVerificationsViewModel,
    state: DriverExperienceIdentityVerificationUiState,
    onEvents: (VLDLEvents) -> Unit,
    showErrorScreen: () -> Unit,
    resetOtpSheetState: () -> Unit,
    onClickBackButton: () -> Unit
){
    // The loader and the error bottom sheet are driven directly by state.isLoading,
    // state.isShowErrorBottomSheet and state.errorEntity.
    DriverExperienceCertificateCommonScreen(
        stepTitle = stringResource(id = R.string.step_identify_title),
        onClickBackButton = onClickBackButton,
        isIdentityVerificationStep = true,
        isShowErrorBottomSheet = state.isShowErrorBottomSheet,
        onResetIsShowErrorBottomSheet = showErrorScreen,
        errorEntity = state.errorEntity,
        showLoader = state.isLoading
    ) {
        GuestModeScreen(model,
            state.guestLicenseServiceTabsList,
            state.isLoading, onEvents)
        // Rendered in the same content slot after the tabs; each sheet's visibility comes from its
        // own state flag, and dismissing calls resetOtpSheetState.
        IdentityVerificationRequiredOtpSheets(
            identityVerificationsViewModel = model,
            onEventsFromIdentityVerificationFlow = onEvents,
            showPhoneVerificationSheet = state.showPhoneVerificationSheet,
            showOtpVerificationSheet = state.showOtpVerificationSheet,
            onDismissSheet = resetOtpSheetState
        )
    }
}

@Composable
private fun GuestModeScreen(
    model: IdentityVerificationsViewModel,
    guestLicenseServiceTabsList: List<LicenseServiceTabMethodType>,
    isLoading: Boolean,
    onEvents: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit = {}
) {

    // The pager starts on page 0, so the first entry of the tab list is selected initially.
    val pagerState: PagerState = rememberPagerState(0)
    Column(
        modifier = Modifier.fillMaxSize(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start
    ) {
        GuestIdentityVerificationTabsLayout(guestLicenseServiceTabsList, pagerState, isLoading)
        GuestIdentityVerificationTabsPagerContent(
            model,
            guestLicenseServiceTabsList,
            pagerState,
            onEvents,
            scrollToZero
        )
    }
}

@Composable
private fun GuestIdentityVerificationTabsLayout(
    guestLicenseServiceTabsList: List<LicenseServiceTabMethodType>,
    pagerState: PagerState, isLoading: Boolean
){
    val context = LocalContext.current
    // Turns each tab's string resource id into text, in list order, so tab index i matches pager
    // page i; for example, [TRAFFIC_FILE, EMIRATES_ID] gives two titles for pages 0 and 1. The
    // mapping is recomputed only when a different list instance arrives.
    val tabs =
        remember(guestLicenseServiceTabsList) {
            derivedStateOf { guestLicenseServiceTabsList.map { context.getString(it.title) } }
        }
    // Tabs are disabled while isLoading is true, so the user cannot switch verification method
    // while a request is in progress.
    RtaScrollableTabs(
        tabs = tabs.value, pagerState = pagerState,
        backgroundColor = Color.White, modifier = Modifier
            .padding(top = 10.dp)
            .fillMaxWidth(),
        edgePadding = 0,
        isTabEnabled = isLoading.not()
    )
}
/**
 * The page count equals the list size, so an empty tab list produces a pager with no pages.
 */
@Composable
private fun GuestIdentityVerificationTabsPagerContent(
    model: IdentityVerificationsViewModel,
    guestLicenseServiceTabsList: List<LicenseServiceTabMethodType>,
    pagerState: PagerState,
    onEvents: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit
){
    // Pages are switched through the tabs only; swiping is disabled
    HorizontalPager(
        count = guestLicenseServiceTabsList.size,
        modifier = Modifier,
        state = pagerState,
        userScrollEnabled = false
    ) { page ->
        // remember is keyed on page only, so if guestLicenseServiceTabsList changes while
        // the page index stays the same, the cached method type is not re-read from the new list.
        val methodTypes =
            remember(page) { guestLicenseServiceTabsList[page] }
        Box(contentAlignment = Alignment.TopStart) {
             // Only these three method types render a form; for any other type, the page's Box
             // stays empty.
             if (methodTypes == LicenseServiceTabMethodType.TRAFFIC_FILE ||
                     methodTypes ==  LicenseServiceTabMethodType.DRIVER_LICENCE ||
                     methodTypes ==  LicenseServiceTabMethodType.EMIRATES_ID){
                 // The tab type is converted to the shared flow's method type, and tabId is the
                 // pager's current page rather than the page being composed.
                 IdentityWithDateIdScreen(viewModel = model,
                     onProceedClicked = scrollToZero,
                     methodTab = methodTypes.getIdentityVerificationMethodType(),
                     tabId = pagerState.currentPage,
                     events = onEvents)
             }
        }
    }
}

/**
 * Three previews cover Arabic and English locales and night mode, each rendering the overload with
 * a default UI state and no-op callbacks.
 */
@Preview(locale = "ar")
@Preview(locale = "en")
@Preview(uiMode = Configuration.UI_MODE_NIGHT_YES)
@Composable
private fun DriverExperienceIdentityVerificationScreen_Preview() {
    DriverExperienceIdentityVerificationScreen(
        model = hiltViewModel(),
        state = DriverExperienceIdentityVerificationUiState(),
        onEvents = {},
        showErrorScreen = {},
        resetOtpSheetState = {},
        onClickBackButton = {})
}
