package com.cysaria.common.utils

import androidx.annotation.DimenRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.unit.TextUnit

/**
 * A font size read from a dimension resource (e.g. `<dimen name="dimen_font_14">14sp</dimen>`),
 * so that the resource qualifiers of the device choose the size.
 */
@Composable
fun adaptiveSp(@DimenRes fonSizeDimen: Int): TextUnit =
    with(LocalDensity.current) { dimensionResource(id = fonSizeDimen).toSp() }
