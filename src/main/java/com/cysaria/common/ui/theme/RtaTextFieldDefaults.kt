package com.cysaria.common.ui.theme

import androidx.compose.runtime.Composable

object RtaTextFieldDefaults {
    /**
     * Filled on the first call and reused while the theme colors it was built from stay the same.
     */
    private var defaultRtaTextInputFieldColorsCached: RtaTextFieldColors? = null
    private var defaultRtaTextInputFieldColorsCachedFor: List<Any>? = null

    /**
     * Primary, error and background are taken from RtaOneTheme.colors and rebuilt when they change.
     */
    @Composable
    fun colors(): RtaTextFieldColors {
        val themeKey = listOf<Any>(RtaOneTheme.colors.primary, RtaOneTheme.colors.error, RtaOneTheme.colors.background)
        val cachedValue = defaultRtaTextInputFieldColorsCached
            .takeIf { defaultRtaTextInputFieldColorsCachedFor == themeKey }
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
            defaultRtaTextInputFieldColorsCachedFor = themeKey
        }
    }
}
