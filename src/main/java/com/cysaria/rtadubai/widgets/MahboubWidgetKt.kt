/*
 * Builds the two language variants of the widget card as Glance composables. Each is a rounded
 * column whose tap runs the MahboubAction callback. Both give their single row to
 * OuterRowComponent, which places two images side by side in equal-weight halves. The Arabic
 * variant mirrors which image sits at the start and which at the end, and each image keeps its own
 * size. The JvmName annotation fixes the name of the generated Java class that holds these
 * top-level functions.
 */
@file:JvmName("MahboubWidgetKt")

package com.cysaria.rtadubai.widgets

import android.annotation.SuppressLint
import android.os.Build
import androidx.annotation.RequiresApi
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding

@SuppressLint("RestrictedApi")
@RequiresApi(Build.VERSION_CODES.S)
@Composable
fun MahboubWidgetArabic() {
    // The click modifier is on the whole column, so a tap anywhere on the card runs the callback.
    Column(
        modifier = defaultCardModifier().cornerRadius(13.dp)
            .clickable(actionRunCallback<MahboubAction>())
    ) {
        OuterRowComponent(true)
    }

}

@SuppressLint("RestrictedApi")
@RequiresApi(Build.VERSION_CODES.S)
@Composable
fun MahboubWidgetEnglish() {
    Column(
        modifier = defaultCardModifier().cornerRadius(13.dp)
            .clickable(actionRunCallback<MahboubAction>())
    ) {
        OuterRowComponent()
    }

}


@SuppressLint("RestrictedApi")
@RequiresApi(Build.VERSION_CODES.S)
@Composable
fun OuterRowComponent(isArabic: Boolean = false) {
    Row(
        modifier = GlanceModifier
            .fillMaxWidth().padding(vertical = 6.dp, horizontal = 10.dp),
        verticalAlignment = Alignment.CenterVertically
    ) {
        AppWidgetCommonUi.OuterBoxImages(
            modifier = GlanceModifier.defaultWeight(),
            resId = if (isArabic) com.cysaria.common.R.drawable.rta_logo_content else com.cysaria.rtadubai.R.drawable.ic_mahboub,
            size = if (isArabic) 45 else 32,
            horizontalAlignment = Alignment.CenterStart
        )
        AppWidgetCommonUi.OuterBoxImages(
            modifier = GlanceModifier.defaultWeight(),
            resId = if (isArabic) com.cysaria.rtadubai.R.drawable.ic_mahboub else com.cysaria.common.R.drawable.rta_logo_content,
            size = if (isArabic) 32 else 45,
            horizontalAlignment = Alignment.CenterEnd,
        )
    }
}
