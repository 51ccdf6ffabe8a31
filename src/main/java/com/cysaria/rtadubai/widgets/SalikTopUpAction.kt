package com.cysaria.rtadubai.widgets

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.cysaria.rtadubai.MainActivity

class SalikTopUpAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // The flag is set here but never cleared in this callback, so once set, later taps start
        // nothing until the widget's refresh (MainActivity, once it has handled the action) resets it.
        if(!SalikWidget.isSalikButtonClicked) {
            SalikWidget.isSalikButtonClicked = true
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK // Required to start activity from outside of an Activity context
                putExtra("WidgetAction", "SALIK")
            }
            context.startActivity(intent)
        }

    }
}
