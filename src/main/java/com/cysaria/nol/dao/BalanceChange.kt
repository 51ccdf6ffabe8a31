/*
 * Holds card balances around a top-up, with every field nullable and defaulting to null.
 */
package com.cysaria.nol.dao

data class BalanceChange(
    var previousBalance: Int? = null,
    var topupAmount: Int? = null,
    var totalBalance: Int? = null
)
