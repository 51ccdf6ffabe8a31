/*
 * Draws a bottom navigation bar for the current route, or nothing at all. BottomNavigationBar
 * watches the back stack's current route and asks shouldShowBottomBar whether the route matches an
 * item route or is in the getBottomBarVisibleRoutes set. If it does, CustomBottomNavigation is
 * drawn inside the white CustomBottomAppBar. A click on an item is passed back through a callback,
 * which navigates only when the route has changed.
 */
package com.cysaria.rtadubai

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.BottomAppBar
import androidx.compose.material.BottomNavigation
import androidx.compose.material.BottomNavigationItem
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.navigation.NavController
import androidx.navigation.compose.currentBackStackEntryAsState
import com.cysaria.common.ui.theme.color_171C8F
import com.cysaria.common.ui.theme.gray_color_80
import com.cysaria.navigation.AuthenticationDirection
import com.cysaria.navigation.DashboardDirection
import com.cysaria.navigation.MainDirection
import com.cysaria.navigation.ServicesDirection
import com.cysaria.navigation.ui.NavigationItem

@Composable
fun BottomNavigationBar(
    navController: NavController,
    bottomNavItems: List<NavigationItem>
) {
    // currentBackStackEntryAsState makes this recompose on each destination change; the route is
    // null until an entry exists.
    val currentRoute = navController.currentBackStackEntryAsState().value?.destination?.route

    val bottomBarVisibleRoutes = getBottomBarVisibleRoutes()

    // Returning early emits nothing, so the bar is removed entirely on other routes.
    if (
        shouldShowBottomBar(
            currentRoute = currentRoute,
            bottomNavItems = bottomNavItems,
            visibleRoutes = bottomBarVisibleRoutes
        ).not()
    ) return

    CustomBottomAppBar {
        CustomBottomNavigation(
            currentRoute = currentRoute,
            bottomNavItems = bottomNavItems,
            onItemSelected = { route ->
                if (route != currentRoute) navController.navigate(route)
            }
        )
    }
}

@Composable
private fun CustomBottomAppBar(
    content: @Composable RowScope.() -> Unit
) {
    // navigationBarsPadding is applied before clip. Only the top-start corner is rounded, by 20dp,
    // and the top-end corner stays square.
    BottomAppBar(
        modifier = Modifier
            .fillMaxWidth()
            .height(75.dp)
            .navigationBarsPadding()
            .clip(
                RoundedCornerShape(topStart = 20.dp, topEnd = 0.dp)
            ),
        backgroundColor = Color.White,
        cutoutShape = CircleShape,
        contentPadding = PaddingValues(0.dp),
        content = content
    )
}

@Composable
private fun CustomBottomNavigation(
    currentRoute: String?,
    bottomNavItems: List<NavigationItem>,
    onItemSelected: (String) -> Unit
) {
    // The transparent background and zero elevation let the white BottomAppBar show through.
    BottomNavigation(
        backgroundColor = Color.Transparent,
        contentColor = Color.Transparent,
        elevation = 0.dp
    ) {
        bottomNavItems.forEach { item ->
            if (item is NavigationItem.Empty) {
                // Empty items become disabled, blank slots that still take an equal share of the
                // row, spacing out the real items.
                BottomNavigationItem(
                    selected = false,
                    onClick = {},
                    icon = {},
                    enabled = false,
                    label = {}
                )
            } else {
                // This is keyed on currentRoute, so a route change recomputes each item's
                // isSelected, and contentColor follows through its own key.
                val isSelected = remember(currentRoute) { currentRoute == item.route }
                val contentColor = remember(isSelected) {
                    if (isSelected) color_171C8F else gray_color_80
                }

                BottomNavigationItem(
                    selected = currentRoute == item.route,
                    onClick = { onItemSelected(item.route) },
                    icon = {
                        NavigationItemIcon(item = item, tint = contentColor)
                    },
                    label = {
                        NavigationItemLabel(item = item, textColor = contentColor)
                    },
                    alwaysShowLabel = true,
                    selectedContentColor = Color.White,
                    unselectedContentColor = Color.White
                )
            }
        }
    }
}

private fun shouldShowBottomBar(
    currentRoute: String?,
    bottomNavItems: List<NavigationItem>,
    visibleRoutes: Set<String>
): Boolean {
    // A null or blank route hides the bar before any lookup.
    if (currentRoute.isNullOrBlank()) return false

    // If route is one of the bottom nav items -> show
    if (bottomNavItems.any { it.route == currentRoute }) return true

    // If route is explicitly in visibleRoutes -> show
    if (visibleRoutes.contains(currentRoute)) return true

    // Otherwise hide
    return false
}

@Composable
fun getBottomBarVisibleRoutes(): Set<String> = remember {
    setOf(
        MainDirection.searchRoute,
        AuthenticationDirection.dashboard.destination,
        DashboardDirection.root.destination,
        ServicesDirection.serviceDetails.destination,
        DashboardDirection.more.destination,
        DashboardDirection.profile.destination,
        ServicesDirection.pendingLinkSalik.destination,
        "my_docs_main_screen",
    )
}

@Composable
fun getTopBarVisibleRoutes(): Set<String> = remember {
    setOf(
        MainDirection.searchRoute,
        AuthenticationDirection.dashboard.destination,
        DashboardDirection.root.destination,
        ServicesDirection.serviceDetails.destination,
        DashboardDirection.more.destination,
        DashboardDirection.profile.destination,
        ServicesDirection.pendingLinkSalik.destination,
        "my_docs_main_screen",
    )
}
