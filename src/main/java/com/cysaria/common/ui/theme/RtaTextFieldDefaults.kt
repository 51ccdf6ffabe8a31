package com.cysaria.common.ui.theme

import androidx.compose.runtime.Composable

object RtaTextFieldDefaults {
    /**
     * Filled on the first call and then returned forever, so later theme color changes are never
     * picked up.
     */
    private var defaultRtaTextInputFieldColorsCached: RtaTextFieldColors? = null

    /**
     * First caller's theme wins: primary, error and background are captured once from whatever
     * RtaOneTheme.colors held then.
     */
    @Composable
    fun colors(): RtaTextFieldColors {
        val cachedValue = defaultRtaTextInputFieldColorsCached
        return cachedValue ?: RtaTextFieldColors(
            focusedBorderColor = RtaOneTheme.colors.primary,
            unfocusedBorderColor = Color_Dark_Border,
            disabledBorderColor = Color_Dark_Border,
            errorBorderColor=RtaOneTheme.colors.error,
            disabledBackgroundColor = Color_F6F6F6,
            enabledBackgroundColor = RtaOneTheme.colors.background
        ).also {
            // cache the values so later calls reuse them
            defaultRtaTextInputFieldColorsCached = it
        }
    }
}
