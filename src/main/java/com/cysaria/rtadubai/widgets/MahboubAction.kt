package com.cysaria.rtadubai.widgets

import android.content.Context
import android.content.Intent

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.cysaria.rtadubai.MainActivity

class MahboubAction : ActionCallback {

    override suspend fun onAction(
            context: Context,
            glanceId: GlanceId,
            parameters: ActionParameters
    ) {
        // Flag guard: once set here, later taps start nothing until the widget's refresh (MainActivity, once it has handled the action) resets it.
        if (!MahboubWidget.isMahboubWidgetClicked) {
            MahboubWidget.isMahboubWidgetClicked = true
            val intent = Intent(context, MainActivity::class.java)
            // NEW_TASK is needed because the context is not an Activity.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            val stringValue = "MAHBOUB"
            // MainActivity reads "WidgetAction" to pick the screen to open.
            intent.putExtra("WidgetAction", stringValue)
            context.startActivity(intent)
        }
    }
}
