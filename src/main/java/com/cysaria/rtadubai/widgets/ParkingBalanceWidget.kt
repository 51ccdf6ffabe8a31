/*
 * Renders a home-screen widget with the user's parking balance, in an English or Arabic layout.
 * provideGlance installs the composable, which reads login state, balance and language from
 * RtaDataStore flows into local state. refresh clears the shared click flag and redraws every
 * placed instance of the widget.
 */
package com.cysaria.rtadubai.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.LaunchedEffectOneTime

class ParkingBalanceWidget : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            ParkingBalanceContent()
        }
    }

    suspend fun refresh(context: Context) {
        // The flag is in the companion object, so clearing it here affects every instance.
        isParkingBalanceWidgetClicked = false
        val manager = GlanceAppWidgetManager(context)
        val glanceIds = manager.getGlanceIds(ParkingBalanceWidget::class.java)

        // If no instance of this widget is placed, the loop does nothing.
        glanceIds.forEach { glanceId ->
            update(context, glanceId)
        }
    }

    @Composable
    private fun ParkingBalanceContent() {
        val context = LocalContext.current
        // These defaults are drawn until the flows emit: an empty balance, logged in, and English.
        val userBalance = remember { mutableStateOf("") }
        val isLogin = remember { mutableStateOf(true) }
        val localeLang = remember { mutableStateOf("en") }

        LaunchedEffectOneTime(Unit) {
            RtaDataStore(context).isUserLoggedin.collect {
                isLogin.value = it
            }
        }

        LaunchedEffectOneTime(Unit) {
            RtaDataStore(context).parkingBalance.collect {
                userBalance.value = it
            }
        }

        LaunchedEffectOneTime(Unit) {
            RtaDataStore(context).language.collect {
                localeLang.value = it
            }
        }

        // Any language value other than exactly "en", such as "ar", selects the Arabic layout.
        if(localeLang.value == "en"){
            ParkingWidgetEnglish(
                balance = userBalance.value,
                isLogin = isLogin.value,
                context = context
            )
        }else {
            ParkingWidgetArabic(
                balance = userBalance.value,
                isLogin = isLogin.value,
                context = context
            )
        }
    }

    companion object{
        /**
         * This is an in-memory flag shared by all instances and is not persisted, so it resets
         * when the process restarts.
         */
        var isParkingBalanceWidgetClicked = false
    }
}
