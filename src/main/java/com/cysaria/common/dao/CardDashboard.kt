/*
 * Card data: integer icon and title, visible by default, and an optional callback that defaults to
 * a no-op.
 */
package com.cysaria.common.dao

data class CardDashboard(
    val icon: Int,
    val title: Int,
    val isVisible: Boolean  = true,
    val screen: (() -> Unit)? = {},
)
