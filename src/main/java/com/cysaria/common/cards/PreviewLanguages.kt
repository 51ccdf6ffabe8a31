package com.cysaria.common.cards

import androidx.compose.ui.tooling.preview.Preview

/** Previews a composable in English (left to right) and Arabic (right to left). */
@Preview(name = "English", locale = "en", showBackground = true)
@Preview(name = "Arabic", locale = "ar", showBackground = true)
annotation class PreviewLanguages
