/*
 * Draws the review screen's top bar. The title resource is chosen by setTitle from the flow type
 * held in the arguments.
 */
package com.cysaria.parking.seasonalParking.parkingPermits.reviewApplication

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController

import com.cysaria.common.components.RTATopAppbarWithLeftIcon
import com.cysaria.common.dao.ReviewApplicationArguments
import com.cysaria.parking.utils.setTitle

internal class ReviewApplicationTopBarContent(
    private val arguments: ReviewApplicationArguments,
    private val navController: NavController
) {
    @Composable
    operator fun invoke() {
        // The trailing lambda handles taps on the back icon and calls navigateUp, which moves the
        // NavController back toward the previous destination.
        RTATopAppbarWithLeftIcon(
            title = stringResource(setTitle(arguments.flowType)),
            leftIcon = com.cysaria.common.R.drawable.ic_back
        ) { navController.navigateUp() }
    }
}
