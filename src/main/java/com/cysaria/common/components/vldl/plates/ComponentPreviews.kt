package com.cysaria.common.components.vldl.plates

import androidx.compose.ui.tooling.preview.Preview

/** Previews a component on a white background, in English and in Arabic (right to left). */
@Preview(name = "English", locale = "en", showBackground = true)
@Preview(name = "Arabic", locale = "ar", showBackground = true)
annotation class ComponentPreviews
