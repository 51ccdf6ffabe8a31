/*
 * Base modifier for widget cards: a pure white background, a fixed 160 dp height, and a width that
 * defaults to 160 dp, which gives a square card.
 */
@file:JvmName("AppWidgetCommonUiKt")

package com.cysaria.rtadubai.widgets

import androidx.compose.ui.unit.dp
import androidx.glance.background
import androidx.glance.GlanceModifier
import androidx.glance.layout.height
import androidx.glance.layout.width

import com.cysaria.common.ui.theme.pure_white_color

fun defaultCardModifier(width: Int = 160): GlanceModifier {
    return GlanceModifier
            .background(pure_white_color)
            .width(width.dp)
            .height(160.dp)
}
