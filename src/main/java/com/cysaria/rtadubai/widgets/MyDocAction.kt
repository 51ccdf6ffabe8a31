package com.cysaria.rtadubai.widgets

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.cysaria.rtadubai.MainActivity

class MyDocAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // Once set, later taps do nothing until the widget's refresh (MainActivity, once it has handled the action) clears the flag.
        if(!MyDocWidget.isMyDocWidgetClicked) {
            MyDocWidget.isMyDocWidgetClicked = true
            val intent = Intent(context, MainActivity::class.java)
            // A NEW_TASK flag is needed because the start comes from a non-activity context.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            intent.putExtra("WidgetAction","MY_DOC")
            context.startActivity(intent)
        }
    }
}
