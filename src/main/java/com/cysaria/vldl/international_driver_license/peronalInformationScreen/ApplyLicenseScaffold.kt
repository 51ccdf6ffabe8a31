/*
 * Lays out the international driving licence application screen as a composable object. The
 * constructor gathers the UI state, view model, navigation, sheet callbacks and scroll handles,
 * and invoke places them in a Material Scaffold. The top bar's back icon pops the back stack, and
 * its info icon opens the web view sheet. The body passes the current state value, step and guest
 * licensing auth to MainInternationalDriverLicenseContent, plus a scroll reset bound to this
 * screen's scroll state and coroutine scope.
 */
package com.cysaria.vldl.international_driver_license.peronalInformationScreen

import androidx.compose.foundation.ScrollState
import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavHostController
import com.cysaria.common.R
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.dao.vldl.LicensingAuth
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseState
import com.cysaria.vldl.international_driver_license.InternationalDrivingLicenseViewModel
import kotlinx.coroutines.CoroutineScope

/**
 * Root scaffold: top bar with back/info icons and the main licence content. Used by the main screen.
 */
internal class ApplyLicenseScaffold(
    private val state: State<InternationalDrivingLicenseState>,
    private val showWebViewSheet: MutableState<Boolean>,
    private val navController: NavHostController,
    private val viewModel: InternationalDrivingLicenseViewModel,
    private val openSheet: (InternationalDrivingBottomSheetScreen) -> Unit,
    private val step: Int,
    private val guestLicensingAuth: LicensingAuth,
    private val verticalScrollState: ScrollState,
    private val coroutineScope: CoroutineScope,
) : @Composable () -> Unit {
    /**
     * The class is itself a composable function type, so an instance can go wherever a composable
     * lambda is expected. The constructor values, including step, are fixed per instance, so new
     * values need a new instance.
     */
    @Composable
    override fun invoke() {
        Scaffold(topBar = {
            val title = stringResource(R.string.apply_international_driving_license_label)
            val icBack = R.drawable.ic_back
            val icInfo = R.drawable.ic_info_with_background
            val onBack: () -> Unit = { navController.popBackStack() }
            val onInfo = remember(state, showWebViewSheet) {
                {
                    // The remembered lambda reads state.value when tapped, so it sees the current
                    // loader flag; while loading, info taps do nothing.
                    if (state.value.loader.value.not()) {
                        showWebViewSheet.value = true
                    }
                }
            }
            RtaTopBarWithLeftAndRightIcon(
                title = title,
                leftIcon = icBack,
                onNavigationUp = onBack,
                rightIcon = icInfo,
                rightAction = onInfo,
            )
        },
            backgroundColor = color_F6F6F6,
            content = { _ ->
                MainInternationalDriverLicenseContent(
                    uiState = state.value,
                    viewModel = viewModel,
                    navController = navController,
                    setCurrentBottomSheet = openSheet,
                    step = step,
                    auth = guestLicensingAuth,
                    scrollToZero = {
                        scrollToZero(verticalScrollState, coroutineScope)
                    }
                )
            })
    }
}
