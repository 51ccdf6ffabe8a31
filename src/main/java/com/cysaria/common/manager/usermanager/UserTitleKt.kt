/*
 * Maps a displayed title string back to a UserTitle through the app's localized string resources.
 */
package com.cysaria.common.manager.usermanager

import android.content.Context
import com.cysaria.common.R

/**
 * The input is compared with strings in the current locale, so it must match that locale's text
 * exactly; any other text gives null.
 */
fun String.toUserTitle(context: Context): UserTitle? {
    return when (this) {
        context.getString(R.string.common_mr_title) -> UserTitle.MR
        context.getString(R.string.common_mrs_title) -> UserTitle.MRS
        context.getString(R.string.common_miss_title) -> UserTitle.MISS
        context.getString(R.string.common_dr_title) -> UserTitle.DR
        else -> null
    }
}
