/*
 * Composable that builds the RTA locations screen: a Scaffold with a titled back-arrow top bar
 * over a light background, and ScreenContent as its body. On each recomposition it reads the
 * current viewState value and hands it to ScreenContent together with the view model's common
 * event handler and the sheet and permission callbacks.
 */
package com.cysaria.dashboard.more.rtaLocation

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.google.accompanist.permissions.MultiplePermissionsState
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.dashboard.R

@Composable
internal fun RTALocationsScaffold(navController: NavController, viewModel: RTALocationsViewModel, openSheet: (RTALocationsBottomSheet) -> Unit, locationPermissionState: MultiplePermissionsState, closeSheet: () -> Unit, viewState: State<RTALocationState>) {
    val screenColor = color_F6F6F6
    Scaffold(
        topBar = {
            RTATopAppbarWithLeftIcon(
                stringResource(R.string.more_rta_locations_label),
                leftIcon = com.cysaria.common.R.drawable.ic_back,
                onNavigationUp = NavigateBackAction(navController)
            )
        },
        backgroundColor = screenColor
    ) {
        // Because viewState.value is read here, the body recomposes whenever the screen state
        // changes.
        ScreenContent(
            viewState.value,
            viewModel::handleCommonEventListener,
            viewModel,
            openSheet,
            locationPermissionState,
            closeSheet
        )
    }
}
