/*
 * Defines a yes/no plate-size choice, each value pairing label and description string resources,
 * and converts it into option rows for a radio-button list. Each row's id is the constant name,
 * which fromString maps back to a value.
 */
package com.cysaria.vldl.plates.vehiclePlateReplacement.numberPlateDetails

import android.content.Context
import androidx.annotation.StringRes
import com.cysaria.common.R
import com.cysaria.common.radioButtons.TitleDescriptionOptionData

enum class ChangePlateSize(
    @StringRes val label: Int,
    @StringRes val descriptionMessage: Int,
) {
    YES(
        label = R.string.common_yes,
        descriptionMessage = R.string.pr_change_size_postive_description,
    ),

    NO(
        label = R.string.common_no,
        descriptionMessage = R.string.pr_change_size_negative_description,
    ),


    ;

    companion object {
        /**
         * Builds one row per constant in declaration order, YES then NO, resolving both strings
         * through the given context.
         */
        fun getChangePlateSizeList(context: Context): List<TitleDescriptionOptionData> {
            return ChangePlateSize.values().map {
                TitleDescriptionOptionData(
                    title = context.getString(it.label),
                    description = context.getString(it.descriptionMessage),
                    id = it.name
                )
            }
        }

        /**
         * Returns a single YES row; NO is not offered in this list.
         */
        fun getChangePlateSizeListForOldPlate(context: Context): List<TitleDescriptionOptionData> {
            return listOf(
                TitleDescriptionOptionData(
                    title = context.getString(YES.label),
                    description = context.getString(YES.descriptionMessage),
                    id = YES.name
                )
            )
        }

        /**
         * Matches names ignoring case, so "no" gives NO; an unrecognised string returns null.
         */
        fun fromString(value: String): ChangePlateSize? {
            return values().find { it.name.equals(value, true) }
        }
    }
}
