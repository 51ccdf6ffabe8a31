package com.cysaria.dashboard.more.data

import androidx.annotation.StringRes
import com.cysaria.dashboard.R

/**
 * Enum class representing various settings items with associated image resource IDs and labels.
 *
 * @param imageResourceId Resource ID of the icon image associated with the setting item.
 * @param label String resource ID for the label of the setting item.
 */
enum class SettingItems(
    val imageResourceId: Int,
    @StringRes val label: Int,
) {
    /**
     * There is no visibility flag here, so every setting row is always listed when the enum is
     * iterated.
     */
    ChangeLanguage(
        imageResourceId = R.drawable.change_langague_icon,
        label = R.string.more_change_language_label
    ),

    Accessibility(
        imageResourceId = R.drawable.accessibility_icon,
        label = R.string.more_accessibility_label
    ),

    /**
     * The label and icon are only resources; the share action itself must be handled by whoever
     * reads this constant.
     */
    ShareApp(
        imageResourceId = R.drawable.share_app_icon,
        label = R.string.more_share_app_label
    )
}
