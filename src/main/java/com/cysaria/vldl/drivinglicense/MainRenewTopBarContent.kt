/*
 * Builds the renew/replace screen's top bar. The title resource comes from `getTitle`, which uses
 * the delivery manager's licence service and role. The back icon navigates up, and the info icon
 * opens the web-view sheet by setting the shared `showWebViewSheet` flag.
 */
package com.cysaria.vldl.drivinglicense

import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.R
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.vldl.manager.DeliveryManager

internal class MainRenewTopBarContent(
    private val state: State<RenewReplaceDriverState>,
    private val showWebViewSheet: MutableState<Boolean>,
    private val navController: NavController,
    private val viewModel: MainRenewDriverViewModel
) {
    @Composable
    operator fun invoke() {
        RtaTopBarWithLeftAndRightIcon(
            title = stringResource(
                id = getTitle(
                    DeliveryManager.instance.licenseService,
                    DeliveryManager.instance.role
                )
            ),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = {
                navController.navigateUp()
            },
            rightIcon = R.drawable.ic_info_with_background,
            rightAction = remember(state, showWebViewSheet) {
                {
                    // The loader flag is read when the icon is tapped, not at composition, so taps
                    // during loading do nothing. `remember` keeps one lambda until `state` or the
                    // flag holder changes.
                    if (!state.value.loader) {
                        showWebViewSheet.value = true
                    }
                }
            }
        )
    }
}
