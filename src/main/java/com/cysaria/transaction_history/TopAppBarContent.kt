/*
 * Renders the header app bar with the localized screen title and a back icon. Tapping the back
 * icon pops the navigation back stack through PopBackStackAction.
 */
package com.cysaria.transaction_history

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon

internal class TopAppBarContent(private val navController: NavController) : @Composable () -> Unit
{
    @Composable
    override fun invoke()
    {
        // Sizes and tint keep the app bar's defaults
        RTATopAppbarWithLeftIcon(title = stringResource(id = R.string.transaction_history_screen_header_title), leftIcon = com.cysaria.common.R.drawable.ic_back, onNavigationUp = PopBackStackAction(navController))
    }
}
