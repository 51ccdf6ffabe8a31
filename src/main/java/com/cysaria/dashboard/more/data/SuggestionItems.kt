package com.cysaria.dashboard.more.data

import androidx.annotation.StringRes
import com.cysaria.dashboard.R

/**
 * Enum class representing items related to suggestions with associated image resource IDs and labels.
 *
 * @param imageResourceId Resource ID of the icon image associated with the suggestion item.
 * @param label String resource ID for the label of the suggestion item.
 */
enum class SuggestionItems(
    val imageResourceId: Int,
    @StringRes val label: Int
) {

    /**
     * This is the sole constant, so iterating this enum always yields exactly one suggestion row.
     */
    ReportSuggestToRTA(
        imageResourceId = R.drawable.suggestion_icon,
        label = R.string.more_suggestion_label
    )
}
