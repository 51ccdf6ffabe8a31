/*
 * Shows an onboarding identity-verification step: a header, a row of tabs with one tab per
 * verification method in the supplied list, and a pager whose page renders the form for that
 * method. The entry composable gets two Hilt view models. The screen's own view model supplies the
 * UI state and receives the events that the forms raise. The shared identity-verification view
 * model drives the forms and is set up with the nav controller and the service type. State is
 * passed down as parameters and events come back up through callbacks; in inspection mode the
 * shared view model is null, so the pager, the OTP sheets and the helper UI are skipped.
 */
package com.cysaria.vldl.onboarding.identityverification

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.pager.PagerState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalInspectionMode
import androidx.compose.ui.res.stringResource
import androidx.hilt.lifecycle.viewmodel.compose.hiltViewModel
import androidx.navigation.NavController
import com.cysaria.common.components.RtaRowTabs
import com.cysaria.common.components.RtaScrollableTabs
import com.cysaria.common.components.pager.CommonHorizontalPager
import com.cysaria.common.components.pager.rememberPagerState
import com.cysaria.common.components.screen.ImmutableValue
import com.cysaria.common.dao.vldl.onboarding.ServiceTypeThatRequireIdentityVerificationCheck
import com.cysaria.common.events.VLDLEvents
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.common.utils.debugNotAllowedAccess
import com.cysaria.common.utils.vldl.InfoSheetType
import com.cysaria.vldl.common.LicenseServiceTabMethodType
import com.cysaria.vldl.common.defaultOnBoardingLicenseServiceTabsList
import com.cysaria.vldl.common.getIdentityVerificationMethodType
import com.cysaria.vldl.common.identityverification.IdentityVerificationsViewModel
import com.cysaria.vldl.common.identityverification.identitywithdate.IdentityWithDateIdScreen
import com.cysaria.vldl.common.identityverification.numberplate.NumberPlateScreen
import com.cysaria.vldl.common.identityverification.otpverification.IdentityVerificationRequiredOtpSheets
import com.cysaria.vldl.common.identityverification.passport.PassportIdentityVerificationScreenContent
import com.cysaria.vldl.onboarding.common.OnBoardingCommonScreen

@Composable
fun CommonOnboardingIdentityVerificationScreen(
    controller: NavController,
    onClickBackButton: () -> Unit,
    extra: CommonOnboardingIdentityVerificationScreenExtra
) {
    val viewModel = hiltViewModel<CommonOnboardingIdentityVerificationViewModel>()
    // collectAsState recomposes the screen on each emission of the screen view model's state flow.
    val uiState by viewModel.uiState.collectAsState()
    val serviceTypeThatRequireIdentityVerificationCheck = extra.serviceTypeThatRequireIdentityVerificationCheck

    // No Hilt view model is available in inspection (preview) mode
    var identityVerificationsViewModel: IdentityVerificationsViewModel? = null
    if (LocalInspectionMode.current.not()) {
        identityVerificationsViewModel = hiltViewModel<IdentityVerificationsViewModel>()
    }

    // Setup runs in an effect keyed on controller rather than in the composable body. When the
    // shared view model is null, the safe calls skip both setup steps.
    LaunchedEffectOneTime(controller) {
        identityVerificationsViewModel?.initNavController(controller)
        identityVerificationsViewModel?.setServiceTypeThatRequireIdentityVerificationCheck(serviceTypeThatRequireIdentityVerificationCheck)
    }
    // The screen view model is passed down only as method references. This keeps ScreenContent
    // callable from the preview with plain lambdas and no Hilt.
    ScreenContent(
        extra = extra,
        onClickBackButton = onClickBackButton,
        uiState = uiState,
        identityVerificationsViewModel = identityVerificationsViewModel,
        onEventsFromIdentityVerificationFlow = viewModel::handleEventsFromIdentityVerificationFlow,
        resetIsShowErrorBottomSheet = viewModel::resetIsShowErrorBottomSheet,
        resetOtpSheetState = viewModel::resetOtpSheetState
    )
    // The helper UI is composed after ScreenContent in this same composable, and only when the
    // shared view model exists.
    identityVerificationsViewModel?.HandleTargetServiceCommonHelperUi(
        targetServiceType = serviceTypeThatRequireIdentityVerificationCheck
    )
}

