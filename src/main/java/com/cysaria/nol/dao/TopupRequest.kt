/*
 * Carries one top-up amount as an Int that has no default value.
 */
package com.cysaria.nol.dao

data class TopupRequest(
    var topupAmount: Int
)
