/*
 * Navigation options that pop back-stack entries above the deLinkServices destination.
 */
package com.cysaria.dashboard.moredashbord

import androidx.navigation.NavOptionsBuilder

import com.cysaria.navigation.DashboardDirection

private val NavigateBackOptions: NavOptionsBuilder.() -> Unit = {
    popUpTo(
        DashboardDirection.deLinkServices.destination
    ) {
        // With inclusive set, that destination itself is removed too.
        inclusive = true
    }
}
