package com.cysaria.rtadubai.widgets

import android.content.Context
import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback
import com.cysaria.rtadubai.MainActivity

class TopUpAction : ActionCallback {
    override suspend fun onAction(context: Context, glanceId: GlanceId, parameters: ActionParameters) {
        // Once set, this flag blocks every later tap until the widget's refresh clears it (MainActivity,
        // once it has handled the action); it is not reset here.
        if(!ParkingBalanceWidget.isParkingBalanceWidgetClicked) {
            ParkingBalanceWidget.isParkingBalanceWidgetClicked = true
            val intent = Intent(context, MainActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK // Required to start activity from outside of an Activity context
                putExtra("WidgetAction", "PARKING_TOPUP")
            }
            context.startActivity(intent)
        }
    }
}
