/*
 * Navigation entries, each pairing a route string with a drawable id for its icon and a string
 * resource id for its title. Home, Services and More take their routes from direction objects,
 * while Docs uses a literal route.
 */
package com.cysaria.navigation.ui

import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.R
import com.cysaria.navigation.ServicesDirection

sealed class NavigationItem(val route: String, val icon: Int, val title: Int)
{
    object Home: NavigationItem(DashboardDirection.root.destination, R.drawable.ic_home, com.cysaria.common.R.string.commom_home_tab)
    object Docs: NavigationItem("my_docs_main_screen", R.drawable.ic_docs, com.cysaria.common.R.string.common_my_docs_tab)
    object Services: NavigationItem(ServicesDirection.serviceDetails.destination, R.drawable.ic_services, com.cysaria.common.R.string.common_services_tab)
    object More: NavigationItem(DashboardDirection.more.destination, R.drawable.ic_more, com.cysaria.common.R.string.common_more)
    /**
     * Placeholder entry with an empty route and zero for both resource ids.
     */
    object Empty : NavigationItem("",0,0)
}
