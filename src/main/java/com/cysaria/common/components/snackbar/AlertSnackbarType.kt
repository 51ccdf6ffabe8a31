/*
 * Defines the snackbar alert styles, each pairing a drawable icon with the border and background
 * colors read from the StatusTextType entry of the same name, so changing a color there restyles
 * the matching snackbar too.
 */
package com.cysaria.common.components.snackbar

import androidx.annotation.DrawableRes
import androidx.compose.ui.graphics.Color
import com.cysaria.common.R
import com.cysaria.common.components.statusText.StatusTextType

/**
 * StatusTextType.RESERVED has no matching entry here.
 */
enum class AlertSnackbarType(
    @DrawableRes val icon: Int,
    val borderColor: Color,
    val backgroundColor: Color
) {
    SUCCESS(
        R.drawable.ic_valid, StatusTextType.SUCCESS.borderColor,
        StatusTextType.SUCCESS.backgroundColor
    ),
    ERROR(
        R.drawable.ic_error, StatusTextType.ERROR.borderColor,
        StatusTextType.ERROR.backgroundColor
    ),
    INFO(
        R.drawable.info_colored_icon, StatusTextType.INFO.borderColor,
        StatusTextType.INFO.backgroundColor
    ),
    WARNING(
        R.drawable.ic_warning_yellow_16dp,
        StatusTextType.WARNING.borderColor,
        StatusTextType.WARNING.backgroundColor
    ),
}