@Composable
private fun ScreenContent(
    extra: CommonOnboardingIdentityVerificationScreenExtra,
    onClickBackButton: () -> Unit,
    uiState: CommonOnboardingIdentityVerificationUiState,
    identityVerificationsViewModel: IdentityVerificationsViewModel?,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    resetIsShowErrorBottomSheet: () -> Unit,
    resetOtpSheetState: () -> Unit
) {
    val title = stringResource(extra.screenTitleResId)
    // stepTitleResId is optional. When it is null, the header gets a null subtitle.
    val stepTitle = extra.stepTitleResId?.let {
        stringResource(it)
    }
    val showInfoSheetIcon = extra.showInfoSheetIcon
    val infoSheetType = extra.infoSheetType

    // The header's onClick resets the error bottom sheet flag in the screen view model. The
    // loading and error state come from commonUiState.
    OnBoardingCommonScreen(
        title = title,
        subtitle = stepTitle,
        onClickBackButton = onClickBackButton,
        state = uiState.commonUiState,
        onClick = resetIsShowErrorBottomSheet,
        showInfoIcon = showInfoSheetIcon,
        infoSheetType = infoSheetType
    ) {
        MainContent(
            extra = extra,
            identityVerificationsViewModel = identityVerificationsViewModel,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
            isLoading = uiState.commonUiState.isLoading
        )
        // The phone and OTP sheets need the shared view model, so they appear only outside
        // preview. Their visibility comes from uiState, and dismissing either one calls
        // resetOtpSheetState.
        identityVerificationsViewModel?.let {
            IdentityVerificationRequiredOtpSheets(
                identityVerificationsViewModel = it,
                onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
                showPhoneVerificationSheet = uiState.showPhoneVerificationSheet,
                showOtpVerificationSheet = uiState.showOtpVerificationSheet,
                onDismissSheet = resetOtpSheetState
            )
        }
    }
}


@Composable
private fun MainContent(
    extra: CommonOnboardingIdentityVerificationScreenExtra,
    identityVerificationsViewModel: IdentityVerificationsViewModel?,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    isLoading: Boolean
) {
    Column(
        modifier = Modifier.fillMaxSize()
    ) {
        // weight(1f) lets the tabs and the pager fill the column's remaining height.
        TabsAndPageContent(
            modifier = Modifier.weight(1f),
            identityVerificationsViewModel = identityVerificationsViewModel,
            isLoading = isLoading,
            list = extra.requiredLicenseServiceTabsList,
            fixedTabsLayout = extra.fixedTabsLayout,
            onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow
        )
    }
}

/**
 * scrollToZero defaults to a no-op. MainContent doesn't pass one, so every form's onProceedClicked
 * here calls that no-op.
 */
@Composable
private fun TabsAndPageContent(
    modifier: Modifier,
    identityVerificationsViewModel: IdentityVerificationsViewModel?,
    isLoading: Boolean,
    list: List<LicenseServiceTabMethodType>,
    fixedTabsLayout: Boolean,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit = {}
) {
    // The page count equals the number of tabs. The tab row and the pager share this one
    // PagerState, so selecting a tab moves the pager to the page with the same index.
    val state = rememberPagerState(list.size)
    // remember compares keys with equals, so a new wrapper is created only when the list changes.
    // The tab row and the pager receive the same wrapper.
    val identityVerificationTabsList = remember(list) { ImmutableValue(list) }

    Column(
        modifier = modifier
    ) {
        GuestIdentityVerificationTabsLayout(
            tabs = identityVerificationTabsList,
            tabsState = state,
            isLoading = isLoading,
            fixedTabsLayout = fixedTabsLayout
        )
        identityVerificationsViewModel?.let {
            // The view model is wrapped the same way and re-wrapped only when a different instance
            // arrives.
            val identityVerificationViewModelForTabs = remember(it) { ImmutableValue(it) }
            GuestIdentityVerificationTabsPagerContent(
                identityVerificationsViewModel = identityVerificationViewModelForTabs,
                tabs = identityVerificationTabsList,
                state = state,
                onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
                scrollToZero = scrollToZero
            )
        }
    }
}

