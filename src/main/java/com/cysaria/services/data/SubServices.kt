/*
 * One sub-service entry: a title resource id, login, visibility, new-feature and coming-soon
 * flags, and an optional callback.
 */
package com.cysaria.services.data

data class SubServices(
    val id: String = "",
    val title: Int,
    val isLoggedIn: Boolean = false,
    val isVisible: Boolean = true,
    val isNewFeature: Boolean = false,
    val isComingSoon: Boolean = false,
    val screen: (() -> Unit)? = null
)
