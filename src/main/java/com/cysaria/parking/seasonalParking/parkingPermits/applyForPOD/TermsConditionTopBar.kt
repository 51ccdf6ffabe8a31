/*
 * Draws the terms screen's top bar with a title and a back icon that pops the back stack.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForPOD

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import com.cysaria.common.components.RTATopAppbarWithLeftIcon

internal class TermsConditionTopBar(private val navController: NavController) {
    @Composable
    operator fun invoke() {
        // The boolean result of popBackStack is ignored, so a tap with nothing to pop has no
        // effect.
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = com.cysaria.parking.R.string.apply_pod_screen_title),
            leftIcon = com.cysaria.common.R.drawable.ic_back,
            onNavigationUp = { navController.popBackStack() },
        )
    }
}
