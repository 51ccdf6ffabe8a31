/*
 * Supplies the card detail top app bar as a composable lambda object, with a title from a string
 * resource and a back icon.
 */
package com.cysaria.nol.checkcardinfo

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.nol.R

class CardInfoTopBarContent(
    private val navController: NavController
): @Composable () -> Unit {
    @Composable
    override fun invoke() {
        // Tapping the back icon pops the held controller's navigation back stack.
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = R.string.card_detail_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = { navController.popBackStack() },
        )
    }
}
