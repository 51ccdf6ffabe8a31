/*
 * Builds the link-account screen as a composable function object. A Scaffold shows a top bar with
 * the link-account title and a back icon over a light background. Its body renders MainScreen with
 * the view model and the sheet opener, so sheets opened there go through the same callback.
 */
package com.cysaria.services.linkaccount

import androidx.compose.material.Scaffold
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.bottomsheet.CommonBottomSheetScreen
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.ui.theme.color_F6F6F6
import com.cysaria.services.R

internal class LinkAccountScaffoldContent(
    private val navController: NavController,
    private val viewModel: LinkSalikViewModel,
    private val openSheet: (CommonBottomSheetScreen) -> Unit,
) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        //** Link Account **//
        Scaffold(topBar = {
            RTATopAppbarWithLeftIcon(
                title = stringResource(id = R.string.link_salik_account_link_account_title),
                leftIcon = com.cysaria.common.R.drawable.ic_back
            ) {
                // The back icon removes this screen from the navigation stack.
                navController.popBackStack()
            }
        }, backgroundColor = color_F6F6F6) {
            MainScreen(viewModel, openSheet)
        }
    }
}
