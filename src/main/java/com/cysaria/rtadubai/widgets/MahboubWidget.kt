/*
 * Renders a home-screen widget with Glance, showing the English or Arabic card according to the
 * language stored in RtaDataStore. The companion flag isMahboubWidgetClicked is shared with code
 * outside this class. refresh clears the flag and then redraws every placed instance of this
 * widget.
 */
package com.cysaria.rtadubai.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import com.cysaria.common.cache.RtaDataStore

class MahboubWidget : GlanceAppWidget() {
    companion object {
        /**
         * Held only in memory and not persisted, so it goes back to false whenever the process
         * restarts.
         */
        var isMahboubWidgetClicked = false
    }

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            MahboubWidgetContent()
        }
    }

    suspend fun refresh(context: Context) {
        isMahboubWidgetClicked = false
        val manager = GlanceAppWidgetManager(context)
        // Each id is one placed instance of this widget; if none are placed, the loop below does
        // nothing.
        val ids = manager.getGlanceIds(MahboubWidget::class.java)

        ids.forEach { id ->
            update(context, id)
        }
    }

    @Composable
    private fun MahboubWidgetContent() {
        // Starts at "en", so the English card shows until the stored language first arrives.
        var localeLang by remember {
            mutableStateOf("en")
        }
        val context = LocalContext.current
        // Follow the stored app language for the lifetime of the composition
        LaunchedEffect(Unit) {
            RtaDataStore(context).language.collect {
                localeLang = it
            }
        }
        // Only the exact value "en" selects English; every other stored value selects the Arabic
        // card.
        if (localeLang == "en") {
            MahboubWidgetEnglish()
        } else {
            MahboubWidgetArabic()
        }
    }
}
