package com.cysaria.common.components.snackbar

import android.content.res.Configuration
import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable in the light and the dark theme, in English and in Arabic. */
@Preview(name = "Light", showBackground = true)
@Preview(name = "Dark", showBackground = true, uiMode = Configuration.UI_MODE_NIGHT_YES)
@Preview(name = "Arabic", locale = "ar", showBackground = true)
annotation class MultiPreview
