/*
 * Builds the screen body by putting the loader-content composable inside CustomLoaderComponent and
 * passing arguments and navController to it unchanged.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.applyForSomeOneElse

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.navigation.NavController

import com.cysaria.common.components.customloader.CustomLoaderComponent
import com.cysaria.common.dao.ApplyForSomeOneElseArguments

@Composable
internal fun TermsConditionForSomeOneElseScreenContent(
    paddingValues: PaddingValues,
    arguments: ApplyForSomeOneElseArguments,
    navController: NavController
) {
    // showLoader is fixed to false here, so no loading state is requested whatever the arguments
    // hold.
    CustomLoaderComponent(
        showLoader = false
    ) {
        TermsConditionForSomeOneElseScreenLoaderContent(
            arguments,
            navController
        )
    }
}
