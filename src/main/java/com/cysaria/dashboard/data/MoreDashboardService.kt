/*
 * Mutable state for one dashboard entry of a MoreServiceType; only title, icon and type are
 * required, and the rest default to null or false, except isVisible, which defaults to true.
 */
package com.cysaria.dashboard.data

data class MoreDashboardService(
    var title: Int,
    var icon: Int,
    var type: MoreServiceType,
    var description: Int? = null,
    var balanceTitle: Int? = null,
    var expiryDate: String?  = null,
    var idValue: String?  = null,
    var balanceValue: String?  = null,
    var isVisible: Boolean = true,
    var isDataLoaded: Boolean = false,
    var buttonText: Int? = null,
    var idTitle: String?  = null,
    var isButtonVisible: Boolean = false,
    var showDeLink: Boolean = false
)
