/*
 * Draws the salik trips top app bar as a reusable composable function object. Its title comes from
 * a string resource and it shows a back icon. Tapping the icon pops the current destination off
 * the given NavController's back stack.
 */
package com.cysaria.services.salik.trips

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.services.R

private class BackTopBar(private val navController: NavController) : @Composable () -> Unit {
    @Composable
    override operator fun invoke() {
        RTATopAppbarWithLeftIcon(
            title = stringResource( R.string.services_sub_salik_trips),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = { navController.popBackStack() },
        )

    }
}
