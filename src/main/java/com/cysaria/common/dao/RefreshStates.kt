/*
 * Enumerates three refresh states: CheckIn, CheckOut, or None for neither.
 */
package com.cysaria.common.dao

enum class RefreshStates {
    CheckIn,
    CheckOut,
    None
}
