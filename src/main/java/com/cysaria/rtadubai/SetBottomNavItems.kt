/*
 * Replaces the builder's bottomNavItems with the list given at construction, so the same list is
 * applied on every call.
 */
package com.cysaria.rtadubai

import com.cysaria.navigation.ui.NavigationItem

class SetBottomNavItems(private val items: List<NavigationItem>) : (MainState.Builder) -> Unit {
    override fun invoke(builder: MainState.Builder) {
        builder.bottomNavItems  = items
    }
}
