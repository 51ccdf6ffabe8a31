package com.cysaria.common.components

import androidx.compose.ui.tooling.preview.Preview

/** Previews a single component on a white background, left to right and right to left. */
@Preview(name = "LTR", showBackground = true, backgroundColor = 0xFFFFFFFF)
@Preview(name = "RTL", showBackground = true, backgroundColor = 0xFFFFFFFF, locale = "ar")
annotation class RtaComponentPreview
