/*
 * Draws the create-dispute screen's top app bar with the common back icon, passing a trailing
 * lambda that asks navController to navigate up.
 */
package com.cysaria.services.salik.createDispute.loggedIn

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.services.R

@Composable
internal fun ReviewDisputeTopBar(navController: NavController) {
    RTATopAppbarWithLeftIcon(
        title = stringResource(R.string.sv_create_dispute),
        leftIcon = com.cysaria.common.R.drawable.ic_back
    ) {
        navController.navigateUp()
    }
}
