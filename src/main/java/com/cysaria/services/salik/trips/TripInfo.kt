/*
 * Plain value holder for a trip lookup: a time period, tag and plate identifiers, and optional
 * start and end dates.
 */
package com.cysaria.services.salik.trips

data class TripInfo(
    val timePeriod: String,
    val tagPlateDetails: String,
    val plateCountryCode: String,
    val plateEmirate: String,
    val plateEmirateId: Int,
    val plateCategoryId: Int,
    val plateCodeId: Int,
    val plateNumber: String,
    val tagNumber: String,
    val startDate: String = "",
    val endDate: String = ""
)
