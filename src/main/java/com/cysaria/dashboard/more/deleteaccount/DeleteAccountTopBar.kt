package com.cysaria.dashboard.more.deleteaccount

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.dashboard.R

/**
 * DeleteAccountTopBar() - Renders the top app bar for the Delete Account.
 *
 * @param navController [NavController] - Navigation controller for handling navigation actions.
 *
 */
@Composable
private fun DeleteAccountTopBar(
    navController: NavController
) {
    // Back pops only the top destination; popBackStack returns false without navigating when the
    // stack is empty.
    RTATopAppbarWithLeftIcon(
        title = stringResource(R.string.more_delete_account_title),
        leftIcon = com.cysaria.common.R.drawable.ic_back,
        onNavigationUp = { navController.popBackStack() }
    )
}
