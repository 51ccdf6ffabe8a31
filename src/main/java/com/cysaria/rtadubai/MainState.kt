/*
 * Holds the loader flag, NFC error text, route, blocked-card flag and message, bottom navigation
 * items and loading flag, and makes changed copies through a builder. build seeds a Builder with
 * every current value, runs the caller's block on it and returns a new MainState, so this instance
 * is not modified.
 */
package com.cysaria.rtadubai

import com.cysaria.navigation.ui.NavigationItem

class MainState(
    var loaderNfc: Boolean = false,
    var errorNfc: String = "",
    var route: String = "",
    var blockedCard: Boolean = false,
    var errorBlock: String = "",
    val bottomNavItems: List<NavigationItem> = emptyList(),
    var loading: Boolean = false,
) {

    /**
     * Fields the block does not assign keep their current values, so an empty block yields a copy
     * with identical values.
     */
    fun build(block: Builder.() -> Unit): MainState {
        return Builder(this).apply(block).build()
    }

    class Builder(state: MainState) {
        var loaderNfc: Boolean = state.loaderNfc
        var errorNfc: String = state.errorNfc
        var route: String = state.route
        var blockedCard: Boolean = state.blockedCard
        var errorBlock: String = state.errorBlock
        var bottomNavItems: List<NavigationItem> = state.bottomNavItems
        var loading: Boolean = state.loading

        fun build(): MainState {
            return MainState(
                loaderNfc = loaderNfc,
                errorNfc = errorNfc,
                route = route,
                blockedCard = blockedCard,
                errorBlock = errorBlock,
                bottomNavItems = bottomNavItems,
                loading = loading,
            )
        }
    }
}
