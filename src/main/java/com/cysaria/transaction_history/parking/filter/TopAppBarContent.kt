/*
 * Composable slot content, usable wherever a @Composable () -> Unit is expected, that draws the
 * filter screen's top bar with a light grey background, a back button, a cancel action and the
 * filter title.
 */
package com.cysaria.transaction_history.parking.filter

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarTitleWithBackAndClose
import com.cysaria.common.ui.theme.color_F5F5F5

internal class TopAppBarContent(private val navController: NavController) :
    @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RTATopAppbarTitleWithBackAndClose(
            backgroundColor = color_F5F5F5,
            onNavigationUp = { navController.popBackStack() },
            rightAction = { navController.popBackStack() },
            rightText = stringResource(id = com.cysaria.common.R.string.common_cancel),
            title = stringResource(id = com.cysaria.transaction_history.R.string.transaction_filter_screen_title)
        )
    }
}
