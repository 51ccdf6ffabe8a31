/*
 * Renders the e-pay recharge screen for a navigation route, passing it the url argument and a Hilt
 * top-up view model.
 */
package com.cysaria.rtadubai

import androidx.compose.runtime.Composable
import androidx.hilt.navigation.compose.hiltViewModel
import androidx.navigation.NavBackStackEntry
import androidx.navigation.NavHostController
import com.cysaria.parking.recharge.RechargeEPayScreen
import com.cysaria.parking.recharge.TopUpParkingAccountViewModel

internal class RechargeEPayDestination(private val  navController: NavHostController) {
    @Composable
    operator fun invoke(navBackStackEntry: NavBackStackEntry) {
        // A missing arguments bundle or url key falls back to an empty string instead of null.
        val url=navBackStackEntry.arguments?.getString("url")?:""
        val vm: TopUpParkingAccountViewModel= hiltViewModel()
        RechargeEPayScreen(vm,navController,url)
    }
}
