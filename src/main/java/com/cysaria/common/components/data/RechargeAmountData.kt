/*
 * Holds one recharge amount option, its popularity flag and changeable selection state.
 */
package com.cysaria.common.components.data

/**
 * Only isSelected is var, so selection can change after creation.
 */
data class RechargeAmountData(
    val amount: Int = 0,
    val isMostPopular: Boolean = false,
    var isSelected: Boolean = false
)
