/*
 * Bundles the trip search filters (time range, tag or plate criteria, tab and violation status)
 * into one immutable value that supports Java serialization.
 */
package com.cysaria.services.salik.filter

import com.cysaria.services.salik.trips.TripsHistoryTypesTabs

import java.io.Serializable

/**
 * Defaults select the last 24 hours, all tags or plates, the Statements tab and unpaid violations;
 * numeric ids start at zero.
 */
data class TripsFiltersData(
    val dateTime: TimeRangeSelection = TimeRangeSelection.Hour24,
    val tagPlateDetails: SearchTripsBy = SearchTripsBy.All,
    val tripType: TripsHistoryTypesTabs = TripsHistoryTypesTabs.Statements,
    val tagNumber: String = "",
    val startDate: String = "",
    val endDate: String = "",
    val plateNumber: String = "",
    val plateCountryCode: String = "",
    val plateEmirate: String = "",
    val plateEmirateId: Int = 0,
    val plateCategoryId: Int = 0,
    val plateCodeId: Int = 0,
    val selectedViolationStatus: ViolationFilterStatus = ViolationFilterStatus.NotPaid
): Serializable
