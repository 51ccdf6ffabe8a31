package com.cysaria.services.finesGrievanceFeature.checkStatus.main

import android.content.Context
import androidx.annotation.StringRes
import com.cysaria.common.R

/**
 * Enum representing all possible fine types used in the Grievance Status feature.
 * Each entry provides a localized display title resource.
 */

enum class FineTypeGrievanceStatus(
    @StringRes val titleResourceId: Int
) {
    /**
     * Entry names are what backend values are matched against after normalization; renaming an
     * entry breaks that mapping.
     */
    ROW(titleResourceId = R.string.grievance_status_row),
    RAIL(titleResourceId = R.string.grievance_status_rail),
    TECH_INSPECTION(titleResourceId = R.string.grievance_status_tech_inspection),
    DRIVING_INSTITUTE(titleResourceId = R.string.grievance_status_driving_institute),
    COMMERCIAL(titleResourceId = R.string.grievance_status_commercial),
    HEAVY_VEHICLE(titleResourceId = R.string.grievance_status_heavy_vehicle),
    METRO(titleResourceId = R.string.grievance_status_metro),
    PTA(titleResourceId = R.string.grievance_status_pta),
    DRIVER(titleResourceId = R.string.grievance_status_driver),
    VEHICLE(titleResourceId = R.string.grievance_status_vehicle),
    TAXI(titleResourceId = R.string.grievance_status_taxi),
    MARINE(titleResourceId = R.string.grievance_status_marine),
    BUS_LANE(titleResourceId = R.string.grievance_status_bus_lane),
    SALIK(titleResourceId = R.string.grievance_status_salik),
    PARKING(titleResourceId = R.string.grievance_status_parking);

    companion object {
        /**
         * Converts a backend status string to the corresponding fine type.
         * Returns `null` if no matching type found.
         */
        private fun fromBackendStatus(status: String?): FineTypeGrievanceStatus? {
            // Unlike the filter enum, this trims the input and compares ignoring case. A null
            // status makes the compared value null, which no name equals, so the result is null.
            return entries.firstOrNull { it.name.equals(status?.trim()?.replace("-", "_")?.replace("([a-z])([A-Z])".toRegex(), "$1_$2")?.uppercase(), ignoreCase = true) }
        }

        /**
         * Returns the localized title string for the given backend status.
         * If not found, returns the raw status string.
         */
        internal fun getLocalizedTitle(context: Context, status: String): String {
            // Unmatched fine types are shown as the raw backend string, so a new type appears
            // untranslated rather than hidden.
            return fromBackendStatus(status)?.let { context.getString(it.titleResourceId) } ?: status
        }
    }
}
