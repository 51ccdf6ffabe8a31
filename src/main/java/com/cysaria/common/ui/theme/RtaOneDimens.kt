package com.cysaria.common.ui.theme

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/** Spacing of the app's screens, read through RtaOneTheme.dimens. */
data class RtaOneDimens(
    /** Inset of a screen's content from its start and end edges. */
    val sideMargin: Dp = 16.dp
)

val RtaOneTheme.dimens: RtaOneDimens
    get() = RtaOneDimens()