@Composable
private fun GuestIdentityVerificationTabsLayout(
    tabs: ImmutableValue<List<LicenseServiceTabMethodType>>,
    tabsState: PagerState,
    isLoading: Boolean,
    fixedTabsLayout: Boolean
) {
    val context = LocalContext.current
    // Titles are resolved from each tab's string resource id through the current context. They are
    // recomputed only when the tabs wrapper changes. For example, a list of passport and plate
    // gives two titles.
    val tabTitles by remember(tabs) {
        derivedStateOf { tabs.value.map { context.getString(it.title) } }
    }

    // With an empty list no tab row is drawn at all. The pager below still composes, with zero
    // pages.
    if (tabTitles.isEmpty()) return

    // Fixed tabs share the row width; otherwise a scrollable strip is used, for
    // tab lists too long to fit.
    if (fixedTabsLayout) {
        // In both layouts, tabs are disabled while isLoading is true, so the selected page can't
        // change during loading.
        RtaRowTabs(
            tabs = tabTitles,
            pagerState = tabsState,
            isTabEnabled = isLoading.not()
        )
    } else {
        RtaScrollableTabs(
            tabs = tabTitles,
            pagerState = tabsState,
            isTabEnabled = isLoading.not()
        )
    }
}

@Composable
private fun GuestIdentityVerificationTabsPagerContent(
    identityVerificationsViewModel: ImmutableValue<IdentityVerificationsViewModel>,
    tabs: ImmutableValue<List<LicenseServiceTabMethodType>>,
    state: PagerState,
    onEventsFromIdentityVerificationFlow: (VLDLEvents) -> Unit,
    scrollToZero: () -> Unit
) {
    // User swiping is turned off, so the page changes only through the shared PagerState, for
    // example when a tab is selected.
    CommonHorizontalPager(
        modifier = Modifier,
        state = state,
        userScrollEnabled = false,
    ) { page ->
        val tabType = remember(page) { tabs.value[page] }
        // Each page index maps to the tab type at that index. That type chooses which form
        // composable renders on the page.
        when (tabType) {
            // These three ID types share one form. The form's method type is derived from the tab
            // type, and the page index is passed as tabId.
            LicenseServiceTabMethodType.EMIRATES_ID,
            LicenseServiceTabMethodType.DRIVER_LICENCE,
            LicenseServiceTabMethodType.TRAFFIC_FILE,
            -> {
                IdentityWithDateIdScreen(
                    viewModel = identityVerificationsViewModel.value,
                    onProceedClicked = scrollToZero,
                    methodTab = tabType.getIdentityVerificationMethodType(),
                    tabId = page,
                    events = onEventsFromIdentityVerificationFlow,
                )
            }

            // The passport form takes no method type or tab id, only the view model and the
            // callbacks.
            LicenseServiceTabMethodType.PASSPORT -> {
                PassportIdentityVerificationScreenContent(
                    identityVerificationsViewModel = identityVerificationsViewModel.value,
                    onEventsFromIdentityVerificationFlow = onEventsFromIdentityVerificationFlow,
                    onProceedClicked = scrollToZero
                )
            }

            // The plate form gets its method type from the tab type, like the ID-with-date form.
            LicenseServiceTabMethodType.PLATE -> {
                NumberPlateScreen(
                    viewModel = identityVerificationsViewModel.value,
                    onProceedClicked = scrollToZero,
                    identityVerificationType = tabType.getIdentityVerificationMethodType(),
                    events = onEventsFromIdentityVerificationFlow
                )
            }

            else -> {
                // Any other tab type renders nothing on its page and calls debugNotAllowedAccess
                // instead.
                Unit.debugNotAllowedAccess()
            }
        }
    }
}

/**
 * The preview calls ScreenContent directly with a null shared view model and a default UI state.
 * It uses the default onboarding tab list, so only the header and the tab row appear.
 */
@Composable
private fun Screen_Preview() {
    val extra = CommonOnboardingIdentityVerificationScreenExtra(
        serviceTypeThatRequireIdentityVerificationCheck = ServiceTypeThatRequireIdentityVerificationCheck.NewRenewReplaceAmendDrivingLicense,
        requiredLicenseServiceTabsList = defaultOnBoardingLicenseServiceTabsList,
        showInfoSheetIcon = true,
        infoSheetType = InfoSheetType.RenewVehicleLicense
    )
    ScreenContent(
        extra = extra,
        onClickBackButton = {},
        uiState = CommonOnboardingIdentityVerificationUiState(),
        identityVerificationsViewModel = null,
        onEventsFromIdentityVerificationFlow = {},
        resetIsShowErrorBottomSheet = {},
        resetOtpSheetState = {}
    )
}
