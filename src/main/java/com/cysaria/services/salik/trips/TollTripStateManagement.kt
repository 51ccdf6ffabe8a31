/*
 * Holds one immutable state snapshot for toll trips: paid and pending trip lists with their
 * counts, a time filter for each tab, statements, the selected tab, badge flags and error-sheet
 * flags.
 */
package com.cysaria.services.salik.trips

import com.cysaria.services.dao.violation.Trip
import com.cysaria.services.salik.filter.TimeRangeSelection

/**
 * Every field has a default, so a no-argument instance is a valid starting state. Both time
 * filters begin at Hour24.
 */
data class TollTripStateManagement(
    val isLoading: Boolean = false,
    val isLoggedInUser: Boolean = false,
    val tripsList: List<Trip> = emptyList(),
    val pendingTripsList: List<Trip> = emptyList(),
    val statementList: List<String> = emptyList(),
    val totalTripsResult: Int = 0,
    val pendingTripsResult: Int = 0,
    val paidTripsTime: TimeRangeSelection = TimeRangeSelection.Hour24,
    val pendingTripsTime: TimeRangeSelection = TimeRangeSelection.Hour24,
    val errorMessage: String = "",
    val isDisplayErrorSheet: Boolean = false,
    val currentTabIndex: Int = 0,
    val isPendingTripsBadgeVisible: Boolean = false,
    val isPaidTripsBadgeVisible: Boolean = false,
    val retryErrorState: Boolean = false,
)
