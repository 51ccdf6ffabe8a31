/*
 * Emits the Arabic sign-in prompt for documents into a caller's Column. It shows an end-aligned
 * 14sp gray line, then a login button that runs MyDocAction through actionRunCallback when tapped.
 * The button is two nested Boxes with matching 7dp corners. Only the outer Box is clickable, and
 * since it wraps the inner one, taps on the label and on the 1dp ring both reach the action.
 */
package com.cysaria.rtadubai.widgets

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceModifier
import androidx.glance.action.clickable
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.background
import androidx.glance.layout.Box
import androidx.glance.layout.ColumnScope
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.TextAlign
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.cysaria.common.ui.theme.color_00268E

@Composable
fun ColumnScope.MyDocFooter() {
    Text(
        text = "سجّل الدخول لعرض مستنداتك",
        modifier = GlanceModifier.fillMaxWidth().padding(end = 10.dp, bottom = 4.dp),
        style = TextStyle(
            color = ColorProvider(Color.Gray),
            fontSize = 14.sp,
            textAlign = TextAlign.End
        )
    )
    // Outer box draws a 1dp coloured border around the white login button
    Box(
        modifier = GlanceModifier
            .background(ColorProvider(color_00268E))
            .cornerRadius(7.dp)
            .padding(1.dp)
            .clickable(actionRunCallback<MyDocAction>())
    ) {
        // The 6dp inner padding is the white space around the 12sp medium-weight label, which uses
        // color_00268E like the outer ring.
        Box(
            modifier = GlanceModifier
                .background(ColorProvider(Color.White))
                .cornerRadius(7.dp)
                .padding(6.dp)
        ) {
            Text(
                text = "تسجيل الدخول",
                style = TextStyle(
                    color = ColorProvider(color_00268E),
                    fontSize = 12.sp,
                    fontWeight = FontWeight.Medium
                )
            )
        }
    }
}
