/*
 * Maps a prediction object keyed "1" to "7" onto seven day lists, with Sunday as "1", and returns
 * one list for a given abbreviated day name.
 */
package com.cysaria.parking.dao.parking

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class GetPredicationChartResponse(
    @Json(name = "1") val sunday: List<PredictionData>,
    @Json(name = "2") val monday: List<PredictionData>,
    @Json(name = "3") val tuesday: List<PredictionData>,
    @Json(name = "4") val wednesday: List<PredictionData>,
    @Json(name = "5") val thursday: List<PredictionData>,
    @Json(name = "6") val friday: List<PredictionData>,
    @Json(name = "7") val saturday: List<PredictionData>
) {
    /**
     * Matching is exact and case-sensitive against three-letter English day names, so "Tue"
     * returns tuesday (key "3"). Inputs such as "tue" or "Tuesday" fall to else and return an
     * empty list, never null.
     */
    fun fetchPredictionDataBasedOnDay(abbreviatedDayName: String): List<PredictionData> {
        return when (abbreviatedDayName) {
            "Sun" -> sunday
            "Mon" -> monday
            "Tue" -> tuesday
            "Wed" -> wednesday
            "Thu" -> thursday
            "Fri" -> friday
            "Sat" -> saturday
            else -> emptyList()
        }
    }
}
