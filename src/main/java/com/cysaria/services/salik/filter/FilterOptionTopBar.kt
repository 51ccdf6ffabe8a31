/*
 * Composable top bar for the filter screen that shows the filters title and a cancel action, with
 * both exits leaving through the NavController.
 */
package com.cysaria.services.salik.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.R as commonR
import com.cysaria.services.R

internal class FilterOptionTopBar(private val navController: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // The back arrow and the right-hand cancel text both call popBackStack, so they behave the
        // same. If the back stack cannot be popped, the call returns false and the screen stays.
        RTATopAppbarTitleWithBackAndClose(onNavigationUp = { navController.popBackStack() },
            rightText = stringResource(id = commonR.string.common_cancel),
            rightAction = {
                navController.popBackStack()
            },
            title = stringResource(id = R.string.fines_filters))
    }

}
