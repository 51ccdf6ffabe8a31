package com.cysaria.common.components.screen

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a whole screen in the light and the dark theme. */
@Preview(name = "Light", showBackground = true, showSystemUi = true)
@Preview(name = "Dark", showBackground = true, showSystemUi = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
annotation class MultiThemePreviewNonCommonComposable
