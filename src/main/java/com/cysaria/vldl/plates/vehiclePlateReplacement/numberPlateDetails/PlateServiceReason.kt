package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import android.content.Context

import androidx.annotation.StringRes
import com.cysaria.common.R
import com.cysaria.common.radioButtons.TitleDescriptionOptionData

/**
 * Enumeration representing the reasons for plate services.
 *
 * `PlateServiceReason` defines the possible reasons for number plate services, such as
 * applying due to a damaged plate or a lost plate. Each reason includes a `label` and
 * a `descriptionMessage` to provide user-facing text.
 */

enum class PlateServiceReason(
    @param:StringRes val label: Int,
    @param:StringRes val descriptionMessage: Int
) {
    /**
     * Represents a plate service reason for a damaged number plate.
     */
    DAMAGED_PLATE(
        label = R.string.pr_damage_number_plate_option,
        descriptionMessage = R.string.pr_damage_number_plate_option_description
    ),

    /**
     * Represents a plate service reason for a lost number plate.
     */
    LOST_PLATE(
        label = R.string.pr_lost_number_plate_option,
        descriptionMessage = R.string.pr_lost_number_plate_option_description
    );

    /**
     * The order of the entries sets the order of the options, and each option keeps name so
     * fromString can map it back.
     */
    companion object {
        /**
         * Converts every `PlateServiceReason` into a `TitleDescriptionOptionData` option.
         *
         * @param context The Android context used to fetch string resources.
         * @return The options, each with the label, description and the reason's name.
         */
        fun getPlateServiceReasonList(context: Context): List<TitleDescriptionOptionData> {
            // Gives one option per entry, so adding an enum value adds an option with no further
            // change.
            return entries.map { plateServiceReason ->
                TitleDescriptionOptionData(
                    title = context.getString(plateServiceReason.label),
                    description = context.getString(plateServiceReason.descriptionMessage),
                    id = plateServiceReason.name
                )
            }
        }

        /**
         * Converts a string to a `PlateServiceReason` enum, ignoring case; null if none matches.
         */
        fun fromString(value: String): PlateServiceReason? = entries.firstOrNull { it.name.equals(value, ignoreCase = true) }
    }
}
