/*
 * Hooks SalikWidget into app-widget broadcasts; Glance's receiver forwards update and delete
 * events to this instance.
 */
package com.cysaria.rtadubai

import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetReceiver

import com.cysaria.rtadubai.widgets.SalikWidget

class SalikWidgetReceiver : GlanceAppWidgetReceiver() {

    override val glanceAppWidget: GlanceAppWidget = SalikWidget()
}
