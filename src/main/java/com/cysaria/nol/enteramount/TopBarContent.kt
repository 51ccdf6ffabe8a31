/*
 * Builds the enter-amount top app bar, with a title and a back icon that pops the controller's
 * back stack. EnterAmountTopBar makes a new TopBarContent on each call and invokes it at once.
 */
package com.cysaria.nol.enteramount

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.nol.R

private class TopBarContent(private val navController: NavController) : @Composable () -> Unit {
    @Composable
    override fun invoke() {
        RTATopAppbarWithLeftIcon(
            title = stringResource(R.string.scan_enter_amount),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = { navController.popBackStack() },
        )
    }

}

/**
 * The enter-amount screen's top bar: the content TopBarContent draws for the given controller.
 */
@Composable
fun EnterAmountTopBar(navController: NavController) {
    TopBarContent(navController)()
}
