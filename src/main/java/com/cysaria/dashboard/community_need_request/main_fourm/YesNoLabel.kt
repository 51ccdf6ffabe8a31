/*
 * Turns a yes-or-no value into display text by looking up the enum's textResId string resource in
 * the stored context.
 */
package com.cysaria.dashboard.community_need_request.main_fourm

import android.content.Context
import androidx.compose.runtime.Composable
import com.cysaria.common.components.yesNo.YesNoEnum

internal class YesNoLabel(
    private val context: Context
) {
    @Composable
    operator fun invoke(it: YesNoEnum): String {
        return context.getString(it.textResId)
    }
}
