/*
 * Handles a tap on the AI widget: maps an integer parameter to a destination name and starts
 * MainActivity with it as the WidgetAction extra.
 */
package com.cysaria.rtadubai.widgets

import android.content.Context
import android.content.Intent

import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.appwidget.action.ActionCallback

import com.cysaria.rtadubai.MainActivity

class MahboubAiAction : ActionCallback {

    override suspend fun onAction(
            context: Context,
            glanceId: GlanceId,
            parameters: ActionParameters
    ) {
        // While the shared clicked flag stays set, later taps do nothing.
        if (!MahboubAiWidget.isMahboubAiWidgetClicked) {
            MahboubAiWidget.isMahboubAiWidgetClicked = true
            val intToCheck = parameters[ActionParameters.Key<Int>(AppWidgetCommonUi.mahboub_key)]
            // A missing key gives null, and any value outside 0–3 falls to else; for example, 4
            // sends an empty action string.
            val action = when (intToCheck) {
                0 -> "PARKING_TOPUP_AI"
                1 -> "FINES"
                2 -> "SALIK_RECHARGE"
                3 -> "NOL"
                else -> ""
            }
            val intent = Intent(context, MainActivity::class.java)
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            intent.putExtra("WidgetAction", action)
            context.startActivity(intent)
        }
    }
}
