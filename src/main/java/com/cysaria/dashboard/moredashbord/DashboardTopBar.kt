/*
 * Draws the dashboard's top app bar as a composable function object, titled from a string
 * resource, with a back icon whose tap calls navigateBack on the held NavController.
 */
package com.cysaria.dashboard.moredashbord

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.dashboard.R

internal class DashboardTopBar(private val navController: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = R.string.dashboard_header_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = { navigateBack(navController) }
        )
    }
}
