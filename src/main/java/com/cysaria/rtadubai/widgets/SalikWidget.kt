/*
 * Glance home-screen widget that shows the Salik balance. provideGlance hands rendering to
 * SalikWidgetContent, which subscribes to four RtaDataStore flows (balance, login state, Salik
 * link, language) and mirrors each into Compose state. The language value picks the English or
 * Arabic layout, and each layout gets the other three values. refresh clears the companion's
 * shared isSalikButtonClicked flag and then re-renders every placed instance.
 */
package com.cysaria.rtadubai.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.glance.GlanceId
import androidx.glance.LocalContext
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.provideContent
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.LaunchedEffectOneTime

class SalikWidget : GlanceAppWidget() {

    override suspend fun provideGlance(
        context: Context,
        id: GlanceId
    ) {
        provideContent {
            SalikWidgetContent()
        }
    }

    /**
     * The flag is reset before the updates so each redraw starts with it cleared. If no widgets
     * are placed, getGlanceIds returns nothing and the loop does nothing.
     */
    suspend fun refresh(context: Context) {
        isSalikButtonClicked = false
        val manager = GlanceAppWidgetManager(context)
        val ids = manager.getGlanceIds(SalikWidget::class.java)
        for (id in ids) {
            update(context, id)
        }
    }

    @Composable
    private fun SalikWidgetContent() {
        val context = LocalContext.current
        // These defaults show until each flow emits: an empty balance, logged out, not linked, and
        // English.
        val balance = remember { mutableStateOf("") }
        val isLogin = remember { mutableStateOf(false) }
        val isLinkToSalik = remember { mutableStateOf(false) }
        val localeLang = remember { mutableStateOf("en") }

        // Monitor salik balance changes
        LaunchedEffect(Unit) {
            val dataStore = RtaDataStore(context)
            dataStore.salikBalance.collect { value ->
                balance.value = value
            }
        }
        LaunchedEffectOneTime(Unit) {
            val dataStore = RtaDataStore(context)
            dataStore.isUserLoggedin.collect { value ->
                isLogin.value = value
            }
        }

        LaunchedEffectOneTime(Unit) {
            val dataStore = RtaDataStore(context)
            dataStore.getIsLinkedToSalik().collect { value ->
                isLinkToSalik.value = value
            }
        }

        LaunchedEffectOneTime(Unit) {
            val dataStore = RtaDataStore(context)
            dataStore.language.collect { value ->
                localeLang.value = value
            }
        }

        // Any language value other than exactly "en" selects the Arabic layout.
        if (localeLang.value == "en") {
            SalikWidgetEnglish(balance.value,isLogin.value,isLinkToSalik.value)
        }else{
            SalikWidgetArabic(balance.value,isLogin.value,isLinkToSalik.value)
        }



    }

    companion object {
        /**
         * One value lives in the companion, so it is shared by all widget instances in the
         * process. refresh sets it back to false.
         */
        var isSalikButtonClicked : Boolean = false
    }
}
