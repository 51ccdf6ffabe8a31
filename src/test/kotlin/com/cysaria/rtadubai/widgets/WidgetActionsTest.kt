/*
 * Checks that the widget action callbacks start MainActivity in a new task with the right
 * WidgetAction extra. The tap helper runs an action's suspending onAction in a blocking coroutine,
 * then takes the next activity start that Robolectric recorded. assertOpens then checks that
 * start's class, its new-task bit and its extra. The widgets' clicked flags are shared static
 * state, so they are reset before each test, and the Mahboub AI test clears its flag again between
 * two taps.
 */
package com.cysaria.rtadubai.widgets

import android.content.Intent
import androidx.glance.GlanceId
import androidx.glance.action.ActionParameters
import androidx.glance.action.actionParametersOf
import androidx.glance.appwidget.action.ActionCallback
import com.cysaria.rtadubai.MainActivity
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** A tap on a widget opens MainActivity, in a new task, with the widget's action; a second tap waits for the widget's redraw. */
@RunWith(RobolectricTestRunner::class)
class WidgetActionsTest {
    private val context = RuntimeEnvironment.getApplication()
    /**
     * An anonymous id; the actions receive it, but nothing here depends on which widget it names.
     */
    private val widget = object : GlanceId {}

    @Before
    fun unclick() {
        // Without this reset, a flag left set by an earlier test would make a first tap start
        // nothing and return null.
        SalikWidget.isSalikButtonClicked = false
        ParkingBalanceWidget.isParkingBalanceWidgetClicked = false
        MyDocWidget.isMyDocWidgetClicked = false
        MahboubWidget.isMahboubWidgetClicked = false
        MahboubAiWidget.isMahboubAiWidgetClicked = false
    }

    private fun tap(action: ActionCallback, parameters: ActionParameters = actionParametersOf()): Intent? {
        runBlocking { action.onAction(context, widget, parameters) }
        // Returns null when the action started no activity, which is what the second Salik tap
        // expects.
        return shadowOf(context).nextStartedActivity
    }

    private fun assertOpens(action: String, intent: Intent?) {
        assertEquals(MainActivity::class.java.name, intent?.component?.className)
        // The mask keeps only the new-task bit, so any other flags the action adds do not fail the
        // check.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK, intent!!.flags and Intent.FLAG_ACTIVITY_NEW_TASK)
        assertEquals(action, intent.getStringExtra("WidgetAction"))
    }

    @Test
    fun salikRechargeOpensTheAppOnce() {
        assertOpens("SALIK", tap(SalikTopUpAction()))
        // The Salik flag is still set from the first tap, so this tap starts nothing.
        assertNull(tap(SalikTopUpAction()))
    }

    @Test
    fun parkingTopUpOpensTheApp() = assertOpens("PARKING_TOPUP", tap(TopUpAction()))

    @Test
    fun myDocumentsOpensTheApp() = assertOpens("MY_DOC", tap(MyDocAction()))

    @Test
    fun mahboubOpensTheApp() = assertOpens("MAHBOUB", tap(MahboubAction()))

    @Test
    fun mahboubAiOpensTheServiceOfTheTappedIcon() {
        // The icon index travels as an Int parameter under the key name that
        // AppWidgetCommonUi.mahboub_key gives.
        val key = ActionParameters.Key<Int>(AppWidgetCommonUi.mahboub_key)
        assertOpens("SALIK_RECHARGE", tap(MahboubAiAction(), actionParametersOf(key to 2)))
        MahboubAiWidget.isMahboubAiWidgetClicked = false
        // Icon 7 still opens the app, with an empty action; the reset above lets this second tap
        // through.
        assertOpens("", tap(MahboubAiAction(), actionParametersOf(key to 7)))
    }
}
