/*
 * A callback that navigates the NavController to DashboardDirection.linkTrafficFile's destination
 * each time it is invoked.
 */
package com.cysaria.parking.seasonalParking.main

import androidx.navigation.NavController
import com.cysaria.navigation.DashboardDirection

class NavigateToTrafficFileAction(private val navController: NavController): () -> Unit {
    override fun invoke() {
        navController.navigate(DashboardDirection.linkTrafficFile.destination)
    }
}
