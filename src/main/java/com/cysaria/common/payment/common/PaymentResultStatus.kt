/*
 * Maps each payment outcome to the color and drawable icon shown for it.
 */
package com.cysaria.common.payment.common

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.cysaria.common.R
import com.cysaria.common.ui.theme.color_4FAE5E
import com.cysaria.common.ui.theme.color_FD8D4E
import com.cysaria.common.ui.theme.pure_red_color

enum class PaymentResultStatus(val color : Color,@DrawableRes val icon : Int) {
    SUCCESS(color_4FAE5E,R.drawable.ic_success_alert),
    /**
     * Shares SUCCESS's color and icon, so only the constant itself distinguishes them.
     */
    SUCCESS_GENERIC(color_4FAE5E,R.drawable.ic_success_alert),
    PENDING(color_FD8D4E,R.drawable.pending_icon),
    FAILED(pure_red_color,R.drawable.failure_icon)
}
