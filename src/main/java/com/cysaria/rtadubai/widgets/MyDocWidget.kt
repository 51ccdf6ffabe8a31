/*
 * Draws the widget through provideGlance, whose content keeps the login flag and the document
 * count in remembered state. That state is fed by a one-time effect that follows the stored login
 * flow. refresh redraws every placed instance through this object. The companion's click flag is
 * shared by all instances in the process and is reset on each refresh.
 */
package com.cysaria.rtadubai.widgets

import android.content.Context
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.glance.GlanceId
import androidx.glance.GlanceModifier
import androidx.glance.LocalContext
import androidx.glance.action.clickable
import androidx.glance.appwidget.GlanceAppWidget
import androidx.glance.appwidget.GlanceAppWidgetManager
import androidx.glance.appwidget.action.actionRunCallback
import androidx.glance.appwidget.cornerRadius
import androidx.glance.appwidget.provideContent
import androidx.glance.layout.Alignment
import androidx.glance.layout.Column
import androidx.glance.layout.Row
import androidx.glance.layout.fillMaxWidth
import androidx.glance.layout.padding
import androidx.glance.text.FontWeight
import androidx.glance.text.Text
import androidx.glance.text.TextStyle
import androidx.glance.unit.ColorProvider
import com.cysaria.common.cache.RtaDataStore
import com.cysaria.common.utils.LaunchedEffectOneTime
import com.cysaria.rtadubai.R
import com.cysaria.rtadubai.widgets.doc_helper.MyDocsCommonHelper

/**
 * The "my documents" home-screen widget: how many documents the signed-in user holds, or the
 * sign-in prompt (MyDocFooter) when nobody is signed in. The count comes from [myDocsCommonHelper];
 * without one (as MyDocWidgetReceiver creates it) the count is left out. A tap opens the documents
 * through MyDocAction.
 */
class MyDocWidget(private val myDocsCommonHelper: MyDocsCommonHelper?) : GlanceAppWidget() {

    override suspend fun provideGlance(context: Context, id: GlanceId) {
        provideContent {
            MyDocContent()
        }
    }

    /** Clears the click flag, then redraws every placed my-documents widget. */
    suspend fun refresh(context: Context) {
        // The flag is cleared before the redraw so that a tap on the redrawn widget is handled
        // again.
        isMyDocWidgetClicked = false
        // Lists only placed widgets of this class; with none placed, nothing is redrawn. Each one
        // is redrawn through this instance and its helper.
        GlanceAppWidgetManager(context).getGlanceIds(MyDocWidget::class.java).forEach { glanceId ->
            update(context, glanceId)
        }
    }

    @Composable
    private fun MyDocContent() {
        val context = LocalContext.current
        // Both values start empty, so until the login flow first emits, the card shows the sign-in
        // footer. A signed-in card shows no count until the helper answers.
        val isLogin = remember { mutableStateOf(false) }
        val count = remember { mutableStateOf<Int?>(null) }

        LaunchedEffectOneTime(Unit) {
            // Collects for as long as the effect lives: each true emission fetches the count
            // again, while a false one leaves the old count in place, hidden behind the footer.
            RtaDataStore(context).isUserLoggedin.collect { value ->
                isLogin.value = value
                if (value) {
                    count.value = myDocsCommonHelper?.getCountOfMyDocs()
                }
            }
        }

        // The click sits on the whole card, so a tap anywhere runs MyDocAction whether or not the
        // user is signed in.
        Column(
            modifier = defaultCardModifier().cornerRadius(13.dp)
                .clickable(actionRunCallback<MyDocAction>())
        ) {
            Row(
                modifier = GlanceModifier.fillMaxWidth().padding(horizontal = 10.dp, vertical = 6.dp),
                verticalAlignment = Alignment.CenterVertically
            ) {
                AppWidgetCommonUi.OuterBoxImages(
                    modifier = GlanceModifier.defaultWeight(),
                    resId = R.drawable.ic_docs,
                    size = 32,
                    alignment = Alignment.CenterStart
                )
            }
            if (isLogin.value) {
                // A null count, as when there is no helper, leaves a signed-in card showing only
                // the icon.
                count.value?.let {
                    AppWidgetCommonUi.TextSection(
                        value = it.toString(),
                        style = TextStyle(
                            color = ColorProvider(Color.Black),
                            fontSize = 22.sp,
                            fontWeight = FontWeight.Bold
                        )
                    )
                }
            } else {
                MyDocFooter()
            }
        }
    }

    companion object {
        /** Set by MyDocAction on the first tap so that repeated taps start nothing; refresh clears it. */
        var isMyDocWidgetClicked = false
    }
}
