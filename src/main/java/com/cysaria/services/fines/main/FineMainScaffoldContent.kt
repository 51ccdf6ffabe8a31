/*
 * Renders the fine main screen's scaffold: a top bar whose title follows the pay-for-others mode,
 * and a body handed to ScreenContent with the current view state and the view model's event
 * handler. The top bar's right action pops the navigation back stack, and its onNavigationUp
 * callback raises the web-view sheet flag. The class keeps no state of its own and is called like
 * a composable function.
 */
package com.cysaria.services.fines.main

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.navigation.NavController
import com.cysaria.common.components.RtaTopBarWithLeftAndRightIcon
import com.cysaria.common.dao.ServicesFineMainScreenArguments
import com.cysaria.common.ui.theme.Color_F6F6F6
import com.cysaria.services.R

/**
 * The caller owns viewState and showWebViewSheet. Reading viewState.value inside invoke makes the
 * scaffold recompose when the state changes, and a write to showWebViewSheet is seen by every
 * holder of the same MutableState.
 */
internal class FineMainScaffoldContent(
    private val viewModel: FineMainViewModel,
    private val viewState: State<FineMainState>,
    private val showWebViewSheet: MutableState<Boolean>,
    private val navController: NavController,
    private val argument: ServicesFineMainScreenArguments,
) {

    @Composable
    operator fun invoke() {
        Scaffold(
            backgroundColor = Color_F6F6F6,
            topBar = {
                val context = LocalContext.current
                val title = remember(viewModel.isPayForOthersMode) {
                    // The title is worked out inside remember keyed on the mode, so the string
                    // lookup runs again only when isPayForOthersMode changes. For example, a
                    // change from false to true replaces fines_pay_yours with the pay-another
                    // title.
                    if (viewModel.isPayForOthersMode) {
                        context.getString(R.string.services_sub_fines_pay_another_fines)
                    } else {
                        context.getString(R.string.fines_pay_yours)
                    }
                }
                RtaTopBarWithLeftAndRightIcon(
                    title = title,
                    rightIcon = com.cysaria.common.R.drawable.ic_back,
                    leftIcon = com.cysaria.common.R.drawable.ic_info_with_background,
                    rightAction = {
                        navController.popBackStack()
                    },
                    onNavigationUp = {
                        // The info sheet is only opened once loading has finished
                        if (!viewState.value.loader) {
                            showWebViewSheet.value = true
                        }
                    },
                )
            },
            content = {
                ScreenContent(
                    viewState.value,
                    viewModel::handleCommonEventListener,
                    viewModel,
                    argument
                )
            },
        )
    }
}
