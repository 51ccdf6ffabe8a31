/*
 * Defines the yes/no choice for reserving the current plate. It turns each option into
 * radio-button data with resolved title and description strings, and maps a stored id back to its
 * option.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import android.content.Context
import com.cysaria.common.R
import com.cysaria.common.radioButtons.TitleDescriptionOptionData

enum class ReserveCurrentPlate(val label: Int, val descriptionMessage: Int) {
    YES(R.string.common_yes, R.string.pr_review_reserve_plate_yes_description),
    NO(R.string.common_no, R.string.pr_review_reserve_plate_no_description);

    companion object {

        fun getReservePlateList(context: Context): List<TitleDescriptionOptionData> {
            return values().map {
                // The id is the constant name, which is the form fromString reads back.
                TitleDescriptionOptionData(
                    title = context.getString(it.label),
                    description = context.getString(it.descriptionMessage),
                    id = it.name
                )
            }
        }

        /**
         * Matching ignores case, so "yes" gives YES; any string that names no constant gives null.
         */
        fun fromString(value: String): ReserveCurrentPlate? {
            return values().find { it.name.equals(value, ignoreCase = true) }
        }
    }
}
