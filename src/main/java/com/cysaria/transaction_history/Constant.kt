/*
 * Fixed, zero-based tab positions for the four history categories.
 */
package com.cysaria.transaction_history

const val ParkingHistoryTabIndex: Int = 0

const val SalikHistoryTabIndex: Int = 1

const val FinesHistoryTabIndex: Int = 2

const val NolHistoryTabIndex: Int = 3
