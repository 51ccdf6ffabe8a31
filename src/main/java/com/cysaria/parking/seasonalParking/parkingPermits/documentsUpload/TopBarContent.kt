/*
 * Builds the screen's top app bar. The title is the string resource that setTitle picks for the
 * argument's flow type, and the back icon runs a PopBackStackAction on the given nav controller.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.documentsUpload

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.R
import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.dao.EmirateIdPermitDetailArguments
import com.cysaria.parking.utils.setTitle

internal class TopBarContent(
    private val argument: EmirateIdPermitDetailArguments,
    private val navController: NavController
) : @Composable () -> Unit {
    
    @Composable
    override operator fun invoke() {
        RTATopAppbarWithLeftIcon(
            title = stringResource(id = setTitle(argument.flowType)),
            leftIcon = R.drawable.ic_back,
            onNavigationUp = PopBackStackAction(navController)
        )
    }
}
